/*
 * Drives a two-section channel editor in a grid RecyclerView. Position 0 is the my-channel header,
 * positions 1..N are the N my channels, N+1 is the other-channel header, and the M other channels
 * follow. Each position is turned into a list index by subtracting 1 or N+2. A shared isEditMode
 * flag, set from the header button or a long press, decides whether tapping a my channel opens it
 * through OnMyChannelItemClickListener or moves it to the front of the other list, and whether
 * touch starts a drag. Tapping an other channel appends it to the my list. Each move changes the
 * lists first, then notifies, and when the landing cell is on screen a bitmap snapshot slides
 * there. Channels whose shield is 1 are never moved, dragged or dropped onto.
 */
package nsin.cwwangss.com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.util.List;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.local.table.NewsTypeInfo;
import nsin.cwwangss.com.module.News.chanel.draghelper.OnDragVHListener;
import nsin.cwwangss.com.module.News.chanel.draghelper.OnItemMoveListener;

public class ChanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * Starts drags from a long press and from a timed touch-move; the reorders it produces arrive
     * in onItemMove.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Duration in milliseconds of the slide built in getTranslateAnimator.
     */
    private static final long ANIM_TIME = 360L;
    /**
     * Minimum milliseconds between ACTION_DOWN and a move before a touch in edit mode starts a
     * drag.
     */
    private static final long SPACE_TIME = 100;
    /**
     * Rows before the first my channel: just the my header, so my index = position - 1.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    /**
     * Rows besides the my channels that come before the first other channel: both headers, so
     * other index = position - N - 2 for N my channels.
     */
    private static final int COUNT_PRE_OTHER_HEADER = 2;

    /**
     * Read by every listener and binding; rows already on screen follow a change only after
     * notifyDataSetChanged or startEditMode.
     */
    private boolean isEditMode;//是否是编辑模式
    //我的频道名称
    private List<NewsTypeInfo> mMyChannelItems;
    //其它频道名称
    private List<NewsTypeInfo> mOtherChannelItems;

    private LayoutInflater mInflater;
    /**
     * Time of the last ACTION_DOWN in edit mode; one field serves every my-channel row.
     */
    private long startTime;

    // 点击回调接口
    private OnMyChannelItemClickListener mChannelItemClickListener;
    /**
     * Bound to the Looper of the thread that builds the adapter; used only to delay one move
     * notification.
     */
    private Handler delayHandler = new Handler();

    /**
     * Keeps the given lists themselves, so every move below changes the caller's data too.
     */
    public ChanelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<NewsTypeInfo> mMyChannelItems, List<NewsTypeInfo> mOtherChannelItems) {
        mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = itemTouchHelper;
        this.mMyChannelItems = mMyChannelItems;
        this.mOtherChannelItems = mOtherChannelItems;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 my channels: 0 is the my header, 1 to 5 are my channels, 6 is the other header,
        // and 7 onward are other channels.
        return position == 0 ? TYPE_MY_CHANNEL_HEADER
                : position == mMyChannelItems.size() + 1 ? TYPE_OTHER_CHANNEL_HEADER
                : (position > 0 && position < mMyChannelItems.size() + 1) ? TYPE_MY : TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type none of the cases match.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                View headerView = mInflater.inflate(R.layout.item_channel_header, parent, false);
                final MyChannelHeaderViewHolder headerViewHolder = new MyChannelHeaderViewHolder(headerView);
                holder = headerViewHolder;
                // Set here as well as in onBindViewHolder so a freshly created header already
                // shows the current mode.
                headerViewHolder.tvBtnEdit.setText(isEditMode ? R.string.finish : R.string.edit);
                headerViewHolder.tv_header1.setText(isEditMode ? R.string.chanelheadr2 : R.string.chanelheadr1);
                headerViewHolder.tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        headerViewHolder.tvBtnEdit.setEnabled(false);
                        isEditMode = !isEditMode;
                        // Rebinds every row so edit icons and header texts follow the new mode.
                        notifyDataSetChanged();

                        if (!isEditMode) {
                            // Only leaving edit mode is reported; the click listener must already
                            // be set.
                            mChannelItemClickListener.onEditFinish();
                        }
                        headerViewHolder.tvBtnEdit.setEnabled(true);
                    }
                });
                break;
            case TYPE_MY:
                View myView = mInflater.inflate(R.layout.item_chanel, parent, false);
                final MyViewHolder myHolder = new MyViewHolder(myView);

                myHolder.rv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read before the lists change, since moveMyToOther shifts this holder
                        // away from the tapped position.
                        final int position = myHolder.getAdapterPosition();
                        // In edit mode a shielded channel (shield 1) ignores taps; outside edit
                        // mode any my channel opens.
                        if (isEditMode && mMyChannelItems.get(myHolder.getAdapterPosition() - COUNT_PRE_MY_HEADER).getShield() != 1) { //处于编辑状态下
                            RecyclerView recyclerView = (RecyclerView) parent;

                            // Position N+2 is the first other channel before the move; the tapped
                            // cell lands in its slot.
                            final View targetView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() + ChanelAdapter.COUNT_PRE_OTHER_HEADER);
                            final View currentView = recyclerView.getLayoutManager().findViewByPosition(position);

                            // indexOfChild is -1 when that position has no view on screen, and
                            // then the data moves without animation.
                            if (recyclerView.indexOfChild(targetView) >= 0) {    //目标view显示在界面内时才启动动画

                                //结束位置
                                int targetX;
                                int targetY;

                                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                                int spanCount = ((GridLayoutManager) manager).getSpanCount();
                                // True when the last my channel is alone in its row, e.g. 5
                                // channels in 4 columns gives (5-1)%4 = 0. Removing a my channel
                                // then empties that row, so the landing point is taken from
                                // position N+1, the other header.
                                if ((mMyChannelItems.size() - 1) % spanCount == 0) {  //最后一行第一个Item
                                    final View preTargetView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size()
                                            + ChanelAdapter.COUNT_PRE_OTHER_HEADER - 1);

                                    targetX = preTargetView.getLeft();
                                    targetY = preTargetView.getTop();

                                } else {
                                    targetX = targetView.getLeft();
                                    targetY = targetView.getTop();
                                }
                                //改变数据集
                                moveMyToOther(myHolder);
                                //执行动画
                                startAnimation(recyclerView, currentView, targetX, targetY);

                            } else {
                                // Destination off screen: only the data and the notification
                                // change.
                                moveMyToOther(myHolder);
                            }
                        } else {
                            if (!isEditMode) {
                                // Reports the my-list index, e.g. position 3 gives index 2.
                                mChannelItemClickListener.onItemClick(v, position - COUNT_PRE_MY_HEADER);
                            }
                        }
                    }
                });
                myHolder.rv_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press outside edit mode turns it on in place, updating visible
                        // rows directly instead of rebinding.
                        if (!isEditMode && (mMyChannelItems.get(myHolder.getAdapterPosition() - COUNT_PRE_MY_HEADER).getShield() != 1)) {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            startEditMode(recyclerView);
                            View headerView = recyclerView.getChildAt(0);
                            View header = recyclerView.getLayoutManager().findViewByPosition(0);

                            // Header texts change only when the header is the first child, that
                            // is, when it is on screen.
                            if (headerView == header) {
                                TextView tvBtnEdit = (TextView) headerView.findViewById(R.id.tv_btn_edit);
                                TextView tv_header1 = (TextView) headerView.findViewById(R.id.tv_header1);
                                tvBtnEdit.setText(R.string.finish);
                                tv_header1.setText(R.string.chanelheadr2);
                            }
                        }
                        // Drag starts for any unshielded channel, whether edit mode was just
                        // entered or was already on.
                        if (mMyChannelItems.get(myHolder.getAdapterPosition() - COUNT_PRE_MY_HEADER).getShield() != 1) {
                            mItemTouchHelper.startDrag(myHolder);
                        }
                        // Consuming the long press keeps the click listener from firing for the
                        // same press.
                        return true;
                    }
                });
                myHolder.rv_item.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Outside edit mode, or on a shielded channel, touches are left alone.
                        if (isEditMode && (mMyChannelItems.get(myHolder.getAdapterPosition() - COUNT_PRE_MY_HEADER).getShield() != 1)) {
                            // 按住超过 SPACE_TIME 后移动才开始拖拽
                            int action = MotionEventCompat.getActionMasked(event);
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // A move more than 100 ms after the down starts a drag: down
                                    // at t and a move at t+150 starts it, a move at t+50 does not.
                                    if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                        mItemTouchHelper.startDrag(myHolder);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    startTime = 0;
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    startTime = 0;
                                    break;
                            }
                        }
                        // Returning false leaves the event to the click and long-click listeners.
                        return false;
                    }
                });
                holder = myHolder;
                break;
            case TYPE_OTHER_CHANNEL_HEADER:
                // The other header needs no fields or listeners, so an anonymous holder wraps it.
                holder = new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_channel_other_header, parent, false)) {
                };
                break;
            case TYPE_OTHER:
                View otherView = mInflater.inflate(R.layout.item_chanel_other, parent, false);
                final OtherViewHolder otherHolder = new OtherViewHolder(otherView);
                otherHolder.rv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        RecyclerView recyclerView = (RecyclerView) parent;

                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        // Position and on-screen view are taken before the data changes.
                        final int currentPosition = otherHolder.getAdapterPosition();
                        final View currentView = manager.findViewByPosition(currentPosition);
                        // N - 1 + 1 is position N, the last my channel, whose cell the new channel
                        // sits beside.
                        final View preTargetView = manager.findViewByPosition(mMyChannelItems.size()
                                - COUNT_PRE_MY_HEADER + COUNT_PRE_MY_HEADER);

                        // If the last my channel is off screen the move happens without animation.
                        if (recyclerView.indexOfChild(preTargetView) >= 0) {  //预留目标View还是显示的

                            int targetX = preTargetView.getLeft();
                            int targetY = preTargetView.getTop();
                            // Position N+1, where the channel will appear once appended to the my
                            // list.
                            int targetPosition = mMyChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER;

                            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                            int spanCount = gridLayoutManager.getSpanCount();
                            // (N+1-1) % span is 0 when the my rows are full, e.g. 8 channels in 4
                            // columns; the channel then starts a new row where the other header
                            // stands now.
                            if (((targetPosition - COUNT_PRE_MY_HEADER) % spanCount) == 0) {  //预留View 在第一列

                                final View targetView = manager.findViewByPosition(targetPosition);
                                targetX = targetView.getLeft();
                                targetY = targetView.getTop();

                            } else {
                                // Otherwise it lands one cell to the right of the last my channel.
                                targetX += preTargetView.getWidth();
                                //判断最后一个Item是否可见
                                if (gridLayoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                                    // M - 1 is how many other channels remain; a multiple of the
                                    // span count means the other section loses a row, e.g. 9 in 4
                                    // columns leaves 8.
                                    int len = (getItemCount() - 1 - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER);
                                    if (len % spanCount == 0) {
                                        int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                                        if (firstVisiblePosition == 0) {
                                            if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                                                // Height of the first child hidden above the list's
                                                // padded top, added to the landing y.
                                                int offset = -recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop();
                                                targetY += offset;
                                            }
                                        } else {
                                            // Once the header row has scrolled away, the landing y
                                            // moves down one cell height.
                                            targetY += preTargetView.getHeight();
                                        }
                                    }
                                } else {
                                    System.out.println("current--No");
                                }
                            }

                            //改变数据集
                            if (currentPosition == gridLayoutManager.findLastVisibleItemPosition() && (((targetPosition - COUNT_PRE_MY_HEADER) % spanCount) != 0)) {
                                // When the tapped cell is the last visible one and joins an
                                // existing my row, the data changes now but the notification waits
                                // 250 ms.
                                moveOtherToMyWithDelay(otherHolder);
                            } else {
                                moveOtherToMy(otherHolder);
                                Logger.w("====moveOtherToMy===============");
                            }
                            //执行动画
                            startAnimation(recyclerView, currentView, targetX, targetY);

                        } else {
                            //改变数据集
                            moveOtherToMy(otherHolder);
                        }
                    }
                });
                holder = otherHolder;
                break;
        }
        return holder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder types choose the binding; the other-header holder matches none and is left as
        // created.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.textView.setText(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getName());
            // Shielded channels never show the edit icon, even in edit mode.
            if (mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getShield() == 1) {
                myHolder.rv_item.setClickable(true);
                myHolder.rv_item.setEnabled(true);
                myHolder.textView.setEnabled(true);
                myHolder.imgEdit.setVisibility(View.INVISIBLE);
            } else {
                if (isEditMode) {
                    myHolder.imgEdit.setVisibility(View.VISIBLE);
                } else {
                    myHolder.imgEdit.setVisibility(View.INVISIBLE);
                }
                myHolder.rv_item.setEnabled(true);
                myHolder.textView.setEnabled(true);
            }
        } else if (holder instanceof OtherViewHolder) {
            ((OtherViewHolder) holder).textView.setText(mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getName());
            ((OtherViewHolder) holder).imgEdit.setVisibility(View.VISIBLE);
        } else if (holder instanceof MyChannelHeaderViewHolder) {
            MyChannelHeaderViewHolder headerViewHolder = (MyChannelHeaderViewHolder) holder;
            if (isEditMode) {
                headerViewHolder.tvBtnEdit.setText(R.string.finish);
                headerViewHolder.tv_header1.setText(R.string.chanelheadr2);
            } else {
                headerViewHolder.tvBtnEdit.setText(R.string.edit);
                headerViewHolder.tv_header1.setText(R.string.chanelheadr1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // COUNT_PRE_OTHER_HEADER counts the two header rows, so an empty list still shows both.
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    private void startAnimation(RecyclerView recyclerView, final View currentView, float targetX, float targetY) {
        final ViewGroup viewGroup = (ViewGroup) recyclerView.getParent();
        final ImageView mirrorView = addMirrorView(viewGroup, recyclerView, currentView);

        // Subtracting the cell's left and top turns the landing point into an offset from where
        // the cell is now.
        Animation animation = getTranslateAnimator(targetX - currentView.getLeft(),
                targetY - currentView.getTop());
        // The real cell stays hidden while its snapshot slides and is shown again when the
        // animation ends.
        currentView.setVisibility(View.INVISIBLE);
        mirrorView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the snapshot, which setFillAfter has held at the destination until now.
                viewGroup.removeView(mirrorView);
                if (currentView.getVisibility() == View.INVISIBLE) {
                    currentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //my Items -->other items
    private void moveMyToOther(MyViewHolder myHolder) {
        // Adapter position before the change; the channel goes to the front of the other list.
        int position = myHolder.getAdapterPosition();
        int startPosition = position - COUNT_PRE_MY_HEADER;
        // Positions past the end of the my list change nothing.
        if (startPosition <= mMyChannelItems.size() - 1) {
            NewsTypeInfo data = mMyChannelItems.get(startPosition);
            mMyChannelItems.remove(startPosition);
            mOtherChannelItems.add(0, data);
            // N has already shrunk by one, so N+2 is the first other channel: with N=5, position 3
            // moves to 6.
            notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
        }
    }

    //other items->my items
    private void moveOtherToMy(OtherViewHolder viewHolder) {
        // -1 means the holder no longer maps to an other channel, and then nothing is notified.
        int position = processItemRemoveAdd(viewHolder);
        if (position != -1) {
            // Position N after the append is the last my channel: with N=5, position 8 (other
            // index 1) moves to 6.
            notifyItemMoved(position, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
        }
    }

    //other items->my items
    private void moveOtherToMyWithDelay(final OtherViewHolder viewHolder) {
        int position = processItemRemoveAdd(viewHolder);
        if (position != -1) {
            // position is taken before the delay, while the lists have already changed.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyItemMoved(position, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
                }
            }, 250);
        }
    }

    //处理other items-->my items 并返回 position
    private int processItemRemoveAdd(OtherViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // Computed before the append grows N, e.g. N=5 and position 8 give index 1.
        int startPosition = position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        // Both bounds are checked, so a holder with no position (-1) yields -1.
        if (startPosition <= mOtherChannelItems.size() - 1 && startPosition >= 0) {
            NewsTypeInfo data = mOtherChannelItems.get(startPosition);
            mOtherChannelItems.remove(startPosition);
            // Appended, so the channel becomes the last my channel.
            mMyChannelItems.add(data);
        } else {
            position = -1;
        }
        return position;
    }

    private ImageView addMirrorView(ViewGroup parent, RecyclerView recyclerView, View view) {
        /**
         * 我们要获取cache首先要通过setDrawingCacheEnable方法开启cache，然后调用getDrawingCache方法就可以获得view的cache图片了。
         buildDrawingCache方法可以不用调用，因为调用getDrawingCache方法时，若果cache没有建立，系统会自动调用buildDrawingCache方法生成
         cache。若想更新cache，必须要调用destoryDrawingCache方法把旧的cache销毁，才能建立新的。
         当我们不需要使用cache时，需要调用setDrawingCacheEnable方法关闭；否则会影响性能。
         */
        view.destroyDrawingCache();
        // The cache is on only long enough to take the snapshot.
        view.setDrawingCacheEnabled(true);

        ImageView mirrorView = new ImageView(recyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false); //当我们不需要使用cache时，需要调用setDrawingCacheEnable方法关闭；否则会影响性能。

        int[] locations = new int[2];
        view.getLocationOnScreen(locations);     //获得当前ItemView的绝对位置
        int[] parenLocations = new int[2];
        recyclerView.getLocationOnScreen(parenLocations);  //获得父布局的绝对位置

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // Left margin is the item's x on screen, top margin its y measured from the RecyclerView's
        // top.
        lp.setMargins(locations[0], locations[1] - parenLocations[1], 0, 0);
        // The parent is the ViewGroup passed from startAnimation, the RecyclerView's own parent.
        parent.addView(mirrorView, lp);
        return mirrorView;
    }

    /**
     * OnItemMoveListener
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both are adapter positions of my channels; a shielded target blocks the move, so
        // shielded channels keep their places.
        if (mMyChannelItems.get(toPosition - COUNT_PRE_MY_HEADER).getShield() != 1) {
            NewsTypeInfo data = mMyChannelItems.get(fromPosition - COUNT_PRE_MY_HEADER);
            mMyChannelItems.remove(fromPosition - COUNT_PRE_MY_HEADER);
            // Remove-then-insert shifts the rows between: moving 2 to 4 takes index 1 out and puts
            // it back at index 3.
            mMyChannelItems.add(toPosition - COUNT_PRE_MY_HEADER, data); //数据集更换顺序

            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Shows edit icons on visible children without a rebind; rows bound later get the mode from
     * onBindViewHolder.
     */
    private void startEditMode(RecyclerView parent) {
        isEditMode = true;
        int visibleChildCount = parent.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            // Child i is paired with my channel i-1; shielded ones keep their icon hidden, and
            // children without img_edit are skipped.
            if (i - COUNT_PRE_MY_HEADER >= 0 && i - COUNT_PRE_MY_HEADER < mMyChannelItems.size() && mMyChannelItems.get(i - COUNT_PRE_MY_HEADER).getShield() == 1) {

            } else {
                View child = parent.getChildAt(i);
                ImageView imgEdit = (ImageView) child.findViewById(R.id.img_edit);
                if (imgEdit != null) {
                    imgEdit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private TranslateAnimation getTranslateAnimator(float targetX, float targetY) {
        // Starts at the view's own place and ends at the given absolute offset in pixels.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, targetX, Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, targetY);
        translateAnimation.setDuration(ANIM_TIME);
        // Keeps the snapshot at the destination until onAnimationEnd removes it.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * MyItem ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private TextView textView;
        private ImageView imgEdit;
        private RelativeLayout rv_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
            rv_item = (RelativeLayout) itemView.findViewById(R.id.rv_item);
        }


        @Override
        public void onItemSelected() {
            // Called through OnDragVHListener; the pressed background marks the channel being
            // dragged.
            textView.setBackgroundResource(R.drawable.bg_channel_p);
        }

        @Override
        public void onItemFinish() {
            // Restores the normal background when the drag ends.
            textView.setBackgroundResource(R.drawable.bg_channel);
        }
    }

    /**
     * my channel header
     */
    class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBtnEdit, tv_header1;

        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = (TextView) itemView.findViewById(R.id.tv_btn_edit);
            tv_header1 = (TextView) itemView.findViewById(R.id.tv_header1);
        }
    }

    /**
     * other items
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imgEdit;
        private RelativeLayout rv_item;

        public OtherViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
            rv_item = (RelativeLayout) itemView.findViewById(R.id.rv_item);

        }
    }

    /**
     * onItemClick gets the my-list index of a tapped channel; onEditFinish runs each time the
     * header button turns edit mode off.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
        void onEditFinish();
    }

    // 点击回调方法
    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        // Must be set before a my channel is tapped outside edit mode or edit mode is turned off.
        mChannelItemClickListener = listener;
    }
}
