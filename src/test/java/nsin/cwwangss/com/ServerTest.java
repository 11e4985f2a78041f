package nsin.cwwangss.com;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.LoginBean;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Base of the tests that run the app against the replacement server: the server starts once, on
 * a free port, and app.server.url points RetrofitService at it before Robolectric creates the
 * application from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** The user in the server's data file. */
    protected static final String PHONE = "13900000001";
    protected static final String PASSWORD = "123456";

    protected static final StubServer server = startServer();

    /**
     * Runs before Robolectric creates the application of the class's first test. Each Robolectric
     * sandbox (another graphics mode, say) loads this class anew and starts its own server, so the
     * setting is pointed again at this sandbox's server.
     */
    @BeforeClass
    public static void serverUp() {
        assertNotNull(server);
        System.setProperty("app.server.url", server.baseUrl());
        System.setProperty("app.socket.url", server.socketUrl());
    }

    /**
     * ButterKnife lets one click through per main-loop turn and re-enables clicks from a posted
     * runnable; a test that ends before that runs would leave the next tests' clicks ignored.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static StubServer startServer() {
        try {
            StubServer s = StubServer.start(0);
            System.setProperty("app.server.url", s.baseUrl());
            Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the user in at the server and keeps the session as the app does after a login (once
     * the app start has kept its own session, so that it cannot overwrite this one).
     */
    protected static String login(String phone, String password) throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        waitFor(() -> !SharePreferenceUtil.getSharedStringData(app, "jessionid").isEmpty());
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("username", phone);
        map.put("password", password);
        map.put("gps", "");
        map.put("model", "");
        map.put("device", "");
        LoginBean bean = RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).Login(map)
                .toBlocking().first().getServiceData();
        SharePreferenceUtil.setSharedStringData(app, "jessionid", bean.getPHPSESSID());
        return bean.getUid();
    }

    /**
     * The password of the last login, registration or reset left neither the app's stored settings
     * nor the query of the request that carried it.
     */
    protected static void assertPasswordKept(String password, String path) {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(app.getSharedPreferences("nsin_config", Context.MODE_PRIVATE).getAll().containsValue(password));
        assertFalse(server.lastQuery(path).contains(password));
    }

    /**
     * Runs the main looper until the condition holds, so that answers from io-thread calls are
     * delivered; fails after five seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper for a while, for checks that something did not happen.
     */
    protected static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
