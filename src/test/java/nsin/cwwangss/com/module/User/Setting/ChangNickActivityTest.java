/*
 * Changes the nickname. The profile screen stays open while the nickname screen, started from its
 * row, submits a new name. The test then checks the server's copy and waits for the still-open
 * profile screen to show the new name.
 */
package nsin.cwwangss.com.module.User.Setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import nsin.cwwangss.com.AccountServerTest;
import nsin.cwwangss.com.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The nickname is changed, and the profile screen shows it through ChangeNickEvent. */
public class ChangNickActivityTest extends AccountServerTest {

    @Test
    public void changesTheNickname() throws Exception {
        final String phone = "13800000007";
        registerAndLogin(phone, "pass123");
        final SettingPersonActivity person = Robolectric.buildActivity(SettingPersonActivity.class).setup().get();
        final TextView shown = person.findViewById(R.id.tv_nicheng);
        // The stub server's default nickname ends with the last four digits of the phone, so
        // 13800000007 yields the one ending in 0007.
        waitFor(() -> shown.getText().toString().equals("芽友0007"));

        person.findViewById(R.id.lt_nick).performClick();
        Intent intent = shadowOf(person).getNextStartedActivity();
        final ChangNickActivity act = Robolectric.buildActivity(ChangNickActivity.class, intent).setup().get();
        EditText nick = act.findViewById(R.id.et_nick);
        // The edit field starts out holding the current nickname.
        assertEquals("芽友0007", nick.getText().toString());
        nick.setText("小芽");
        // The submit button may appear or enable only after the text changes, so the test waits
        // for both.
        waitFor(() -> shown(act.findViewById(R.id.bn_tijiao)) && act.findViewById(R.id.bn_tijiao).isEnabled());
        act.findViewById(R.id.bn_tijiao).performClick();

        waitFor(act::isFinishing);
        assertEquals("小芽", server.userByPhone(phone).nickname);
        // The profile screen updates its shown name without being rebuilt.
        waitFor(() -> shown.getText().toString().equals("小芽"));
    }
}
