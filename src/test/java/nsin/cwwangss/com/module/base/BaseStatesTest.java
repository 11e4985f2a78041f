/*
 * Checks the loading, empty and error states that BaseActivity and BaseFragment show through
 * EmptyLayout and SwipeRefreshLayout. stateViews builds in code a view tree that carries both ids.
 * StateScreen and StateFragment each swap that tree in for a layout and load through request,
 * which reports loading, success or failure to the IBaseView. checkStates runs one sequence for
 * both hosts: a request made before login ends in the net-error state with the server's message as
 * a toast; after login, a tap on the error view shows loading and then hides it; a pull-to-refresh
 * leaves the layout hidden.
 */
package nsin.cwwangss.com.module.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.PersonInitBean;
import nsin.cwwangss.com.widget.EmptyLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rx.functions.Action0;

/**
 * Loading, empty and error states through BaseActivity and BaseFragment: a screen and a fragment whose views hold
 * empty_layout and swipeLayout load a logged-in user's data from the server.
 */
public class BaseStatesTest extends ServerTest {

    /**
     * The EmptyLayout is added after the swipe layout, so in the FrameLayout it is drawn over the
     * list.
     */
    static View stateViews(Context context) {
        FrameLayout root = new FrameLayout(context);
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(context);
        swipe.setId(R.id.swipeLayout);
        swipe.addView(new ListView(context));
        EmptyLayout empty = new EmptyLayout(context);
        empty.setId(R.id.empty_layout);
        root.addView(swipe);
        root.addView(empty);
        return root;
    }

    /**
     * doOnSubscribe comes after the thread compose, so showLoading runs when the subscription
     * starts, before any answer. onSuccees only hides loading, and every failure type maps to
     * showNetError, which the tests read as STATUS_NO_NET. bindToLife ties the request to the
     * view's lifecycle.
     */
    static void request(final IBaseView view) {
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                .personalInfoInit(new LinkedHashMap<String, String>())
                .compose(NewsUtils.netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                })
                .compose(view.bindToLife())
                .subscribe(new BaseObserver<PersonInitBean>() {
                    @Override
                    protected void onSuccees(BaseBean<PersonInitBean> t) {
                        view.hideLoading();
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                        view.showNetError();
                    }
                });
    }

    public static class StateScreen extends BaseActivity<IBasePresenter> {
        @Override
        protected int attachLayoutRes() {
            // No layout resource is used: the override below ignores whatever id it is given and
            // installs stateViews instead.
            return 0;
        }

        @Override
        public void setContentView(int layoutResID) {
            setContentView(stateViews(this));
        }

        @Override
        protected void initViews() {
            // The load starts as soon as the views are set up; loadDatas ignores its refresh flag,
            // so the first load and a refresh send the same request.
            loadDatas(true);
        }

        @Override
        protected void loadDatas(boolean isRefresh) {
            request(this);
        }
    }

    public static class StateFragment extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The wrapping inflater returns stateViews for any resource. cloneInContext returns
            // the same wrapper, so an inflater cloned from it still builds stateViews rather than
            // inflating resource 0.
            return super.onCreateView(new LayoutInflater(inflater, getContext()) {
                @Override
                public LayoutInflater cloneInContext(Context newContext) {
                    return this;
                }

                @Override
                public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                    return stateViews(getContext());
                }
            }, container, savedInstanceState);
        }

        @Override
        protected int attachLayoutRes() {
            return 0;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void updateViews(boolean isRefresh) {
            // Every update, first load or refresh alike, goes through loadData with false.
            loadData(false);
        }

        @Override
        protected void loadData(boolean isEmptyRetry) {
            request(this);
        }
    }

    /** Error with the server's message, retry to content, then pull-to-refresh. */
    private void checkStates(View root) throws Exception {
        final EmptyLayout empty = (EmptyLayout) root.findViewById(R.id.empty_layout);
        // The user is not logged in yet, so the first request fails: the layout switches to the
        // no-net state and the server's message appears as a toast.
        waitFor(() -> empty.getEmptyStatus() == EmptyLayout.STATUS_NO_NET);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login(PHONE, PASSWORD);
        root.findViewById(R.id.tv_net_error).performClick();
        // The loading state is asserted without waiting because showLoading runs when the retried
        // request subscribes, before its answer arrives.
        assertEquals(EmptyLayout.STATUS_LOADING, empty.getEmptyStatus());
        waitFor(() -> empty.getEmptyStatus() == EmptyLayout.STATUS_HIDE);

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) root.findViewById(R.id.swipeLayout);
        // setRefreshing(true) only shows the indicator and does not call the listener. The test
        // therefore reads the private mListener field by reflection and calls onRefresh itself, as
        // a pull would.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // A successful refresh must not bring back the full-screen loading state.
        assertEquals(EmptyLayout.STATUS_HIDE, empty.getEmptyStatus());
    }

    @Test
    public void activityStates() throws Exception {
        StateScreen screen = Robolectric.buildActivity(StateScreen.class).setup().get();
        checkStates(screen.getWindow().getDecorView());
    }

    @Test
    public void fragmentStates() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StateFragment fragment = new StateFragment();
        // commitNow creates the fragment's view at once, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        checkStates(fragment.getView());
    }
}
