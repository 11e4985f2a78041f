/*
 * Runs the article search screen against the stub server and the app's search-history table. A
 * blank query must be refused before anything is stored. A real query is stored once, its results
 * take the place of the history view, and a tap on a result opens the article. Emptying the field
 * brings the history back, and the clear button empties both the list and the table.
 */
package nsin.cwwangss.com.module.News.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.local.dao.SeachHistoryInfoDao;
import nsin.cwwangss.com.module.News.NewsTest;
import nsin.cwwangss.com.module.News.newsdetail.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchArticleActivityTest extends NewsTest {

    /** A search shows the server's results and is kept in the history; a blank one is refused; the history is cleared. */
    @Test
    public void searchWithHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchArticleActivity.class).putExtra("search_type", "1");
        SearchArticleActivity screen = Robolectric.buildActivity(SearchArticleActivity.class, intent).setup().get();
        final View root = screen.getWindow().getDecorView();
        final EditText input = root.findViewById(R.id.et_search);
        // History is read through the app's DAO session directly, so the checks see the table
        // itself rather than the screen.
        final SeachHistoryInfoDao history = AndroidApplication.getmDaoSession().getSeachHistoryInfoDao();

        // Two spaces count as blank: the toast appears and the history stays at 0 rows.
        input.setText("  ");
        root.findViewById(R.id.bn_right).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, history.count());

        input.setText("手机");
        root.findViewById(R.id.bn_right).performClick();
        // unique() requires exactly one stored row, so a second insert of the same search would
        // fail this check.
        assertEquals("手机", history.queryBuilder().unique().getName());
        final RecyclerView results = root.findViewById(R.id.rv_list);
        until(() -> inRows(results, R.id.inew_text_title, "新款手机发布，续航提升一倍") != null);
        // The results container is visible while search results are shown; it is expected to go
        // GONE again below when the text is cleared.
        assertEquals(View.VISIBLE, root.findViewById(R.id.fl_container).getVisibility());
        row(inRows(results, R.id.inew_text_title, "新款手机发布，续航提升一倍")).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("aid"));

        // clearing the text shows the history again; clearing the history empties it
        input.setText("");
        final ListView list = root.findViewById(R.id.listView);
        // One history entry is expected: the 手机 search stored above.
        until(() -> root.findViewById(R.id.fl_container).getVisibility() == View.GONE && list.getAdapter().getCount() == 1);
        root.findViewById(R.id.tv_clear).performClick();
        until(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, history.count());
    }
}
