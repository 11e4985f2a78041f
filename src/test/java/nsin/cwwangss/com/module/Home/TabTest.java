package nsin.cwwangss.com.module.Home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The task and personal centre tabs, reached through MainActivity's bottom bar, for a user of
 * their own (sign-in and closed pictures stay per user on the shared server).
 */
public abstract class TabTest extends ServerTest {

    private static int users = 0;

    /** Registers a new user at the server and logs him in as the app keeps a login. */
    protected static StubServer.User newUser() throws Exception {
        String phone;
        do {
            phone = String.format("1377%07d", ++users);
        } while (server.userByPhone(phone) != null);
        IUserPersonApi api = RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", phone);
        api.GetRegMsgCode(map).toBlocking().first();
        map.put("code", server.lastSmsCode(phone));
        api.CheckPhoneCode(map).toBlocking().first();
        map.put("password", PASSWORD);
        api.AppRegUser(map).toBlocking().first();
        Context app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setSharedStringData(app, "uid", login(phone, PASSWORD));
        return server.userByPhone(phone);
    }

    /** Starts the main screen and taps the bottom bar's tab; returns that tab's fragment. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F openTab(int position, Class<F> type) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(position).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }
}
