/*
 * Process-wide entry point: onCreate stores the instance that options and resources reach through
 * Instance(), then constructs ZLibrary.
 */
package cn.almerio.zlibrary.ui.android.library;

import android.app.Application;

import cn.almerio.zlibrary.core.library.ZLibrary;

/**
 * 阅读核心的Application：选项的存储与ZLibrary都从这里开始。
 */
public class ZLAndroidApplication extends Application {
    private static ZLAndroidApplication ourApplication;

    public static ZLAndroidApplication Instance() {
        return ourApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before ZLibrary is built, so that construction can already use Instance().
        ourApplication = this;
        new ZLibrary();
    }
}
