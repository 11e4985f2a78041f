/*
 * Checks the reading-history screen against the stub server. Items the signed-in user reads show
 * up newest first, and a tap opens the matching video or article screen with that item's id. A
 * later page that fails to load can be asked for again from its footer. The setup and polling
 * helpers (register, signIn, read, text, until) and the server field come from NewsTest.
 */
package nsin.cwwangss.com.module.User.LookHistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.News.NewsTest;
import nsin.cwwangss.com.module.News.detail.VideoDetailActivity;
import nsin.cwwangss.com.module.News.newsdetail.NewsDetailActivity;
import nsin.cwwangss.com.module.User.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LookHistoryActivityTest extends NewsTest {

    /** The articles and videos read, newest first; a tap opens the article or the video. */
    @Test
    public void history() throws Exception {
        register(PHONE2);
        signIn(PHONE2);
        // Article 104 is read before video 201, so 201 is the newer item and is expected in the
        // first row.
        read("104");
        read("201");
        View root = Robolectric.buildActivity(LookHistoryActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("阅读记录", text(root, R.id.tv_common_title));
        final RecyclerView list = root.findViewById(R.id.rv_list);
        // The rows load asynchronously, so until polls until at least two children are laid out
        // before their titles are read.
        until(() -> list.getChildCount() >= 2);
        assertEquals("小猫第一次见到镜子", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("城市马拉松周末开跑，两万人参赛", text(list.getChildAt(1), R.id.tv_title));

        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the oldest recorded start, so each click's intent must be
        // checked before the next click records another one.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("201", video.getStringExtra("aid"));
        list.getChildAt(1).performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("104", article.getStringExtra("aid"));
    }

    /** A later page that fails is asked for again by a tap on the footer. */
    @Test
    public void failedPageAgain() throws Exception {
        String phone = Users.register(server, "");
        login(phone, Users.PASSWORD);
        // Twelve entries of the same id make more than one page; the first page holds 10, so a
        // second request is needed for the last 2.
        for (int i = 0; i < 12; i++) {
            server.userByPhone(phone).history.add("104");
        }
        final RecyclerView list = Robolectric.buildActivity(LookHistoryActivity.class).setup().get().findViewById(R.id.rv_list);
        // 10 rows and the footer
        until(() -> list.getAdapter().getItemCount() == 11);
        // The next request to this path fails, and scrolling to the footer at position 10 is what
        // sends that request.
        server.failNext("article/appReadRecord");
        list.scrollToPosition(10);
        until(() -> Users.PAGE_FAILED.equals(Users.footer(list)));
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        // After the retry the list holds all 12 rows plus the footer, which makes 13 items.
        until(() -> list.getAdapter().getItemCount() == 13);
    }
}
