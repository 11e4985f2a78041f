package nsin.cwwangss.com.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class BaseActivityStatesTest extends ServerTest {

    /**
     * A screen on BaseActivity whose layout has empty_layout and swipeLayout; it loads a
     * logged-in user's data from the server.
     */
    public static class StateScreen extends BaseActivity<IBasePresenter> {
        int loads;

        @Override
        protected int attachLayoutRes() {
            return 0;
        }

        @Override
        public void setContentView(int layoutResID) {
            FrameLayout root = new FrameLayout(this);
            SwipeRefreshLayout swipe = new SwipeRefreshLayout(this);
            swipe.setId(R.id.swipeLayout);
            swipe.addView(new ListView(this));
            EmptyLayout empty = new EmptyLayout(this);
            empty.setId(R.id.empty_layout);
            root.addView(swipe);
            root.addView(empty);
            setContentView(root);
        }

        @Override
        protected void initViews() {
            loadDatas(true);
        }

        @Override
        protected void loadDatas(boolean isRefresh) {
            loads++;
            RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class)
                    .personalInfoInit(new LinkedHashMap<String, String>())
                    .compose(NewsUtils.netSetThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showLoading();
                        }
                    })
                    .compose(bindToLife())
                    .subscribe(new BaseObserver<PersonInitBean>() {
                        @Override
                        protected void onSuccees(BaseBean<PersonInitBean> t) {
                            hideLoading();
                        }

                        @Override
                        protected void onFailure(BaseBean baseBean, int errorType) {
                            showNetError();
                        }
                    });
        }
    }

    /** C10: loading, error with the server's message, retry, content, pull-to-refresh. */
    @Test
    public void loadingErrorRetryRefresh() throws Exception {
        final StateScreen screen = Robolectric.buildActivity(StateScreen.class).setup().get();
        final EmptyLayout empty = (EmptyLayout) screen.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getEmptyStatus() == EmptyLayout.STATUS_NO_NET);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login(PHONE, PASSWORD);
        screen.findViewById(R.id.tv_net_error).performClick();
        assertEquals(EmptyLayout.STATUS_LOADING, empty.getEmptyStatus());
        waitFor(() -> empty.getEmptyStatus() == EmptyLayout.STATUS_HIDE);

        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipeLayout);
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, screen.loads);
        assertEquals(EmptyLayout.STATUS_HIDE, empty.getEmptyStatus());
        assertFalse(empty.isShown());
    }
}
