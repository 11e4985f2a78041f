/*
 * Binds an Alipay account. The test registers and logs in, opens the bind screen from the account
 * settings, and fills in the name and account fields. It then submits and checks the toast and the
 * values stored on the stub server.
 */
package nsin.cwwangss.com.module.User.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import nsin.cwwangss.com.AccountServerTest;
import nsin.cwwangss.com.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The Alipay account is bound from the account settings. */
public class BindAlipayActivityTest extends AccountServerTest {

    @Test
    public void bindsAlipay() throws Exception {
        final String phone = "13800000008";
        registerAndLogin(phone, "pass123");
        SettingAccoutActivity accounts = Robolectric.buildActivity(SettingAccoutActivity.class).setup().get();
        // The row's click starts BindAlipayActivity. Its recorded intent is used to build the
        // screen, so any extras pass through unchanged.
        accounts.findViewById(R.id.ltalipay).performClick();
        Intent intent = shadowOf(accounts).getNextStartedActivity();
        final BindAlipayActivity act = Robolectric.buildActivity(BindAlipayActivity.class, intent).setup().get();
        // Lets the screen's start-up work run, so the disabled state is checked after it has
        // settled and not before.
        idleFor(300);
        assertFalse(act.findViewById(R.id.bn_tijiao).isEnabled());

        ((EditText) act.findViewById(R.id.et_name)).setText("张三");
        ((EditText) act.findViewById(R.id.et_zfbao)).setText("zhangsan@example.com");
        // The submit button becomes enabled only once both fields hold text.
        assertTrue(act.findViewById(R.id.bn_tijiao).isEnabled());
        act.findViewById(R.id.bn_tijiao).performClick();

        // The screen finishes only after the server accepted the change; the toast and stored
        // fields are checked afterwards.
        waitFor(act::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("zhangsan@example.com", server.userByPhone(phone).alipay);
        assertEquals("张三", server.userByPhone(phone).realname);
    }
}
