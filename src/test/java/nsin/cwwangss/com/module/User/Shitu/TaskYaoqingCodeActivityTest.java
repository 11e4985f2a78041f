/*
 * Checks the invite code entry screen. The submit button must become enabled for a full code and
 * stay disabled for a short one. A submitted code must make the logged-in user an apprentice of
 * the code's owner on the server, show a success toast and finish the screen.
 */
package nsin.cwwangss.com.module.User.Shitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;
import android.widget.EditText;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class TaskYaoqingCodeActivityTest extends ServerTest {

    /** A 9-character code is sent; the user becomes the code owner's apprentice. */
    @Test
    public void enterInviteCode() throws Exception {
        // PHONE is the base class's prepared user, whose code serves as the master's; the
        // logged-in user is newly registered, so it has no master yet.
        StubServer.User master = server.userByPhone(PHONE);
        String phone = Users.register(server, "");
        login(phone, Users.PASSWORD);
        final TaskYaoqingCodeActivity screen = Robolectric.buildActivity(TaskYaoqingCodeActivity.class).setup().get();
        final Button submit = screen.findViewById(R.id.bn_tijiao);
        ((EditText) screen.findViewById(R.id.et_nick)).setText(master.inviteCode);
        // The button's enabled state follows the text change, so the click waits for it.
        waitFor(submit::isEnabled);
        submit.performClick();
        waitFor(screen::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // The server links the new user to the master by uid.
        assertEquals(master.uid, server.userByPhone(phone).master);
    }

    /** Input check: a code that is not 9 characters cannot be sent. */
    @Test
    public void shortCodeRefused() throws Exception {
        final TaskYaoqingCodeActivity screen = Robolectric.buildActivity(TaskYaoqingCodeActivity.class).setup().get();
        final Button submit = screen.findViewById(R.id.bn_tijiao);
        ((EditText) screen.findViewById(R.id.et_nick)).setText("DY12");
        // Waits until the button is shown, so its enabled state is read from a laid-out screen.
        waitFor(submit::isShown);
        assertFalse(submit.isEnabled());
    }
}
