/*
 * Single-method callback receiving the index of the page now shown.
 */
package cn.almerio.ui.homepage;

/**
 * 当页面发生切换的时候(向左滑动或者向右滑动，导致页面切换了)
 */
public interface PageChangeListener {
    public void onPageChanged(int pageIndex);
}
