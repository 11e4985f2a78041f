/*
 * Tests the settings screen. The logout test captures the bus events posted on logout, confirms
 * the dialog, then checks the cleared uid, the jump to MainActivity, and that the server now
 * rejects the old session. The second test writes a 3 MB cache file, clears it, then checks for
 * updates twice. The stub server is first left at its normal data, then switched so an update
 * dialog appears. It also opens the user terms page and flips night mode, which persists the flag,
 * posts one event, and restarts the screen.
 */
package nsin.cwwangss.com.module.User.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.AccountServerTest;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.AppSocketEvent;
import nsin.cwwangss.com.rxbus.event.DaynightChangEvent;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.widget.update.UpdateDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;

/** Log out and the settings screen. */
public class SettingActivityTest extends AccountServerTest {

    @Test
    public void logsOut() throws Exception {
        registerAndLogin("13800000005", "pass123");
        final List<AppSocketEvent> events = new ArrayList<>();
        // The subscription must exist before logout so the event posted on logout is captured.
        // RxBus is a shared singleton, hence the unsubscribe below.
        Subscription sub = RxBus.getInstance().toObservable(AppSocketEvent.class).subscribe(events::add);
        final SettingActivity act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(shown(act.findViewById(R.id.lt_login_out)));

        act.findViewById(R.id.logout).performClick();
        // The logout click opens a confirm dialog; its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();

        waitFor(act::isFinishing);
        sub.unsubscribe();
        // Only the last captured event matters; logout is expected to have posted one with type 1.
        assertEquals(1, events.get(events.size() - 1).getType());
        assertEquals("", SharePreferenceUtil.getSharedStringData(act, "uid"));
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // the server dropped the session
        assertEquals("ERROR0002", RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .personalInfoInit(map()).toBlocking().first().getErrorCd());
    }

    @Test
    public void clearsCacheSwitchesNightModeAndChecksForUpdates() throws Exception {
        // setLength makes a sparse 3 MB file, so the shown size starts with "3." and ends in MB
        // without writing real data.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (RandomAccessFile f = new RandomAccessFile(junk, "rw")) {
            f.setLength(3 * 1024 * 1024);
        }
        final SettingActivity act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        final TextView size = act.findViewById(R.id.tv_cache_size);
        waitFor(() -> size.getText().toString().startsWith("3.") && size.getText().toString().endsWith("MB"));
        act.findViewById(R.id.lt_clearcache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // The file is removed as soon as the dialog is confirmed, before any waiting.
        assertFalse(junk.exists());
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
        // Once the cache is cleared the size uses a smaller unit, ending in "B" but not "MB".
        waitFor(() -> size.getText().toString().endsWith("B") && !size.getText().toString().contains("MB"));

        act.findViewById(R.id.lt_checkupdate).performClick();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the version code to "2" makes the second check find an update. The finally block
        // puts back "1" and empty tips even if the wait fails, so later tests see the server's
        // normal state.
        server.setData("update", "android_app_now_version_Code", "2");
        server.setData("update", "android_app_update_tips", "发现新版本");
        try {
            act.findViewById(R.id.lt_checkupdate).performClick();
            waitFor(() -> act.getSupportFragmentManager().findFragmentByTag("dialog") instanceof UpdateDialogFragment);
        } finally {
            server.setData("update", "android_app_now_version_Code", "1");
            server.setData("update", "android_app_update_tips", "");
        }
        // Lets the dialog fragment create its view before the title is read from it.
        idleFor(100);
        TextView title = ((UpdateDialogFragment) act.getSupportFragmentManager().findFragmentByTag("dialog")).getView().findViewById(R.id.tv_update_title);
        assertEquals("发现新版本", title.getText().toString());

        act.findViewById(R.id.lt_xieyi).performClick();
        idleFor(100);
        Intent terms = shadowOf(act).getNextStartedActivity();
        assertEquals(CommonHtmlActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("用户协议", terms.getStringExtra("title"));
        // The terms link is built from the stub server's base URL plus the page path.
        assertEquals(server.baseUrl() + "html/terms.html", terms.getStringExtra("htmlurl"));

        final List<DaynightChangEvent> night = new ArrayList<>();
        Subscription sub = RxBus.getInstance().toObservable(DaynightChangEvent.class).subscribe(night::add);
        // The switch click persists the flag, sets the global night mode, posts one
        // DaynightChangEvent, and finishes the screen to start a fresh SettingActivity.
        act.findViewById(R.id.sbYejian).performClick();
        sub.unsubscribe();
        assertTrue(SharePreferenceUtil.getSharedBooleanData(act, "isnight"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, night.size());
        assertTrue(act.isFinishing());
        assertEquals(SettingActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
