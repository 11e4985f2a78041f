package nsin.cwwangss.com.module.News;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.INewsApi;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.module.Home.TabTest;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.robolectric.RuntimeEnvironment;

/**
 * Helpers of the news screens' tests: a logged-in user as the app keeps him, a second user, the
 * main looper's clock, texts of views.
 */
public abstract class NewsTest extends TabTest {

    /** Logs in and keeps the uid, as the login screen does. */
    protected static String signIn(String phone) throws Exception {
        String uid = login(phone, PASSWORD);
        SharePreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "uid", uid);
        return uid;
    }

    /** Registers a user at the server (once per run) through the SMS code steps. */
    protected static synchronized void register(String phone) {
        if (server.userByPhone(phone) != null) {
            return;
        }
        IUserPersonApi api = RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", phone);
        api.GetRegMsgCode(map).toBlocking().first();
        map.put("code", server.lastSmsCode(phone));
        api.CheckPhoneCode(map).toBlocking().first();
        map.put("password", PASSWORD);
        api.AppRegUser(map).toBlocking().first();
    }

    protected static final String PHONE2 = "13900000002";

    /** Like waitFor, and moves the main looper's clock on, so that layout passes and delayed posts run. */
    protected static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            advance(20);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper's clock forward, for delayed posts and layout passes. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view with the id in the rows of a list now on screen (with that text, if one is given). */
    protected static View inRows(ViewGroup list, int id, String... text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && (text.length == 0 || ((TextView) v).getText().toString().equals(text[0]))) {
                return v;
            }
        }
        return null;
    }

    /** The load-more footer of a list, when it is on screen with the text. */
    protected static View footer(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 2 && ((ViewGroup) v).getChildAt(1) instanceof TextView
                    && text.equals(((TextView) ((ViewGroup) v).getChildAt(1)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /** The row of a list that holds the view, for item clicks. */
    protected static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens an article at the server as the signed-in user (its read record and history entry). */
    protected static void read(String aid) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("id", aid);
        map.put("type", "1");
        map.put("height", "800");
        RetrofitService.getsBaseRetrofit().create(INewsApi.class).appArticleRead(map).toBlocking().first();
    }

    /** Scrolls the list until a row with the title is on screen and gives that row. */
    protected static View rowWith(RecyclerView list, String title) throws Exception {
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            advance(20);
            View v = inRows(list, R.id.inew_text_title, title);
            if (v != null) {
                return row(v);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
