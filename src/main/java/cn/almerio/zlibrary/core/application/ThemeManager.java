/*
 * Abstract reader core that keeps a map from action id to Runnable and the current page widget.
 * Subclasses register their actions in the constructor and implement opening a book and saving on
 * close. Each construction overwrites the static instance, so instance() returns the newest
 * object, or null before any exists.
 */
package cn.almerio.zlibrary.core.application;

import java.util.HashMap;

import cn.almerio.zlibrary.core.filesystem.ZLFile;
import cn.almerio.zlibrary.ui.android.view.PageWidget;

/**
 * 阅读程序核心：按id登记的动作、页面控件，以及书籍的打开与关闭。
 * The last one built is the instance.
 */
public abstract class ThemeManager {

    private static ThemeManager ourInstance;

    public static ThemeManager instance() {
        return ourInstance;
    }

    private final HashMap<String, Runnable> actions = new HashMap<String, Runnable>();
    private PageWidget viewWidget;

    protected ThemeManager() {
        ourInstance = this;
    }

    protected final void addAction(String id, Runnable action) {
        // A second registration under the same id replaces the first.
        actions.put(id, action);
    }

    // 未登记的id什么也不做
    public final void runAction(String id) {
        Runnable action = actions.get(id);
        if (action != null) {
            action.run();
        }
    }

    public final void setViewWidget(PageWidget widget) {
        viewWidget = widget;
    }

    public final PageWidget getViewWidget() {
        return viewWidget;
    }

    /** Runs off the UI thread, behind the loading dialog. */
    public abstract void openFile(ZLFile file);

    /** 离开阅读界面时调用，保存阅读位置。 */
    public abstract void onWindowClosing();
}
