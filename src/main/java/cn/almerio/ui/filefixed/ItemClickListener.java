/*
 * Opens a row as the browser's current directory when its path is a readable directory; file rows
 * and unreadable folders ignore clicks. The parent entry's path leads one level up.
 */
package cn.almerio.ui.filefixed;

import android.view.View;

import java.io.File;

class ItemClickListener implements View.OnClickListener {
	private final int position;
	final FileAdapter adapter;

	ItemClickListener(FileAdapter fileAdapter, int itemPosition) {
		this.adapter = fileAdapter;
		position = itemPosition;
	}

	@Override
	public void onClick(View view) {
		File file = new File(adapter.browser.files.get(position).path);
		if ((file.canRead()) && (file.isDirectory()))
			adapter.browser.loadDirectory(adapter.browser.files.get(position).path);
	}
}
