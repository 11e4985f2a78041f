/*
 * Drives the comment detail screen through Robolectric against the stub server and checks that
 * each action on the screen lands in the server's records. commentDetail opens a seeded comment of
 * article 201 as a second user, likes it and replies from the bottom bar. It then signs in as the
 * comment's author and answers that reply by tapping its row; this order matters because the
 * second reply's toUid must be the first replier's id. failedPage creates its own comment with
 * eleven replies through the API client so the replies span more than one page, then makes the
 * next page fail once.
 */
package nsin.cwwangss.com.module.News.commontDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.net.URLDecoder;
import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.INewsApi;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.module.News.NewsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class CommentDetailActivityTest extends NewsTest {

    /** A comment with its replies; like it, reply to it, and reply to a reply. */
    @Test
    public void commentDetail() throws Exception {
        register(PHONE2);
        final String uid2 = signIn(PHONE2);
        // The first seeded comment on article 201; its thumbs and replies lists are read directly
        // afterwards to confirm what the screen sent.
        final StubServer.Cmt cmt = server.comments("201").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("comentid", cmt.id).putExtra("aid", "201").putExtra("detailType", 2);
        CommentDetailActivity screen = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        final View root = screen.getWindow().getDecorView();
        assertEquals("评论详情", text(root, R.id.tv_common_title));
        until(() -> "太可爱了".equals(text(root, R.id.icomment_text_comment)));
        assertEquals("阿青", text(root, R.id.icomment_text_name));

        root.findViewById(R.id.iv_agree).performClick();
        until(() -> "1".equals(text(root, R.id.icomment_text_agree)));
        assertTrue(cmt.thumbs.contains(uid2));

        // a reply to the comment, from the bottom bar
        root.findViewById(R.id.and_text_comment).performClick();
        advance(50);
        ((EditText) root.findViewById(R.id.and_edt_comment)).setText("我也觉得");
        root.findViewById(R.id.and_btn_send).performClick();
        until(() -> cmt.replies.size() == 1 && "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The reply content reaches the server URL-encoded, so it is decoded as UTF-8 before the
        // comparison.
        assertEquals("我也觉得", URLDecoder.decode(cmt.replies.get(0).content, "UTF-8"));
        final RecyclerView list = root.findViewById(R.id.rv_list);
        // Reply rows show the replier's nickname, a colon and the text, so the expected row text
        // is built from the stub user's nickname.
        final String line = server.userByPhone(PHONE2).nickname + ":我也觉得";
        until(() -> inRows(list, R.id.icomment_text_comment, line) != null);

        // the comment's author answers that reply by tapping its row
        final String uid = signIn(PHONE);
        inRows(list, R.id.icomment_text_comment, line).performClick();
        advance(50);
        ((EditText) root.findViewById(R.id.and_edt_comment)).setText("谢谢");
        root.findViewById(R.id.and_btn_send).performClick();
        until(() -> cmt.replies.size() == 2);
        assertEquals(uid, cmt.replies.get(1).uid);
        assertEquals(uid2, cmt.replies.get(1).toUid);
    }

    /** A second page of replies that fails: the footer says so, and a tap asks for it again. */
    @Test
    public void failedPage() throws Exception {
        register(PHONE2);
        signIn(PHONE2);
        INewsApi api = RetrofitService.getsBaseRetrofit().create(INewsApi.class);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("aid", "202");
        map.put("type", "1");
        map.put("content", "十一条回复");
        // The top-level comment is created through the API client rather than the UI; its id
        // becomes main_id and parent_id for the replies below, which reuse the same map with only
        // content changed.
        String id = api.appAddComment(map).toBlocking().first().getServiceData().getComment().getId();
        map.put("main_id", id);
        map.put("parent_id", id);
        // Eleven replies, so the detail list holds more than ten rows and the last reply only
        // shows up after a further page is loaded.
        for (int i = 1; i <= 11; i++) {
            map.put("content", "第" + i + "条");
            api.appAddComment(map).toBlocking().first();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("comentid", id).putExtra("aid", "202").putExtra("detailType", 2);
        final View root = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        final RecyclerView list = root.findViewById(R.id.rv_list);
        until(() -> list.getAdapter().getItemCount() > 10);
        // Arms a failure for the next appCommentInfo request, which is the one the scroll to the
        // end triggers; the retry tap below is then expected to load the page.
        server.failNext("article/appCommentInfo");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> footer(list, "加载失败，请点我重试") != null);
        footer(list, "加载失败，请点我重试").performClick();
        final String last = server.userByPhone(PHONE2).nickname + ":第11条";
        // Each poll scrolls to the end again, because rows appended by the retry may not be laid
        // out until the list is scrolled to them.
        until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return inRows(list, R.id.icomment_text_comment, last) != null;
        });
    }
}
