/*
 * Tests the profile screen. The avatar test picks a random-noise JPEG larger than 60 KB and runs
 * it through the crop library's screen. It then checks that the copy stored on the server is at
 * most 60 KB and that the shown avatar is the noise image. The second test picks a sex from an
 * action sheet and a birthday from a date picker, then checks the display and the server. NATIVE
 * graphics mode gives bitmaps real pixels, which JPEG compression and getPixel need here.
 */
package nsin.cwwangss.com.module.User.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.Period;
import java.util.Random;

import nsin.cwwangss.com.AccountServerTest;
import nsin.cwwangss.com.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The avatar is picked, cropped, compressed and uploaded, then shown; sex and age are set. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingPersonActivityTest extends AccountServerTest {

    @Test
    public void uploadsTheAvatar() throws Exception {
        final String phone = "13800000006";
        registerAndLogin(phone, "pass123");
        final SettingPersonActivity act = Robolectric.buildActivity(SettingPersonActivity.class).setup().get();
        // Waits for the profile to load, seen as the server's default nickname for this phone.
        waitFor(() -> text(act, R.id.tv_nicheng).equals("芽友0006"));

        act.findViewById(R.id.ltphoto).performClick();
        // The first row of the photo sheet must start a gallery pick.
        sheetItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // 420 × 420 random pixels at quality 95 compress poorly, which keeps the file above 60 KB.
        File picture = noisePicture(act, 420);
        assertTrue(picture.length() > 60 * 1024);
        // Returning the file's Uri as the pick result makes the screen start the crop step.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // android-crop's own screen crops the picture to a square
        ShadowActivity.IntentForResult cropIntent = shadowOf(act).getNextStartedActivityForResult();
        // The crop screen is built from the recorded intent and confirmed, and its result intent
        // carries the output Uri.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent.intent).setup().get();
        crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        waitFor(crop::isFinishing);
        Intent cropped = shadowOf(crop).getResultIntent();
        // The cropped file is still above 60 KB, so any shrink to the server's limit must happen
        // after cropping.
        assertTrue(new File(Crop.getOutput(cropped).getPath()).length() > 60 * 1024);
        // Hands the crop result back to the profile screen, which then uploads.
        shadowOf(act).receiveResult(cropIntent.intent, shadowOf(crop).getResultCode(), cropped);

        final StubServer.User user = server.userByPhone(phone);
        // The head-picture URL changes to an upload path once the server stored the new file.
        waitFor(() -> user.headpic.contains("/upload/"));
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        byte[] uploaded;
        // Downloads what the server stored, so the size check applies to the uploaded bytes and
        // not the local file.
        try (InputStream in = new URL(user.headpic).openStream()) {
            uploaded = in.readAllBytes();
        }
        assertTrue(uploaded.length <= 60 * 1024);
        // the server's first head picture is one colour, the uploaded one is noise
        final ImageView photo = act.findViewById(R.id.iv_photoimage);
        waitFor(() -> photo.getDrawable() != null && isNoise(photo.getDrawable()));
    }

    @Test
    public void setsSexAndAge() throws Exception {
        final String phone = "13800000016";
        registerAndLogin(phone, "pass123");
        final SettingPersonActivity act = Robolectric.buildActivity(SettingPersonActivity.class).setup().get();
        waitFor(() -> text(act, R.id.tv_sex).equals("保密"));

        act.findViewById(R.id.ltsex).performClick();
        // The third sheet row is expected to show as female and to be stored on the server as "2".
        sheetItem(2);
        waitFor(() -> text(act, R.id.tv_sex).equals("女"));
        assertEquals("2", server.userByPhone(phone).sex);

        act.findViewById(R.id.ltage).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 0 is January and this is the 15th of January
        // 2000.
        picker.updateDate(2000, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected age is the whole years from that birthday to today. On the day before the
        // birthday's anniversary the count is one lower than on the day itself.
        final String age = String.valueOf(Period.between(LocalDate.of(2000, 1, 15), LocalDate.now()).getYears());
        waitFor(() -> text(act, R.id.tv_age).equals(age));
        assertEquals("2000-01-15", server.userByPhone(phone).birthday);
    }

    /**
     * Draws the drawable into 60 × 60 pixels and compares three points on the diagonal, at 20, 30
     * and 40. A one-colour image gives equal pixels and returns false, while noise almost always
     * differs.
     */
    private static boolean isNoise(Drawable drawable) {
        int w = 60, h = 60;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(w / 3, h / 3) != bitmap.getPixel(w / 2, h / 2) || bitmap.getPixel(w / 2, h / 2) != bitmap.getPixel(2 * w / 3, 2 * h / 3);
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Clicks a row of the action sheet that shows last. */
    private static void sheetItem(int position) throws Exception {
        // The sheet's ListView lays out its rows only after the main looper runs, so the wait
        // comes before getChildAt.
        Dialog sheet = ShadowDialog.getLatestDialog();
        idleFor(300);
        ListView list = findList(sheet.getWindow().getDecorView());
        // The row's position doubles as its id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A JPEG of random pixels, too big to be uploaded without compression. */
    private static File noisePicture(Activity act, int side) throws Exception {
        // The fixed seed makes the same picture on every run.
        Random random = new Random(6);
        int[] pixels = new int[side * side];
        for (int i = 0; i < pixels.length; i++) {
            // The alpha byte is forced to opaque and the 24 colour bits are random.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
        File file = new File(act.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
