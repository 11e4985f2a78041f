/*
 * Tests the task-centre tab, MainThirdFragment, which sits at index 2 of MainActivity's bottom
 * bar. Every test makes a fresh user with newUser, because sign-in state and seen pictures are
 * kept per user on the shared server. loadedTab opens the tab and waits until its sign button is
 * visible. row scrolls to an adapter position and waits for its view holder, and startedClass
 * reads the next started activity. Assertions compare the screen with the server's live user
 * record: its gold, its sign date and its seen pictures.
 */
package nsin.cwwangss.com.module.Home.Third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.Arrays;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.Home.TabTest;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.widget.CustomWebviewDialog;
import nsin.cwwangss.com.widget.SignDialog;
import nsin.cwwangss.com.widget.SignViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class MainThirdFragmentTest extends TabTest {

    private static String text(View root, int id) {
        // Fails with a NullPointerException if the id is not in root, and with a
        // ClassCastException if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // A row that is off screen has no view holder. Scrolling and then waiting for one yields
        // its view. Positions count the group title rows too: 1 is "新手任务" and 4 is "日常任务".
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String startedClass() {
        // Reads the started intents that the application's shadow records, so it also sees
        // activities started from the fragment's rows. Each call takes one intent off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static MainThirdFragment loadedTab() throws Exception {
        final MainThirdFragment tab = openTab(2, MainThirdFragment.class);
        // A visible sign button is taken as the sign that the tab has loaded its data from the
        // server.
        waitFor(() -> tab.getView().findViewById(R.id.tv_sign).getVisibility() == View.VISIBLE);
        return tab;
    }

    /** Gold, notices and the task groups from task/taskInit; a task's button opens its screen (the QR task). */
    @Test
    public void taskCentre() throws Exception {
        StubServer.User user = newUser();
        // The user is granted 35 gold, which the header must show as "当前金币：35".
        server.grant(user, "测试", "", 35, 0);
        MainThirdFragment tab = loadedTab();
        View root = tab.getView();
        assertEquals("当前金币：35", text(root, R.id.now_gold));
        ViewGroup notices = root.findViewById(R.id.marqueeview);
        assertEquals(3, notices.getChildCount());
        assertEquals("用户138****0001提现1元", ((TextView) notices.getChildAt(0)).getText().toString());
        // The invite link kept under "firend_url" must end with this user's own invite code.
        assertTrue(SharePreferenceUtil.getSharedStringData(RuntimeEnvironment.getApplication(), "firend_url")
                .endsWith(user.inviteCode));

        RecyclerView list = tab.rcycleview;
        assertEquals("新手任务", text(row(list, 1), R.id.title));
        View invite = row(list, 3);
        assertEquals("填写邀请码", text(invite, R.id.stitle));
        assertEquals("+100金币", text(invite, R.id.tv_gold));
        assertEquals("日常任务", text(row(list, 4), R.id.title));
        View qrcode = row(list, 7);
        assertEquals("分享收徒二维码", text(qrcode, R.id.stitle));
        // Tapping the QR task expands it, and its content appears as the next row, 8, whose
        // lt_dati button starts the task's screen.
        qrcode.performClick();
        View content = row(list, 8);
        assertEquals("把你的邀请二维码分享到朋友圈。", text(content, R.id.mcontent));
        content.findViewById(R.id.lt_dati).performClick();
        assertEquals("nsin.cwwangss.com.module.User.Shitu.TaskQrcodeActivity", startedClass());
    }

    /**
     * Sign-in with its reward dialog and the seven-day row, a second tap on the same day sends
     * nothing; the rules dialog and the guide and withdraw shortcuts.
     */
    @Test
    public void dailySignIn() throws Exception {
        StubServer.User user = newUser();
        MainThirdFragment tab = loadedTab();
        View root = tab.getView();
        ViewGroup days = root.findViewById(R.id.signView);
        // Before signing, the row has seven days, with day 1 "可领取" and the next day labelled "2天".
        assertEquals(7, days.getChildCount());
        assertEquals("可领取", text(days.getChildAt(0), R.id.tv_day));
        assertEquals("2天", text(days.getChildAt(1), R.id.tv_day));

        final TextView sign = root.findViewById(R.id.tv_sign);
        sign.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        assertEquals("+10", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_jiangli));
        // user is the server's record, so 10 gold and today's ISO date show that the sign-in
        // reached the server.
        assertEquals(10, user.gold);
        assertEquals(LocalDate.now().toString(), user.lastSign);
        waitFor(() -> "已领取".equals(text(days.getChildAt(0), R.id.tv_day)));
        assertEquals("已签到", sign.getText().toString());

        // a tap on the greyed button the same day
        int dialogs = ShadowDialog.getShownDialogs().size();
        long now = SystemClock.uptimeMillis();
        // Raw down and up events reach the view even when it is disabled, unlike performClick.
        // idleFor(300) lets any request and dialog happen, so the unchanged dialog count and gold
        // prove that nothing was sent.
        sign.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sign.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idleFor(300);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(10, user.gold);

        // a later, shorter list leaves none of the old days behind
        ((SignViewLayout) days).setDataUpdatView(Arrays.asList(new SignViewLayout.SignBean(), new SignViewLayout.SignBean()));
        // setDataUpdatView rebuilds the children from the list, so two beans leave exactly two day
        // views.
        assertEquals(2, days.getChildCount());

        root.findViewById(R.id.lt_signrule).performClick();
        final Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof CustomWebviewDialog);
        // The title arrives asynchronously. The page content is the WebView at child 1 of
        // ft_content, loaded through loadDataWithBaseURL.
        waitFor(() -> "签到规则".equals(text(rules.getWindow().getDecorView(), R.id.tv_title)));
        WebView page = (WebView) ((ViewGroup) rules.findViewById(R.id.ft_content)).getChildAt(1);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("断签从第1天重新开始"));

        root.findViewById(R.id.lt_zhqglue).performClick();
        assertEquals("nsin.cwwangss.com.module.User.Newlearn.NewlearnActivity", startedClass());
        root.findViewById(R.id.tv_tixian).performClick();
        assertEquals("nsin.cwwangss.com.module.User.tixian.TixianActivity", startedClass());
    }

    /** The sign-in dialog's "换一换" asks task/randomTask for other tasks; a task opens its screen. */
    @Test
    public void randomTaskSwitch() throws Exception {
        newUser();
        MainThirdFragment tab = loadedTab();
        tab.getView().findViewById(R.id.tv_sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final ViewGroup tasks = dialog.findViewById(R.id.lt_task);
        assertEquals("阅读三篇文章", text(tasks.getChildAt(0), R.id.tv_title));

        // lt_huan asks task/randomTask for new tasks, and the test waits until the first row's
        // title changes to the server's next task.
        dialog.findViewById(R.id.lt_huan).performClick();
        waitFor(() -> "看一个视频".equals(text(tasks.getChildAt(0), R.id.tv_title)));
        View share = tasks.getChildAt(2);
        assertEquals("晒收入", text(share, R.id.tv_title));
        assertEquals("+20金币", text(share, R.id.tv_stitle));
        share.performClick();
        assertEquals("nsin.cwwangss.com.module.User.Shitu.ShoutuXuanActivity", startedClass());
    }

    /** Opening a task whose picture is new marks it seen at the server; the picture goes. */
    @Test
    public void taskPictureSeen() throws Exception {
        StubServer.User user = newUser();
        MainThirdFragment tab = loadedTab();
        final RecyclerView list = tab.rcycleview;
        View quiz = row(list, 2);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.ivst_img).getVisibility());

        quiz.performClick();
        // The server records the task's picture id "11" as seen.
        waitFor(() -> user.seenPics.contains("11"));
        // The row is looked up again on each poll, because rebinding may put a different view at
        // position 2.
        waitFor(() -> row(list, 2).findViewById(R.id.ivst_img).getVisibility() == View.GONE);
    }
}
