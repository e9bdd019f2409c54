/*
 * Single shared holder of storage locations: the scan root is the external storage directory, and
 * the book directory is its Books subfolder.
 */
package cn.almerio.reader;

import android.os.Environment;

import java.io.File;

/**
 * 书籍存放目录与扫描根目录。
 */
public final class Paths {
    private static final Paths storage = new Paths();

    public static Paths getStorage() {
        return storage;
    }

    // 书籍目录，不存在时创建
    public String getBookPath() {
        File dir = new File(getScanRoot(), "Books");
        dir.mkdirs();
        return dir.getPath();
    }

    // 全盘扫描的根目录：外部存储
    public static String getScanRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
