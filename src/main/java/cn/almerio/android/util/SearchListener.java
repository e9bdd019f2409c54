package cn.almerio.android.util;

import java.util.List;

/**
 * ======================================
 * <p>
 * desc： 本地文件搜索的监听事件
 * ======================================
 */


public interface SearchListener {

    //发现文本文件
    void onFileFound(FileInfo info);

    //搜索文件夹
    void onDirectory(String path);

    //搜索完成
    void onSearchFinished(List<FileInfo> result);

}
