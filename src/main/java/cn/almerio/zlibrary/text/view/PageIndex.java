/*
 * Immutable pair that ItemsCallback builds by adding one to its zero-based page.
 */
package cn.almerio.zlibrary.text.view;

/**
 * 页码信息，从1开始计数。
 */
public final class PageIndex {
    public final int current;
    public final int total;

    public PageIndex(int current, int total) {
        this.current = current;
        this.total = total;
    }
}
