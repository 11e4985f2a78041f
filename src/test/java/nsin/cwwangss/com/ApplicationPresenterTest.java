/*
 * Drives the application's start and its channel sync against the stub server, watching results
 * through RxBus subscriptions and shared preferences. Each test subscribes to an event type before
 * it triggers the work. It then pumps the main looper with waitFor until the expected events or
 * stored values appear, and unsubscribes so the shared bus stops feeding its lists. appStart
 * checks the application singletons, the start answer, the stored session and a fake GPS fix.
 * channelSync checks that a first sync fills both tables with one refresh each, and that an
 * identical repeat posts nothing.
 */
package nsin.cwwangss.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.api.bean.AppStartBean;
import nsin.cwwangss.com.local.table.NewsTypeInfo;
import nsin.cwwangss.com.local.table.NewsVideoTypeInfo;
import nsin.cwwangss.com.module.common.CommonHtmlActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.RefreshMainVideolistEvent;
import nsin.cwwangss.com.rxbus.event.RefreshMainlistEvent;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;

import rx.Subscription;

public class ApplicationPresenterTest extends ServerTest {

    /** The process start sets the app up, posts the start answer for the first screen, fills gps_addr. */
    @Test
    public void appStart() throws Exception {
        // The cast holds because the Robolectric runner creates the application class named in the
        // manifest. The static getters must return that same instance and an opened DAO session.
        final AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AndroidApplication.getContext());
        assertNotNull(AndroidApplication.getmDaoSession());

        final List<AppStartBean> got = new ArrayList<>();
        // Subscribing before the activity is built means the start answer cannot be posted before
        // the list is listening.
        Subscription s = RxBus.getInstance().toObservable(AppStartBean.class).subscribe(got::add);
        // setup() takes the activity through create, start and resume, after which the test waits
        // for the one AppStartBean.
        Robolectric.buildActivity(CommonHtmlActivity.class).setup();
        waitFor(() -> got.size() == 1);
        // Unsubscribing keeps the singleton bus from adding to this list once the test is over.
        s.unsubscribe();
        // The advert image comes back resolved against the stub server's address, so the expected
        // value is built from server.baseUrl().
        assertEquals(server.baseUrl() + "img/startad.png", got.get(0).getStart_advert_info().getImages());
        // A non-empty jessionid shows the start answer's session was stored. ServerTest.login
        // waits on this same key.
        assertFalse(SharePreferenceUtil.getSharedStringData(app, "jessionid").isEmpty());

        // Permission, enabled provider and last known fix are all set on the shadows before
        // getBaiduAddr runs, so a GPS position is there to read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(114.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // With no geocoder present, the stored gps_addr is expected to be the bare coordinates:
        // 22.5 and 114.0 joined by a comma give "22.5,114.0".
        ShadowGeocoder.setIsPresent(false);
        app.getMapplicationPresent().getBaiduAddr();
        // The value is stored asynchronously. waitFor idles the looper until it is non-empty and
        // fails after five seconds.
        waitFor(() -> !SharePreferenceUtil.getSharedStringData(app, "gps_addr").isEmpty());
        assertEquals("22.5,114.0", SharePreferenceUtil.getSharedStringData(app, "gps_addr"));
    }

    /** The channel lists fill both tables and refresh the tabs, and only when they change. */
    @Test
    public void channelSync() throws Exception {
        AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
        final List<RefreshMainlistEvent> news = new ArrayList<>();
        final List<RefreshMainVideolistEvent> videos = new ArrayList<>();
        Subscription s1 = RxBus.getInstance().toObservable(RefreshMainlistEvent.class).subscribe(news::add);
        Subscription s2 = RxBus.getInstance().toObservable(RefreshMainVideolistEvent.class).subscribe(videos::add);

        // getNewsType(true) starts the sync of both lists. The two refresh events arrive through
        // the main looper that waitFor pumps.
        app.getMapplicationPresent().getNewsType(true);
        waitFor(() -> news.size() == 1 && videos.size() == 1);
        List<String> names = new ArrayList<>();
        // The news names are taken from the posted event, in its order, and compared as one list
        // string.
        for (NewsTypeInfo info : news.get(0).getItemlist()) {
            names.add(info.getName());
        }
        assertEquals("[推荐, 科技, 体育, 生活]", names.toString());
        // A count of four means the table holds exactly the posted list, with no duplicates left
        // from an earlier write.
        assertEquals(4, AndroidApplication.getmDaoSession().getNewsTypeInfoDao().count());
        List<String> videoNames = new ArrayList<>();
        // The video names are read from their table rather than an event, which checks the stored
        // rows and their load order.
        for (NewsVideoTypeInfo info : AndroidApplication.getmDaoSession().getNewsVideoTypeInfoDao().loadAll()) {
            videoNames.add(info.getName());
        }
        assertEquals("[推荐, 搞笑, 美食]", videoNames.toString());

        // The same lists again: the tables stand and the tabs are not refreshed.
        app.getMapplicationPresent().getNewsType(true);
        // idleFor runs the looper for a full second with no exit condition, giving any stray
        // refresh time to arrive. waitFor cannot show that something did not happen.
        idleFor(1000);
        s1.unsubscribe();
        s2.unsubscribe();
        // Still one event of each kind, so the unchanged lists posted no refresh.
        assertEquals(1, news.size());
        assertEquals(1, videos.size());
    }
}
