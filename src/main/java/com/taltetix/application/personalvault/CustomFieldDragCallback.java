/*
 * Lets the user reorder the edit screen's field rows by long-press drag. Each move swaps entries
 * in the adapter's list one step at a time, tells the adapter which row moved and marks it
 * modified. Swiping is turned off, even though swipe directions are given in the flags.
 */
package com.taltetix.application.personalvault;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

class CustomFieldDragCallback extends ItemTouchHelper.SimpleCallback {
    final EditLoginDetailsActivity activity;

    CustomFieldDragCallback(EditLoginDetailsActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // Adjacent swaps shift every item in between by one. For example, [a,b,c,d] moving 1 to 3
        // swaps (1,2) then (2,3), giving [a,c,d,b], so b ends at 3 and c and d move up.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(activity.fieldsAdapter.getFields(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(activity.fieldsAdapter.getFields(), i, i - 1);
            }
        }

        activity.fieldsAdapter.notifyItemMoved(fromPosition, toPosition);
        activity.fieldsAdapter.setModified(true);
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down are the drag directions. Start and end are passed as swipe directions but
        // have no effect, because isItemViewSwipeEnabled returns false.
        int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END);
        return dragFlags;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // No action
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
