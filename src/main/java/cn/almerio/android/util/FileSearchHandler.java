/*
 * Turns the searcher's background messages into listener calls on the thread whose Looper this
 * handler is bound to, choosing the callback by the message's what code.
 */
package cn.almerio.android.util;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * ======================================
 * <p>
 * desc： 文件搜索用的HandLer
 * ======================================
 */


class FileSearchHandler extends Handler {

    final FileSearcher searcher;

    FileSearchHandler(FileSearcher fileSearcher) {
        this.searcher = fileSearcher;
    }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 发现文件夹
                case FileSearcher.dirMsg:
                    searcher.listener.onDirectory((String) msg.obj);
                    break;
                // 发现文件
                case FileSearcher.fileMsg:
                    searcher.listener.onFileFound((FileInfo) msg.obj);
                    break;
                // 搜索完成
                case FileSearcher.resultMsg:
                    // The cast is unchecked; SearchTask sends the ArrayList it filled.
                    searcher.listener.onSearchFinished((ArrayList<FileInfo>) msg.obj);
                    break;
                // Unknown codes are ignored.
                default:
                    break;
            }
        }
}
