package nsin.cwwangss.com.module.News.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.adapter.NewsListAdapter;
import nsin.cwwangss.com.module.Home.First.MainFirstFragment;
import nsin.cwwangss.com.module.Home.Sencond.MainSencdFragment;
import nsin.cwwangss.com.module.News.NewsTest;
import nsin.cwwangss.com.module.News.detail.VideoDetailActivity;
import nsin.cwwangss.com.module.News.newsdetail.NewsDetailActivity;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The channel pages of the news and video tabs, reached through MainActivity: the channels come
 * from the server into the DB and the tab strip, a tap on a channel's title shows its list.
 */
public class FragNewslistmentTest extends NewsTest {

    private static void titles(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                titles(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Opens the main tab, checks its strip shows the channels, taps one; gives its loaded list. */
    private static RecyclerView page(int tab, Class<? extends Fragment> type, String channels, int index,
                                     final String typeId) throws Exception {
        final Fragment main = openTab(tab, type);
        final List<TextView> strip = new ArrayList<>();
        until(() -> {
            strip.clear();
            titles(main.getView().findViewById(R.id.magicIndicator), strip);
            StringBuilder names = new StringBuilder();
            for (TextView t : strip) {
                names.append(names.length() > 0 ? "," : "").append(t.getText());
            }
            return channels.equals(names.toString());
        });
        strip.get(index).performClick();
        final RecyclerView[] list = new RecyclerView[1];
        until(() -> {
            for (Fragment f : main.getChildFragmentManager().getFragments()) {
                if (f != null && f.getView() != null && typeId.equals(f.getArguments().getString("type_id"))) {
                    list[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 1;
        });
        return list[0];
    }

    private static int typeOf(RecyclerView list, View row) {
        return list.getChildViewHolder(row).getItemViewType();
    }

    /** A channel's rows in the layout of each show type; load more; taps open article or ad; a pull refreshes. */
    @Test
    public void newsChannel() throws Exception {
        final RecyclerView list = page(0, MainFirstFragment.class, "推荐,科技,体育,生活", 0, "1");
        View first = rowWith(list, "新款手机发布，续航提升一倍");
        assertEquals(NewsListAdapter.TYPE_NEWS_2, typeOf(list, first));
        assertNotNull(rowWith(list, "三张图看懂家用机器人").findViewById(R.id.inew_img_pic2));
        assertNull(rowWith(list, "如何设置一个安全的密码").findViewById(R.id.inew_img_pic));
        rowWith(list, "如何设置一个安全的密码").performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("103", article.getStringExtra("aid"));

        // the end of the list loads the next page, which holds the ad
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> inRows(list, R.id.inew_text_title, "广告：新人注册送金币") != null);
        View ad = row(inRows(list, R.id.inew_text_title, "广告：新人注册送金币"));
        assertEquals(View.GONE, ad.findViewById(R.id.inew_img_delete).getVisibility());
        ad.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonHtmlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "html/ad.html", web.getStringExtra("htmlurl"));

        // a pull on the list puts the next batch on top with the refresh marker
        pull(list);
        until(() -> list.getChildCount() > 0 && typeOf(list, list.getChildAt(0)) == NewsListAdapter.TYPE_NEWS_REFRESH_5);
    }

    /** A pull and a load more whose pages fail: no page is skipped; the footer says so, a tap asks again. */
    @Test
    public void failedLoads() throws Exception {
        newUser(); // nothing shielded: the channel has a second page, the ad
        final RecyclerView list = page(0, MainFirstFragment.class, "推荐,科技,体育,生活", 0, "1");
        settle();
        server.failNext("article/appArticleList");
        final SwipeRefreshLayout swipe = pull(list);
        until(() -> !swipe.isRefreshing());
        server.failNext("article/appArticleList");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> footer(list, "加载失败，请点我重试") != null);
        footer(list, "加载失败，请点我重试").performClick();
        until(() -> inRows(list, R.id.inew_text_title, "广告：新人注册送金币") != null);
        list.scrollToPosition(0);
        advance(50);
        assertEquals(NewsListAdapter.TYPE_NEWS_2, typeOf(list, list.getChildAt(0)));
    }

    /** A row bound again to its item with fewer pictures keeps none of the pictures it showed. */
    @Test
    public void fewerPictures() throws Exception {
        final RecyclerView list = page(0, MainFirstFragment.class, "推荐,科技,体育,生活", 0, "1");
        NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
        list.setItemAnimator(null); // a changed item is bound again in its own row
        final View three = rowWith(list, "三张图看懂家用机器人");
        until(() -> loaded(three, R.id.inew_img_pic2));
        adapter.getItem(list.getChildAdapterPosition(three)).getPic().subList(1, 3).clear();
        adapter.notifyItemChanged(list.getChildAdapterPosition(three));
        advance(50);
        assertFalse(loaded(three, R.id.inew_img_pic1) || loaded(three, R.id.inew_img_pic2));

        final View one = rowWith(list, "新款手机发布，续航提升一倍");
        until(() -> loaded(one, R.id.inew_img_pic));
        adapter.getItem(list.getChildAdapterPosition(one)).getPic().clear();
        adapter.notifyItemChanged(list.getChildAdapterPosition(one));
        advance(50);
        assertFalse(loaded(one, R.id.inew_img_pic));
    }

    private static boolean loaded(View row, int id) {
        return ((ImageView) row.findViewById(id)).getDrawable() instanceof GlideBitmapDrawable;
    }

    /**
     * A pull on the list: the spinner turns and its listener is told (the spinner's animation
     * ends a pull by calling the listener; nothing draws it here, so it is called).
     */
    private static SwipeRefreshLayout pull(RecyclerView list) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** Waits until the main screen's pages have asked for their lists. */
    private static void settle() throws Exception {
        int asked;
        do {
            asked = server.served("article/appArticleList");
            Thread.sleep(300);
            advance(100);
        } while (asked != server.served("article/appArticleList"));
    }

    /** "not interested" with two reasons; the server keeps the shield and the row leaves. */
    @Test
    public void notInterested() throws Exception {
        register(PHONE2);
        signIn(PHONE2);
        final RecyclerView list = page(0, MainFirstFragment.class, "推荐,科技,体育,生活", 2, "3");
        rowWith(list, "跑步前热身的五个动作").findViewById(R.id.inew_img_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView reasons = dialog.findViewById(R.id.gv_type);
        advance(50);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        dialog.findViewById(R.id.tv_stitle).performClick();
        until(() -> "已为您减少此类推荐".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.userByPhone(PHONE2).shield.contains("106"));
        until(() -> inRows(list, R.id.inew_text_title, "跑步前热身的五个动作") == null);
    }

    /** A video channel's rows use the video layout and open the video screen with the cover. */
    @Test
    public void videoChannel() throws Exception {
        final RecyclerView list = page(1, MainSencdFragment.class, "推荐,搞笑,美食", 1, "21");
        View cat = rowWith(list, "小猫第一次见到镜子");
        assertEquals(NewsListAdapter.TYPE_NEWS_VIDEO, typeOf(list, cat));
        assertEquals("01:20", text(cat, R.id.inew_text_video_time));
        cat.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("aid"));
        assertEquals(server.baseUrl() + "img/v201.png", next.getStringExtra("img_thumbe"));
    }
}
