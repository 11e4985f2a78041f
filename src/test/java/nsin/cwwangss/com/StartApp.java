package nsin.cwwangss.com;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the server from stubs/server, then the app from its launcher as Android's activity
 * manager runs it. Each activity the app starts is built in turn; each screen's visible texts are
 * printed and its picture saved to target/screens/. Not a test (surefire's default names skip it):
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTest {

    /** How long a screen may stay without starting another before the run ends on it. */
    private static final long SETTLE_MS = 6000;

    @Test
    public void start() throws Exception {
        System.out.println("== server " + server.baseUrl() + ", websocket " + server.socketUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> shown = null;
        for (int n = 1; intent != null && n <= 10; n++) {
            ActivityController<? extends Activity> next = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            if (shown != null) shown.pause();
            next.setup();
            if (shown != null) {
                shown.stop();
                if (shown.get().isFinishing()) shown.destroy();
            }
            shown = next;
            intent = settle(app);
            show(n, shown.get());
        }
    }

    /** Lets the main looper run, in step with the clock, until the app starts an activity. */
    private static Intent settle(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) return started;
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(int n, Activity act) throws Exception {
        View root = act.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String name = act.getClass().getSimpleName();
        System.out.println("== screen " + n + ": " + name);
        for (String t : texts) System.out.println("   " + t);

        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File(dir, n + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + png.getPath() + ")");
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
