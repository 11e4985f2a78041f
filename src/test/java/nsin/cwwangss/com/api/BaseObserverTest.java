/*
 * Feeds the same six inputs to BaseObserver and BaseNoToastObserver and compares what each reports
 * through onSuccees and onFailure, and which toasts appear. feed() calls the observer directly
 * with four parsed envelopes and then two errors, with no Observable, so the call order is fixed.
 * Each onFailure entry records the status and either the exception class or errorCd/warnCd. The
 * network is cleared first. The expected lists show status 0 for every envelope that is not a
 * success, -1 for the ConnectException and -2 for the other exception.
 */
package nsin.cwwangss.com.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.Observer;

/** J11: what the two observers make of a success, a warning, an error and a failed call. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * An errorCd and warnCd of "0" mark a success. WARN carries warnFormate text, and ERROR
     * carries errorFormate with its display flag set; these are the texts the toasting observer
     * shows.
     */
    private static final String OK = "{\"errorCd\":\"0\",\"warnCd\":\"0\",\"serviceData\":{\"state\":\"1\"}}";
    private static final String WARN = "{\"errorCd\":\"0\",\"warnCd\":\"WARN0115\",\"warnFormate\":\"请先绑定支付宝\"}";
    private static final String ERROR = "{\"errorCd\":\"ERROR0002\",\"warnCd\":\"0\",\"errorMsgDispalyFlg\":true,\"errorFormate\":\"请先登录\"}";

    /**
     * Both tests' observers fill this list. JUnit creates a fresh instance per test, so each test
     * starts with it empty.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds an OnlyStateBean
     * for serviceData.
     */
    private static BaseBean<OnlyStateBean> envelope(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseBean<OnlyStateBean>>() {}.getType());
    }

    private String record(BaseBean bean, int status) {
        // A failed call carries its exception in getE(). Otherwise the codes are joined: the ERROR
        // envelope gives "0 ERROR0002/0", and the envelope with only warnCd gives "0 null/0".
        return status + (bean.getE() != null ? " " + bean.getE().getClass().getSimpleName() : " " + bean.getErrorCd() + "/" + bean.getWarnCd());
    }

    private void feed(Observer<BaseBean<OnlyStateBean>> observer) {
        observer.onNext(envelope(OK));
        observer.onNext(envelope(WARN));
        observer.onNext(envelope(ERROR));
        observer.onNext(envelope("{\"warnCd\":\"0\"}"));
        observer.onError(new ConnectException());
        observer.onError(new IllegalStateException());
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the expected toasts below show the same text for both failed
        // calls.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void baseObserverCallsBackAndToasts() {
        List<String> toasts = new ArrayList<>();
        BaseObserver<OnlyStateBean> observer = new BaseObserver<OnlyStateBean>() {
            @Override
            protected void onSuccees(BaseBean<OnlyStateBean> t) {
                calls.add("ok " + t.getServiceData().getState());
            }

            @Override
            protected void onFailure(BaseBean t, int status) {
                calls.add(record(t, status));
                // Records the toast count and latest text at the moment of each failure, so the
                // list shows which failures added a toast.
                toasts.add(ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
            }
        };
        goOffline();
        feed(observer);
        assertEquals(Arrays.asList("ok 1", "0 0/WARN0115", "0 ERROR0002/0", "0 null/0", "-1 ConnectException", "-2 IllegalStateException"), calls);
        // Read against calls: the count of 1 at the warning shows the success toasted nothing. The
        // warning and the error add one toast each. The textless envelope adds none, the
        // ConnectException adds the third, and the IllegalStateException adds none.
        assertEquals(Arrays.asList("1 请先绑定支付宝", "2 请先登录", "2 请先登录", "3 网络异常", "3 网络异常"), toasts);
    }

    @Test
    public void noToastObserverCallsBackSilently() {
        goOffline();
        feed(new BaseNoToastObserver<OnlyStateBean>() {
            @Override
            protected void onSuccees(BaseBean<OnlyStateBean> t) {
                calls.add("ok " + t.getServiceData().getState());
            }

            @Override
            protected void onFailure(BaseBean t, int status) {
                calls.add(record(t, status));
            }
        });
        assertEquals(Arrays.asList("ok 1", "0 0/WARN0115", "0 ERROR0002/0", "0 null/0", "-1 ConnectException", "-2 IllegalStateException"), calls);
        // A null latest text means the silent observer showed no toast for any of the six inputs.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
