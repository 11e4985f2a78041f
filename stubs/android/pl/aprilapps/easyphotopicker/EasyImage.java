// Stands in for EasyImage (pl.aprilapps.easyphotopicker): opens the gallery or the camera for a
// result, and in handleActivityResult copies the picked or taken picture into a file of the app's
// cache and hands that File to the callbacks. The camera writes into a MediaStore entry (no
// FileProvider needed), which is copied and then removed.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {

    public enum ImageSource {
        GALLERY, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private static final int REQ_GALLERY = 0x3A71;
    private static final int REQ_CAMERA = 0x3A72;
    private static final String PREFS = "easyimage";

    public static void openGallery(Activity activity, int type) {
        prefs(activity).edit().putInt("type", type).apply();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQ_GALLERY);
    }

    public static void openCamera(Activity activity, int type) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "ei_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        prefs(activity).edit().putInt("type", type)
                .putString("camera_uri", output == null ? null : output.toString()).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_CAMERA);
    }

    /** Does nothing for request codes that are not its own. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQ_GALLERY && requestCode != REQ_CAMERA) {
            return;
        }
        ImageSource source = requestCode == REQ_GALLERY ? ImageSource.GALLERY : ImageSource.CAMERA;
        SharedPreferences prefs = prefs(activity);
        int type = prefs.getInt("type", 0);
        String cameraUri = prefs.getString("camera_uri", null);
        if (source == ImageSource.CAMERA && cameraUri != null) {
            prefs.edit().remove("camera_uri").apply();
        }
        if (resultCode != Activity.RESULT_OK) {
            if (cameraUri != null) {
                activity.getContentResolver().delete(Uri.parse(cameraUri), null, null);
            }
            callbacks.onCanceled(source, type);
            return;
        }
        Uri picked = source == ImageSource.GALLERY ? (data == null ? null : data.getData())
                : (cameraUri == null ? null : Uri.parse(cameraUri));
        if (picked == null) {
            callbacks.onImagePickerError(new IOException("No picture came back from " + source), source, type);
            return;
        }
        try {
            File file = copyToCache(activity, picked);
            if (source == ImageSource.CAMERA) {
                activity.getContentResolver().delete(picked, null, null);
            }
            callbacks.onImagePicked(file, source, type);
        } catch (IOException | RuntimeException e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, "ei_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
