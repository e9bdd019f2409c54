/*
 * Listener that the reader core calls when selected text is made, cleared or invalidated.
 */
package cn.almerio.reader.app;

/**
 * 阅读核心通知阅读界面的回调。
 */
public interface ReaderCallbacks {
    // 选中的文字因翻页等变化而失效
    void onSelectionChanged();

    void onSelectionCleared();

    // 长按选中了文字
    void onTextSelected();
}
