/*
 * Registers a new phone through RegActivity's two steps, using the SMS code and the invite code of
 * the base user PHONE. The test then checks the server's new user, its master being the inviter's
 * uid, the uid stored on the device, and that MainActivity was started. Finally it checks that the
 * user-agreement link opens the server's agreement page.
 */
package nsin.cwwangss.com.module.Login.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import nsin.cwwangss.com.AccountServerTest;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Register with the SMS code, then logged in on the main screen. */
public class RegActivityTest extends AccountServerTest {

    @Test
    public void registersWithTheSmsCodeAndLogsIn() throws Exception {
        final String phone = "13800000002";
        final RegActivity act = Robolectric.buildActivity(RegActivity.class).setup().get();
        final TextView getCode = act.findViewById(R.id.tv_reg_getcode);
        // The get-code button stays disabled until a phone number is typed.
        assertFalse(getCode.isEnabled());
        ((EditText) act.findViewById(R.id.et_phone)).setText(phone);
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        waitFor(() -> getCode.getText().toString().endsWith(" 秒"));
        assertFalse(getCode.isEnabled());
        // The toast confirms that the server accepted the code request.
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());

        ((EditText) act.findViewById(R.id.et_vericode)).setText(server.lastSmsCode(phone));
        act.findViewById(R.id.bn_next).performClick();
        // Step 2 shows only after the server has checked the code.
        waitFor(() -> shown(act.findViewById(R.id.lt_2)));
        ((EditText) act.findViewById(R.id.et_pass1)).setText("regpass1");
        ((EditText) act.findViewById(R.id.et_pass2)).setText("regpass1");
        ((EditText) act.findViewById(R.id.et_invite)).setText(server.userByPhone(PHONE).inviteCode);
        act.findViewById(R.id.bn_reg).performClick();

        waitFor(act::isFinishing);
        StubServer.User user = server.userByPhone(phone);
        assertEquals("regpass1", user.password);
        // The invite code ties the new user to the inviter, whose uid the server keeps as master.
        assertEquals(server.userByPhone(PHONE).uid, user.master);
        // Registration also logs in: the new uid is stored on the device.
        assertEquals(user.uid, SharePreferenceUtil.getSharedStringData(act, "uid"));
        assertPasswordKept("regpass1", "register/appRegUser");
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The MainActivity intent was already taken, so the next intent is the agreement page
        // opened by tv_yhxyi.
        act.findViewById(R.id.tv_yhxyi).performClick();
        assertEquals(server.baseUrl() + "html/agreement.html", shadowOf(act).getNextStartedActivity().getStringExtra("htmlurl"));
    }
}
