/*
 * Builds MainActivity against the stub server and checks tab switching, the back key, the recreate
 * on night mode and the update dialog shown on resume. Tab state is read from the fragment
 * manager: each tab fragment is found by its class name as tag, and all but the current one must
 * be hidden. Clicks and key presses are followed by settle, which advances the looper clock 100
 * ms. The update keys are set on the server per test and put back by restoreUpdate after each one.
 */
package nsin.cwwangss.com.module.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.security.Permission;
import java.time.Duration;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.Home.First.MainFirstFragment;
import nsin.cwwangss.com.module.Home.Four.MainFourFragment;
import nsin.cwwangss.com.module.Home.Sencond.MainSencdFragment;
import nsin.cwwangss.com.module.Home.Third.MainThirdFragment;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.DaynightChangEvent;
import nsin.cwwangss.com.widget.bottombar.BottomBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServerTest {

    /**
     * Tab fragments in bottom-bar order; index i belongs to bar child i.
     */
    private static final Class<?>[] TABS = {MainFirstFragment.class, MainSencdFragment.class,
            MainThirdFragment.class, MainFourFragment.class};

    @After
    public void restoreUpdate() {
        // Puts back version code 1, tips off and no forced version, the state under which
        // updateCheck saw no dialog.
        server.setData("update", "android_app_now_version_Code", "1");
        server.setData("update", "android_app_isshow_update_tips", "0");
        server.setData("update", "android_app_must_update_version", "");
    }

    /** The four tabs switch their fragments; back goes to the first tab; two backs within 2 s exit. */
    @Test
    public void tabsAndBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals(4, bar.getChildCount());
        // Tabs 1 to 3 in turn; after each click only the clicked fragment is visible.
        for (int tab : new int[]{1, 2, 3}) {
            click(bar.getChildAt(tab));
            assertShown(main, tab);
        }
        // Back on any tab but the first returns to tab 0 instead of starting the exit count.
        back(main);
        assertEquals(0, bar.getCurrentItemPosition());
        assertShown(main, 0);

        // The first back on tab 0 only shows the toast and keeps the activity.
        back(main);
        assertEquals("再按一次退出逗芽", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // settle advanced only 100 ms since the first back, well inside the 2 s window, so this
        // back calls System.exit(0), which exitStatus traps.
        assertEquals(Integer.valueOf(0), exitStatus(() -> back(main)));
        assertTrue(main.isFinishing());
    }

    /** DaynightChangEvent recreates the main screen, which finds its four tabs again. */
    @Test
    public void nightModeRecreates() throws Exception {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity before = controller.get();
        // Moving to tab 3 first lets the checks below show that the recreated screen keeps the
        // selected tab.
        click(((BottomBar) before.findViewById(R.id.bottomBar)).getChildAt(3));
        RxBus.getInstance().post(new DaynightChangEvent());
        // Recreating swaps the instance held by the controller, so the wait ends when get()
        // returns a new one.
        waitFor(() -> controller.get() != before);

        MainActivity after = controller.get();
        BottomBar bar = after.findViewById(R.id.bottomBar);
        // The new instance starts on tab 3 again and still finds its fragments by tag.
        assertEquals(3, bar.getCurrentItemPosition());
        assertShown(after, 3);
        click(bar.getChildAt(0));
        assertShown(after, 0);
    }

    /** The update dialog on resume: none while tips are off, then optional, then forced. */
    @Test
    public void updateCheck() throws Exception {
        // A server version code of 2 is set while tips are still off.
        server.setData("update", "android_app_now_version_Code", "2");
        server.setData("update", "android_app_change_log", "修复已知问题");
        server.setData("update", "android_app_must_update_log", "必须升级");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // idleFor gives the resume check a full second to post a dialog that must not appear.
        idleFor(1000);
        assertNull(dialog(controller.get()));

        server.setData("update", "android_app_isshow_update_tips", "1");
        // Pausing and resuming runs the check made on resume again.
        controller.pause().resume();
        waitFor(() -> dialog(controller.get()) != null);
        // A cancelable dialog is the optional update, and it shows the change log.
        assertTrue(dialog(controller.get()).isCancelable());
        assertEquals("修复已知问题", log(controller.get()));

        // With a must-update version of 1, the dialog must turn non-cancelable and show the
        // must-update log. The wait also covers the optional dialog still being found under the
        // same tag.
        server.setData("update", "android_app_must_update_version", "1");
        controller.pause().resume();
        waitFor(() -> dialog(controller.get()) != null && !dialog(controller.get()).isCancelable());
        assertEquals("必须升级", log(controller.get()));
    }

    private static DialogFragment dialog(MainActivity main) {
        // Looked up by the tag "dialog"; null means none is showing.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static String log(MainActivity main) {
        return ((TextView) dialog(main).getView().findViewById(R.id.tv_update_info)).getText().toString();
    }

    private static void assertShown(MainActivity main, int tab) {
        for (int i = 0; i < TABS.length; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(TABS[i].getName());
            // The message names the fragment; hidden must be true for every tab but the expected
            // one.
            assertEquals(TABS[i].getSimpleName(), i != tab, f.isHidden());
        }
    }

    private static void back(MainActivity main) {
        // Only a key-down is dispatched, which is enough for the back handling these tests assert.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private static void click(View view) {
        view.performClick();
        settle();
    }

    /** Runs the main looper, clock included, so that transactions and the next frame are done. */
    private static void settle() {
        // idleFor moves the paused looper's clock forward, so tasks posted with a delay of up to
        // 100 ms also run, which idle() alone would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs r, trapping System.exit; returns the exit status, or null when r did not exit. */
    private static Integer exitStatus(Runnable r) {
        // A one-element array lets the anonymous manager store the status, since it can capture
        // only effectively final locals.
        final Integer[] status = {null};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission check keeps everything but exit working while the manager
            // is installed.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops System.exit, so the JVM keeps running and control returns to the
                // catch below.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            r.run();
        } catch (SecurityException e) {
            // the exit, trapped
        } finally {
            // The previous manager is restored even when r throws something other than the trapped
            // exit.
            System.setSecurityManager(old);
        }
        return status[0];
    }
}
