/*
 * Exercises the article detail screen against the stub server: loading, timed reading rewards,
 * like, collect, comments, comment likes, sharing, and the read record written when the screen
 * closes. It also covers the comment-list mode and a first comment on an article whose list is
 * otherwise empty. readArticle replaces RxJava's computation scheduler with a TestScheduler so the
 * reading timer moves only when the test advances it. resetClock undoes that hook after each test.
 * open and replies are helpers that locate the list of an opened article and the reply lines under
 * one seeded comment.
 */
package nsin.cwwangss.com.module.News.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.News.NewsTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.StubServer;

public class NewsDetailActivityTest extends NewsTest {

    @After
    public void resetClock() {
        // Without this reset, the TestScheduler installed by readArticle would stay the
        // computation scheduler for every following test, and timers there would never fire.
        RxJavaHooks.reset();
    }

    /** The article loads; reading reports, like, collect, a comment, a comment like and share reach the server. */
    @Test
    public void readArticle() throws Exception {
        final TestScheduler clock = new TestScheduler();
        // From here every computation-scheduled timer waits on clock, so the 30 seconds of reading
        // below take no real time.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        final String uid = signIn(PHONE);
        final StubServer.User me = server.userByPhone(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("aid", "101");
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        final NewsDetailActivity screen = controller.get();
        final View root = screen.getWindow().getDecorView();
        // The title view may not exist yet, so it is checked for null before its text is read.
        waitFor(() -> root.findViewById(R.id.top_title) != null && !text(root, R.id.top_title).isEmpty());
        advance(400);
        assertEquals("新款手机发布，续航提升一倍", text(root, R.id.top_title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.lt_news_top).getVisibility());

        // 30 s on the page, then the page unfolds and the list scrolls: both rewards
        for (int i = 0; i < 30; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            // Idling the main looper after each one-second tick runs the main-thread work that
            // tick posts before the next tick, rather than 30 ticks' work at once.
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> me.rewarded.contains("read:101"));
        WebView web = (WebView) ((FrameLayout) root.findViewById(R.id.ft_content)).getChildAt(0);
        // The page's JavaScript interface is fetched under the name AndroidMethod and
        // unfoldArticle is called on it by reflection, with no page script running.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidMethod");
        bridge.getClass().getMethod("unfoldArticle").invoke(bridge);
        advance(250);
        RecyclerView list = root.findViewById(R.id.rv_list);
        // Scrolling the list after the unfold completes the second condition of the finish reward
        // awaited next.
        list.scrollBy(0, 50);
        waitFor(() -> me.rewarded.contains("finish:101"));

        root.findViewById(R.id.lt_like_article).performClick();
        waitFor(() -> "1喜欢".equals(text(root, R.id.tv_upnum)));
        root.findViewById(R.id.and_img_star).performClick();
        waitFor(() -> root.findViewById(R.id.and_img_star).isSelected());
        assertTrue(me.collects.contains("101"));

        // a comment: empty is refused, then one is sent
        root.findViewById(R.id.and_text_comment).performClick();
        advance(50);
        assertEquals(View.VISIBLE, root.findViewById(R.id.and_lin_edt).getVisibility());
        root.findViewById(R.id.and_btn_send).performClick();
        advance(50);
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.and_edt_comment)).setText("写得好");
        root.findViewById(R.id.and_btn_send).performClick();
        waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1, because article 101 already has a seeded comment at index 0, the one
        // commentList replies to.
        assertEquals("写得好", URLDecoder.decode(server.comments("101").get(1).content, "UTF-8"));

        // the list shows the new comment; it gets a like
        advance(50);
        // The like is checked on server comment 1, the one just sent, so its thumbs must gain this
        // user's uid.
        inRows(list, R.id.lt_agree).performClick();
        waitFor(() -> !server.comments("101").get(1).thumbs.isEmpty());
        assertTrue(server.comments("101").get(1).thumbs.contains(uid));

        // share: the panel lists the platforms, the share stand-in answers
        root.findViewById(R.id.and_img_share).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 0 of the share dialog is chosen; the success toast awaited next is the reply to
        // that choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        controller.pause().stop().destroy();
        // long_time is only awaited after destroy; for this article play_time is expected to be 0.
        waitFor(() -> !server.reads(uid, "101").get(0).get("long_time").toString().isEmpty());
        assertEquals("0", server.reads(uid, "101").get(0).get("play_time"));
    }

    /** The full comment list; a reply to another user's comment reaches the server and the row. */
    @Test
    public void commentList() throws Exception {
        register(PHONE2);
        final String uid = signIn(PHONE2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("aid", "101").putExtra("detailType", 1).putExtra("collectState", true);
        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        final View root = screen.getWindow().getDecorView();
        assertEquals("评论列表", text(root, R.id.tv_common_title));
        assertTrue(root.findViewById(R.id.and_img_star).isSelected());
        final RecyclerView list = root.findViewById(R.id.rv_list);
        until(() -> inRows(list, R.id.icomment_text_comment, "续航真的很重要") != null);

        // Tapping a comment row aims the next send at its author, shown as the hint @name:, so the
        // text lands in that comment's replies instead of becoming a new comment.
        inRows(list, R.id.icomment_text_comment, "续航真的很重要").performClick();
        advance(50);
        assertEquals("@阿青:", ((EditText) root.findViewById(R.id.and_edt_comment)).getHint().toString());
        ((EditText) root.findViewById(R.id.and_edt_comment)).setText("同意");
        root.findViewById(R.id.and_btn_send).performClick();
        until(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.Reply reply = server.comments("101").get(0).replies.get(0);
        assertEquals(uid, reply.uid);
        assertEquals("同意", URLDecoder.decode(reply.content, "UTF-8"));
        until(() -> replies(list).getChildCount() > 0);
        // The reply line under the comment ends with :同意, the sent text after the replier's name.
        assertTrue(((TextView) replies(list).getChildAt(0)).getText().toString().endsWith(":同意"));
    }

    /** An article without recommends or comments gets its first comment under the header. */
    @Test
    public void firstComment() throws Exception {
        register(PHONE2);
        signIn(PHONE2);
        // Article 190 has no recommends or comments, so before sending, its list holds only the
        // header.
        final RecyclerView alone = open("190");
        View root = alone.getRootView();
        root.findViewById(R.id.and_text_comment).performClick();
        advance(50);
        ((EditText) root.findViewById(R.id.and_edt_comment)).setText("第一条");
        root.findViewById(R.id.and_btn_send).performClick();
        until(() -> inRows(alone, R.id.icomment_text_comment, "第一条") != null);
        // Two children: the header at position 0 and the new comment right under it at position 1.
        assertEquals(2, alone.getChildCount());
        assertEquals(alone.getChildAt(1), row(inRows(alone, R.id.icomment_text_comment, "第一条")));
    }

    /** Opens the article and waits for its list to fill in; gives that list. */
    private static RecyclerView open(String aid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("aid", aid);
        final View root = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        until(() -> root.findViewById(R.id.top_title) != null && !text(root, R.id.top_title).isEmpty());
        // A fixed 400 ms after the title appears gives the list below the article time to fill in,
        // as in readArticle.
        advance(400);
        return root.findViewById(R.id.rv_list);
    }

    /** The reply lines under the comment 续航真的很重要. */
    private static ViewGroup replies(RecyclerView list) {
        return row(inRows(list, R.id.icomment_text_comment, "续航真的很重要")).findViewById(R.id.commentList);
    }
}
