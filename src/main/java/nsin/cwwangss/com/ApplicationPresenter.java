/*
 * Runs process-wide startup work: the start request, the device-place lookup and the channel-table
 * sync. appStart sends the request and holds its answer until the first screen resumes. Whichever
 * of those two events comes last calls postAppStart, which puts the bean on RxBus. getBaiduAddr
 * takes the newest cached fix or waits for a fresh one, and saveAddr turns it into an address off
 * the main thread and writes it to a pref. getNewsType compares the server's news and video
 * channels with the two local tables, rewrites a table that differs and can post refresh events.
 */
package nsin.cwwangss.com;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import nsin.cwwangss.com.api.Api.ICommonApi;
import nsin.cwwangss.com.api.Api.INewsApi;
import nsin.cwwangss.com.api.BaseNoToastObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.AppStartBean;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.NewsTypeListBean;
import nsin.cwwangss.com.local.dao.NewsTypeInfoDao;
import nsin.cwwangss.com.local.dao.NewsVideoTypeInfoDao;
import nsin.cwwangss.com.local.table.NewsTypeInfo;
import nsin.cwwangss.com.local.table.NewsVideoTypeInfo;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.RefreshMainVideolistEvent;
import nsin.cwwangss.com.rxbus.event.RefreshMainlistEvent;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 进程级的工作：启动接口（启动页广告）、定位写入 gps_addr、频道表同步
 */
public class ApplicationPresenter {

    /**
     * The application is the Context for prefs, system services, permission checks and the
     * geocoder, and it receives the lifecycle callbacks.
     */
    private final AndroidApplication mApplication;

    /**
     * The start answer waits here until a screen has resumed: the splash subscribes in its
     * onCreate, and RxBus does not replay what was posted before that.
     */
    private AppStartBean mAppStartBean;
    /**
     * Set once, on the first resume, and never cleared by this class, so later resumes do not post
     * again.
     */
    private boolean isScreenResumed;
    /**
     * Null until the first appStart and again after unregisterObserver; the null check in appStart
     * keeps a second call from registering a second observer.
     */
    private Application.ActivityLifecycleCallbacks mActivityObserver;

    /**
     * Kept from getBaiduAddr so that AddrListener and unregisterObserver remove updates on the
     * same manager.
     */
    private LocationManager mLocationManager;
    /**
     * One listener instance is reused across calls, so a single removeUpdates call drops its
     * requests on every provider.
     */
    private LocationListener mLocationListener;

    public ApplicationPresenter(AndroidApplication application) {
        this.mApplication = application;
    }

    /**
     * POST other/appStart. Keeps the returned session under "jessionid" and posts the
     * AppStartBean on RxBus once a screen (the splash) has resumed.
     */
    public void appStart() {
        // Registering before the request goes out means a resume that happens while the request is
        // in flight is still seen.
        if (mActivityObserver == null) {
            mActivityObserver = new ActivityObserver();
            mApplication.registerActivityLifecycleCallbacks(mActivityObserver);
        }
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        RetrofitService.getsBaseRetrofit()
                .create(ICommonApi.class)
                .appStart(paramsMap)
                .compose(NewsUtils.<BaseBean<AppStartBean>>netSetThread())
                .subscribe(new BaseNoToastObserver<AppStartBean>() {
                    // Runs on the main thread because of netSetThread, the same thread as
                    // onActivityResumed, so mAppStartBean and isScreenResumed are shared without
                    // locks. A blank PHPSESSID leaves the stored session as it was.
                    @Override
                    protected void onSuccees(BaseBean<AppStartBean> t) {
                        AppStartBean bean = t.getServiceData();
                        if (StringUtils.isNotEmpty(bean.getPHPSESSID())) {
                            SharePreferenceUtil.setSharedStringData(mApplication, "jessionid", bean.getPHPSESSID());
                        }
                        mAppStartBean = bean;
                        // If no screen has resumed yet, this returns at once and the bean waits
                        // for ActivityObserver to call postAppStart.
                        postAppStart();
                    }

                    // On failure nothing is stored or posted, so no AppStartBean reaches the bus
                    // for this call.
                    @Override
                    protected void onFailure(BaseBean baseResp, int status) {
                    }
                });
    }

