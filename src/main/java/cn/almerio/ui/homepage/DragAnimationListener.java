/*
 * Listens to the cell-shift animations of a DragGridView. It flags the grid as dragging when an
 * animation starts. When the last one ends, it commits the move in the adapter and reports a page
 * shift to the callback.
 */
package cn.almerio.ui.homepage;

import android.view.animation.Animation;

class DragAnimationListener implements Animation.AnimationListener {

    final DragGridView owner;

    private final BookGridAdapter adapter;

    private final PageShiftListener callback;

    DragAnimationListener(DragGridView gridView, BookGridAdapter gridAdapter, PageShiftListener listener) {
        owner = gridView;
        adapter = gridAdapter;
        callback = listener;
    }

    // 开始动画
    @Override
    public void onAnimationStart(Animation animation) {
        owner.dragging = true;
    }

    // 动画进行中
    @Override
    public void onAnimationRepeat(Animation animation) {
        // NoOp
    }

    // 结束动画
    @Override
    public void onAnimationEnd(Animation animation) {

        // 只处理最后一个动画
        if (animation.toString().equalsIgnoreCase(owner.lastAnimationInfo)) {
            // Several animations run together; only the one whose string matches lastAnimationInfo
            // applies the move, so it happens once and leaves the dragged item at toIndex.
            adapter.moveItem(owner.dragPosition, owner.toIndex);
            owner.dragPosition = owner.toIndex;
            owner.dragging = false;
            if (callback != null) {
                callback.onPageShift();
            }
        }
    }

}
