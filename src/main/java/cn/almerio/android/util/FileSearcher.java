/*
 * Searches a directory tree on a background thread for files whose extension is in extensions and
 * whose length reaches a minimum. startSearch hands a SearchTask to a new thread, and the task
 * calls searchFiles. That method recurses through subdirectories, adds each match to a shared list
 * and posts one message per directory and one per match to handler. The handler is created in the
 * constructor, so the constructor must run on a thread with a Looper. Listener callbacks then
 * arrive on that thread in posting order, ending with the full list.
 */
package cn.almerio.android.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

/**
 * ======================================
 * <p>
 * desc： SD卡上各种格式的文件的搜索类
 * ======================================
 */


public class FileSearcher {

    //支持搜索的文件类型 (后缀名)
    public static String[] extensions = {"txt", "java"};

    SearchListener listener;
    /**
     * Bound to the constructing thread's Looper; searchFiles and SearchTask post to it from the
     * search thread.
     */
    Handler handler;

    //回调函数部分的更改的实现,文件的发现和文件夹的发现处理,用message取代之前的回调
    static final int dirMsg = 1 << 20;
    /**
     * These what codes must match the case labels in FileSearchHandler and the code that
     * SearchTask sends when the search is done.
     */
    static final int fileMsg = (1 << 20) + 1;
    static final int resultMsg = (1 << 20) + 2;

    //定义接口为参数
    public FileSearcher(SearchListener listener) {
        handler = new FileSearchHandler(this);
        this.listener = listener;
    }

    /**
     * Returns at once, and results arrive only through the listener. Each call starts its own
     * thread that shares this handler, so messages from concurrent searches interleave.
     */
    public void startSearch(String dir, long minSize) {
        new Thread(new SearchTask(this, dir, minSize)).start();
    }

    final void searchFiles(File root, ArrayList<FileInfo> ret, long minSize) {
        // An unreadable directory, or a path that is neither a directory nor a file, adds nothing
        // and posts nothing.
        if (root.isDirectory() && root.canRead()) {
            //sendMessage参数
            Message message = new Message();
            message.what = dirMsg;
            message.obj = root.getAbsolutePath();
            handler.sendMessage(message);
            File[] files = root.listFiles();
            // listFiles returns null on an I/O error; such a directory still gets its directory
            // message but yields no entries.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    if (f.isFile()) {
                        String suffix = f.getName();
                        String fileName = f.getName();
                        if (suffix.indexOf(".") >= 0) {
                            // The suffix is the text after the last dot, so 'a.tar.JAVA' gives
                            // 'JAVA', which matches 'java' ignoring case. 'notes.' gives an empty
                            // suffix that matches nothing, and names without a dot are skipped.
                            suffix = suffix.substring(suffix.lastIndexOf(".")
                                    + 1);
                            for (String extension : extensions) {
                                if (extension != null && extension.equalsIgnoreCase(suffix)) {
                                    // minSize is inclusive: with minSize 1024, a 1024-byte file is
                                    // kept.
                                    if (f.length() >= minSize) {
                                        FileInfo info = new FileInfo();
                                        info.name = fileName;
                                        info.path = f.getAbsolutePath();
                                        info.size = f.length();
                                        ret.add(info);
                                        Message fileMessage = new Message();
                                        fileMessage.what = fileMsg;
                                        fileMessage.obj = info;
                                        handler.sendMessage(fileMessage);
                                        // Stops at the first matching extension, so a duplicated
                                        // entry in extensions cannot add the file twice.
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Every non-file entry recurses, and the checks at the top decide whether
                        // it yields anything.
                        searchFiles(f, ret, minSize);
                    }
                }
            }
        } else if (root.isFile()) {
            // Reached when the starting path itself is a file; it gets the same extension and size
            // test but no directory message.
            String suffix = root.getName();
            String fileName = root.getName();
            if (suffix.indexOf(".") >= 0) {
                suffix = suffix.substring(suffix.lastIndexOf(".") + 1);
                for (String extension : extensions) {
                    if (extension != null && extension.equalsIgnoreCase(suffix)) {
                        if (root.length() >= minSize) {
                            FileInfo info = new FileInfo();
                            info.name = fileName;
                            info.path = root.getAbsolutePath();
                            info.size = root.length();
                            ret.add(info);
                            Message message = new Message();
                            message.what = fileMsg;
                            message.obj = info;
                            handler.sendMessage(message);

                            break;
                        }
                    }
                }
            }
        }
    }
}
