/*
 * Checks the favourites screen, which shows collected articles and videos in two pager tabs. The
 * test makes sure article 102 and video 202 are collected, using the app's own API before the
 * screen opens. It then deletes the article from the first tab and confirms the server dropped it
 * and the row went away. Finally it switches to the second tab and waits for the video's row.
 */
package nsin.cwwangss.com.module.User.MyCollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.INewsApi;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.module.News.NewsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class MycollectActivityTest extends NewsTest {

    /**
     * Posts a collect request through the app's Retrofit API and blocks for the first response, so
     * the server holds the item before any screen loads.
     */
    private static void collect(String aid) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("id", aid);
        RetrofitService.getsBaseRetrofit().create(INewsApi.class).collectArticle(map).toBlocking().first();
    }

    /** Collected articles and videos in two tabs; deleting one removes it at the server. */
    @Test
    public void collections() throws Exception {
        register(PHONE2);
        signIn(PHONE2);
        final StubServer.User me = server.userByPhone(PHONE2);
        // Posts only ids not yet in the user's collects, so the test's starting state is the same
        // however the user was left earlier.
        if (!me.collects.contains("102")) collect("102");
        if (!me.collects.contains("202")) collect("202");
        View root = Robolectric.buildActivity(MycollectActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("我的收藏", text(root, R.id.tv_common_title));
        final ViewPager pager = root.findViewById(R.id.viewpager);
        // The pager adds its pages lazily, so the wait covers both the page existing and the
        // article row being bound.
        until(() -> pager.getChildCount() > 0 && inRows((RecyclerView) pager.getChildAt(0).findViewById(R.id.rv_list),
                R.id.inew_text_title, "三张图看懂家用机器人") != null);
        final RecyclerView articles = pager.getChildAt(0).findViewById(R.id.rv_list);
        // The text-layout row shows its delete button while the image-layout delete stays gone;
        // the two asserts check which layout this article uses.
        View delete = inRows(articles, R.id.inew_text_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, inRows(articles, R.id.inew_img_delete).getVisibility());
        delete.performClick();
        until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // By the time the success toast shows, the server's set no longer holds 102.
        assertFalse(me.collects.contains("102"));
        until(() -> inRows(articles, R.id.inew_text_title, "三张图看懂家用机器人") == null);

        // The second tab is only built once selected, so the wait checks for a second pager child
        // before searching its rows.
        pager.setCurrentItem(1);
        until(() -> pager.getChildCount() > 1 && inRows((RecyclerView) pager.getChildAt(1).findViewById(R.id.rv_list),
                R.id.inew_text_title, "街头魔术，观众看呆了") != null);
    }
}
