/*
 * Drives the settings screen: it shows the app version and the combined size of the cache and
 * files directories, toggles night mode through a stored "isnight" flag, logs out, clears caches,
 * checks for updates and opens the person, account, password and terms screens.
 * SettingActivity_ViewBinding fills the view fields and routes row clicks to the @OnClick methods.
 * The stored "uid" string is the shared login state: onResume reads it to show or hide the logout
 * row, and both logout outcomes clear it. Network calls go through Retrofit interfaces and
 * NewsUtils.netSetThread, with results delivered to BaseObserver callbacks.
 */
package nsin.cwwangss.com.module.User.Setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.orhanobut.logger.Logger;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.LinkedHashMap;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.ICommonApi;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.AppUpdateBean;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.module.Login.changpsd.ChangePsdActivity;
import nsin.cwwangss.com.module.Login.login.LoginActivity;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.AppSocketEvent;
import nsin.cwwangss.com.rxbus.event.DaynightChangEvent;
import nsin.cwwangss.com.utils.DataCleanManager;
import nsin.cwwangss.com.utils.FileInfoUtils;
import nsin.cwwangss.com.utils.NightModeHelper;
import nsin.cwwangss.com.utils.SessionUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.widget.CustomBaseDialog;
import nsin.cwwangss.com.widget.update.AppUpdateManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    /**
     * Night-mode switch; initViews sets its starting state from the stored "isnight" flag.
     */
    @BindView(R.id.sbYejian)
    public SwitchButton sbYejian;

    /**
     * Shows the text from getVersion, which is empty if the package lookup fails.
     */
    @BindView(R.id.tv_banben)
    public TextView tv_banben;


    /**
     * Filled later by initCacheSize with the formatted total size.
     */
    @BindView(R.id.tv_cache_size)
    public TextView tv_cache_size;

    /**
     * Row holding the logout entry; onResume hides it when the stored "uid" is empty.
     */
    @BindView(R.id.lt_login_out)
    public LinearLayout lt_login_out;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }

    //初始化View
    @Override
    protected void initViews() {
        setTitleWithBack("设置");
        // Starts the size calculation on another thread; the text arrives later on the main
        // thread.
        initCacheSize();
        // getVersion already catches its own errors and returns an empty string, so this catch
        // only guards the setText call.
        try {
            tv_banben.setText(getVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is cleared before setChecked so restoring the saved state does not run the
        // handler below, which would flip the flag and restart the screen.
        sbYejian.setOnCheckedChangeListener(null);
        sbYejian.setChecked(SharePreferenceUtil.getSharedBooleanData(mcontext.getApplication(), "isnight"));
        sbYejian.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // The new value is the inverse of the stored flag, not the isChecked argument: a
                // stored true becomes false whatever position the switch reports.
                if (SharePreferenceUtil.getSharedBooleanData(mcontext.getApplication(), "isnight")) {
                    SharePreferenceUtil.setSharedBooleanData(mcontext.getApplication(), "isnight", false);

                } else {
                    SharePreferenceUtil.setSharedBooleanData(mcontext.getApplication(), "isnight", true);

                }

                // After applying the mode, the activity starts a fresh copy of itself with the
                // day/night transition and finishes, then posts DaynightChangEvent so other RxBus
                // subscribers can react to the change.
                NightModeHelper.updateNightMode((AppCompatActivity) mcontext);
                startActivity(new Intent(SettingActivity.this, SettingActivity.class));
                overridePendingTransition(R.anim.daynight_start_anim, R.anim.daynight_out_anim);
                SettingActivity.this.finish();
                RxBus.getInstance().post(new DaynightChangEvent());

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login or logout updates the row; an empty "uid"
        // counts as logged out.
        if (StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid"))) {
            lt_login_out.setVisibility(View.GONE);
        } else {
            lt_login_out.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.logout)
    public void onlogoutClick() {
        // Confirmation dialog: the first button only dismisses it, the second performs the logout.
        final CustomBaseDialog dialog = new CustomBaseDialog(this);
        dialog.show();
        dialog.setTitles("温馨提示", "您确定要退出登录吗？", "取 消", "退 出");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // The socket stop event is posted before the request is sent, so it goes
                        // out even if the logout call later fails.
                        RxBus.getInstance().post(new AppSocketEvent(AppSocketEvent.SERVICE_SOCKET_STOP));
                        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
                        // The logout call sends an empty parameter map; doOnSubscribe shows the
                        // loading state as soon as the request is subscribed.
                        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).
                                Loginout(paramsMap)
                                .compose(NewsUtils.netSetThread())
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        onLoading();
                                    }
                                }).compose(bindToLife())
                                .subscribe(new BaseObserver<OnlyStateBean>() {
                                    @Override
                                    protected void onSuccees(BaseBean<OnlyStateBean> bean) {
                                        onLoadComplete();

                                        try {
                                            // On success the session is cleared by storing an
                                            // empty "uid", then MainActivity starts with NEW_TASK
                                            // and CLEAR_TOP so any existing instance is brought
                                            // forward with the activities above it removed, and
                                            // this screen finishes.
                                            SharePreferenceUtil.setSharedStringData(AndroidApplication.getContext(), "uid", "");
                                            Intent intents = new Intent(mcontext, MainActivity.class);
                                            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intents);
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }

                                    @Override
                                    protected void onFailure(BaseBean basebean, int errorType) {
                                        // A failed logout also stores an empty "uid" and opens
                                        // LoginActivity, so the local session ends either way.
                                        onLoadComplete();
                                        SharePreferenceUtil.setSharedStringData(AndroidApplication.getContext(), "uid", "");
                                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                                        finish();

                                    }
                                });
                    }
                });
    }

    @OnClick(R.id.lt_clearcache)
    public void onlt_clearcacheClick() {
        final CustomBaseDialog dialog = new CustomBaseDialog(this);
        dialog.show();
        dialog.setTitles("温馨提示", "即将清除所有的缓存和图片\n确定要清除吗？", "取消", "确定");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // On confirm the internal cache, external cache and files directories are
                        // cleaned before the size is recomputed and Glide's memory cache is
                        // cleared.
                        dialog.dismiss();
                        DataCleanManager.cleanInternalCache(mcontext);
                        DataCleanManager.cleanExternalCache(mcontext);
                        DataCleanManager.cleanFiles(mcontext);
                        // Recomputed after the cleanup so the label shows what is left; the count
                        // runs on another thread, so the label may update after the toast appears.
                        initCacheSize();
                        Glide.get(AndroidApplication.getContext()).clearMemory();
                        ToastUtils.showToast("清除成功！");

                    }
                });


    }

    @OnClick(R.id.ltperson)
    public void onltpersonClick() {
        // SessionUtil.checkLogin decides whether the screen opens; when it returns false nothing
        // is started here.
        if (SessionUtil.checkLogin(mcontext)) {
            Intent mintent = new Intent(this, SettingPersonActivity.class);
            BaseStartAct(mintent);
        }
    }

    @OnClick(R.id.ltaccount)
    public void onltaccountClick() {
        // Same login gate as the person screen.
        if (SessionUtil.checkLogin(mcontext)) {
            Intent mintent = new Intent(this, SettingAccoutActivity.class);
            BaseStartAct(mintent);
        }
    }

    @OnClick(R.id.ltchangpsd)
    public void onltchangpsdClick() {
        // Same login gate as the person screen.
        if (SessionUtil.checkLogin(mcontext)) {
            Intent mintent = new Intent(this, ChangePsdActivity.class);
            BaseStartAct(mintent);
        }
    }

    @OnClick(R.id.lt_xieyi)
    public void onlt_xieyiClick() {
        Intent mintent = new Intent(this, CommonHtmlActivity.class);
        mintent.putExtra("title", "用户协议");
        // The page address is the Retrofit base URL with "html/terms.html" appended, passed under
        // the "htmlurl" key together with the page title.
        mintent.putExtra("htmlurl", RetrofitService.baseUrl() + "html/terms.html");
        BaseStartAct(mintent);
    }

    /**
     * Nothing to load; the screen is filled in initViews and onResume.
     */
    @Override
    protected void loadDatas(boolean isEmpty) {

    }


    @OnClick(R.id.lt_checkupdate)
    public void onUpdateClick() {
        // Asks the server for update info with an empty parameter map; the doOnSubscribe action
        // and onFailure are empty, so a failed check shows nothing to the user.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        RetrofitService.getsBaseRetrofit().create(ICommonApi.class).
                appUpdate(paramsMap)
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                }).compose(bindToLife())
                .subscribe(new BaseObserver<AppUpdateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<AppUpdateBean> bean) {

                        try {
                            // When AppUpdateManager.Update returns false, the toast reports that
                            // the current version is the latest.
                            if (!AppUpdateManager.Update(mcontext, bean.getServiceData(), true)) {
                                ToastUtils.showToast("当前已是最新版本");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {

                    }
                });


    }


    /**
     * Reads this package's versionName from PackageManager and puts the label prefix before it;
     * any lookup error yields an empty string.
     */
    private String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this
                    .getPackageName(), 0);
            return "当前版本：" + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first key-up of the back key finishes the screen and is consumed; repeats and
        // every other key go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    //计算缓存大小：外部缓存、内部缓存与files目录之和
    private void initCacheSize() {
        // The value "1" is only a trigger and is ignored; subscribeOn runs the map on a new thread
        // and observeOn delivers the result to the main thread for setText.
        Observable.just("1").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                Logger.w("=====Func1========");
                String filesize = null;
                long external_cache_size = 0;
                long files_size = 0;
                long cache_size = 0;
                File file = null;
                // The external cache counts only when storage is MEDIA_MOUNTED. Otherwise
                // external_cache_size stays 0.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    //外部缓存目录
                    try {
                        // Each directory is measured in its own try block, so a failure leaves
                        // only that part at 0 while the others still count.
                        file = getExternalCacheDir();
                        external_cache_size = FileInfoUtils.getFileSize(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //内部缓存目录
                try {
                    file = SettingActivity.this.getCacheDir();
                    cache_size = FileInfoUtils.getFileSize(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                //内部files目录
                try {
                    file = SettingActivity.this.getFilesDir();
                    files_size = FileInfoUtils.getFileSize(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For example 1024 from the external cache, 2048 from the cache and 4096 from
                // files give 7168, which FormetFileSize turns into the label text.
                long total_size = external_cache_size + cache_size + files_size;

                filesize = FileInfoUtils.FormetFileSize(total_size);

                return filesize;
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String filesize) {
                        Logger.w("=====subscribe========");
                        tv_cache_size.setText(filesize);
                    }
                });

    }


}
