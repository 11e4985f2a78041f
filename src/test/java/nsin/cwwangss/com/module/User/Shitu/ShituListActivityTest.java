package nsin.cwwangss.com.module.User.Shitu;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShituListActivityTest extends ServerTest {

    /** U23: the apprentices a page at a time; scrolling to the end loads the next page. */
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
}
