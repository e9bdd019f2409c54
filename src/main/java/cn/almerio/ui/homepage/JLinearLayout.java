/*
 * Hosts the drag-and-drop of book items across the pages of a ScrollLayout. startDrag hides the
 * touched item and floats a bitmap copy of it in its own WindowManager window. The touch handlers
 * then move that copy, flip pages near the screen edges and track whether it is over the delete
 * icon, and once a drag starts, onInterceptTouchEvent claims the events so onTouchEvent sees them.
 * On release the item is either offered for deletion in a confirm popup, or dropped into the
 * current grid and the scroll layout gathers its items for the drop listener. onLayout caches the
 * delete view, the scroll layout and the window offsets the other methods depend on.
 */
package cn.almerio.ui.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.jonze.qiyue.reader.R;

public class JLinearLayout extends RelativeLayout {

    ScrollLayout scrollLayout;

    /**
     * Raw screen coordinates of the last ACTION_DOWN; startDrag turns them into the finger's
     * offset inside the dragged view.
     */
    private int downX;
    private int downY;
    /**
     * Top of the visible window frame, cached in onLayout and subtracted when the floating image
     * is first placed.
     */
    private int statusBarHeight;
    /**
     * Visible frame height minus this layout's height; for example, 800 and 750 give 50.
     */
    private int bottomOffset;

    private Rect deleteRect;
    private View deleteView;

    private ImageView dragImage = null;

    ViewGroup dragSource = null;
    private WindowManager windowManager = null;

    /**
     * Window params of the floating image, null until the first drag; isInDeleteArea and stopDrag
     * read its position.
     */
    private WindowManager.LayoutParams dragLayoutParams = null;

    private boolean dragging = false;
    /**
     * Whether the last move put the image over the delete icon; each move compares against it so
     * icon changes happen only on crossing.
     */
    private boolean inDeleteArea = false;

    OnDragDeleteListener deleteListener = null;
    /**
     * Named in full because, inside a View subclass, the simple name OnDragListener would resolve
     * to the inherited View.OnDragListener.
     */
    cn.almerio.ui.homepage.OnDragListener dropListener = null;
    private OnDragStartListener dragStartListener = null;

    public JLinearLayout(Context context) {
        super(context);
    }

    public JLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragStartListener(OnDragStartListener onDragStart) {
        dragStartListener = onDragStart;
    }

    public void setDropListener(cn.almerio.ui.homepage.OnDragListener onDropListener) {
        dropListener = onDropListener;
    }

    public void setDeleteListener(OnDragDeleteListener onDeleteListener) {
        deleteListener = onDeleteListener;
    }

    private void updateDragViewPosition(int screenX, int screenY) {
        // Moves are ignored while no image is floating.
        if (dragImage == null)
            return;
        dragLayoutParams.alpha = 0.8f;
        // Subtracting the finger's offset inside the item keeps the grab point under the finger.
        dragLayoutParams.x = screenX - downX;
        dragLayoutParams.y = screenY - downY + bottomOffset;
        windowManager.updateViewLayout(dragImage, dragLayoutParams);
    }

    private void removeDragView() {
        // Safe to call with no image present; it hides the delete icon in either case.
        if (dragImage != null) {
            windowManager.removeView(dragImage);
            dragImage = null;
        }
        deleteView.setVisibility(View.INVISIBLE);
    }

    private void createDragView(Bitmap bm, int screenX, int screenY) {
        // Clears any earlier image first, so at most one floating image exists; the delete icon is
        // shown for the length of the drag.
        removeDragView();
        deleteView.setVisibility(View.VISIBLE);
        dragLayoutParams = new WindowManager.LayoutParams();
        dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        dragLayoutParams.format = PixelFormat.TRANSPARENT;
        dragLayoutParams.x = screenX - downX;
        // The first placement subtracts the status bar height, whereas later moves add
        // bottomOffset.
        dragLayoutParams.y = screenY - downY - statusBarHeight;

        dragLayoutParams.alpha = 0.8f;
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The image lives in a separate window added through the window manager, not in this
        // layout's view tree, so removeDragView has to take it out again.
        windowManager.addView(iv, dragLayoutParams);
        dragImage = iv;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Measurements are redone only when the bounds change; one Rect serves first for the
        // window frame and then for the delete icon's global area.
        if (changed) {
            deleteView = findViewById(R.id.image_delete);
            Rect frame = new Rect();
            getWindowVisibleDisplayFrame(frame);
            bottomOffset = frame.height() - getHeight();
            statusBarHeight = frame.top;
            deleteView.getGlobalVisibleRect(frame);
            deleteRect = frame;
            scrollLayout = (ScrollLayout) findViewById(R.id.homepage_scrolllay);
        }
    }

