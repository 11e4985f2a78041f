/*
 * Checks the beginner-guide screen. It waits for the server's guide articles to be listed, then
 * taps the second one. The tap must open CommonHtmlActivity with that article's title and its HTML
 * passed as extras.
 */
package nsin.cwwangss.com.module.User.Newlearn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewlearnActivityTest extends ServerTest {

    /** The guide's articles from the server; a tap opens one as a web page. */
    @Test
    public void beginnerGuide() throws Exception {
        final NewlearnActivity screen = Robolectric.buildActivity(NewlearnActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_list);
        // Waits for row 1 to be bound, not just counted, since its view is read next.
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("如何提现", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // The page is handed over as inline HTML in the "htmlcontent" extra rather than as a URL.
        row.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("如何提现", page.getStringExtra("title"));
        assertEquals("<p>在我的页面进入提现，绑定支付宝后选择金额即可。</p>", page.getStringExtra("htmlcontent"));
    }
}
