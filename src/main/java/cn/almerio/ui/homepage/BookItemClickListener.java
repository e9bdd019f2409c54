/*
 * Handles a tap on a book row in the shelf list. When the list-wide itemSwiped flag is set, the
 * tap only clears it and scrolls this row back; otherwise it starts MainReader with the path and
 * short name of the book at this row's position in HomePageActivity.getBooks().
 */
package cn.almerio.ui.homepage;

import android.content.Intent;
import android.view.View;

import cn.almerio.android.reader.MainReader;

/**
 * 书籍点击的监听事件处理类
 * 
 */
class BookItemClickListener implements View.OnClickListener {

	final BookListAdapter adapter;
	private final View itemView;
	private final int position;

	BookItemClickListener(BookListAdapter bookListAdapter, View itemView, int position) {
		adapter = bookListAdapter;
		this.itemView = itemView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The flag is one boolean on the fragment, so this scroll resets only the tapped row.
		if (adapter.fragment.itemSwiped) {// 若已经向左滑动，再次点击默认复原
			adapter.fragment.itemSwiped = false;
			itemView.scrollTo(0, 0);

		} else {
			Intent intent = new Intent(adapter.fragment.getActivity(),
					MainReader.class);
			intent.putExtra(
					"BookPath",
					((HomePageActivity) adapter.fragment.getActivity())
							.getBooks().get(position).File.getPath());
			intent.putExtra(
					"BookName",
					((HomePageActivity) adapter.fragment.getActivity())
							.getBooks().get(position).File.getShortName());
			adapter.fragment.startActivity(intent);
		}

	}
}
