/*
 * Sets up the app according to which process it is running in. In the main package process,
 * `onCreate` first stores the global context and sets night mode. It then installs logging,
 * Retrofit, toast and fragment config, opens the greenDAO session, starts the presenter, and
 * initialises the IM SDK and Umeng sharing, in that order. Other processes only run the IM SDK
 * setup. The static context and `DaoSession` therefore stay null outside the main process. The
 * memory callbacks pass cache release on to Glide.
 */
package nsin.cwwangss.com;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.wxlib.util.SysUtil;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.local.dao.DaoMaster;
import nsin.cwwangss.com.local.dao.DaoSession;
import nsin.cwwangss.com.utils.NightModeHelper;
import nsin.cwwangss.com.utils.ToastUtils;

import org.greenrobot.greendao.database.Database;

public class AndroidApplication  extends MultiDexApplication {
    private  static final String DB_NAME = "news-db";
    /**
     * Assigned only in the main process, so `getContext()` returns null in any other process.
     */
    private static AndroidApplication sContext;    //Application 全局上下文

    private static DaoSession mDaoSession;
    private ApplicationPresenter mapplicationPresent;


    /**
     * Null until `_initDatabase` has run, and always null outside the main process.
     */
    public static DaoSession getmDaoSession() {
        return mDaoSession;
    }

    public ApplicationPresenter getMapplicationPresent() {
        return mapplicationPresent;
    }

    public AndroidApplication getApplication() {
        return this;
    }
    /**
     * The presenter exists only in the main process, so the null check keeps this call safe
     * elsewhere.
     */
    public void closeApplication() {
        if (mapplicationPresent!=null){
            mapplicationPresent.unregisterObserver( );
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        String mProcessName=  getProcessName(this);
        // If the process name cannot be found, no initialisation runs at all.
        if (mProcessName!=null){
            Logger.w("======onCreateonCreateonCreate=="+mProcessName);

            // 仅在主进程中初始化
            if (mProcessName.equals("nsin.cwwangss.com")){
                // Stored before the other init steps so that any of them reading `getContext()`
                // already gets this instance.
                sContext = getApplication();
                NightModeHelper.setup(this);
                _initConfig();
                _initDatabase();  //DB
                _initPresenter();
                _initAliFeed();
                initUmengShare();
            } else {
                // The IM SDK's own service process needs the application too.
                _initAliFeed();
            }
        }

    }

    public static AndroidApplication getContext(){
        return sContext;
    }

    /**
     * 初始化阿里 IM SDK
     */
    private void _initAliFeed() {
        // Any exception from the SDK is printed and swallowed, so application startup continues.
        try {
            SysUtil.setApplication( this);
            // 判断是否是 TCMSSERVICE 进程，如果是则返回，不是则往下执行
            if (SysUtil.isTCMSServiceProcess(this)){
                return;
            }
            // `YWAPI.init` runs only when `SysUtil` reports the main process.
            if (SysUtil.isMainProcess()){
                YWAPI.init(AndroidApplication.this, "YOUR_YWAPI_APP_KEY");
                Logger.w("======= YWAPI.init===========");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initUmengShare() {
        // The third argument, `"guan"`, is the channel name reported to Umeng.
        UMConfigure.init(getApplication(), "YOUR_UMENG_APP_KEY", "guan", UMConfigure.DEVICE_TYPE_PHONE,"");


        //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ空间
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }


    private void _initPresenter() {
        // The presenter holds this application; `appStart` is called before the location request.
        mapplicationPresent=  new ApplicationPresenter(getApplication());
        mapplicationPresent.appStart( );
        mapplicationPresent.getBaiduAddr(); //获取定位
    }

    private void  _initDatabase(){
        // On a schema upgrade the stored rows stay; only tables that are new get created.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getApplication(), DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // Passing `true` creates each table only if it is missing, which replaces
                // `DevOpenHelper`'s default drop-and-recreate.
                DaoMaster.createAllTables(db, true);
            }
        };
        // Opening the writable database is the point where the helper's create or upgrade
        // callbacks run; the resulting session is shared through the static field.
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    private void _initConfig() {
        Logger.addLogAdapter(new AndroidLogAdapter() {
            // Returning false for every priority and tag suppresses all `Logger` output, including
            // the `w()` calls in this class.
            @Override public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        Logger.w("=============init _initConfig==");
        RetrofitService.init();
        ToastUtils.init(getApplication());
        Fragmentation.builder()

                // 设置 栈视图 模式为 BUBBLE
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(false)

                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // 建议使用Bugtags，友盟+，Fabric等上传Exception，而不要使用本方法
                    }
                })
                .install();
    }


    /**
     * 获取当前进程名字
     * @param context
     * @return
     */
    private String getProcessName(Context context) {
        // Stays null if the process list is null, or if no entry matches this pid with a non-null
        // name.
        String s=null;
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
                // Matches the entry by the current pid; the first match with a name ends the loop.
                if (proInfo.pid == android.os.Process.myPid()) {
                    if (proInfo.processName != null) {
                        s = proInfo.processName;
                        break;
                    }
                }
            }
        }
        return s;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.w( "=======================onLowMemoryonLowMemoryonLowMemoryonLowMemory====");
        try{
            // Failures are printed and ignored so the callback still returns normally.
            Glide.get(this).clearMemory();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //在这里要做内存紧张前的准备（资源释放操作）
        //根据不同的TRIM_MEMORY_ level来做不同的释放策略

        Logger.w ( "=======================onTrimMemoryonTrimMemoryonTrimMemoryonTrimMemoryonTrimMemoryonTrimMemory====" );
        try{
            // Passes the system trim level through, so Glide decides how much of its cache to
            // release.
            Glide.get(this).trimMemory(level);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
