/*
 * ItemTouchHelper callback for the channel list. getMovementFlags allows drag in all four
 * directions only for TYPE_MY rows, and it never allows swipe. onMove passes each accepted swap to
 * the adapter when the adapter implements OnItemMoveListener. onSelectedChanged and clearView tell
 * a holder that implements OnDragVHListener when its drag starts and when it ends. Long-press
 * dragging and swiping are both switched off here.
 */
package nsin.cwwangss.com.module.News.chanel.draghelper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import nsin.cwwangss.com.adapter.ChanelAdapter;

/**
 * 频道拖拽：只有“我的频道”可以拖动，且只能在我的频道之间移动；长按拖拽由适配器自己调用startDrag
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        if (viewHolder.getItemViewType() == ChanelAdapter.TYPE_MY) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // The swipe flags are 0, so onSwiped is never reached and stays empty.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 不同类型（标题、其他频道）之间不能交换
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // onItemMove receives the from and to adapter positions of this one step; during a long
        // drag, ItemTouchHelper calls onMove again for each neighbour the row passes.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any state other than idle marks the holder as selected, and with swipe off that state
        // can only be drag; super still runs afterwards so the default handling is kept.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the drag ends or is cancelled, and pairs with the onItemSelected call in
        // onSelectedChanged.
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
