/*
 * Drives the apprentice hub screen against the test server. open() registers a user with one
 * apprentice made from that user's invite code, logs in, starts ShituActivity and waits until its
 * grid holds six tiles, so each test starts from the same loaded state. Tests then tap tiles by
 * grid position through tap() and check the result in the clipboard, the latest toast, the started
 * intent, the latest dialog, or the share count on the server record kept in the user field.
 * lastShare() reads the newest log line under the umeng tag, which the share checks search for the
 * target and the link.
 */
package nsin.cwwangss.com.module.User.Shitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;
import nsin.cwwangss.com.widget.StCopyDialog;
import nsin.cwwangss.com.widget.StRuanwenDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ShituActivityTest extends ServerTest {

    /**
     * Set by open(), so it only holds the current user after open() has run; the share and invite
     * checks compare against this server record.
     */
    private StubServer.User user;

    /** A fresh user (with one apprentice) on the apprentice hub, once its tiles are shown. */
    private ShituActivity open() throws Exception {
        // Registering with an empty invite code gives a user with no master; the next registration
        // uses this user's code, which is why the hub's apprentice count reads 1/人.
        String phone = Users.register(server, "");
        user = server.userByPhone(phone);
        Users.register(server, user.inviteCode);
        login(phone, Users.PASSWORD);
        ShituActivity screen = Robolectric.buildActivity(ShituActivity.class).setup().get();
        final GridView tiles = screen.findViewById(R.id.gv_type);
        // The adapter fills in asynchronously, and tapping before all six tiles exist would click
        // a position that is not there yet.
        waitFor(() -> tiles.getAdapter().getCount() == 6);
        return screen;
    }

    private static void tap(ShituActivity screen, int position) {
        GridView tiles = screen.findViewById(R.id.gv_type);
        // performItemClick needs a row view, so a fresh one is built from the adapter; the
        // position also serves as the item id.
        tiles.performItemClick(tiles.getAdapter().getView(position, null, tiles), position, position);
    }

    private static String lastShare() {
        // The last entry of the tag's log list is the newest share, so callers wait for the
        // server's share count before reading it.
        return ShadowLog.getLogsForTag("umeng").get(ShadowLog.getLogsForTag("umeng").size() - 1).msg;
    }

    /** The invite code (copied on a tap), counts, the six invite tiles; the QR tile opens the poster screen. */
    @Test
    public void apprenticeHub() throws Exception {
        ShituActivity screen = open();
        TextView code = screen.findViewById(R.id.tv_yqma);
        assertEquals("邀请码 " + user.inviteCode + "（点击复制）", code.getText().toString());
        assertEquals("1/人", ((TextView) screen.findViewById(R.id.tv_tudi)).getText().toString());
        // getView with a null parent builds row 3 directly, so the label is checked without
        // depending on the grid's layout.
        assertEquals("二维码收徒", ((TextView) ((GridView) screen.findViewById(R.id.gv_type)).getAdapter()
                .getView(3, null, null).findViewById(R.id.tv_name)).getText().toString());

        code.performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.inviteCode, clip.getText().toString());
        assertEquals("已成功复制邀请码", ShadowToast.getTextOfLatestToast());

        // Position 3 is the QR tile checked above; the started intent must carry the invite code
        // under the shtuCode extra.
        tap(screen, 3);
        Intent qr = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoutuQrcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(user.inviteCode, qr.getStringExtra("shtuCode"));
    }

    /** The QQ tile shares the invite link through the share stand-in and records it. */
    @Test
    public void inviteByQq() throws Exception {
        ShituActivity screen = open();
        tap(screen, 1);
        // Waiting on the server's counter means the share has finished and its log line exists
        // before lastShare() reads it.
        waitFor(() -> user.shares == 1);
        assertTrue(lastShare(), lastShare().contains("to QQ ") && lastShare().contains("html/invite.html?c=" + user.inviteCode));
    }

    /** The soft-article dialog shows an article from the server and shares it. */
    @Test
    public void softArticle() throws Exception {
        ShituActivity screen = open();
        tap(screen, 2);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StRuanwenDialog);
        final TextView title = dialog.findViewById(R.id.tv_title);
        // The title arrives from the server after the dialog is shown; while it is empty the
        // article is still loading.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("我靠看新闻赚了零花钱", title.getText().toString());

        dialog.findViewById(R.id.bn_share).performClick();
        // The check below expects item 0 of the platform picker to share to WEIXIN.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> user.shares == 1);
        assertTrue(lastShare(), lastShare().contains("to WEIXIN ") && lastShare().contains("title=我靠看新闻赚了零花钱"));
    }

    /** The promo text from the server is copied to the clipboard and the copy recorded. */
    @Test
    public void copyPromoText() throws Exception {
        ShituActivity screen = open();
        tap(screen, 5);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StCopyDialog);
        final FrameLayout page = dialog.findViewById(R.id.ft_content);
        // The frame only gets its WebView child once the promo text has loaded, so both the child
        // and its loaded data have to be present.
        waitFor(() -> page.getChildCount() > 0 && shadowOf((WebView) page.getChildAt(0)).getLastLoadDataWithBaseURL() != null);
        WebView web = (WebView) page.getChildAt(0);

        dialog.findViewById(R.id.bn_neg).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the data handed to the WebView, and that text must also
        // contain the user's invite code.
        assertEquals(shadowOf(web).getLastLoadDataWithBaseURL().data, clip.getText().toString());
        assertTrue(clip.getText().toString().contains(user.inviteCode));
        assertEquals("已成功复制推广语", ShadowToast.getTextOfLatestToast());
        // The copy is also counted as a share on the server record.
        waitFor(() -> user.shares == 1);
    }
}
