/*
 * Tracks login state and logs in again silently after a long absence. isHaveLogin and checkLogin
 * read the stored "uid". isSessionOutTime compares now with the later of "last_pause_time" and
 * "last_logintime". Once the gap reaches the timeout, it posts a login with the stored
 * "login_phone" and the in-memory password, then stores the new "last_logintime", "uid" and
 * "jessionid". Because the password lives only in memory, setPassword must have run earlier in
 * this process for any silent re-login to happen.
 */
package nsin.cwwangss.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ta.utdid2.device.UTDevice;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseNoToastObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.LoginBean;

/**
 * 登录状态：已登录即保存了 uid。离开应用太久后服务器会话失效，此时用保存的账号和本次运行中记下的密码静默重新登录
 */
public class SessionUtil {

    /**
     * 本次运行中最近一次登录、注册或改密用的密码：只留在内存里，不写入存储
     */
    private static String password = "";

    /**
     * 距上次离开界面（或上次登录）超过此时长，视为会话失效：20 分钟
     */
    private static final long SESSION_OUT_TIME = 20 * 60 * 1000L;

    /**
     * Called only after a silent re-login succeeds.
     */
    public interface loginIterFace {
        void loginSucess();
    }

    public static void setPassword(String psd) {
        password = psd;
    }

    public static String getPassword() {
        return password;
    }

    public static boolean isHaveLogin() {
        // Uses the application context, so it works without a caller context; any non-empty uid
        // counts as logged in.
        return StringUtils.isNotEmpty(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid"));
    }

    /**
     * 已登录返回 true；否则打开登录页并返回 false
     */
    public static boolean checkLogin(Activity activity) {
        if (isHaveLogin()) {
            return true;
        }
        // LoginActivity is named by string, so renaming or moving that class is not caught at
        // compile time.
        activity.startActivity(new Intent().setClassName(activity, "nsin.cwwangss.com.module.Login.login.LoginActivity"));
        return false;
    }

    /**
     * 已登录且会话已失效时，静默重新登录并返回 true，登录成功后回调 listener（可为 null）；
     * 其余情况返回 false
     */
    public static boolean isSessionOutTime(Context context, final loginIterFace listener) {
        final String phone = SharePreferenceUtil.getSharedStringData(context, "login_phone");
        final String psd = password;
        // Without a stored uid, phone or in-memory password, no request is made.
        if (StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(context, "uid"))
                || StringUtils.isEmpty(phone) || StringUtils.isEmpty(psd)) {
            return false;
        }
        // Missing keys read as 0, which makes the gap huge. For example, with a pause 25 minutes
        // ago and a login 30 minutes ago, the later time gives 25 minutes, which is at least 20,
        // so a re-login starts. A pause 5 minutes ago returns false.
        long lastTime = Math.max(SharePreferenceUtil.getSharedlongData(context, "last_pause_time"),
                SharePreferenceUtil.getSharedlongData(context, "last_logintime"));
        if (System.currentTimeMillis() - lastTime < SESSION_OUT_TIME) {
            return false;
        }
        // The async callback keeps only the application context, so it does not hold the caller,
        // for example an activity that may finish meanwhile.
        final Context appContext = context.getApplicationContext();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("username", phone);
        paramsMap.put("password", psd);
        paramsMap.put("gps", SharePreferenceUtil.getSharedStringData(context, "gps_addr"));
        paramsMap.put("model", RomUtils.getPhoneBrand());
        paramsMap.put("device", UTDevice.getUtdid(appContext));
        // The request runs asynchronously, so true is returned before any response.
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).Login(paramsMap)
                .compose(NewsUtils.<BaseBean<LoginBean>>netSetThread())
                .subscribe(new BaseNoToastObserver<LoginBean>() {
                    @Override
                    protected void onSuccees(BaseBean<LoginBean> t) {
                        // Storing the login time restarts the 20-minute window. A failed login
                        // stores nothing, so the next check tries again.
                        SharePreferenceUtil.setSharedlongData(appContext, "last_logintime", System.currentTimeMillis());
                        SharePreferenceUtil.setSharedStringData(appContext, "uid", t.getServiceData().getUid());
                        SharePreferenceUtil.setSharedStringData(appContext, "jessionid", t.getServiceData().getPHPSESSID());
                        if (listener != null) {
                            listener.loginSucess();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean t, int status) {
                    }
                });
        return true;
    }
}
