/*
 * Runs off the UI thread. runPostOpenAction is called only after openFile has returned, so the
 * action posted to the UI thread runs after the book is opened.
 */
package cn.almerio.zlibrary.ui.android.library;

import cn.almerio.zlibrary.core.filesystem.ZLFile;

/**
 * 在等待对话框的线程中打开书籍，然后把打开后的动作交给UI线程。
 */
class BookOpenRunnable implements Runnable {

    private final ZLAndroidActivity activity;
    private final ZLFile file;

    BookOpenRunnable(ZLAndroidActivity activity, ZLFile file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        activity.application.openFile(file);
        activity.runPostOpenAction();
    }
}
