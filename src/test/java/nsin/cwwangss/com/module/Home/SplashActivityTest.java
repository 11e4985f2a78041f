/*
 * Drives SplashActivity under Robolectric against the test server in three cases: the start ad
 * with its countdown, a tap on the ad image, and a launch intent that carries a push message. Each
 * test builds the activity, waits until the skip view is visible, and clicks through the private
 * click helper, which also runs the main looper. It then reads the started intents from the
 * activity's shadow to check which screens open, with which extras, and that the splash is
 * finishing.
 */
package nsin.cwwangss.com.module.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.News.newsdetail.NewsDetailActivity;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends ServerTest {

    /** The start ad from other/appStart shows with "跳过 N" counting down; skip opens MainActivity. */
    @Test
    public void adCountsDownAndSkips() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final TextView skip = splash.findViewById(R.id.sb_skip);
        final ImageView image = splash.findViewById(R.id.iv_splash);
        // The skip text starts at "跳过 3" and must be visible. Waiting next for "跳过 2" together
        // with a drawable shows that the countdown ticks on and that the ad image has loaded.
        waitFor(() -> "跳过 3".equals(skip.getText().toString()) && skip.getVisibility() == View.VISIBLE);
        waitFor(() -> "跳过 2".equals(skip.getText().toString()) && image.getDrawable() != null);
        click(skip);
        // getNextStartedActivity removes the intent it returns, so successive calls in a test read
        // the started activities one after another.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A tap on the ad opens it in CommonHtmlActivity; back on the splash, it leaves for MainActivity. */
    @Test
    public void adTapOpensPage() throws Exception {
        // The controller is kept so that the same activity can be paused and resumed later, as if
        // coming back from the ad page.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        final SplashActivity splash = controller.get();
        final View skip = splash.findViewById(R.id.sb_skip);
        // The skip view showing is the cue that the ad is set up; a tap on the image before that
        // point is not tested.
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        click(splash.findViewById(R.id.iv_splash));
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("广告", page.getStringExtra("title"));
        assertEquals(server.baseUrl() + "html/ad.html", page.getStringExtra("htmlurl"));
        // Once the ad page has opened, the skip view is gone.
        assertEquals(View.GONE, skip.getVisibility());

        // A pause and resume stand for a return from the ad page. peekNextStartedActivity leaves
        // the intent in place, so the next line can still take it and check it.
        controller.pause().resume();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A click, then the main looper (ButterKnife's click debounce is undone by a posted task). */
    private static void click(View view) {
        view.performClick();
        // Running the main looper executes the tasks that the click posted, including the one that
        // resets ButterKnife's debounce, so a later click in the same test is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pushed article opens MainActivity with the article above it. */
    @Test
    public void pushOpensArticle() throws Exception {
        // The push message is a JSON string in the "pushMsg" extra; its relat_id "101" must come
        // back as the detail screen's "aid".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("pushMsg", "{\"type\":\"1\",\"relat_id\":\"101\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        final View skip = splash.findViewById(R.id.sb_skip);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        click(skip);
        // startActivities: the article last, above MainActivity
        Intent detail = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // MainActivity is taken second, after the article.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("aid"));
        // The detail screen gets type "6" although the push said "1"; this test pins that mapping.
        assertEquals("6", detail.getStringExtra("type"));
        assertTrue(splash.isFinishing());
    }
}
