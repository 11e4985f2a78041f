/*
 * Logs in a user with registerAndLogin and fills ChangePsdActivity's form. The button must stay
 * disabled until both new passwords match, here "newpass2" typed twice. After the activity
 * finishes, the server, the session and the kept copy must all hold the new password.
 */
package nsin.cwwangss.com.module.Login.changpsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import nsin.cwwangss.com.AccountServerTest;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Change the password; the button waits for two equal new passwords of six or more. */
public class ChangePsdActivityTest extends AccountServerTest {

    @Test
    public void changesThePassword() throws Exception {
        final String phone = "13800000004";
        registerAndLogin(phone, "oldpass1");
        final ChangePsdActivity act = Robolectric.buildActivity(ChangePsdActivity.class).setup().get();

        ((EditText) act.findViewById(R.id.et_pass_old)).setText("oldpass1");
        ((EditText) act.findViewById(R.id.et_pass1)).setText("newpass2");
        EditText again = act.findViewById(R.id.et_pass2);
        again.setText("newpass3");
        // The two new passwords differ ("newpass2" and "newpass3"), so the button stays disabled;
        // retyping the second one to match enables it.
        assertFalse(act.findViewById(R.id.bn_get).isEnabled());
        again.setText("newpass2");
        assertTrue(act.findViewById(R.id.bn_get).isEnabled());
        act.findViewById(R.id.bn_get).performClick();

        // The change runs asynchronously, so the test waits for the activity to finish before
        // checking the server and the session.
        waitFor(act::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass2", server.userByPhone(phone).password);
        assertEquals("newpass2", SessionUtil.getPassword());
        assertPasswordKept("newpass2", "user/modifyPassword");
    }
}
