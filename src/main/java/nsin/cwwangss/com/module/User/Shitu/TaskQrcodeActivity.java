/*
 * Reads a share title and URL saved in shared preferences and reports an apprentice share to the
 * server. It then renders the URL as a QR code on an IO thread, saves it as a JPEG in the photo
 * cache and, back on the main thread, opens a WeChat Moments share with that image. The field
 * shtuSharePhotoPath carries the result from the background step to the main-thread step. The page
 * closes itself when the countdown completes or 600 ms after the image step, whichever comes
 * first.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.FileUtils;
import nsin.cwwangss.com.utils.MUIUtil;
import nsin.cwwangss.com.utils.RxHelper;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.widget.QRCodeUtil;
import nsin.cwwangss.com.widget.QrcodeShare;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 二维码分享到朋友圈页面
 */
@SuppressLint("ValidFragment")
public class TaskQrcodeActivity extends BaseActivity {
    /**
     * Loaded in initViews before the image step starts, and used both as the QR content and as the
     * link handed to the share.
     */
    private String shtuUrl=null;
    private String shtuTitle=null;
    /**
     * Stays null unless createQrcodeFile wrote the file, and the main-thread step checks it to
     * decide whether to share.
     */
    private String shtuSharePhotoPath;//图片
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_taskercode;
    }

    @Override
    protected void initViews() {
        // Both values must be read here, before the background map runs, because createQrcodeFile
        // uses shtuUrl for the image and for its file name.
        shtuTitle= SharePreferenceUtil.getSharedStringData(getApplication(),"firend_content");
        shtuUrl= SharePreferenceUtil.getSharedStringData(getApplication(),"firend_url");
        // Sent at once, whether or not the image or the share later succeeds.
        addShareApprenticeRecord();
        //数据生成本地二维码 -》》打开分享到朋友圈
        onLoading();//等待二维码生成
        //倒计时结束后自动关闭页面
        RxHelper.countdown(4).compose(bindToLife())
                .subscribe(new Subscriber() {
                    // When the countdown stream completes, the page finishes even if the share has
                    // not opened yet; ticks and errors are ignored.
                    @Override
                    public void onCompleted() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                });
        //后台生成二维码图片
        Observable.just("").map(new Func1<String, String>() {
            // Runs on the IO thread because of subscribeOn; the empty string only starts the work
            // and its value is not used.
            @Override
            public String call(String s) {
                createQrcodeFile();
                return shtuSharePhotoPath;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLife())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String photoPath) {
                // Runs on the main thread once the image step has finished, even if it only logged
                // an error; the share opens only when the image was written.
                onLoadComplete();//等待二维码生成完成
                //打开分享朋友圈
                if (shtuSharePhotoPath != null) {
                    QrcodeShare share=new QrcodeShare(TaskQrcodeActivity.this,shtuSharePhotoPath,shtuUrl,shtuTitle,"","");
                    share.shareToPlat(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                        // The page finishes 600 ms after this step rather than at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },600);
                    }
                });
    }
    @Override
    protected void loadDatas(boolean isEmpty) {

    }
    @Override
    protected void onPause() {
        // Setting both animations to zero here means the page leaves without a transition.
        overridePendingTransition(0,0);//进场动画为0 出场动画为0
        super.onPause();
    }

    //创建二维码图片
    private void createQrcodeFile() {
        try {
            // 320 dp is converted to pixels so the square code has the same physical size at any
            // screen density.
            int width= MUIUtil.dip2px(mcontext,320);
            int height= MUIUtil.dip2px(mcontext,320);
            Bitmap er_bitmap= QRCodeUtil.createQRCodeBitmap(shtuUrl,width,height);
            FileOutputStream fos = null;
            ByteArrayOutputStream stream = null;
            // The file name is the hash of the trimmed URL, so the same URL always maps to the
            // same file; for example, a hashCode of -42 gives -42.jpg. A null shtuUrl fails here
            // at the latest and lands in the outer catch.
            String path = FileUtils.getPhotoCacheDir(mcontext) + File.separator + shtuUrl.trim().hashCode()+".jpg";
            File file = new File(path);
            // Any older image for the same URL is deleted so that the new one replaces it.
            if (file.exists()) {
                file.delete();
            }
            try {
                stream = new ByteArrayOutputStream();
                // The image is compressed at JPEG quality 90 into memory first and then written to
                // the file in one call.
                er_bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                fos = new FileOutputStream(file);
                fos.write(stream.toByteArray());
                fos.flush();
                // Set only once the image is written.
                shtuSharePhotoPath = path;
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // Both streams are closed and the bitmap is recycled whether or not the write
                // succeeded; the bitmap is not needed afterwards because only the path is passed
                // on.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (stream != null) {
                        stream.close();
                    }
                    er_bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any failure, including one while creating the bitmap, is only logged, so the caller
            // receives a null path and no share opens.
            e.printStackTrace();
        }
    }
    //增加学徒分享记录，有记录显示
    private void addShareApprenticeRecord() {
        // Domain and token come from the same preferences as the share title and URL.
        String domain = SharePreferenceUtil.getSharedStringData(getApplication(), "firend_domain");
        String token = SharePreferenceUtil.getSharedStringData(getApplication(), "firend_token");
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("share_type", "2");
        paramsMap.put("domain", domain);
        paramsMap.put("token", token);
        // This request is not composed with bindToLife, and its callbacks are empty, so the
        // server's answer has no effect on the page.
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).shareApprenticeTask(paramsMap)
                .compose(NewsUtils.<BaseBean<OnlyStateBean>>netSetThread())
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
}
