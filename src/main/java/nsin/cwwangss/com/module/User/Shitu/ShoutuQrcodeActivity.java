/*
 * Shows a QR code for the share link and, on a background thread, builds a share poster from a
 * bundled background image, a larger copy of that QR code and the code string, saved as a JPEG in
 * the photo cache. initViews reads the link, title, description and code from the launching
 * Intent, shows a 160 dp QR code at once and starts the poster thread. The poster path is
 * published through a volatile field only after the file is written. Until then the share button
 * does nothing; after that a tap posts a share record and hands the poster to the share manager.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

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
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.widget.QRCodeUtil;
import nsin.cwwangss.com.widget.share.ShareManager;

import rx.functions.Action0;

@SuppressLint("ValidFragment")
public class ShoutuQrcodeActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode)
    public ImageView iv_qrcode;

    /**
     * Filled from the launching Intent in initViews before anything reads them; shtuUrl is encoded
     * in both QR codes, names the cache file and is sent with the share record.
     */
    private String shtuUrl = null;
    private String shtuTitle = null;
    private String shtuDes = null;
    private String shtuCode = null;
    /**
     * Written on the poster thread and read on the UI thread at click time, hence volatile; an
     * empty string means no poster file exists yet.
     */
    private volatile String shtuSharePhotoPath = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ercode;
    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    @Override
    protected void initViews() {
        setTitleWithBack("二维码收徒");
        shtuUrl = getIntent().getStringExtra("shtuUrl");
        shtuTitle = getIntent().getStringExtra("shtuTitle");
        shtuDes = getIntent().getStringExtra("shtuDes");
        shtuCode = getIntent().getStringExtra("shtuCode");

        // The on-screen QR code is built on the UI thread; a null result just leaves the ImageView
        // as the layout defines it.
        Bitmap erbitMap = getErcodeBit();
        if (erbitMap != null) {
            iv_qrcode.setImageBitmap(erbitMap);
        }
        // Poster work runs here because the Glide get() call inside it blocks until the image is
        // decoded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                createQrcodeFile();
            }
        }).start();
    }

    /************************
     * 二维码
     ***********************/
    private Bitmap getErcodeBit() {
        // Square code, 160 dp on each side, converted to pixels for the current screen density.
        return QRCodeUtil.createQRCodeBitmap(shtuUrl, MUIUtil.dip2px(mcontext, 160), MUIUtil.dip2px(mcontext, 160));
    }

    /**
     * Draws the QR code and shtuCode onto the poster background, placing them by fractions of a
     * 750x1334 layout so any background size scales. Every failure is only logged. If the poster
     * is not written, the path stays empty and sharing does nothing.
     */
    private void createQrcodeFile() {
        try {
            Bitmap bg_bitmap = Glide.with(mcontext)
                    .load(R.mipmap.qrcodeshare)
                    .asBitmap()
                    .into(-1, -1)
                    .get();
            int bgWidth = bg_bitmap.getWidth();
            int bgHeight = bg_bitmap.getHeight();
            // QR side is 286/750 of the background width: for a 1080 px wide background that is
            // 286 * 1080 / 750 = 411 px after integer division.
            Bitmap er_bitmap = QRCodeUtil.createQRCodeBitmap(shtuUrl, 286 * bgWidth / 750, 286 * bgWidth / 750);

            Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, bg_bitmap.getConfig());
            Canvas canvas = new Canvas(bitmap);

            canvas.drawBitmap(bg_bitmap, 0, 0, null);
            // Top-left corner at 247/750 of the width and 944/1334 of the height: on a 1080x1920
            // background that is (355, 1358).
            canvas.drawBitmap(er_bitmap, 247 * bgWidth / 750, 944 * bgHeight / 1334, null);
            // The QR source is already drawn into the new bitmap, so it can be recycled. The
            // background belongs to the image library, which keeps it for the next load.
            if (er_bitmap != null) {
                er_bitmap.recycle();
            }

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(MUIUtil.sp2px(mcontext, 18));
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Centred horizontally at half the width; subtracting half of descent + ascent (ascent
            // is negative) centres the glyphs vertically on the 742/1334 line.
            canvas.drawText(shtuCode, 375 * bgWidth / 750, (int) (742.0 * bgHeight / 1334.0 - (fontMetrics.descent + fontMetrics.ascent) / 2), paint);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            // The name is the hash of the trimmed URL, so the same link always maps to the same
            // cache file.
            String path = FileUtils.getPhotoCacheDir(mcontext) + File.separator + shtuUrl.trim().hashCode() + ".jpg";
            File file = new File(path);
            // An older poster for the same link is removed before it is written again.
            if (file.exists()) {
                file.delete();
            }

            ByteArrayOutputStream stream = null;
            FileOutputStream fos = null;
            try {
                stream = new ByteArrayOutputStream();
                // Encoded as JPEG at quality 90 into memory first, then written to the file in one
                // call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                fos = new FileOutputStream(file);
                fos.write(stream.toByteArray());
                fos.flush();
                // Published only once the poster is written.
                shtuSharePhotoPath = path;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (stream != null) {
                        stream.close();
                    }
                    // The poster bitmap is recycled here whether or not the write succeeded, since
                    // only the file is used afterwards.
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.lt_share})
    public void onlt_shareClick() {
        if (!StringUtils.isEmpty(shtuSharePhotoPath)) {
            // The record is sent with source "5" just before sharing; its result is ignored and
            // does not block the share.
            addShareApprenticeRecord("5", shtuUrl);
            ShareManager.qrcodeShare(this, shtuTitle, shtuSharePhotoPath, shtuUrl, null);
        }
    }

    private void addShareApprenticeRecord(String source, String url) {
        // Keeps the parameters in insertion order: source, share_os, url.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("source", source);
        paramsMap.put("share_os", "2");
        paramsMap.put("url", url);
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .addShareApprenticeRecord(paramsMap)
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

}
