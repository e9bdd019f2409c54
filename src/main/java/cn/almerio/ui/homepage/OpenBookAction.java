/*
 * Pick action for one shelf book that launches MainReader with the book's path and short name as
 * intent extras.
 */
package cn.almerio.ui.homepage;

import android.content.Intent;

import cn.almerio.android.reader.MainReader;
import cn.almerio.reader.library.Book;

class OpenBookAction implements ItemPickListener {

    final HomePageFragment owner;

    private final Book book;

    OpenBookAction(HomePageFragment owner, Book book) {
        super();
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void onItemPicked(DragItem item) {
        Intent intent = new Intent(owner.getActivity(), MainReader.class);
        intent.putExtra("BookPath", book.File.getPath()); // 全路径
        intent.putExtra("BookName", book.File.getShortName());       // 文件名字
        owner.startActivity(intent);
    }
}
