/*
 * Fragment base that pushes each lifecycle callback into a BehaviorSubject, so bindToLife can end
 * Rx streams at the matching event, and that implements the IBaseView loading states. isFirstEmpty
 * decides whether showLoading covers the screen: hideLoading clears it after a success, and
 * showNetError sets it again and registers this fragment for retry. Subclasses supply the layout,
 * initViews, updateViews and loadData. The binder created in onCreateView is released in
 * onDestroyView.
 */
package nsin.cwwangss.com.module.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import me.yokeyword.fragmentation.SupportFragment;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.utils.SwipeRefreshHelper;
import nsin.cwwangss.com.widget.EmptyLayout;

import rx.subjects.BehaviorSubject;

/**
 * Base fragment. It inflates attachLayoutRes, binds views, runs initViews and then updateViews
 * once, before the first onSupportVisible. As in BaseActivity, the first load and the load after
 * an error show the optional empty_layout, a retry there calls loadData(true), and the optional
 * swipeLayout calls loadData(false).
 */
public abstract class BaseFragment extends SupportFragment implements IBaseView, EmptyLayout.OnRetryListener {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound after
     * onResume still starts from the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Set in onAttach, and null before the fragment is attached.
     */
    protected Context mContext;
    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;
    @Nullable
    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout mSwipeRefresh;

    /**
     * While true, showLoading covers the content with the empty layout; later loads show only the
     * refresh spinner.
     */
    protected boolean isFirstEmpty = true;

    /**
     * Held from onCreateView to onDestroyView; a fragment can create its view more than once, and
     * each creation binds again.
     */
    private Unbinder mUnbinder;

    protected abstract int attachLayoutRes();

    protected abstract void initViews();

    /**
     * Runs once after initViews, before the fragment first becomes visible.
     */
    protected abstract void updateViews(boolean isRefresh);

    protected abstract void loadData(boolean isEmptyRetry);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Creation events are emitted after super and teardown events before super, so the
        // subject's sequence brackets the fragment's real state.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(attachLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // initViews runs after binding, so the @BindView fields are ready. Swipe refresh setup
        // comes next, and updateViews(false) comes last.
        initViews();
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
            SwipeRefreshHelper.init(mSwipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh passes false, so the subclass can tell it apart from an
                    // empty-layout retry.
                    loadData(false);
                }
            });
        }
        updateViews(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // The null check and reset keep a second onDestroyView without a new view from unbinding
        // again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void showLoading() {
        // Without an empty layout there is no full-screen loading state, and after a successful
        // load only the refresh spinner shows.
        if (mEmptyLayout != null && isFirstEmpty) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner before the empty layout is hidden.
        SwipeRefreshHelper.controlRefresh(mSwipeRefresh, false);
        if (mEmptyLayout != null) {
            // Cleared only when an empty layout exists, because the flag has no effect without
            // one.
            isFirstEmpty = false;
            mEmptyLayout.hide();
        }
    }

    @Override
    public void showNetError() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefresh, false);
        if (mEmptyLayout != null) {
            // Set back to true so the retry's showLoading covers the screen again.
            isFirstEmpty = true;
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            // Registers this fragment so the retry action reaches onRetry.
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public void onRetry() {
        loadData(true);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // The transformer ends a stream at the lifecycle event that matches the one it was
        // subscribed in, using the events pushed into lifecycleSubject above.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void finishRefresh() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefresh, false);
    }
}
