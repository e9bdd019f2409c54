package cn.almerio.ui.homepage;

import android.content.Intent;
import android.view.View;

import cn.almerio.android.reader.MainReader;

/**
 *打开指定的书籍。 
 */
class BookOpenListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final int position;

	BookOpenListener(SearchResultAdapter searchResultAdapter, int position) {
		adapter = searchResultAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Starts the reader with the book path and the File.getShortName() value under the keys BookPath and
		// BookName.
		Intent intent = new Intent(adapter.activity, MainReader.class);
		intent.putExtra("BookPath",
				adapter.results.get(position).File.getPath());
		intent.putExtra("BookName",
				adapter.results.get(position).File.getShortName());
		adapter.activity.startActivity(intent);
		// The search popup is dismissed only if it exists and is showing.
		if (adapter.activity.searchPopup != null
				&& adapter.activity.searchPopup.isShowing()) {
			// 直接跳转至阅读界面，不在停留首页
			adapter.activity.searchPopup.dismiss();
		}
	}
}
