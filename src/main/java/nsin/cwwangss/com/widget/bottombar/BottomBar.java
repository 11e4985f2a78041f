/*
 * A horizontal bar of equally wide tabs that tracks one selected position. addItem numbers each
 * tab by insertion order and routes its click to select, which updates the two tabs' selected
 * states and calls the listener; setCurrentItem takes the same path. The position is saved and
 * restored with the view state, so the highlighted tab survives the activity being recreated.
 */
package nsin.cwwangss.com.widget.bottombar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：横排等宽的 BottomBarTab，点击切换并回调 OnTabSelectedListener；
 * 重建（如夜间模式切换）后恢复当前项
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Index into mTabs of the selected tab. It starts at 0 to match BottomBarTab, which marks
     * itself selected when given position 0.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The position is the list size before adding, so tabs are numbered 0, 1, 2 in the order
        // added.
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab.getTabPosition());
            }
        });
        mTabs.add(tab);
        // A width of 0 with weight 1 gives every tab an equal share of the bar.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    private void select(int position) {
        // Without a listener, neither clicks nor setCurrentItem change the selection.
        if (mListener == null) {
            return;
        }
        // Clicking the current tab only reports a reselect and leaves the tab states alone.
        if (position == mCurrentPosition) {
            mListener.onTabReselected(position);
            return;
        }
        // The old position is kept so the previous tab can be cleared and reported. For example,
        // moving from 0 to 2 selects tab 2, clears tab 0, then calls onTabSelected(2, 0) and
        // onTabUnselected(0).
        int pre = mCurrentPosition;
        mCurrentPosition = position;
        mTabs.get(position).setSelected(true);
        mTabs.get(pre).setSelected(false);
        mListener.onTabSelected(position, pre);
        mListener.onTabUnselected(pre);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        // Positions outside the added tabs are ignored.
        if (position >= 0 && position < mTabs.size()) {
            select(position);
        }
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // The parent state is nested under its own key, so the superclass gets back exactly what
        // it saved.
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("position", mCurrentPosition);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle written by onSaveInstanceState.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        int position = bundle.getInt("position");
        // The tabs must already be added again when this runs, because the saved position is
        // checked against the current list. The listener is not called here; only the tabs'
        // selected states change.
        if (position != mCurrentPosition && position < mTabs.size()) {
            mTabs.get(mCurrentPosition).setSelected(false);
            mTabs.get(position).setSelected(true);
            mCurrentPosition = position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
