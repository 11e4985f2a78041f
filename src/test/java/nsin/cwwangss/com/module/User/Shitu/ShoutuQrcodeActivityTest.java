/*
 * Exercises the QR poster screen, which is started with the invite URL, title, description and
 * code as extras. The screen must show a QR drawable at once and write a poster JPEG into the
 * photo cache under the hash of the trimmed URL; both tests wait on that file's size. One test
 * then shares to QQ and checks the server count and the log line. The other deletes the file and
 * opens the screen twice to show that each opening writes the poster again.
 */
package nsin.cwwangss.com.module.User.Shitu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import java.io.File;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;
import nsin.cwwangss.com.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Native graphics mode makes bitmaps really draw, so the poster file gets content.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoutuQrcodeActivityTest extends ServerTest {

    /** The QR code of the invite link, the poster saved as an image, shared to QQ and recorded. */
    @Test
    public void qrcodePoster() throws Exception {
        final String phone = Users.register(server, "");
        login(phone, Users.PASSWORD);
        String code = server.userByPhone(phone).inviteCode;
        String url = server.baseUrl() + "html/invite.html?c=" + code;
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ShoutuQrcodeActivity.class)
                .putExtra("shtuUrl", url).putExtra("shtuTitle", "收徒赚进贡").putExtra("shtuDes", "收徒赚进贡").putExtra("shtuCode", code);
        ShoutuQrcodeActivity screen = Robolectric.buildActivity(ShoutuQrcodeActivity.class, start).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_qrcode)).getDrawable());
        // The name is the raw hashCode of the trimmed URL with no Math.abs, so it can begin with a
        // minus sign.
        final File poster = new File(FileUtils.getPhotoCacheDir(app), url.trim().hashCode() + ".jpg");
        waitFor(() -> poster.length() > 0);

        screen.findViewById(R.id.lt_share).performClick();
        // Item 2 of the picker is the QQ target checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> server.userByPhone(phone).shares == 1);
        String shared = ShadowLog.getLogsForTag("umeng").get(ShadowLog.getLogsForTag("umeng").size() - 1).msg;
        assertTrue(shared, shared.contains("to QQ ") && shared.contains(url));
    }

    /** The poster is made again each time the screen opens. */
    @Test
    public void posterMadeOnEachOpening() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A fixed code keeps the file name the same in both rounds, so only the delete separates
        // one opening's poster from the next.
        String url = server.baseUrl() + "html/invite.html?c=again";
        Intent start = new Intent(app, ShoutuQrcodeActivity.class)
                .putExtra("shtuUrl", url).putExtra("shtuTitle", "收徒赚进贡").putExtra("shtuDes", "收徒赚进贡").putExtra("shtuCode", "again");
        final File poster = new File(FileUtils.getPhotoCacheDir(app), url.trim().hashCode() + ".jpg");
        for (int i = 0; i < 2; i++) {
            // Deleting first makes the wait prove that this opening wrote the poster.
            poster.delete();
            ActivityController<ShoutuQrcodeActivity> screen = Robolectric.buildActivity(ShoutuQrcodeActivity.class, start).setup();
            waitFor(() -> poster.length() > 0);
            // The screen is torn down fully before the next round builds a new one.
            screen.pause().stop().destroy();
        }
    }
}
