/*
 * Drives the message centre, whose tabs are fragments told apart by a "type" argument, against the
 * stub server. One test reads the system tab's first message: it checks the unread dot and the
 * count badge, opens the message, and confirms the reader shows its title, time and body and that
 * the server marked it read. The other seeds 12 private letters and pages through them, with one
 * injected failure that is retried from the footer. It then checks that markup containing '#' and
 * '%' reaches the web view unchanged. The list and hasText helpers find the tab's RecyclerView and
 * search a view tree for exact text.
 */
package nsin.cwwangss.com.module.User.Msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

public class MsgListActivityTest extends ServerTest {

    /** The system tab lists the server's messages with their unread badge; one is read. */
    @Test
    public void systemMessagesAndReadingOne() throws Exception {
        String phone = Users.register(server, "");
        login(phone, Users.PASSWORD);
        // The screen is started with an int "type" extra of 1. The test still reads the tab whose
        // fragment argument is the string "2".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class).putExtra("type", 1);
        final MsgListActivity screen = Robolectric.buildActivity(MsgListActivity.class, start).setup().get();
        final RecyclerView list = list(screen, "2");
        // Waits both for two items in the adapter and for row 0 to be bound, because the row's
        // views are read right after.
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("欢迎来到逗芽", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_dot).getVisibility());
        // The indicator's badge is found anywhere in its view tree by exact text, here the unread
        // count "2".
        assertTrue(hasText(screen.findViewById(R.id.magicIndicator), "2"));

        row.performClick();
        // The click starts MsgReadActivity. Its intent is reused as is to build the reader, so
        // msg_id and time reach it exactly as the list sent them.
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals("s1", read.getStringExtra("msg_id"));
        final MsgReadActivity reader = Robolectric.buildActivity(MsgReadActivity.class, read).setup().get();
        final TextView title = reader.findViewById(R.id.tv_msgtitle);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("欢迎来到逗芽", title.getText().toString());
        // The reader shows the time it was handed in the intent, not one it fetched.
        assertEquals(read.getStringExtra("time"), ((TextView) reader.findViewById(R.id.tv_time_date)).getText().toString());
        WebView web = (WebView) ((FrameLayout) reader.findViewById(R.id.ft_content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每天签到"));
        // Opening the message records its id in the server's read set.
        assertTrue(server.userByPhone(phone).readMsgs.contains("s1"));
    }

    /** Letters a page at a time, a failed page asked for again by a tap on the footer; markup with '#' and '%' read whole. */
    @Test
    public void lettersPagedAndRead() throws Exception {
        String phone = Users.register(server, "");
        login(phone, Users.PASSWORD);
        // Makes letters pt1 to pt12. For i = 1 the content is the paragraph with "满10%", whose
        // style holds a '#' colour.
        for (int i = 1; i <= 12; i++) {
            StubServer.Msg letter = new StubServer.Msg();
            letter.id = "pt" + i;
            letter.title = "私信" + i;
            letter.content = "<p style=\"color:#ff6600\">满" + i + "0%可提现</p>";
            letter.time = "2024-01-01 10:00";
            server.userByPhone(phone).letters.add(letter);
        }
        final MsgListActivity screen = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        final RecyclerView letters = list(screen, "1");
        final RecyclerView system = list(screen, "2");
        // 10 letters and the footer; the short system tab has asked for its empty second page
        waitFor(() -> letters.getAdapter().getItemCount() == 11 && "没有更多数据".equals(Users.footer(system)));
        // The next request to this path fails. The test expects that request to be the letters
        // tab's second page, sent when the list scrolls to the footer at position 10.
        server.failNext("messages/appSystemList");
        letters.scrollToPosition(10);
        waitFor(() -> Users.PAGE_FAILED.equals(Users.footer(letters)));
        letters.findViewHolderForAdapterPosition(10).itemView.performClick();
        // All 12 letters plus the footer make 13 items after the retry.
        waitFor(() -> letters.getAdapter().getItemCount() == 13);

        Intent read = new Intent(RuntimeEnvironment.getApplication(), MsgReadActivity.class).putExtra("msg_id", "pt1");
        final MsgReadActivity reader = Robolectric.buildActivity(MsgReadActivity.class, read).setup().get();
        final TextView title = reader.findViewById(R.id.tv_msgtitle);
        waitFor(() -> title.getText().length() > 0);
        WebView web = (WebView) ((FrameLayout) reader.findViewById(R.id.ft_content)).getChildAt(0);
        // The markup must arrive byte for byte. Had '#' or '%' been read as URL syntax, the text
        // would be cut or changed.
        assertEquals("<p style=\"color:#ff6600\">满10%可提现</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Returns the RecyclerView of the first fragment whose "type" argument equals the given
     * string. Every fragment must have arguments, and the test fails with an AssertionError if no
     * tab matches.
     */
    private static RecyclerView list(MsgListActivity screen, String type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Walks the tree depth first and returns true at the first TextView whose whole text equals
     * the given string.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
