package nsin.cwwangss.com.module.User.Shitu;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShituListActivityTest extends ServerTest {

    /** The apprentices a page at a time; scrolling to the end loads the next page. */
    @Test
    public void apprenticeListPages() throws Exception {
        String master = Users.register(server, "");
        String code = server.userByPhone(master).inviteCode;
        String first = Users.register(server, code);
        for (int i = 0; i < 10; i++) {
            Users.register(server, code);
        }
        login(master, Users.PASSWORD);
        final ShituListActivity screen = Robolectric.buildActivity(ShituListActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(server.userByPhone(first).uid,
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_id)).getText().toString());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 11 apprentices and the load-more footer
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(11, server.userByPhone(master).seenApprentices);
    }

    /** A later page that fails is asked for again, the same page, when the footer is tapped. */
    @Test
    public void apprenticeListRetriesFailedPage() throws Exception {
        String master = Users.register(server, "");
        String code = server.userByPhone(master).inviteCode;
        String last = null;
        for (int i = 0; i < 11; i++) {
            last = Users.register(server, code);
        }
        login(master, Users.PASSWORD);
        final ShituListActivity screen = Robolectric.buildActivity(ShituListActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        server.failNext("apprentice/apprenticeList");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // the 11th row is the footer, saying the page failed
        waitFor(() -> "加载失败，请点我重试".equals(text(list, 10, 1)));
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        final String uid = server.userByPhone(last).uid;
        waitFor(() -> uid.equals(text(list, 10, 1)));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** The text of a row's child, or "" while the row is not laid out. */
    private static String text(RecyclerView list, int row, int child) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        View view = holder == null ? null : ((ViewGroup) holder.itemView).getChildAt(child);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }
}
