/*
 * Shows a gallery of shareable poster images. It fetches share settings and two parallel URL lists
 * from the server, downloads each top image on an IO thread, draws a QR code for the share URL
 * onto it and saves the result as a local JPEG. Finished items are staged in mlistInternet and
 * copied into mlist, the list behind both the ViewPager adapter and the thumbnail strip, when the
 * first item is done and again when every item is done. The preview, arrow buttons, title taps and
 * swipes all keep imgSelectPos in step with the pager. Sharing sends the current page's saved
 * image and reports the share to the server.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.api.bean.ShaiIncomeInitBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.FileUtils;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.widget.QRCodeUtil;
import nsin.cwwangss.com.widget.share.ShareManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 晒图：为每张背景图合成分享二维码，选中后分享
 */
@SuppressLint("ValidFragment")
public class ShoutuXuanActivity extends BaseActivity {
    @BindView(R.id.iv_xuanyao)
    ImageView iv_xuanyao;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_explain)
    TextView tv_explain;

    /**
     * Thumbnail strip under the pager; its navigator takes its count and titles from mlist, so it
     * must be notified whenever mlist changes.
     */
    private MagicIndicator magicIndicator;
    /**
     * Items shown by the pager and the strip; only notifyInternetData refills it, copying
     * mlistInternet in one step before notifying both.
     */
    private List<ShoutyuXuanyaoItem> mlist = new ArrayList<>();
    private XuanyaoPagerAdapter viewPagerAdapter;
    /**
     * The QR size and offsets in photoDeal and getErcodeBit are given in this 750 by 1055 design
     * space and scaled to the real bitmap size.
     */
    private final int IMG_WIDTH = 750;   //参考宽度
    private final int IMG_HEIGHT = 1055;   //参考高度
    /**
     * The page shown: set by the arrow buttons, title clicks and swipes alike.
     */
    private int imgSelectPos = 0;  //图片index
    /**
     * Last server payload; null until the first successful load, and while it is null photoDeal
     * composes nothing and the share button does nothing.
     */
    private ShaiIncomeInitBean mbean; //数据

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shitu_xyao;
    }

    /**
     * The pager and strip are bound to the still empty mlist before the request starts, so
     * arriving data only needs a refresh.
     */
    @Override
    protected void initViews() {
        setTitleWithBack("晒图");
        initMagicIndicator();

        initData();
    }

    /**
     * A reload repeats the initial request, which rebuilds and recomposes every image.
     */
    @Override
    protected void loadDatas(boolean isEmpty) {
        initData();
    }

    private void initMagicIndicator() {
        viewpager.setOffscreenPageLimit(1);
        // The adapter starts on the empty mlist and is refreshed through notifyDataSetChanged in
        // notifyInternetData.
        viewPagerAdapter = new XuanyaoPagerAdapter(mlist);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe also swaps the large preview to that page's composed file; disk caching
                // is off because the same path is rewritten on every load, so a cached copy could
                // show an older image.
                imgSelectPos = position;
                Glide.with(mcontext).load(mlist.get(position).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(iv_xuanyao);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With 0.5 the selected thumbnail is scrolled toward the middle of the strip.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mlist.size();
            }


            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                View customLayout = LayoutInflater.from(context).inflate(R.layout.item_xuanyao_layout, null);
                final ImageView iv_selcet = (ImageView) customLayout.findViewById(R.id.iv_selcet);
                ImageView iv_bottom = (ImageView) customLayout.findViewById(R.id.iv_bottom);
                // Thumbnails come from the bottom URL list, not from the composed image, so they
                // can show before composition finishes.
                Glide.with(mcontext).load(mlist.get(index).getBottomImgUrl())
                        .centerCrop()
                        .into(iv_bottom);
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        iv_selcet.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        iv_selcet.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap moves the pager and sets imgSelectPos directly;
                        // onPageSelected then sets the same value.
                        viewpager.setCurrentItem(index);
                        imgSelectPos = index;
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline or other indicator is drawn; selection shows only through the
                // marker inside each title.
                return null;
            }


        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling and selection to the strip so its titles follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Steps back one page, wrapping from the first to the last; with three items, a press at 0
     * goes to 2.
     */
    @OnClick(R.id.iv_left)
    public void oniv_leftClick() {
        if (imgSelectPos > 0) {
            imgSelectPos--;
        } else {
            imgSelectPos = mlist.size() - 1;
        }
        viewpager.setCurrentItem(imgSelectPos);
    }

    /**
     * Steps forward one page, wrapping from the last to the first; with three items, a press at 2
     * goes to 0.
     */
    @OnClick(R.id.iv_right_aaa)
    public void oniv_rightClick() {
        Logger.w("====================" + imgSelectPos + "===arrayBottomList==============" + mlist.size());
        if (imgSelectPos < mlist.size() - 1 ) {
            imgSelectPos++;
        } else {
            imgSelectPos = 0;
        }

        viewpager.setCurrentItem(imgSelectPos);
    }

    /**
     * Draws the share QR code onto the background and saves it as a JPEG at getPhotoPath(top URL).
     * Returns that path, or "" when mbean is null or the file could not be written. bg_bitmap is
     * left to the image library that handed it over.
     */
    private String photoDeal(Bitmap bg_bitmap, ShoutyuXuanyaoItem shoutyuXuanyaoItem) {
        String photopath = "";
        if (mbean != null) {
            // The QR size depends only on the background width: 1080 px wide gives a square of
            // 1080 * 280 / 750 = 403 px.
            Bitmap er_bitmap = getErcodeBit(bg_bitmap.getWidth());
            Logger.w("--------------------" + bg_bitmap.getWidth() + "----------" + bg_bitmap.getHeight());
            int bgWidth = bg_bitmap.getWidth();
            int bgHeight = bg_bitmap.getHeight();
            // Drawing goes into a fresh bitmap of the background's size and config, leaving the
            // library's bitmap unchanged.
            Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, bg_bitmap.getConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bg_bitmap, 0, 0, null);
            // Offsets scale the design point (235, 555) to the real size; a 1080 by 1519
            // background puts the QR's top-left corner at 235 * 1080 / 750 = 338 and 555 * 1519 /
            // 1055 = 799.
            canvas.drawBitmap(er_bitmap,
                    (int) (235.0 * bgWidth / IMG_WIDTH),      //左边距离
                    (int) (555.0 * bgHeight / IMG_HEIGHT),   //顶部距离
                    null);

            // The pixels are already copied into bitmap, so the QR source can be freed. The
            // background belongs to the image library, which may reuse it.
            if (er_bitmap != null) {
                er_bitmap.recycle();
            }
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            photopath =   getPhotoPath(shoutyuXuanyaoItem.getTopImgUrl());  //保存路径
            File file = new File(photopath);
            FileOutputStream fos = null;
            ByteArrayOutputStream stream = null;
            try {
                // The JPEG at quality 80 is encoded in memory and then written in one call; any
                // failure clears photopath, so callers treat the item as having no image.
                stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                fos = new FileOutputStream(file);
                fos.write(stream.toByteArray());
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                photopath = "";
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (stream != null) {
                        stream.close();
                    }
                    // The composed bitmap is freed once written; only the file on disk is kept.
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // Callers get a non-null result in every case, with an empty string meaning no image.
        if (StringUtils.isEmpty(photopath)) {
            photopath = "";
        }
        return photopath;
    }

    /**
     * Square QR code of the share URL, 280/750 of the background width on each side; mbean must
     * already be set.
     */
    private Bitmap getErcodeBit(int bgWidth) {
        return QRCodeUtil.createQRCodeBitmap(mbean.getShare_url(), (int) (bgWidth * 280.0 / IMG_WIDTH), (int) (bgWidth * 280.0 / IMG_WIDTH));
    }

    /**
     * Names the file in the photo cache dir after the absolute value of the key's hash, so the
     * same URL maps to the same file on every run, e.g. <dir>/12345.jpg.
     */
    private String getPhotoPath(String key) {
        int hashcode = 0;
        if (key.hashCode() < 0) {
            hashcode = -key.hashCode();
        } else {
            hashcode = key.hashCode();
        }
        return FileUtils.getPhotoCacheDir(mcontext) + File.separator + hashcode + ".jpg";
    }


    /**
     * Requests the share settings with no parameters; showLoading runs on subscribe and its
     * matching hideLoading only in notifyInternetData, so the loading view stays until the first
     * image is composed.
     */
    private void initData() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).sunIncomeInit(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })

                .compose(bindToLife())
                .subscribe(new BaseObserver<ShaiIncomeInitBean>() {
                    @Override
                    protected void onSuccees(BaseBean<ShaiIncomeInitBean> t) {

                        // Any exception while handling the payload is printed and ends processing,
                        // leaving the screen as it was.
                        try {
                            mbean = t.getServiceData();
                            tv_explain.setText(mbean.getSun_income_explain());
                            dealInitData(t.getServiceData());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        showNetError();
                    }

                });

    }

    /**
     * Count of items finished in the current run, composed or not; reset by dealInitData and only
     * changed on the main thread.
     */
    private int overPhotodealNum = 0;
    /**
     * Staging list for the current run; item i sits at index i, which the bitmap callback relies
     * on when it writes photoPath by pos.
     */
    List<ShoutyuXuanyaoItem> mlistInternet = new ArrayList<>();
    /**
     * Builds one item per top URL, then on an IO thread deletes each old composed file and
     * downloads each top image in turn; back on the main thread each downloaded file is decoded
     * and passed to photoDeal.
     */
    private void dealInitData(final ShaiIncomeInitBean mbean) {
        overPhotodealNum = 0;
        Observable.just(mbean)
                .flatMap(new Func1<ShaiIncomeInitBean, Observable<ShoutyuXuanyaoItem>>() {
                    @Override
                    public Observable<ShoutyuXuanyaoItem> call(final ShaiIncomeInitBean shaiIncomeInitBean) {
                        mlistInternet.clear();
                        // The bottom list is read with the same index, so it must hold at least as
                        // many URLs as the top list.
                        for (int i = 0; i < mbean.getTop_imgurl().size(); i++) {
                            ShoutyuXuanyaoItem item = new ShoutyuXuanyaoItem();
                            item.setPos(i);
                            item.setBottomImgUrl(mbean.getBottom_imgurl().get(i));
                            item.setTopImgUrl(mbean.getTop_imgurl().get(i));
                            mlistInternet.add(item);
                        }


                        return Observable.from(mlistInternet);
                    }
                })
                .map(new Func1<ShoutyuXuanyaoItem, ShoutyuXuanyaoItem>() {
                    @Override
                    public ShoutyuXuanyaoItem call(ShoutyuXuanyaoItem shoutyuXuanyaoItem) {
                        String path = getPhotoPath(shoutyuXuanyaoItem.getTopImgUrl()); //保存路径
                        File oldPhotoFile = new File(path);
                        // The old composed file is removed first, so a failed compose leaves no
                        // earlier image at this path.
                        if (oldPhotoFile.exists()) {
                            oldPhotoFile.delete();
                        }
                        File downloadFile = null;
                        try {
                            // get() blocks until the download finishes, which is why this step
                            // runs on the IO scheduler; on failure downLoadFilePath stays null and
                            // the item is still passed on.
                            downloadFile = Glide.with(mcontext)
                                    .load(shoutyuXuanyaoItem.getTopImgUrl())
                                    .downloadOnly(-1, -1)
                                    .get();
                            shoutyuXuanyaoItem.setDownLoadFilePath(downloadFile.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return shoutyuXuanyaoItem;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ShoutyuXuanyaoItem>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ShoutyuXuanyaoItem>() {
                    @Override
                    public void call(final ShoutyuXuanyaoItem shoutyuXuanyaoItem) {
                        Glide.with(mcontext)
                                .load(shoutyuXuanyaoItem.getDownLoadFilePath())
                                .asBitmap()
                                .skipMemoryCache(true) //跳过内存缓存
                                .dontAnimate()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (resource != null) {
                                            try {
                                                Logger.w("=======shoutyuXuanyaoItem.getPos()===" + shoutyuXuanyaoItem.getPos() + "=============" + getPhotoPath(shoutyuXuanyaoItem.getTopImgUrl()));
                                                // The path is written by pos into mlistInternet;
                                                // mlist holds the same item objects after a copy, so
                                                // a path set after the first refresh also shows up
                                                // in mlist.
                                                mlistInternet.get(shoutyuXuanyaoItem.getPos()).setPhotoPath(photoDeal(resource,shoutyuXuanyaoItem));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // The list is published when item 0 finishes, so the first
                                        // page appears early, and again once every item has
                                        // finished; with three items finishing in order 0, 1, 2 it
                                        // runs after 0 and after 2.
                                        overPhotodealNum++;
                                        if (overPhotodealNum == mlistInternet.size() || shoutyuXuanyaoItem.getPos() == 0) {
                                            notifyInternetData();
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        // A picture that failed to download or decode is done too,
                                        // without a composed image.
                                        onResourceReady(null, null);
                                    }
                                });

                    }
                });


    }

    /**
     * Copies the staged items into mlist, refreshes the strip and pager, shows the first page's
     * composed image in the preview and hides the loading view.
     */
    private void notifyInternetData() {
        mlist.clear();
        mlist.addAll(mlistInternet);
        magicIndicator.getNavigator().notifyDataSetChanged();
        viewPagerAdapter.notifyDataSetChanged();
        Glide.with(mcontext).load(mlist.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_xuanyao);

        hideLoading();
    }



    /**
     * The share is reported to the server whenever data has loaded, even if the page has no
     * composed image; the share itself needs a non-empty path for the current page.
     */
    @OnClick(R.id.lt_share)
    public void onlt_shareClick() {
        if (mbean != null) {
            addShareApprenticeRecord(mbean.getShare_info().getDomain(),mbean.getShare_info().getToken());
        }

        // Shares the page the pager is showing.
        if (mbean != null && mlist.size() > 0 && StringUtils.isNotEmpty(mlist.get(viewpager.getCurrentItem()).getPhotoPath())) {
            ShareManager.qrcodeShare(this,mbean.getSun_content(), mlist.get(viewpager.getCurrentItem()).getPhotoPath(), mbean.getShare_url(),mbean.getShare_path().getAndroid_share_path());
        }

    }

    /**
     * Reports a share with the loaded domain and token; both callbacks are empty, so its result
     * and errors are ignored, and the request is not bound to the activity lifecycle.
     */
    private void   addShareApprenticeRecord( String   domain,String token  ) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("domain", domain);
        paramsMap.put("share_type", "2");
        paramsMap.put("token",token);
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).shareSunIncome(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })

                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                    }

                });

    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
