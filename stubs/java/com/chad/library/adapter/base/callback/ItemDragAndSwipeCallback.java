/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's ItemDragAndSwipeCallback
 * (com.chad.library.adapter.base.callback), written from how this app uses it: the
 * ItemTouchHelper.Callback that lets the item rows of a BaseItemDraggableAdapter be dragged in
 * every direction (not swiped) and dropped on other item rows, and reports the drag to the
 * adapter. The header, footer and load-more rows neither move nor take a dragged row. Drags are
 * started by the adapter (long press on a row), not by the helper itself.
 */
package com.chad.library.adapter.base.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {

    private final BaseItemDraggableAdapter mAdapter;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping is never enabled in this stub, and onSwiped does nothing; in the library,
        // swiping follows the adapter's swipe setting and a swiped row is handed to the adapter.
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!isItemRow(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Any item row takes the dragged row here, unlike the library, which accepts a target only
        // when its view type matches the source's.
        return isItemRow(target);
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, int fromPos,
                        @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        mAdapter.onItemDragMoving(source, target);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null && isItemRow(viewHolder)) {
            mAdapter.onItemDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (isItemRow(viewHolder)) {
            mAdapter.onItemDragEnd(viewHolder);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    private boolean isItemRow(RecyclerView.ViewHolder viewHolder) {
        int position = mAdapter.getViewHolderPosition(viewHolder);
        return position >= 0 && position < mAdapter.getData().size();
    }
}
