/*
 * Tests LoginActivity with the base class's registered PHONE and PASSWORD. typeAndClick builds a
 * fresh activity, fills the two fields and presses login. A good login must store the server's uid
 * and the phone in shared preferences, show a toast and start MainActivity. An empty password must
 * be refused without a uid being stored.
 */
package nsin.cwwangss.com.module.Login.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {

    private LoginActivity typeAndClick(String phone, String password) {
        // A new activity is built on each call and returned, so its shadow's started intents can
        // be read.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_pass)).setText(password);
        screen.findViewById(R.id.bn_login).performClick();
        return screen;
    }

    /** Phone and password log in; the server's user is kept and the main screen opens. */
    @Test
    public void login() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final LoginActivity screen = typeAndClick(PHONE, PASSWORD);
        final String uid = server.userByPhone(PHONE).uid;
        // The uid is stored only after the server answers, so the test waits for it before
        // checking the rest.
        waitFor(() -> uid.equals(SharePreferenceUtil.getSharedStringData(app, "uid")));
        assertEquals(PHONE, SharePreferenceUtil.getSharedStringData(app, "login_phone"));
        assertPasswordKept(PASSWORD, "login/appLogin");
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** An empty password is refused on the screen, before any call. */
    @Test
    public void emptyPasswordRefused() throws Exception {
        typeAndClick(PHONE, "");
        // Gives any request time to complete; the uid that stays empty afterwards shows that no
        // login was stored.
        idleFor(500);
        assertEquals("输入密码需要6-20位", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharePreferenceUtil.getSharedStringData(RuntimeEnvironment.getApplication(), "uid"));
    }
}
