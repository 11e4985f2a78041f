/*
 * Opens the WeChat invite screen with a URL and title as extras and checks that the title is
 * shown. It then taps the first share entry and checks both the user's share count on the server
 * and the newest umeng log line, which must name WEIXIN, carry the link and the thumbnail served
 * from the test server.
 */
package nsin.cwwangss.com.module.User.Shitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class ShoutuWeixinActivityTest extends ServerTest {

    /** The invite link goes to WeChat friends through the share stand-in, and the share is recorded. */
    @Test
    public void inviteByWechat() throws Exception {
        final String phone = Users.register(server, "");
        login(phone, Users.PASSWORD);
        String url = server.baseUrl() + "html/invite.html?c=" + server.userByPhone(phone).inviteCode;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShoutuWeixinActivity.class)
                .putExtra("url", url).putExtra("title", "收徒赚进贡");
        ShoutuWeixinActivity screen = Robolectric.buildActivity(ShoutuWeixinActivity.class, start).setup().get();
        assertEquals("收徒赚进贡", ((TextView) screen.findViewById(R.id.tv_sharetitle)).getText().toString());

        screen.findViewById(R.id.lt1).performClick();
        // Waiting on the server count keeps the log read below from racing the share.
        waitFor(() -> server.userByPhone(phone).shares == 1);
        String shared = ShadowLog.getLogsForTag("umeng").get(ShadowLog.getLogsForTag("umeng").size() - 1).msg;
        assertTrue(shared, shared.contains("to WEIXIN ") && shared.contains(url)
                && shared.contains("thumb=UMImage(" + server.baseUrl() + "img/apprentice/icon_douya.png)"));
    }
}
