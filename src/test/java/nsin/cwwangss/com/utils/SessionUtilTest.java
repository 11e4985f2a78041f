/*
 * Checks two paths of SessionUtil. Without a login, checkLogin answers false and opens
 * LoginActivity. With a stale uid, a saved phone and password, and a last pause one hour ago (3600
 * × 1000 ms), opening a new screen logs in again. The test waits until the stored uid is replaced
 * by the server's uid for that phone.
 */
package nsin.cwwangss.com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SessionUtilTest extends ServerTest {

    /** A login check opens the login screen; a screen resumed after long away logs in again. */
    @Test
    public void sessionUpkeep() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(CommonHtmlActivity.class).setup().get();
        // Nothing is stored for a login yet, so the check fails and the login screen is the next
        // activity started.
        assertFalse(SessionUtil.checkLogin(screen));
        assertEquals("nsin.cwwangss.com.module.Login.login.LoginActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SharePreferenceUtil.setSharedStringData(app, "uid", "stale");
        SharePreferenceUtil.setSharedStringData(app, "login_phone", PHONE);
        SessionUtil.setPassword(PASSWORD);
        SharePreferenceUtil.setSharedlongData(app, "last_pause_time", System.currentTimeMillis() - 3600 * 1000L);
        // Only the resume of a freshly built screen is needed to start the new login; the test
        // keeps no reference to it.
        Robolectric.buildActivity(CommonHtmlActivity.class).setup();
        final String uid = server.userByPhone(PHONE).uid;
        waitFor(() -> uid.equals(SharePreferenceUtil.getSharedStringData(app, "uid")));
    }
}
