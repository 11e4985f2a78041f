package nsin.cwwangss.com;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.robolectric.RuntimeEnvironment;

/**
 * Account screens' tests: each uses a user of its own, registered at the server here (the server
 * lives as long as the test run, so the data file's user is left as it is).
 */
public abstract class AccountServerTest extends ServerTest {

    /** Registers phone at the server through its SMS code, as the register screen does. */
    protected static void register(String phone, String password) {
        IUserPersonApi api = RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class);
        api.GetRegMsgCode(map("phone", phone, "type", "11")).toBlocking().first();
        api.CheckPhoneCode(map("phone", phone, "code", server.lastSmsCode(phone))).toBlocking().first();
        api.AppRegUser(map("phone", phone, "password", password, "gps", "")).toBlocking().first();
    }

    /** A new user, logged in as the app keeps it (session, uid and the stored phone). */
    protected static String registerAndLogin(String phone, String password) throws Exception {
        register(phone, password);
        String uid = login(phone, password);
        Context app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setSharedStringData(app, "uid", uid);
        SharePreferenceUtil.setSharedStringData(app, "login_phone", phone);
        SessionUtil.setPassword(password);
        SharePreferenceUtil.setSharedlongData(app, "last_logintime", System.currentTimeMillis());
        return uid;
    }

    protected static LinkedHashMap<String, String> map(String... kv) {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
