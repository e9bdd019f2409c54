/*
 * Lists search results as rows showing each book's title, inflating each row anew. Tapping a row
 * runs a BookOpenListener with the row's index, which reads results and activity from this adapter
 * to open the book, so both must stay set while rows are shown.
 */
package cn.almerio.ui.homepage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.almerio.reader.library.Book;
import cn.jonze.qiyue.reader.R;

import java.util.List;

/**
 * 搜索书籍显示结果适配器
 * 
 * 
 */
class SearchResultAdapter extends BaseAdapter {
	/**
	 * The index stored in each row's listener refers to this list.
	 */
	List<Book> results;
	final HomePageActivity activity;

	public SearchResultAdapter(HomePageActivity homePageActivity, List<Book> list) {
		activity = homePageActivity;
		results = list;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {
		View resultView = View.inflate(activity,
				R.layout.view_item_search_list, null);
		TextView nameText = (TextView) resultView
				.findViewById(R.id.pop_search_bookname_tv);// 书籍的名字
		nameText.setText(results.get(index).getTitle());
		resultView.setOnClickListener(new BookOpenListener(this, index));
		return resultView;
	}
}