    public void startDrag(ViewGroup source, MotionEvent event, DragItem tag) {
        dragging = true;

        Rect globalVisibleRect = new Rect();
        source.getGlobalVisibleRect(globalVisibleRect);
        int left = globalVisibleRect.left;
        int top = globalVisibleRect.top;
        // Before this line downX and downY hold the raw down point; afterwards they hold its
        // offset from the item's top-left corner. Example: a down at x 300 on an item whose left
        // is 240 gives 60.
        downX -= left;
        downY -= top;

        if (dragStartListener != null) {
            dragStartListener.onDragEnter(source);
        }

        dragSource = source;

        // The old cache is dropped and rebuilt so the bitmap reflects the item as it is drawn now.
        source.destroyDrawingCache();
        source.setDrawingCacheEnabled(true);

        Bitmap bm = Bitmap.createBitmap(source.getDrawingCache());

        createDragView(bm, (int) event.getRawX(), (int) event.getRawY());

        // The original stays in place but invisible while its copy follows the finger.
        source.setVisibility(View.INVISIBLE);

        if (dragStartListener != null) {
            dragStartListener.onDragMove(dragImage, deleteView, tag);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Defaults to true so that, once dragging, every event is claimed for onTouchEvent.
        boolean result = true;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录手指点下的位置
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
        }

        if (dragging) {
            // A release or cancel seen here removes the floating image, resets the current grid's
            // adapter and ends the drag.
            if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
                removeDragView();
                scrollLayout.getCurrentGrid().resetAdapter();
                dragging = false;
            }
        } else {
            // 不在拖动的时候，拦截事件交由onTouchEvent处理
            result = super.onInterceptTouchEvent(ev);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging)
            return super.onTouchEvent(ev);

        int action = ev.getAction();

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // The icon is updated only when the state flips; a delete listener, when set,
                // replaces the default drawables.
                if (inDeleteArea != isInDeleteArea(x, y)) {
                    inDeleteArea = !inDeleteArea;
                    if (inDeleteArea) {
                        if (deleteListener != null) {
                            deleteListener.highlightDeleteIcon(deleteView);
                        } else {
                            deleteView.setBackgroundResource(R.drawable.image_delbook_focus);
                        }
                    } else {
                        // 离开删除区域恢复原样
                        if (deleteListener != null) {
                            deleteListener.resetDeleteIcon(deleteView);
                        } else {
                            deleteView.setBackgroundResource(R.drawable.image_delbook_normal);
                        }
                    }
                }
                if (inDeleteArea) {
                    updateDragViewPosition(x, y);
                } else {
                    // 是否要换页
                    if (x < 50 && scrollLayout.getCurrentPage() > 0) {
                        scrollLayout.moveItemToPage(scrollLayout.getCurrentPage() - 1);
                    } else if (x > ScreenMetrics.displayWidth - 50 && hasNextPage()) {
                        scrollLayout.moveItemToPage(scrollLayout.getCurrentPage() + 1);
                    }

                    updateDragViewPosition(x, y);
                    // The grid is given y relative to the scroll layout's top.
                    scrollLayout.getCurrentGrid().startDragAt(x, y - scrollLayout.getTop());
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (deleteListener != null) {
                    deleteListener.resetDeleteIcon(deleteView);
                } else {
                    deleteView.setBackgroundResource(R.drawable.image_delbook_normal);
                }

                // Deletion is offered only over the delete area and when the item's tag reports it
                // deletable; otherwise the item is dropped back into the grid.
                if (inDeleteArea && ((DragItem) dragSource.getTag()).isDeletable()) {
                    removeDragView();
                    View contentView = View.inflate(getContext(), R.layout.view_pop_delbook, null);
                    contentView.setFocusable(true); // 这个很重要
                    contentView.setFocusableInTouchMode(true);
                    // The confirm popup fills the screen, and both buttons' listeners receive this
                    // layout and the popup.
                    final PopupWindow pop = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    Button cancel = (Button) contentView.findViewById(R.id.pop_delbook_cancel_btn);
                    cancel.setOnClickListener(new CancelDeleteListener(this, pop));
                    Button confirm = (Button) contentView.findViewById(R.id.pop_delbook_ok_btn);
                    confirm.setOnClickListener(new ConfirmDeleteListener(this, pop));
                    pop.showAtLocation(scrollLayout, Gravity.CENTER, 0, 0);
                } else {
                    stopDrag();
                }
                // Both flags reset whichever path ran, so the next touch starts fresh.
                inDeleteArea = false;
                dragging = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 有下一页
     */
    private boolean hasNextPage() {
        // Example: with 3 pages the last index is 2, so page 2 has no next page.
        if (scrollLayout.getCurrentPage() >= scrollLayout.getChildCount() - 1) {
            return false;
        } else {
            BookGridAdapter adapter = (BookGridAdapter) ((DragGridView) scrollLayout.getChildAt(scrollLayout.getCurrentPage())).getAdapter();
            // A page holding just one item that is not selectable also counts as having no next
            // page.
            if (adapter.getCount() == 1 && !adapter.getBook(0).isSelectable()) {
                return false;
            }
            return true;
        }
    }

    private DragItem stopDrag() {
        // Reads the image's position before removing it; adding statusBarHeight back undoes the
        // offset taken off at creation.
        int left = dragLayoutParams.x;
        int top = dragLayoutParams.y + statusBarHeight;
        removeDragView();
        DragItem item = scrollLayout.getCurrentGrid().beginDrag(left, top);
        scrollLayout.collectItems(dropListener);
        return item;
    }

    private boolean isInDeleteArea(int x, int y) {
        boolean result = false;
        // Decided from the floating image's window position rather than the passed x and y: the
        // image must lie left of the scroll layout and within a vertical band set by the delete
        // icon. Example: an icon with top 0 and height 60 and a 100 px tall image need y from 60
        // up to 120.
        if (dragLayoutParams.x < scrollLayout.getLeft() && dragLayoutParams.y - dragImage.getHeight() / 2 - deleteView.getHeight() - 10 <= deleteView.getTop()
                && dragLayoutParams.y >= deleteView.getTop() + deleteView.getHeight()) {
            result = true;
        }

        return result;
    }
}
