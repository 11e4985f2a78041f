/*
 * Drives the wallet screen for a user given 25 gold grants of 10 and one change grant of 150. The
 * header must show the balance 1.50, and the gold tab must list the newest record first. The gold
 * tab's second page is made to fail once, and tapping the footer must then load it, so that 25
 * records and the footer show. The change tab is then opened to check its yesterday label, amount
 * and green colour. list() finds each tab's RecyclerView by the type argument of its fragment.
 */
package nsin.cwwangss.com.module.User.Wallet;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

public class WalletActivityTest extends ServerTest {

    /** Balance and totals in the header, gold records a page at a time, change records in the other tab. */
    @Test
    public void walletRecords() throws Exception {
        String phone = Users.register(server, "");
        StubServer.User user = server.userByPhone(phone);
        for (int i = 1; i <= 25; i++) {
            server.grant(user, "阅读奖励" + i, "阅读文章", 10, 0);
        }
        // 150 in the change column shows as 1.50 in the header and as +1.50 in the change tab.
        server.grant(user, "新手答题", "答题奖励", 0, 150);
        // The uid returned by login is stored in preferences under uid before the screen is built.
        SharePreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "uid", login(phone, Users.PASSWORD));

        final WalletActivity screen = Robolectric.buildActivity(WalletActivity.class).setup().get();
        final TextView balance = screen.findViewById(R.id.tv_money);
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("1.50", balance.getText().toString());
        assertEquals("￥1.50", ((TextView) screen.findViewById(R.id.totalmoney)).getText().toString());

        final RecyclerView gold = list(screen, "1");
        final RecyclerView change = list(screen, "2");
        // Both tab lists are awaited before anything is scrolled or read.
        waitFor(() -> gold.findViewHolderForAdapterPosition(0) != null && change.getAdapter().getItemCount() > 0);
        // Records come newest first, so the 25th grant is row 0.
        assertEquals("阅读奖励25", text(gold, 0, R.id.title));
        assertEquals("+10", text(gold, 0, R.id.money));
        // the second page fails once: the footer says so, and a tap asks for it again
        server.failNext("finance/walletInit");
        gold.scrollToPosition(gold.getAdapter().getItemCount() - 1);
        waitFor(() -> Users.PAGE_FAILED.equals(Users.footer(gold)));
        // The footer sits at row 20 after a first page of 20 records; tapping it asks for the
        // failed page again.
        gold.findViewHolderForAdapterPosition(20).itemView.performClick();
        // 25 records and the load-more footer
        waitFor(() -> gold.getAdapter().getItemCount() == 26);

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> change.findViewHolderForAdapterPosition(0) != null);
        assertEquals("昨日零钱收入", ((TextView) screen.findViewById(R.id.tv_yestoday_info)).getText().toString());
        assertEquals("+1.50", text(change, 0, R.id.money));
        assertEquals(screen.getResources().getColor(R.color.wal_green),
                ((TextView) change.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.money)).getCurrentTextColor());
    }

    /**
     * Each tab's fragment carries its type in its arguments; if no tab matches, the test fails
     * with that type in the message.
     */
    private static RecyclerView list(WalletActivity screen, String type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Expects the row to be bound; a null holder throws here.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
