/*
 * Registers a user without logging in, then walks GetpsdActivity's two steps. First an SMS code is
 * requested and the button counts down, then a wrong code and then the server's real code are
 * sent, and finally a new password is entered twice. Afterwards the server holds the new password,
 * the phone is stored as the login phone, and the session password is empty.
 */
package nsin.cwwangss.com.module.Login.getpsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import nsin.cwwangss.com.AccountServerTest;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password is reset with the SMS code; a wrong code keeps the screen on step 1. */
public class GetpsdActivityTest extends AccountServerTest {

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        final String phone = "13800000003";
        register(phone, "oldpass1");
        final GetpsdActivity act = Robolectric.buildActivity(GetpsdActivity.class).setup().get();
        assertEquals("找回密码", ((TextView) act.findViewById(R.id.tv_common_title)).getText().toString());

        ((EditText) act.findViewById(R.id.et_phone)).setText(phone);
        final TextView getCode = act.findViewById(R.id.tv_reg_getcode);
        getCode.performClick();
        // After a successful code request the button shows a countdown ending in " 秒" and stays
        // disabled while it counts.
        waitFor(() -> getCode.getText().toString().endsWith(" 秒"));
        assertFalse(getCode.isEnabled());
        String code = server.lastSmsCode(phone);

        // a wrong code: the server refuses it and the screen stays on step 1
        EditText codeField = act.findViewById(R.id.et_vericode);
        // Picks a code sure to differ from the real one: "1111" if the real code is "0000", else
        // "0000".
        codeField.setText(code.equals("0000") ? "1111" : "0000");
        act.findViewById(R.id.bn_next).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // lt_2 is the layout of step 2; it stays hidden after the refused code.
        assertFalse(shown(act.findViewById(R.id.lt_2)));

        codeField.setText(code);
        act.findViewById(R.id.bn_next).performClick();
        waitFor(() -> shown(act.findViewById(R.id.lt_2)));
        ((EditText) act.findViewById(R.id.et_pass1)).setText("newpass1");
        ((EditText) act.findViewById(R.id.et_pass2)).setText("newpass1");
        assertTrue(act.findViewById(R.id.bn_reg).isEnabled());
        act.findViewById(R.id.bn_reg).performClick();

        waitFor(act::isFinishing);
        assertEquals("newpass1", server.userByPhone(phone).password);
        assertEquals(phone, SharePreferenceUtil.getSharedStringData(act, "login_phone"));
        // After a reset the session holds no password, even though the phone is kept.
        assertEquals("", SessionUtil.getPassword());
        assertPasswordKept("newpass1", "other/resetPassword");
    }
}
