/*
 * Checks the task QR screen, which is started with no extras after its share text, link, domain
 * and token have been put into shared preferences. Once started, it must write the QR image into
 * the photo cache and start WeChat's Moments share screen with the text as Kdescription. The day's
 * shareqr reward must also be recorded on the server.
 */
package nsin.cwwangss.com.module.User.Shitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.time.LocalDate;

import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Users;
import nsin.cwwangss.com.utils.FileUtils;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskQrcodeActivityTest extends ServerTest {

    /** The task is reported, the QR image is written and offered to WeChat Moments. */
    @Test
    public void shareQrcodeToMoments() throws Exception {
        String phone = Users.register(server, "");
        login(phone, Users.PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        String url = server.baseUrl() + "html/invite.html?c=" + server.userByPhone(phone).inviteCode;
        // These keys are set before the activity is built, because it starts working as soon as it
        // is set up.
        SharePreferenceUtil.setSharedStringData(app, "firend_content", "看新闻赚零花钱");
        SharePreferenceUtil.setSharedStringData(app, "firend_url", url);
        SharePreferenceUtil.setSharedStringData(app, "firend_domain", server.baseUrl());
        SharePreferenceUtil.setSharedStringData(app, "firend_token", "t1");

        final TaskQrcodeActivity screen = Robolectric.buildActivity(TaskQrcodeActivity.class).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        assertEquals("看新闻赚零花钱", share.getStringExtra("Kdescription"));
        // As in the poster test, the file name uses the raw hash of the trimmed URL with no
        // Math.abs.
        assertTrue(new File(FileUtils.getPhotoCacheDir(app), url.trim().hashCode() + ".jpg").length() > 0);
        waitFor(() -> server.userByPhone(phone).rewarded.contains("shareqr:" + LocalDate.now()));
    }
}
