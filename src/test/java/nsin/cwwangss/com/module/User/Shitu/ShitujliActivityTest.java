/*
 * Checks the tribute ranking screen. Two apprentices are registered under one master and granted
 * different gold amounts, and ShitujliActivity must then list them highest first, with the medal
 * on the top row. Its invite button must share to WeChat Moments with the invite link and the
 * thumbnail served by the test server.
 */
package nsin.cwwangss.com.module.User.Shitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

public class ShitujliActivityTest extends ServerTest {

    /** Apprentices ranked by the tribute they brought, the first with the gold medal; the invite shared. */
    @Test
    public void tributeList() throws Exception {
        String master = Users.register(server, "");
        String code = server.userByPhone(master).inviteCode;
        StubServer.User small = server.userByPhone(Users.register(server, code));
        StubServer.User big = server.userByPhone(Users.register(server, code));
        // Grants of 100 and 300 show as 10 and 30 on the master's list, so the apprentice given
        // 300 ranks first.
        server.grant(small, "阅读奖励", "阅读文章", 100, 0);
        server.grant(big, "阅读奖励", "阅读文章", 300, 0);
        login(master, Users.PASSWORD);

        ShitujliActivity screen = Robolectric.buildActivity(ShitujliActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_list);
        // The apprentices start at position 1, so waiting for position 2 means both rows are
        // bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(big.uid, ((TextView) first.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("30", ((TextView) first.findViewById(R.id.tv_jinbi)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_jli).getVisibility());
        assertEquals("10", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_jinbi)).getText().toString());

        screen.findViewById(R.id.lt_shoutu).performClick();
        // Item 1 of the picker is the WEIXIN_CIRCLE target checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // lets ButterKnife's click guard, a posted runnable, open again for the next test
        waitFor(() -> true);
        // The newest umeng log line is the share just made.
        String shared = ShadowLog.getLogsForTag("umeng").get(ShadowLog.getLogsForTag("umeng").size() - 1).msg;
        assertTrue(shared, shared.contains("to WEIXIN_CIRCLE ") && shared.contains("html/invite.html?c=" + code)
                && shared.contains("thumb=UMImage(" + server.baseUrl() + "img/apprentice/icon_douya.png)"));
    }
}