    /**
     * Posts only when both the answer and a resumed screen are present, so it is called from both
     * sides and the later one does the post. Clearing the field before posting means each answer
     * is posted at most once.
     */
    private void postAppStart() {
        if (mAppStartBean == null || !isScreenResumed) {
            return;
        }
        // Copied to a final local because the field is cleared before the runnable runs.
        final AppStartBean bean = mAppStartBean;
        mAppStartBean = null;
        // Posted on the next loop turn, after the resumed screen's own subscriptions are in place.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RxBus.getInstance().post(bean);
            }
        });
    }

    private class ActivityObserver implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // Only the first resume in the process triggers a post; an answer that arrives later
            // is posted directly from onSuccees.
            if (!isScreenResumed) {
                isScreenResumed = true;
                postAppStart();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Writes the device's place into "gps_addr" (province and city when the geocoder knows them,
     * otherwise "latitude,longitude"): the last known fix, or else the next one. Needs the
     * location permission; without it the pref stays as it is.
     */
    public void getBaiduAddr() {
        // Returns only when both fine and coarse location are denied; either permission is enough
        // to go on.
        if (ContextCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationManager = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            return;
        }
        try {
            // Only enabled providers are asked; an empty list means no cached fix and no update
            // requests, so nothing is written.
            List<String> providers = mLocationManager.getProviders(true);
            Location last = null;
            for (String provider : providers) {
                Location l = mLocationManager.getLastKnownLocation(provider);
                // Keeps the newest fix by time: with a network fix at time 100 and a gps fix at
                // time 200, the gps fix is saved.
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                saveAddr(last);
                return;
            }
            if (mLocationListener == null) {
                mLocationListener = new AddrListener();
            }
            for (String provider : providers) {
                // Zero interval and distance ask for a fix as soon as possible; callbacks arrive
                // on the main looper, and AddrListener stops all of them after the first.
                mLocationManager.requestLocationUpdates(provider, 0, 0, mLocationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // The permission can be withdrawn between the check and these calls; the exception is
            // only logged and the pref keeps its old value.
            e.printStackTrace();
        }
    }

    private class AddrListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Removing first means the first fix from any provider is the only one saved; the
            // other providers are no longer requested.
            mLocationManager.removeUpdates(this);
            saveAddr(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * The result is written on the io thread as well; a failure in the conversion is only logged
     * and leaves the pref as it was.
     */
    private void saveAddr(Location location) {
        // The geocoder may ask the network, so it runs on an io thread.
        Observable.just(location)
                .map(new Func1<Location, String>() {
                    @Override
                    public String call(Location l) {
                        return toAddr(l);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String addr) {
                        SharePreferenceUtil.setSharedStringData(mApplication, "gps_addr", addr);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    private String toAddr(Location l) {
        try {
            if (Geocoder.isPresent()) {
                // Asks for a single address in the China locale; the province comes from
                // getAdminArea and the city from getLocality.
                List<Address> list = new Geocoder(mApplication, Locale.CHINA).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    // Missing parts become empty strings: 广东省 and 深圳市 give 广东省深圳市, while both
                    // missing give "" and fall through to coordinates.
                    String addr = (a.getAdminArea() == null ? "" : a.getAdminArea()) + (a.getLocality() == null ? "" : a.getLocality());
                    if (StringUtils.isNotEmpty(addr)) {
                        return addr;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used when there is no geocoder, no result, an empty name or an exception: latitude 22.5
        // and longitude 114.0 give "22.5,114.0".
        return l.getLatitude() + "," + l.getLongitude();
    }

    /**
     * Stops what this presenter listens to: screen starts and location updates.
     */
    public void unregisterObserver() {
        // A second call finds the observer already null and skips it; the location listener itself
        // is kept, so a later getBaiduAddr reuses it.
        if (mActivityObserver != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityObserver);
            mActivityObserver = null;
        }
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    /**
     * GET article/appCategoryList: the first list holds the news channels, the second the video
     * channels. A table is rewritten only when its channels (ids and names) differ from the
     * server's; then, if isNotify, the matching refresh event carries the new "my channels".
     */
    public void getNewsType(final boolean isNotify) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        RetrofitService.getsBaseRetrofit()
                .create(INewsApi.class)
                .appCategroyList(paramsMap)
                .compose(NewsUtils.<BaseBean<NewsTypeListBean>>netSetThread())
                .subscribe(new BaseNoToastObserver<NewsTypeListBean>() {
                    @Override
                    protected void onSuccees(BaseBean<NewsTypeListBean> t) {
                        // The news list and the video list are handled independently: a missing
                        // second entry still lets the first be synced, and refresh events go out
                        // only for a table that was rewritten.
                        List<NewsTypeListBean.NewsTypeList> list = t.getServiceData().getList();
                        if (list == null) {
                            return;
                        }
                        if (list.size() > 0 && list.get(0).getSecond() != null) {
                            List<NewsTypeInfo> mine = saveNewsTypes(list.get(0).getSecond());
                            if (mine != null && isNotify) {
                                RefreshMainlistEvent event = new RefreshMainlistEvent();
                                event.setItemlist(mine);
                                event.setPos(-1);
                                RxBus.getInstance().post(event);
                            }
                        }
                        if (list.size() > 1 && list.get(1).getSecond() != null) {
                            List<NewsTypeInfo> mine = saveVideoTypes(list.get(1).getSecond());
                            if (mine != null && isNotify) {
                                RefreshMainVideolistEvent event = new RefreshMainVideolistEvent();
                                event.setItemlist(mine);
                                event.setPos(-1);
                                RxBus.getInstance().post(event);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean baseResp, int status) {
                    }
                });
    }

    /**
     * Returns the channels with chanelType 0 after a rewrite, or null when nothing changed.
     */
    private List<NewsTypeInfo> saveNewsTypes(List<NewsTypeInfo> server) {
        // Stored rows and server channels are both reduced to "id/name" keys; chanelType and other
        // fields are not compared, so a change only in those leaves the table untouched.
        NewsTypeInfoDao dao = AndroidApplication.getmDaoSession().getNewsTypeInfoDao();
        List<String> stored = new ArrayList<>();
        for (NewsTypeInfo info : dao.loadAll()) {
            stored.add(info.getId() + "/" + info.getName());
        }
        List<NewsTypeInfo> sorted = new ArrayList<>(server);
        // Sorted by NewsTypeInfo's own ordering; each channel's position after sorting becomes its
        // typeid.
        Collections.sort(sorted);
        if (sameChannels(stored, sorted)) {
            return null;
        }
        List<NewsTypeInfo> mine = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            // Sets typeid on the server objects themselves, so the returned list and the inserted
            // rows share the same instances.
            sorted.get(i).setTypeid((long) i);
            if (sorted.get(i).getChanelType() == 0) {
                mine.add(sorted.get(i));
            }
        }
        // The table is replaced as a whole, so rows stored locally but absent on the server are
        // dropped.
        dao.deleteAll();
        dao.insertInTx(sorted);
        return mine;
    }

    private List<NewsTypeInfo> saveVideoTypes(List<NewsTypeInfo> server) {
        NewsVideoTypeInfoDao dao = AndroidApplication.getmDaoSession().getNewsVideoTypeInfoDao();
        List<String> stored = new ArrayList<>();
        for (NewsVideoTypeInfo info : dao.loadAll()) {
            stored.add(info.getId() + "/" + info.getName());
        }
        // Uses the same sort as for news; index i is passed as the first constructor argument of
        // each row, and the server objects are not modified here.
        List<NewsTypeInfo> sorted = new ArrayList<>(server);
        Collections.sort(sorted);
        if (sameChannels(stored, sorted)) {
            return null;
        }
        List<NewsVideoTypeInfo> rows = new ArrayList<>();
        List<NewsTypeInfo> mine = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            NewsTypeInfo s = sorted.get(i);
            rows.add(new NewsVideoTypeInfo((long) i, s.getId(), s.getName(), s.getTypeId(), s.getChanelType(), s.getShield(), s.getServer_pos()));
            if (s.getChanelType() == 0) {
                mine.add(s);
            }
        }
        dao.deleteAll();
        dao.insertInTx(rows);
        // Returns the server objects rather than the inserted rows, because the refresh event
        // takes NewsTypeInfo.
        return mine;
    }

    /**
     * Compares id/name keys without regard to order, counting duplicates: stored ["2/B","1/A"] and
     * server channels 1 A and 2 B both sort to ["1/A","2/B"] and match. A size difference fails
     * before any sorting.
     */
    private boolean sameChannels(List<String> stored, List<NewsTypeInfo> server) {
        if (stored.size() != server.size()) {
            return false;
        }
        List<String> a = new ArrayList<>(stored);
        List<String> b = new ArrayList<>();
        for (NewsTypeInfo info : server) {
            b.add(info.getId() + "/" + info.getName());
        }
        Collections.sort(a);
        Collections.sort(b);
        return a.equals(b);
    }
}
