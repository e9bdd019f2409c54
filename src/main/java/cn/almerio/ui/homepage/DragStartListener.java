/*
 * Starts a drag on long press. For a clickable item, it records the start slot on the grid and
 * hands the cell, item and stored MotionEvent to the parent ScrollLayout, then calls finishDrag.
 */
package cn.almerio.ui.homepage;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class DragStartListener implements AdapterView.OnItemLongClickListener {

    final DragGridView owner;

    private final MotionEvent event;

    DragStartListener(DragGridView gridView, MotionEvent motionEvent) {

        owner = gridView;
        event = motionEvent;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
        // 拿到当前的快捷操作对象
        DragItem item = (DragItem) owner.getAdapter().getItem(pos);
        if (item.isClickable()) {

            owner.fromIndex = owner.toIndex = pos;
            owner.dragPosition = pos;

            // getChildAt counts only visible children, so the adapter position is offset: position
            // 5 with first visible position 3 is child 2.
            ViewGroup cell = (ViewGroup) owner.getChildAt(owner.fromIndex - owner
                    .getFirstVisiblePosition());
            cell.setTag(item);
            cell.setPressed(false);
            ((ScrollLayout) owner.getParent()).startDrag(cell, event, item);
            owner.finishDrag();
        }
        // Returns false, leaving the long press unconsumed.
        return false;

    }
}
