package cn.almerio.ui.homepage;

import android.view.animation.Animation;

/**
 * Ends the drag once the dropped cell has settled into its slot.
 */
class DragSettleListener implements Animation.AnimationListener {

    final DragGridView owner;

    DragSettleListener(DragGridView gridView) {
        owner = gridView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // NoOp
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // NoOp
    }

    // 放下的动画结束，所有格子重新显示
    @Override
    public void onAnimationEnd(Animation animation) {
        owner.resetAdapter();
    }
}
