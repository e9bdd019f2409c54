/*
 * Carries out a confirmed delete: it dismisses the popup, deletes the book's file on disk when it
 * exists, removes the entry at position from HomePageActivity's book list, then shows the
 * empty-shelf fragment if no books remain or else refreshes the list.
 */
package cn.almerio.ui.homepage;

import android.view.View;
import android.widget.PopupWindow;


import java.io.File;

/**
 * 提示确定信息的点击确定监听事件
 * 
 * 
 */
class DeleteConfirmListener implements View.OnClickListener {
	final DeleteButtonListener listener;
	private final PopupWindow window;
	private final int position;

	DeleteConfirmListener(DeleteButtonListener deleteButtonListener, PopupWindow del_confirm_window, int position) {
		listener = deleteButtonListener;
		window = del_confirm_window;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (window.isShowing()) {
			window.dismiss();
		}

		// 首先删除原文件
		File bookFile = new File(
				((HomePageActivity) listener.adapter.fragment
						.getActivity()).getBooks().get(position).File
						.getPath());
		if (bookFile.exists()) {
			bookFile.delete();
		}
		// 从书架中删除对应的图书
		((HomePageActivity) listener.adapter.fragment.getActivity())
				.getBooks().remove(position);

		// 删除完成再进行判断，如果为空则展示书架中的空页面
		if (((HomePageActivity) listener.adapter.fragment.getActivity())
				.getBooks().isEmpty()) {
			((HomePageActivity) listener.adapter.fragment.getActivity())
					.showEmptyFragment();

		} else
		// 刷新书架中的图书
		{
			// The refresh rebuilds the rows, so each new row gets listeners holding its updated
			// position.
			listener.adapter.fragment.reloadBooks();
		}
	}
}
