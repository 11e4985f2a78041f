/*
 * Base activity for screens that pair a RecyclerView with a comment input bar. It updates the
 * visible item positions on every scroll, passes each scroll to the subclass through scollChange,
 * and adds up the time spent between onResume and onPause. updateEditTextVisible stores the
 * CommentConfig, shows the bar, measures the selected item and opens the keyboard. A global layout
 * listener then measures the keyboard height. When the keyboard has grown, it scrolls the selected
 * item so it sits just above the bar; when it shrinks, it hides the bar and drops the config. The
 * back key hides a visible bar before falling through to the default handling.
 */
package nsin.cwwangss.com.module.News.base;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.News.newsdetail.CommentConfig;
import nsin.cwwangss.com.module.base.BaseHtmlActivity;
import nsin.cwwangss.com.module.base.IBasePresenter;
import nsin.cwwangss.com.utils.KeyBordUtil;
import nsin.cwwangss.com.utils.MUIUtil;
import nsin.cwwangss.com.widget.CommentListView;

public abstract class BaseComntActivity<T extends IBasePresenter> extends BaseHtmlActivity<T> {
    @BindView(R.id.rv_list)
    protected RecyclerView rv_list;
    @BindView(R.id.and_lin_edt)
    protected LinearLayout and_lin_edt;
    @BindView(R.id.and_edt_comment)
    protected EditText and_edt_comment;

    /**
     * Last measured keyboard height in px, starting at 0. The layout listener compares against it
     * to spot changes and to tell showing from hiding.
     */
    private int mCurrentKeyboardH;
    /**
     * Height of the item being commented on, set by measureCircleItemHighAndCommentItemOffset, or
     * 0 for an invalid config.
     */
    private int mSelectCircleItemH;
    /**
     * Distance from the chosen comment's bottom down to the bottom of its list item, used only for
     * replies.
     */
    private int mSelectCommentItemOffset = 0;
    private int mEditTextBodyHeight;
    private int mScreenHeight;

    /**
     * Set by updateEditTextVisible and cleared when the keyboard hides; while it is null, the
     * layout listener never scrolls.
     */
    protected CommentConfig mCommentConfig;
    /**
     * Extra px subtracted from the scroll offset; this class never changes it from 0.
     */
    protected int extraHeight = 0;
    protected int firstVisibleItemPosition = 0;
    protected int lastVisibleItemPosition = 0;
    protected int itemCount = 0;
    /**
     * Highest last-visible position seen during scrolling; it only ever grows.
     */
    protected int maxVisibleItemPosition = 0;

    /**
     * Total milliseconds spent in the foreground, summed over onResume/onPause pairs.
     */
    protected long mresumeTime = 0;
    protected long lastResumeSysTime = 0;
    protected LinearLayoutManager linearLayoutManager;

    @Override
    protected void initViews() {
        // The list is set up first because the layout listener uses linearLayoutManager when it
        // scrolls.
        initRv_list();
        setViewTreeObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lastResumeSysTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        // Adds the time since the last onResume; resuming at 1000 ms and pausing at 4000 ms adds
        // 3000.
        mresumeTime += System.currentTimeMillis() - lastResumeSysTime;
        super.onPause();
    }

