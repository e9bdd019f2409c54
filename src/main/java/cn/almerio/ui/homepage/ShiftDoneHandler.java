/*
 * Finishes a page shift from a queued message, so it runs after PageShiftCallback.onPageShift
 * returns. The current grid settles the dropped item and the drag slot is shown again. The emptied
 * last page is removed if flagged, and the adapter refreshes.
 */
package cn.almerio.ui.homepage;

import android.os.Handler;
import android.os.Message;

class ShiftDoneHandler extends Handler {

    final PageShiftCallback owner;

    private final BookGridAdapter adapter;

    private final boolean removeLast;

    ShiftDoneHandler(PageShiftCallback callback, BookGridAdapter gridAdapter, boolean removeLastPage) {

        super();
        owner = callback;
        adapter = gridAdapter;
        removeLast = removeLastPage;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.owner.getCurrentGrid().settleDroppedItem();
        adapter.setDragVisible(true);
        if (removeLast) {
            // 删除最后一页
            owner.owner.removeViewAt(owner.owner.getChildCount() - 1);
        }
        adapter.notifyDataSetChanged();
    }
}
