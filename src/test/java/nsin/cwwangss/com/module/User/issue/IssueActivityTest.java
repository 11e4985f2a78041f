/*
 * Walks the help screen. After login it must list a header, two categories and four questions, and
 * opening a question must add its answer as an extra row holding a WebView. The customer service
 * button must start the chat with the login phone and the contact. After a restart the list must
 * load again, and another question must open its answer in its own place.
 */
package nsin.cwwangss.com.module.User.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class IssueActivityTest extends ServerTest {

    /** Categories and questions from the server; a question opens its answer, also after coming back. The chat entry. */
    @Test
    public void faqAndCustomerService() throws Exception {
        // The chat intent's userId is checked against login_phone, so that key is stored before
        // the screen starts.
        login(PHONE, PASSWORD);
        SharePreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "login_phone", PHONE);
        ActivityController<IssueActivity> controller = Robolectric.buildActivity(IssueActivity.class).setup();
        IssueActivity screen = controller.get();
        final RecyclerView list = screen.findViewById(R.id.rv_list);
        // header, 2 categories, 4 questions
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // The second cell of the category grid must show the category name from the server.
        ViewGroup grid = screen.findViewById(R.id.gv_type);
        assertEquals("提现问题", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_tixian)).getText().toString());

        // Position 2 holds the question whose answer is checked next.
        View question = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("金币怎么获得？", ((TextView) question.findViewById(R.id.stitle)).getText().toString());
        question.performClick();
        // Opening a question adds one row, 7 to 8, and its answer sits just below it, at position
        // 3.
        waitFor(() -> list.getAdapter().getItemCount() == 8 && list.findViewHolderForAdapterPosition(3) != null);
        WebView answer = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.webview);
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("邀请好友都能获得金币"));

        screen.findViewById(R.id.iv_kefu).performClick();
        // The chat is started asynchronously, so the test peeks for the intent before taking it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.alibaba.mobileim.CHATTING", chat.getAction());
        assertEquals(PHONE, chat.getStringExtra("userId"));
        assertEquals("示例客服", chat.getStringExtra("contactId"));

        // back from the chat: the list is loaded again and another question opens its own answer
        controller.pause().stop().restart().start().resume();
        // After the restart the count is back at 7, so the answer opened earlier is gone; row 5
        // must be bound before it is tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 7 && list.findViewHolderForAdapterPosition(5) != null);
        question = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("多久到账？", ((TextView) question.findViewById(R.id.stitle)).getText().toString());
        question.performClick();
        // The new answer appears at position 6, below its own question, not where the earlier
        // answer was.
        waitFor(() -> list.getAdapter().getItemCount() == 8 && list.findViewHolderForAdapterPosition(6) != null);
        answer = list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.webview);
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("一个工作日内到账"));
    }
}
