/*
 * Page-turn animations PageWidget chooses from; none skips the animation entirely.
 */
package cn.almerio.zlibrary.core.view;

/**
 * 翻页动画。
 */
public enum PageTurnMode {
    none, curl, slide, shift
}
