/*
 * Lazily built singleton. On first access, and again on each refresh, it lists the book directory
 * sorted by path and keeps the regular files whose lowercased extension appears in
 * FileSearcher.extensions.
 */
package cn.almerio.reader.library;

import cn.almerio.android.util.FileSearcher;
import cn.almerio.reader.Paths;
import cn.almerio.zlibrary.core.filesystem.ZLFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 书库：书籍目录中的文本文件。
 */
public final class BookLibrary {
    private static BookLibrary instance;
    private final List<Book> books = new ArrayList<Book>();

    public static BookLibrary getInstance() {
        if (instance == null) {
            instance = new BookLibrary();
            instance.refresh();
        }
        return instance;
    }

    // 重新扫描书籍目录
    public void refresh() {
        books.clear();
        File[] files = new File(Paths.getStorage().getBookPath()).listFiles();
        // listFiles returns null when the directory cannot be listed, and the list is then left
        // empty.
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            ZLFile file = ZLFile.createFileByPath(f.getPath());
            if (f.isFile() && Arrays.asList(FileSearcher.extensions).contains(file.getExtension().toLowerCase())) {
                books.add(new Book(file));
            }
        }
    }

    public List<Book> getBooks() {
        // Returns the live list itself, which the next refresh clears and refills.
        return books;
    }
}
