/*
 * Covers the income screenshot screen, which downloads background pictures from the test server,
 * adds the invite QR code to each one and saves the result in the photo cache under the absolute
 * hash of the picture URL. The tests find those files by the same naming through composed(). They
 * check the thumbnail strip, share the shown picture to WeChat Moments and look for the day's
 * reward. They also check that one failed download, or leaving the screen during downloads, leaves
 * the rest working. Glide's disk cache is cleared first wherever a test needs the pictures fetched
 * again.
 */
package nsin.cwwangss.com.module.User.Shitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;
import nsin.cwwangss.com.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoutuXuanActivityTest extends ServerTest {

    /** Each income picture gets the invite QR code and is saved; the shown one is shared and the share rewarded. */
    @Test
    public void shareIncomeScreenshot() throws Exception {
        final String phone = Users.register(server, "");
        login(phone, Users.PASSWORD);
        final ShoutuXuanActivity screen = Robolectric.buildActivity(ShoutuXuanActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        // Math.abs keeps the name free of a minus sign; composed() builds the same path.
        final File first = new File(FileUtils.getPhotoCacheDir(app), Math.abs((server.baseUrl() + "img/bg1.png").hashCode()) + ".jpg");
        final File second = new File(FileUtils.getPhotoCacheDir(app), Math.abs((server.baseUrl() + "img/bg2.png").hashCode()) + ".jpg");
        waitFor(() -> first.length() > 0 && second.length() > 0);
        assertEquals("分享收入截图，每天一次奖励20金币", ((TextView) screen.findViewById(R.id.tv_explain)).getText().toString());
        // the strip between the arrows shows the first thumbnail at its 60dp width
        final ImageView thumb = screen.findViewById(R.id.iv_bottom);
        waitFor(() -> thumb.getDrawable() != null);
        // 60dp in pixels is 60 times the density, for example 60 at density 1.0 or 120 at 2.0;
        // half a pixel of slack allows for rounding.
        assertEquals(60 * screen.getResources().getDisplayMetrics().density, thumb.getWidth(), 0.5f);

        screen.findViewById(R.id.lt_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The reward key joins the task name with today's date, so only a share made today
        // satisfies it.
        waitFor(() -> server.userByPhone(phone).rewarded.contains("sunincome:" + LocalDate.now()));
        String shared = ShadowLog.getLogsForTag("umeng").get(ShadowLog.getLogsForTag("umeng").size() - 1).msg;
        // The shared media must be the first composed file, because that is the page being shown.
        assertTrue(shared, shared.contains("to WEIXIN_CIRCLE media=UMImage(" + first.getPath() + ")"));
    }

    /** A background picture that fails to download leaves the others shown and composed. */
    @Test
    public void failedPictureLeavesTheOthers() throws Exception {
        login(Users.register(server, ""), Users.PASSWORD);
        // Without clearing, Glide could serve bg1 from its disk cache and the failure set below
        // would never reach a download.
        clearGlideDiskCache();
        // Only the next bg1 request fails, so the pager keeps two pages and no composed file is
        // written for bg1.
        server.failNext("img/bg1.png");
        final ShoutuXuanActivity screen = Robolectric.buildActivity(ShoutuXuanActivity.class).setup().get();
        final File second = composed("img/bg2.png");
        final ViewPager pager = screen.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() == 2 && second.length() > 0);
        assertFalse(composed("img/bg1.png").exists());
    }

    /** Leaving the screen while its pictures still download does not crash the app. */
    @Test
    public void leftWhileDownloading() throws Exception {
        login(Users.register(server, ""), Users.PASSWORD);
        clearGlideDiskCache();
        ActivityController<ShoutuXuanActivity> left = Robolectric.buildActivity(ShoutuXuanActivity.class).setup();
        final TextView explain = left.get().findViewById(R.id.tv_explain);
        // Waiting for the explain text makes sure the screen has loaded its data before it is
        // destroyed.
        waitFor(() -> explain.length() > 0);
        left.pause().stop().destroy();
        // what reaches the main thread's uncaught-exception handler would end the app's process
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        // A collecting handler records any exception from a late callback instead of letting it
        // stop the test run.
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Lets pending work run for 1500 ms after destroy; the finally restores the old
            // handler even if idling throws.
            idleFor(1500);
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        // Comparing the list's text puts any caught exceptions into the failure message.
        assertEquals("[]", crashes.toString());
    }

    /**
     * The path where a composed picture is expected: the absolute hash of the full picture URL,
     * then .jpg.
     */
    private static File composed(String image) {
        return new File(FileUtils.getPhotoCacheDir(RuntimeEnvironment.getApplication()), Math.abs((server.baseUrl() + image).hashCode()) + ".jpg");
    }

    private static void clearGlideDiskCache() throws Exception {
        // Glide's clearDiskCache must run off the main thread, so a short-lived thread runs it and
        // join waits until it has finished.
        Thread clear = new Thread(() -> Glide.get(RuntimeEnvironment.getApplication()).clearDiskCache());
        clear.start();
        clear.join();
    }
}
