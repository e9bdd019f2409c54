/*
 * Holder of the screen orientation option. Each construction replaces the static instance returned
 * by Instance(), which is null before the first one.
 */
package cn.almerio.zlibrary.core.library;

import cn.almerio.zlibrary.core.options.StringOption;

/**
 * 全局设置，由ZLAndroidApplication创建。
 */
public final class ZLibrary {
    private static ZLibrary ourInstance;

    // "portrait"或"landscape"
    public final StringOption orientationOption = new StringOption("LookNFeel", "Orientation", "portrait");

    public ZLibrary() {
        ourInstance = this;
    }

    public static ZLibrary Instance() {
        return ourInstance;
    }
}
