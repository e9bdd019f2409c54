/*
 * Three-column book grid whose items can be dragged to new slots. A touch-down installs a
 * long-press listener that starts the drag, and startDragAt maps the finger to a target slot.
 * animateReorder then slides every item between the drag origin and the target one slot back
 * toward the origin. The index fields and the dragging flag are package-visible and handed,
 * together with this view, to the animation listeners, while the adapter calls move the actual
 * data.
 */
package cn.almerio.ui.homepage;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.GridView;

public class DragGridView extends GridView {

    /**
     * dragPosition is the adapter position of the dragged item; fromIndex and toIndex bound the
     * slide being animated.
     */
    int dragPosition;
    int fromIndex;
    int toIndex;
    /**
     * While true, startDragAt ignores touches. It is raised only for the length of takeItem and
     * removeLastItem, and it is cleared again by finishDrag.
     */
    boolean dragging = false;
    private int tempIndex;
    private int itemCount;
    private int hiddenPosition = AbsListView.INVALID_POSITION;
    String lastAnimationInfo;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

        setNumColumns(3);
        setHorizontalSpacing(ScreenMetrics.pageMarginX);
        setVerticalSpacing(ScreenMetrics.gridGap);
        setPadding(ScreenMetrics.pagePadding, ScreenMetrics.pagePadding, ScreenMetrics.pagePadding, ScreenMetrics.pagePadding);
    }

    public boolean interceptLongPress(MotionEvent motionEvent) {
        // A new listener per touch-down carries that event, so a long press knows where the finger
        // first landed.
        setOnItemLongClickListener(new DragStartListener(this, motionEvent));
        return super.onInterceptTouchEvent(motionEvent);
    }

    // 用于监测长按事件的触发，长按时开始进入拖动模式
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return motionEvent.getAction() == MotionEvent.ACTION_DOWN ? interceptLongPress(motionEvent) : super.onInterceptTouchEvent(motionEvent);
    }

    // 拖动过程中根据触摸位置对元素做交换动画
    public void startDragAt(int x, int y) {

        if (dragging)
            return;

        int idx = pointToPosition(x, y);

        // 当前位置对应的元素不允许交换时，不进行拖动交换
        if (idx != AbsListView.INVALID_POSITION) {
            BookItem curItem = (BookItem) getAdapter().getItem(idx);
            if (!curItem.isSelectable())
                return;
        }

        // 无效区域处理
        if (idx == AbsListView.INVALID_POSITION && getChildCount() > 0 && getChildCount() < 9) {

            // 判断最后一个item下面是否是无效区域
            final Rect frame = new Rect();
            // With 1 to 8 children (under three full rows of 3), space may lie below the last
            // cell. An empty page has no last cell and keeps the invalid position.
            final View last = getChildAt(getChildCount() - 1);
            last.getGlobalVisibleRect(frame);

            if (y > frame.bottom)
                idx = getChildCount() - 1;
        }
        // An index still at INVALID_POSITION leaves toIndex unchanged, so the slide is rebuilt
        // toward the previous target.
        animateReorder(idx, null);
    }

    public void animateReorder(int position, PageShiftListener pageShiftListener) {

        // 对节点的index做一次转换
        if (position != AbsListView.INVALID_POSITION && position != fromIndex) {
            toIndex = position;
        } else if (hiddenPosition != AbsListView.INVALID_POSITION && fromIndex == hiddenPosition) {
            toIndex = itemCount - 1;
        }
        // The previous call's loop left fromIndex at its target, so it is reset here and every
        // slide is computed from the drag origin.
        if (fromIndex != dragPosition) {
            fromIndex = dragPosition;
        }
        int interval = toIndex - fromIndex;
        if (fromIndex != dragPosition && fromIndex == toIndex) {
            interval = 0;
        }
        // A zero interval (target equals the origin) animates nothing and, when a listener was
        // passed, reports a page shift at once.
        if (interval == 0 && pageShiftListener != null) {
            pageShiftListener.onPageShift();
        }

        // 对列表上需要执行动画的节点做动画
        if (interval != 0) {
            final int intervalAbs = Math.abs(interval);

            // Each step moves the next neighbour one slot toward the origin. For example, with
            // origin 1 and target 4: slot 2 moves one cell left (-1, 0); slot 3, first of the
            // second row, moves to the third column of the row above (+2, -1); slot 4 moves one
            // cell left (-1, 0).
            for (int start = 0; start < intervalAbs; start++) {

                float xDelta = 0.0f;
                float yDelta = 0.0f;

                if (interval > 0) {
                    tempIndex = fromIndex + 1;
                    // 如果节点的开始结束位置在同一行，则该节点水平位移标示
                    xDelta = (fromIndex / 3 == tempIndex / 3) ? -1 : 2;
                    yDelta = (fromIndex / 3 == tempIndex / 3) ? 0 : -1;
                } else {
                    tempIndex = fromIndex - 1;
                    xDelta = (fromIndex / 3 == tempIndex / 3) ? 1 : -2;
                    yDelta = (fromIndex / 3 == tempIndex / 3) ? 0 : 1;
                }

                // 动画消息起始
                final View child = getChildAt(tempIndex);
                Animation animation = createMoveAnimation(xDelta, yDelta);
                child.startAnimation(animation);
                fromIndex = tempIndex;
                // Holds the text form of the animation that lands on toIndex, the final step.
                if (fromIndex == toIndex)
                    lastAnimationInfo = animation.toString();
                BookGridAdapter swapAdaptor = (BookGridAdapter) getAdapter();
                animation.setAnimationListener(new DragAnimationListener(this, swapAdaptor, pageShiftListener));
            }

        }
    }

    public void resetAdapter() {
        BookGridAdapter adapter = (BookGridAdapter) getAdapter();
        adapter.endDrag();
    }

    public DragItem beginDrag(int posX, int posY) {
        BookGridAdapter adapter = (BookGridAdapter) getAdapter();
        adapter.setDragVisible(true);
        View dragView = getChildAt(dragPosition);
        dragView.setVisibility(View.VISIBLE);

        Rect frame = new Rect();
        dragView.getGlobalVisibleRect(frame);
        // The cell starts offset by the touch point's distance from its top-left corner and slides
        // into place in 200 ms. A touch at x 130 on a cell whose left edge is 100 starts 30 px to
        // the right.
        TranslateAnimation startAnimation = new TranslateAnimation(Animation.ABSOLUTE, posX - frame.left, Animation.RELATIVE_TO_SELF, 0.0F, Animation.ABSOLUTE, posY - frame.top, Animation.RELATIVE_TO_SELF, 0.0F);

        startAnimation.setDuration(200);
        startAnimation.setFillAfter(false);
        dragView.startAnimation(startAnimation);

        return adapter.getBook(dragPosition);
    }

    public void settleDroppedItem() {
        getChildAt(dragPosition).setVisibility(View.VISIBLE);
        BookGridAdapter adapter = (BookGridAdapter) getAdapter();
        // Slides the dropped cell in from one of its own widths to the right over 300 ms;
        // DragSettleListener takes over when the slide ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        getChildAt(dragPosition).startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new DragSettleListener(this));

    }

    final void finishDrag() {
        dragging = false;
        BookGridAdapter adapter = (BookGridAdapter) getAdapter();
        adapter.setDragPosition(dragPosition);
        adapter.setDragVisible(false);
    }

    public Animation createMoveAnimation(float toXDelta, float toYDelta) {

        // Deltas are multiples of the view's own width and height, so 2 means two cell widths, and
        // fillAfter keeps the view at the end point after the 300 ms.
        TranslateAnimation moveAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, toXDelta, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, toYDelta);

        moveAnimation.setFillAfter(true);
        moveAnimation.setDuration(300);

        return moveAnimation;
    }

    // 封装了adaptor的rotateIn方法
    public Object takeItem(ViewGroup viewGroup) {
        dragging = true;
        BookGridAdapter adaptor = (BookGridAdapter) getAdapter();
        // All indices point at slot 0 during the adapter call, and dragging is raised so
        // startDragAt stays out.
        fromIndex = dragPosition = toIndex = 0;
        Object target = adaptor.rotateIn(viewGroup.getTag());
        dragging = false;
        return target;
    }

    public void appendItem(Object item) {
        BookGridAdapter adapter = (BookGridAdapter) getAdapter();
        adapter.replaceDragged(item);
        adapter.endDrag();
    }

    public Object removeLastItem(ViewGroup viewGroup) {
        dragging = true;
        BookGridAdapter gridAdaptor = (BookGridAdapter) getAdapter();
        // All indices point at the last slot; an empty adapter makes them -1.
        dragPosition = toIndex = fromIndex = gridAdaptor.getCount() - 1;

        Object target = gridAdaptor.swapWithLast(viewGroup.getTag());
        dragging = false;

        return target;
    }

    public void prependItem(Object item) {
        ((BookGridAdapter) getAdapter()).insertAtFront(item);
    }
}
