/*
 * Shares links and images to four platforms after a picker dialog. Each public entry point funnels
 * into choosePlat, which filters the platforms by the allowed path codes and lists them. The
 * chosen platform goes to a callback that builds the content and runs the share library's
 * ShareAction. articleShare first fetches the article's link, title, description and picture from
 * the server. Every share reports its outcome through the one shared toast listener.
 */
package nsin.cwwangss.com.widget.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.INewsApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.GetArticleSHareurlBean;
import nsin.cwwangss.com.utils.ToastUtils;

/**
 * 分享：先在面板里选平台，再通过友盟分享。
 * 分享路径（android_share_path）里的代码：1微信好友 2微信朋友圈 3QQ好友 4QQ空间，为空时全部可选
 */
public class ShareManager {
    /**
     * PATHS, NAMES and MEDIAS are parallel arrays: index i of each describes the same platform, so
     * they must keep the same length and order.
     */
    private static final String[] PATHS = {"1", "2", "3", "4"};
    private static final String[] NAMES = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间"};
    private static final SHARE_MEDIA[] MEDIAS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    private interface OnPlatChosen {
        void onChosen(SHARE_MEDIA media);
    }

    /**
     * 文章分享：先向服务器取文章的分享链接，再选平台分享
     */
    public static void articleShare(final Activity activity, String aid, String type, final List<String> sharePath) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id", aid);
        paramsMap.put("type", type);
        RetrofitService.getsBaseRetrofit()
                .create(INewsApi.class)
                .articleShareUrl(paramsMap)
                .compose(NewsUtils.netSetThread())
                .subscribe(new BaseObserver<GetArticleSHareurlBean>() {
                    @Override
                    protected void onSuccees(BaseBean<GetArticleSHareurlBean> t) {
                        final GetArticleSHareurlBean bean = t.getServiceData();
                        // Stops when the response carries no data or the activity is finishing,
                        // since the picker dialog needs a live activity.
                        if (bean == null || activity.isFinishing()) {
                            return;
                        }
                        choosePlat(activity, sharePath, new OnPlatChosen() {
                            @Override
                            public void onChosen(SHARE_MEDIA media) {
                                platShare(activity, bean.getShare_url(), bean.getTitle(), bean.getDescribe(), bean.getPic(), media);
                            }
                        });
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                    }
                });
    }

    /**
     * 网页链接分享到指定平台
     */
    public static void platShare(Activity activity, String url, String title, String desc, String imgUrl, SHARE_MEDIA media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // Without a picture URL, the app icon is used as the thumbnail.
        web.setThumb(TextUtils.isEmpty(imgUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, imgUrl));
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * 选平台后分享网页链接
     */
    public static void directShare(final Activity activity, final String title, final String imgUrl, final String url, List<String> sharePath) {
        choosePlat(activity, sharePath, new OnPlatChosen() {
            @Override
            public void onChosen(SHARE_MEDIA media) {
                // The title also serves as the description.
                platShare(activity, url, title, title, imgUrl, media);
            }
        });
    }

    /**
     * 选平台后分享本地图片（二维码、收入截图）
     */
    public static void qrcodeShare(final Activity activity, final String title, final String imagePath, final String url, List<String> sharePath) {
        choosePlat(activity, sharePath, new OnPlatChosen() {
            @Override
            public void onChosen(SHARE_MEDIA media) {
                // The text is the title, followed by a space and the url when one is given; title
                // "A" with url "B" becomes "A B".
                new ShareAction(activity).setPlatform(media)
                        .withMedia(new UMImage(activity, imagePath))
                        .withText(TextUtils.isEmpty(url) ? title : title + " " + url)
                        .setCallback(shareListener).share();
            }
        });
    }

    private static void choosePlat(Activity activity, List<String> sharePath, final OnPlatChosen chosen) {
        final List<SHARE_MEDIA> medias = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < PATHS.length; i++) {
            // A platform is offered when no paths are given or its code is listed. For example,
            // paths ["1", "3"] keep only the first and third entries. Codes outside 1 to 4 match
            // nothing, so a non-empty list of only such codes leaves the dialog with no items.
            if (sharePath == null || sharePath.isEmpty() || sharePath.contains(PATHS[i])) {
                medias.add(MEDIAS[i]);
                names.add(NAMES[i]);
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the filtered list, so medias is read, not MEDIAS, to get
                        // the matching platform.
                        chosen.onChosen(medias.get(which));
                    }
                })
                .show();
    }

    /**
     * One listener serves every share: onStart does nothing, and the other three only show a
     * toast.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享已取消");
        }
    };
}
