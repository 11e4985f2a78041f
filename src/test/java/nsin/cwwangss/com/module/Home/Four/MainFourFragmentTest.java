/*
 * Exercises the fourth home tab, opened through TabTest.openTab, against the stub server's users
 * and data. loadedTab waits until the top menu row has children before any check reads it.
 * personalCentre covers the bar with no user, then a user from newUser given an apprentice and a
 * grant, the badge close recorded on the server, and a reload. jumpAddresses clicks each menu and
 * banner entry and reads the next started intent, comparing its class name against the module
 * package prefix.
 */
package nsin.cwwangss.com.module.Home.Four;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.Home.TabTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

public class MainFourFragmentTest extends TabTest {

    /**
     * The tests append the module path to this prefix to name the expected screen class.
     */
    private static final String APP = "nsin.cwwangss.com.module.";

    private static Intent started() {
        // Pops the oldest activity start recorded on the shadow application, so each call consumes
        // one start. An unread earlier start would shift every later result by one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static MainFourFragment loadedTab() throws Exception {
        final MainFourFragment tab = openTab(3, MainFourFragment.class);
        // The top row stays empty until the tab's data is bound, so waiting on it keeps the checks
        // from reading the bare layout.
        waitFor(() -> tab.ll_top_ho.getChildCount() > 0);
        return tab;
    }

    /**
     * Logged out, the user bar asks for a login; logged in, the user's coins and money, the
     * menu with the message dot, the banners and the activity badge, whose close is stored; the
     * settings entry.
     */
    @Test
    public void personalCentre() throws Exception {
        MainFourFragment out = loadedTab();
        assertEquals("点击登录，领取金币", out.tv_login_tip.getText().toString());
        assertEquals(View.GONE, out.ll_bound.getVisibility());
        // With no user, clicking the bar must start the login screen.
        out.getView().findViewById(R.id.rl_user_bar).performClick();
        assertEquals(APP + "Login.login.LoginActivity", started().getComponent().getClassName());

        StubServer.User apprentice = newUser();
        StubServer.User user = newUser();
        // The apprentice linked to user is what the lit invite dot below reflects. It goes out
        // only after seenApprentices is set to 1.
        apprentice.master = user.uid;
        // The grant with 120 and 0 is expected to show as the bonus "120" and the money "0.00".
        server.grant(user, "测试", "", 120, 0);
        // Opening the tab again makes it load as the new user. ll_bound becomes visible only after
        // that load.
        MainFourFragment tab = loadedTab();
        waitFor(() -> tab.ll_bound.getVisibility() == View.VISIBLE);
        assertEquals(user.nickname, tab.tv_login_tip.getText().toString());
        assertEquals("120", tab.tv_bonus.getText().toString());
        assertEquals("0.00", tab.tv_money.getText().toString());
        ViewGroup top = tab.ll_top_ho;
        assertEquals(4, top.getChildCount());
        assertEquals("消息", text(top.getChildAt(0), R.id.tv_top1));
        // Only the first menu item shows its new-message dot. The second is INVISIBLE rather than
        // GONE, so it still takes its space.
        assertEquals(View.VISIBLE, top.getChildAt(0).findViewById(R.id.img_newtop1).getVisibility());
        assertEquals(View.INVISIBLE, top.getChildAt(1).findViewById(R.id.img_newtop1).getVisibility());
        assertEquals("邀请好友", tab.tv_invite_1.getText().toString());
        assertEquals(View.VISIBLE, tab.img_invite_read_point.getVisibility());
        assertEquals(2, tab.lt_bannertop.getChildCount());
        assertEquals(2, tab.slider_ads.getSlidersNum());

        assertEquals(View.VISIBLE, tab.lt_redpkg.getVisibility());
        // The close hides the whole ft_redpkg frame. The server then records the close day, which
        // the wait compares with today's ISO date.
        tab.iv_close.performClick();
        assertEquals(View.GONE, tab.ft_redpkg.getVisibility());
        waitFor(() -> LocalDate.now().toString().equals(user.picClosedDay));

        // the apprentice seen, a reload puts the invite dot out
        user.seenApprentices = 1;
        // loadData(false) reloads the same tab without reopening it.
        tab.loadData(false);
        waitFor(() -> tab.img_invite_read_point.getVisibility() == View.INVISIBLE);

        tab.getView().findViewById(R.id.layout_setting).performClick();
        assertEquals(APP + "User.Setting.SettingActivity", started().getComponent().getClassName());
    }

    /** Each jump address of the menu and the banner opens its web page or named screen. */
    @Test
    public void jumpAddresses() throws Exception {
        newUser();
        MainFourFragment tab = loadedTab();
        // Expected screens, in menu order. Item 0 also carries the extra type 1.
        String[] top = {"User.Msg.MsgListActivity", "User.Wallet.WalletActivity",
                "User.MyCollect.MycollectActivity", "User.LookHistory.LookHistoryActivity"};
        for (int i = 0; i < top.length; i++) {
            tab.ll_top_ho.getChildAt(i).performClick();
            Intent intent = started();
            assertEquals(APP + top[i], intent.getComponent().getClassName());
            if (i == 0) {
                assertEquals(1, intent.getIntExtra("type", 0));
            }
        }
        tab.ll_invite_friend.performClick();
        assertEquals(APP + "User.Shitu.ShituActivity", started().getComponent().getClassName());
        // Top banner child 1 and bottom banner child 0 each name a screen rather than a web page.
        tab.lt_bannertop.getChildAt(1).performClick();
        assertEquals(APP + "User.Shitu.TaskYaoqingCodeActivity", started().getComponent().getClassName());
        tab.lt_bannerbottom.getChildAt(0).performClick();
        assertEquals(APP + "User.issue.IssueActivity", started().getComponent().getClassName());

        // The slider's first child holds the slides, which are added only after loading, hence the
        // wait.
        final ViewGroup slides = (ViewGroup) tab.slider_ads.getChildAt(0);
        waitFor(() -> slides.getChildCount() > 0);
        slides.getChildAt(0).performClick();
        Intent page = started();
        assertEquals(APP + "common.CommonHtmlActivity", page.getComponent().getClassName());
        // A web-page jump opens CommonHtmlActivity with the address, resolved against the server's
        // base URL, in htmlurl.
        assertEquals(server.baseUrl() + "html/ad.html", page.getStringExtra("htmlurl"));
    }
}
