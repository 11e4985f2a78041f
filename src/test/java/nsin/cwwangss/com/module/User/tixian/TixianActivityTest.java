/*
 * Tests the withdraw screen against the stub server. Each test calls open, which registers a fresh
 * user, gives it 500 cents of change, an Alipay account and any number of cash records, logs in,
 * builds TixianActivity, and waits until the amount grid holds its four entries. choose then
 * clicks one grid position and returns the withdraw button for the test to tap or inspect. The
 * assertions check two things: the screen's list and dialogs, and the server-side record kept in
 * the shared user field. Anything that waits on a network answer goes through waitFor with a
 * condition.
 */
package nsin.cwwangss.com.module.User.tixian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Setting.BindAlipayActivity;
import nsin.cwwangss.com.module.User.Users;
import nsin.cwwangss.com.widget.CustomBaseDialog;
import nsin.cwwangss.com.widget.TixianInfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class TixianActivityTest extends ServerTest {

    /**
     * The server's own record of the user that open created, set on each open. Tests read its
     * cashes and cents after the screen acts, so the checks see what the server stored rather than
     * what the screen shows.
     */
    private StubServer.User user;

    /** A fresh user with 5.00 of change, the given Alipay account and records, on the withdraw screen. */
    private TixianActivity open(String alipay, int records) throws Exception {
        String phone = Users.register(server, "");
        user = server.userByPhone(phone);
        // In grant the fourth argument is gold and the fifth is cents, so 500 cents appears as
        // "5.00" in mymoney.
        server.grant(user, "新手答题", "答题奖励", 0, 500);
        // The account is set after registration; alipayNotBound passes an empty account here to
        // reach the binding path.
        user.alipay = alipay;
        // Each record is a received 1.00 withdrawal to the same account, so failedPageAgain can
        // produce more records than one page holds.
        for (int i = 0; i < records; i++) {
            Map<String, String> cash = new LinkedHashMap<>();
            cash.put("money", "1.00");
            cash.put("account", alipay);
            cash.put("state", "已到账");
            cash.put("remark", "");
            cash.put("gmt_create", "2024-01-01 10:00:00");
            user.cashes.add(cash);
        }
        login(phone, Users.PASSWORD);
        // setup() takes the activity through create, start and resume. The grid fills only after
        // the server answers, so the method waits for its count instead of asserting at once.
        TixianActivity screen = Robolectric.buildActivity(TixianActivity.class).setup().get();
        final GridView amounts = screen.findViewById(R.id.gv_type);
        waitFor(() -> amounts.getAdapter().getCount() == 4);
        return screen;
    }

    private TixianActivity open(String alipay) throws Exception {
        return open(alipay, 0);
    }

    /** Chooses an amount of the grid ("1", "5", "10", "30" yuan). */
    private static Button choose(TixianActivity screen, int position) {
        GridView amounts = screen.findViewById(R.id.gv_type);
        // performItemClick needs an item view, so the adapter builds a fresh one for the position;
        // the position doubles as the row id.
        amounts.performItemClick(amounts.getAdapter().getView(position, null, amounts), position, position);
        return screen.findViewById(R.id.bn_tixian);
    }

    /** The tips on first use, 1 yuan withdrawn, the success dialog and the new record. */
    @Test
    public void withdrawCash() throws Exception {
        TixianActivity screen = open("pay@example.com");
        // A freshly registered user counts as first use, so the tips dialog is already the latest
        // dialog when the screen opens.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TixianInfoDialog);
        assertEquals("5.00", ((TextView) screen.findViewById(R.id.mymoney)).getText().toString());

        choose(screen, 0).performClick();
        final RecyclerView list = screen.findViewById(R.id.rv_list);
        // Position 0 of the list is the header, so the new record sits at position 1. The wait
        // checks both the count and the view holder, because the holder exists only once the list
        // has laid it out.
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("1.00元", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_money)).getText().toString());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof NormalDialog && done.isShowing());
        assertEquals(1, user.cashes.size());
        // Withdrawing 1 yuan takes 100 cents from the granted 500, leaving 400.
        assertEquals(400, user.cents);
    }

    /** Without an Alipay account the server's WARN0115 leads to the binding screen. */
    @Test
    public void alipayNotBound() throws Exception {
        TixianActivity screen = open("");
        choose(screen, 0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomBaseDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请先绑定支付宝", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_right).performClick();
        // Tapping the dialog's right button must start BindAlipayActivity, and the server must
        // have stored no cash record.
        assertEquals(BindAlipayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(user.cashes.isEmpty());
    }

    /** Balance check: 10 yuan with 5.00 of change cannot be asked for. */
    @Test
    public void moreThanBalance() throws Exception {
        TixianActivity screen = open("pay@example.com");
        // Position 2 is 10 yuan, more than the 5.00 balance. The button alone shows the refusal,
        // with no request sent.
        Button button = choose(screen, 2);
        assertEquals("余额不足", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    /** A later page of records that fails is asked for again by a tap on the footer. */
    @Test
    public void failedPageAgain() throws Exception {
        // With 22 records, the first page shows 20 of them.
        final RecyclerView list = open("pay@example.com", 22).findViewById(R.id.rv_list);
        // the header, 20 records and the footer
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        // Only the next cashInit request fails, so the page after the first one fails while the
        // retry succeeds.
        server.failNext("finance/cashInit");
        // Scrolling to the footer at position 21 asks for the next page.
        list.scrollToPosition(21);
        waitFor(() -> Users.PAGE_FAILED.equals(Users.footer(list)));
        list.findViewHolderForAdapterPosition(21).itemView.performClick();
        // The retried page brings the remaining 2 records: 22 items plus 2 makes 24.
        waitFor(() -> list.getAdapter().getItemCount() == 24);
    }
}
