package nsin.cwwangss.com.module.User;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Registers fresh users at the test server the way the register screen does (code, check,
 * register), so that each test of the user centre starts from a user of its own.
 */
public final class Users {
    public static final String PASSWORD = "123456";
    private static final AtomicInteger next = new AtomicInteger();

    private Users() {
    }

    /** A new user's phone; tjId is the invite code of his master, or "". */
    public static String register(StubServer server, String tjId) throws Exception {
        String phone = String.format("137%08d", next.incrementAndGet());
        get(server, "messages/sendPhoneCode", "phone", phone, "type", "11");
        get(server, "other/checkPhoneCode", "phone", phone, "code", server.lastSmsCode(phone));
        get(server, "register/appRegUser", "phone", phone, "password", PASSWORD, "tj_id", tjId);
        if (server.userByPhone(phone) == null) {
            throw new IllegalStateException("not registered: " + phone);
        }
        return phone;
    }

    /** What the load-more footer says when a page failed. */
    public static final String PAGE_FAILED = "加载失败，请点我重试";

    /** The text of the list's last row when it is the load-more footer (spinner, text), else null. */
    public static String footer(RecyclerView list) {
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        View text = last == null ? null : ((ViewGroup) last.itemView).getChildAt(1);
        return text instanceof TextView ? ((TextView) text).getText().toString() : null;
    }

    private static void get(StubServer server, String path, String... keysAndValues) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(server.baseUrl() + path).newBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            url.addQueryParameter(keysAndValues[i], keysAndValues[i + 1]);
        }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            r.body().string();
        }
    }
}
