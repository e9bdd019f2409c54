/*
 * Wraps one ZLFile on the shelf and derives a title from its file name.
 */
package cn.almerio.reader.library;

import cn.almerio.zlibrary.core.filesystem.ZLFile;

/**
 * 书架上的一本书。
 */
public final class Book {
    public final ZLFile File;

    public Book(ZLFile file) {
        File = file;
    }

    // 书名：去掉扩展名的文件名
    public String getTitle() {
        String name = File.getShortName();
        int dot = name.lastIndexOf('.');
        // A leading dot is kept: ".txt" stays ".txt", while "a.b.txt" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