    private void initRv_list() {
        linearLayoutManager = new LinearLayoutManager(mcontext);
        rv_list.setLayoutManager(linearLayoutManager);

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions and item count are refreshed before scollChange, so the subclass hook
                // sees the current values.
                firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                itemCount = linearLayoutManager.getItemCount();
                scollChange();
                if (maxVisibleItemPosition < lastVisibleItemPosition) {
                    maxVisibleItemPosition = lastVisibleItemPosition;
                }
                Logger.w("======firstVisibleItemPosition============" + firstVisibleItemPosition + "===lastVisibleItemPosition===========" +
                        lastVisibleItemPosition + "==========itemCount========" + itemCount);
            }
        });
    }

    private void setViewTreeObserver() {
        final ViewTreeObserver listViewTreeObserver = rv_list.getViewTreeObserver();
        listViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rv_list.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = rv_list.getRootView().getHeight();
                // The top is forced to the status bar height, so the visible-height calculation
                // always leaves out the status bar.
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                // Root height minus the visible height. With screenH 1920 and top 60: a bottom of
                // 1920 gives 60, and a bottom of 1140 gives 840.
                int keyboardH = screenH - (r.bottom - r.top);
                if (keyboardH == mCurrentKeyboardH) {//有变化时才处理
                    return;
                }

                // A larger height than last time counts as the keyboard opening; anything smaller
                // falls into the hide branch below.
                boolean isShowingKeyboard = mCurrentKeyboardH < keyboardH;
                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;//应用屏幕的高度

                mEditTextBodyHeight = and_lin_edt.getHeight();

                // The else branch runs when the keyboard shrinks or there is no config; it hides
                // the bar and forgets the selection.
                if (rv_list != null && mCommentConfig != null && isShowingKeyboard) {
                    int index = mCommentConfig.adapterPosition;
                    Logger.w("==================adapterPosition==============" + index);
                    if (index >= 0) {
                        // Places the selected item's top at the computed offset from the list's
                        // top.
                        linearLayoutManager.scrollToPositionWithOffset(index, getListviewOffset(mCommentConfig));
                    }
                } else {
                    and_lin_edt.setVisibility(View.GONE);
                    mCommentConfig = null;
                }
            }

        });
    }

    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        // Puts the item's bottom just above the input bar. For example, 1920 − 300 item − 840
        // keyboard − 120 bar − 123 (41dp converted) − 0 = 537.
        int listviewOffset = (mScreenHeight - mSelectCircleItemH - mCurrentKeyboardH - mEditTextBodyHeight - MUIUtil
                .dip2px(mcontext, 41.0)
                - extraHeight);
        Logger.w("===mSelectCircleItemH===" + mSelectCircleItemH + "=="
                + "extraHeight=" + extraHeight + "===mEditTextBodyHeight=====" + mEditTextBodyHeight);
        if (commentConfig.commentType == CommentConfig.Type.REPLY_CMT_CMT
                || commentConfig.commentType == CommentConfig.Type.REPLY_CMT) {
            //回复评论时加上所选评论项的偏移
            listviewOffset = listviewOffset + mSelectCommentItemOffset;
            Logger.w("==================listviewOffset==============" + mSelectCommentItemOffset);
            return listviewOffset;
        } else
            return listviewOffset;
    }

    /**
     * Subclass hook called on every scroll after the position fields are updated; this class
     * ignores its return value.
     */
    protected abstract int scollChange();

    @Override
    protected void initWebViewDatas() {

    }

    /**
     * 根据CommentConfig决定编辑框的显示和隐藏
     */
    public void updateEditTextVisible(int visibility, CommentConfig commentConfig) {
        // The config is stored before the keyboard opens, so the layout listener that fires
        // afterwards can use it.
        this.mCommentConfig = commentConfig;
        and_lin_edt.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            // Measuring happens now, while the item is still laid out, so the heights are ready
            // when the keyboard changes the layout.
            measureCircleItemHighAndCommentItemOffset(commentConfig);
            and_edt_comment.requestFocus();
            //弹出键盘
            KeyBordUtil.showSoftKeyboard(and_edt_comment);
        } else if (View.GONE == visibility) {
            //隐藏键盘
            KeyBordUtil.hideSoftKeyboard(and_edt_comment);
        }
    }

    /**
     * 测量选中圈子（第一级）Item的高度和对应的评论（第二级）Item距选中的圈子（第一级）Item底部的距离
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        // A missing config or a negative position resets both measurements to 0, which removes the
        // item's effect on the offset.
        if (commentConfig == null || commentConfig.adapterPosition < 0) {
            mSelectCircleItemH = 0;
            mSelectCommentItemOffset = 0;
            return;
        }
        int selectPostion = commentConfig.adapterPosition;

        View selectCircleItem = linearLayoutManager.findViewByPosition(selectPostion);
        // If the item is not currently laid out, the earlier measurements are kept unchanged.
        if (selectCircleItem == null) {
            return;
        }
        mSelectCircleItemH = selectCircleItem.getHeight();

        if (commentConfig.commentType == CommentConfig.Type.REPLY_CMT_CMT) {
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv == null) {
                return;
            }
            // commentPosition is used as a child index inside the item's CommentListView.
            View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
            if (selectCommentItem != null) {
                //选择的commentItem 距选择的CircleItem底部的距离
                mSelectCommentItemOffset = 0;
                View parentView = selectCommentItem;
                // Walks up the parents, adding each parent's height minus the child's bottom,
                // until it reaches the item. A bottom of 200 in a 300-high list gives 100; the
                // list's bottom of 500 in a 520-high item adds 20, for a total of 120.
                do {
                    int subItemBottom = parentView.getBottom();
                    parentView = (View) parentView.getParent();
                    if (parentView != null) {
                        mSelectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                    }
                } while (parentView != null && parentView != selectCircleItem);
                Logger.w("============mSelectCommentItemOffset=========" + mSelectCommentItemOffset + "===========");
            }
        } else if (commentConfig.commentType == CommentConfig.Type.REPLY_CMT) {
            // A direct reply measures from the item's comment text view instead of a nested
            // comment row.
            TextView commentTv = (TextView) selectCircleItem.findViewById(R.id.icomment_text_comment);
            if (commentTv == null) {
                return;
            }
            mSelectCommentItemOffset = 0;
            View parentView = commentTv;
            do {
                int subItemBottom = parentView.getBottom();
                parentView = (View) parentView.getParent();
                if (parentView != null) {
                    mSelectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                }
            } while (parentView != null && parentView != selectCircleItem);

            Logger.w("=========REPLY_CMT===mSelectCommentItemOffset=========" + mSelectCommentItemOffset + "===========");
        }

    }

    //如果评论InputView是可见的，再按返回键的时候，隐藏评论InputView而不是退出程序
    //否则退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, while the bar is visible is consumed. It
        // hides the bar without calling hideSoftKeyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (and_lin_edt != null && and_lin_edt.getVisibility() == View.VISIBLE) {
                and_lin_edt.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the resource is not
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
