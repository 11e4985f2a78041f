// Stands in for AdvancedLuban (me.shaohui.advancedluban.Luban): compresses an image file into a new
// JPEG in the app's cache on a background thread and reports it on the main thread. The picture is
// decoded at most 1280 px on its longer side and turned upright from its EXIF orientation. With
// CUSTOM_GEAR and setMaxSize(kb), the JPEG quality and then the size go down until the file fits.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * launch calls onStart at once on the caller's thread, then runs compressNow on a new thread and
 * posts its file or exception to the main looper.
 */
public class Luban {
    public static final int CUSTOM_GEAR = 4;

    private static final int MAX_SIDE = 1280;

    private final Context mContext;
    private final File mFile;
    private int mMaxSizeKb;
    private int mGear;

    private Luban(Context context, File file) {
        mContext = context.getApplicationContext();
        mFile = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /** Largest size of the result in KB (with CUSTOM_GEAR). */
    public Luban setMaxSize(int maxSizeKb) {
        mMaxSizeKb = maxSizeKb;
        return this;
    }

    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        listener.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compressNow();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compressNow() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFile.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + mFile);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + mFile);
        }
        bitmap = upright(bitmap);

        // Without CUSTOM_GEAR, or with no positive max size, no limit applies: the picture is only
        // scaled to 1280 px and saved at quality 90, whereas the library's other gears choose
        // their own target size.
        long limit = mGear == CUSTOM_GEAR && mMaxSizeKb > 0 ? mMaxSizeKb * 1024L : Long.MAX_VALUE;
        int quality = 90;
        ByteArrayOutputStream jpeg = encode(bitmap, quality);
        while (jpeg.size() > limit) {
            if (quality > 30) {
                quality -= 10;
            } else if (Math.min(bitmap.getWidth(), bitmap.getHeight()) > 80) {
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3 / 4, bitmap.getHeight() * 3 / 4, true);
                bitmap.recycle();
                bitmap = smaller;
            } else {
                break;
            }
            jpeg = encode(bitmap, quality);
        }
        bitmap.recycle();
        File out = new File(mContext.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            jpeg.writeTo(fos);
        }
        return out;
    }

    private static ByteArrayOutputStream encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        return bytes;
    }

    private Bitmap upright(Bitmap bitmap) {
        int degrees;
        try {
            switch (new ExifInterface(mFile.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
