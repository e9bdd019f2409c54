/*
 * The body of the search thread: it collects all matches from the starting path, then posts the
 * list as the final message.
 */
package cn.almerio.android.util;

import android.os.Message;

import java.io.File;
import java.util.ArrayList;

class SearchTask implements Runnable {
    final FileSearcher searcher;
    private final String dir;
    private final long minSize;

    SearchTask(FileSearcher fileSearcher, String dir, long minSize) {
        this.searcher = fileSearcher;
        this.dir = dir;
        this.minSize = minSize;
    }

    @Override
    public void run() {
        ArrayList<FileInfo> ret = new ArrayList<FileInfo>();
        searcher.searchFiles(new File(dir), ret, minSize);
        Message message = new Message();
        // 搜索完成
        message.what = FileSearcher.resultMsg;
        message.obj = ret;
        // Posted after every directory and file message through the same handler, so
        // onSearchFinished arrives last.
        searcher.handler.sendMessage(message);
    }
}
