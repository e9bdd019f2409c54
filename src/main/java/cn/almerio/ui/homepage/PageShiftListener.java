/*
 * Single-method callback that DragAnimationListener invokes once a drag's cell move has been
 * committed.
 */
package cn.almerio.ui.homepage;

/**
 * 拖动动画结束后的回调
 */
public interface PageShiftListener {
    public void onPageShift();
}
