/*
 * Closes the gap left on the current page after a drag by pulling items forward from later pages.
 * The last page gives up its first item. Each page in between appends the incoming item and gives
 * up its own first. The current page drops its dragged slot and appends what arrives. Pages left
 * empty are removed, and the remaining items are reported through collectItems.
 */
package cn.almerio.ui.homepage;

class PageShiftCallback implements PageShiftListener {

    final ScrollLayout owner;

    private final OnDragListener callback;

    PageShiftCallback(ScrollLayout layout, OnDragListener listener) {
        super();
        owner = layout;
        callback = listener;
    }

    @Override
    public void onPageShift() {

        int lastPageIndex = owner.getChildCount() - 1;

        // 从后面的页移到当前页的对象
        DragItem item = null;

        // 最后一页是否已清空，需要删除
        boolean adjustLastPage = false;

        // 最后一页不是当前页
        if (lastPageIndex != owner.currentPage) {

            DragGridView lastGrid = (DragGridView) owner.getChildAt(lastPageIndex);

            BookGridAdapter adapter = (BookGridAdapter) lastGrid.getAdapter();

            if (adapter.getItems().size() != 0) {

                // 最后一页保存的第一个对象，下一页需要备份
                item = adapter.getItems().remove(0);

                if (adapter.getCount() == 0) {
                    adjustLastPage = true;
                } else {
                    adapter.notifyDataSetChanged();
                }

                // Example with pages 0 to 3 and current page 1: page 3 gives X, page 2 appends X
                // and gives its first item Y, and Y goes to page 1.
                for (int page = lastPageIndex - 1; page > owner.currentPage; --page) {

                    adapter = (BookGridAdapter) ((DragGridView) owner.getChildAt(page))
                            .getAdapter();

                    adapter.getItems().add(item);
                    item = adapter.getItems().remove(0);

                    adapter.notifyDataSetChanged();
                }
            } else {

                // 最后一页没有内容，无需调整
            }

        }

        // item is null when the current page is the last one or the last page was already empty,
        // so only the dragged slot is removed.
        DragGridView gridView = owner.getCurrentGrid();
        BookGridAdapter adapter = (BookGridAdapter) gridView.getAdapter();
        adapter.replaceDragged(item);
        adapter.notifyDataSetChanged();

        if (item != null) {

            // 交给 Handler 完成放下后的处理
            new ShiftDoneHandler(this, adapter, adjustLastPage).sendEmptyMessage(0);

        }

        // An emptied current page is removed after scrolling to the page before it.
        if (adapter.getCount() == 0) {

            int pageIndex = owner.currentPage;
            owner.scrollToPage(pageIndex - 1);
            owner.removeViewAt(pageIndex);
        }
        owner.collectItems(callback);
    }
}
