package nsin.cwwangss.com.module.Home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashNoAdTest extends ServerTest {

    /** Before the application (and its other/appStart call) is created. */
    @BeforeClass
    public static void noAd() {
        server.setData("start_ad", "images", "");
    }

    @AfterClass
    public static void ad() {
        server.setData("start_ad", "images", server.baseUrl() + "img/startad.png");
    }

    /** With no start ad the splash opens MainActivity within its 2 s countdown, without a skip button. */
    @Test
    public void noAdOpensMain() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(R.id.sb_skip).getVisibility());
    }
}
