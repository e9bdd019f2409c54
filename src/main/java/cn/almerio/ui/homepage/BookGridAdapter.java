/*
 * Adapter for one nine-cell page of the shelf grid, holding its own slice of DragItems and
 * tracking the dragged cell. The constructor copies the page's items; moveItem, rotateIn,
 * swapWithLast, insertAtFront and replaceDragged rearrange that list. dragPosition marks the
 * dragged slot, and dragVisible decides whether getView hides it. PageShiftCallback also edits the
 * list through getItems and then notifies.
 */
package cn.almerio.ui.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jonze.qiyue.reader.R;

import java.util.ArrayList;
import java.util.List;

public class BookGridAdapter extends BaseAdapter {

    private Context context;

    private List<DragItem> items;

    /**
     * Slot of the dragged item within items, updated by the move and swap methods and read by
     * getView, insertAtFront and replaceDragged.
     */
    private int dragPosition;

    private boolean dragVisible = true;

    /**
     * 获取快捷操作项
     */
    @Override
    public Object getItem(int position) {
        return getBook(position);
    }

    public BookGridAdapter() {

    }

    public BookGridAdapter(Context ctx, List source, int page) {
        context = ctx;
        items = new ArrayList<>();
        // Page p takes source indices p*9 through p*9+8, cut short at the list's end; for page 1
        // of 12 items that is indices 9 to 11.
        int index = page * 3 * 3;
        int end = page * 3 * 3 + 9;
        for (; index < source.size() && index < end; ++index) {
            DragItem item = (DragItem) source.get(index);
            items.add(item);
        }
    }

    /**
     * Removes the item at dragPosition and puts draggedItem at index 0, then shows every cell
     * again and invalidates the grid.
     */
    public void insertAtFront(Object draggedItem) {
        DragItem item = (DragItem) draggedItem;
        items.remove(dragPosition);
        items.add(0, item);
        endDrag();
    }

    public void endDrag() {
        setDragVisible(true);
        notifyDataSetInvalidated();
    }

    /**
     * Pushes draggedItem in at the front and evicts the previous first item, which is returned so
     * a caller can pass it on; the new front cell becomes the hidden drag slot. If the list was
     * empty beforehand, nothing is evicted, null is returned and no refresh is requested.
     */
    public Object rotateIn(Object draggedItem) {
        DragItem item = (DragItem) draggedItem;
        items.add(0, item);
        Object removed = null;
        if (items.size() > 1) {
            removed = items.remove(1);
            dragPosition = 0;
            setDragVisible(false);
            notifyDataSetInvalidated();

        }
        return removed;
    }

    /**
     * 获取快捷操作总数
     */
    @Override
    public int getCount() {
        return items.size();
    }

    public DragItem getBook(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Reorders so the item at from lands at index to, inserting before removing so both indices
     * stay valid. With [A,B,C,D,E], moving 1 to 3 adds B at 4 then removes index 1, giving
     * [A,C,D,B,E]; moving 3 to 1 adds D at 1 then removes index 4, giving [A,D,B,C,E].
     */
    public void moveItem(int from, int to) {
        dragPosition = to;
        DragItem item = getBook(from);
        if (from < to) {
            items.add(to + 1, item);
            items.remove(from);
        } else {
            items.add(to, item);
            items.remove(from + 1);
        }
        notifyDataSetChanged();
    }

    public void setDragVisible(boolean dragVisible) {
        this.dragVisible = dragVisible;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is built on every call; convertView is not reused.
        View displayView = createView(position, convertView, parent);
        // 正在拖动的项隐藏
        if (position == dragPosition && !dragVisible) {
            displayView.setVisibility(View.INVISIBLE);
        }
        return displayView;
    }

    public View createView(int position, View convertView, ViewGroup parent) {
        DragItem book = items.get(position);
        return buildItemView(book);
    }

    private View buildItemView(DragItem item) {
        // Each cell is a book-face background sized from ScreenMetrics, so computeMetrics must
        // have run first; the inflated title and format text sit inset inside it.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundResource(R.drawable.book_face_default);
        relativeLayout.setLayoutParams(new AbsListView.LayoutParams(ScreenMetrics.cellWidth, ScreenMetrics.cellHeight));
        View screen = View.inflate(context, R.layout.view_item_gvbook, null);
        TextView tvName = (TextView) screen.findViewById(R.id.booksgv_item_name_tv);
        tvName.setText(item.getTitle());
        TextView tvType = (TextView) screen.findViewById(R.id.booksgv_item_type_tv);
        tvType.setText(item.getFormat());

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ScreenMetrics.cellWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Insets derive from the cell size: a 300 by 480 px cell gets 80 px on top and 30 px on
        // the left, right and bottom.
        textParams.topMargin = ScreenMetrics.cellHeight / 6;
        textParams.leftMargin = ScreenMetrics.cellWidth / 10;
        textParams.rightMargin = ScreenMetrics.cellWidth / 10;
        textParams.bottomMargin = ScreenMetrics.cellWidth / 10;
        relativeLayout.addView(screen, textParams);
        return relativeLayout;
    }


    public void setDragPosition(int dragposition) {
        this.dragPosition = dragposition;
    }

    /**
     * Drops the dragged slot and appends draggedItem at the end when one is given; it does not
     * notify, so the caller must.
     */
    public void replaceDragged(Object draggedItem) {
        items.remove(dragPosition);
        if (draggedItem != null)
            items.add((DragItem) draggedItem);
    }

    /**
     * Swaps draggedItem in for the last item, which is returned, and makes the new last cell the
     * hidden drag slot; the list must hold at least one item.
     */
    public Object swapWithLast(Object draggedItem) {
        DragItem item = (DragItem) draggedItem;
        Object lastItem = items.remove(items.size() - 1);
        items.add(item);
        dragPosition = items.size() - 1;
        setDragVisible(false);
        notifyDataSetInvalidated();
        return lastItem;
    }

    /**
     * Returns the live list rather than a copy, so outside edits change this page directly.
     */
    public List<DragItem> getItems() {
        return this.items;
    }

}
