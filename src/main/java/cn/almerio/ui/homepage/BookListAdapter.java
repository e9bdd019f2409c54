/*
 * Feeds the bookshelf list from the hosting HomePageActivity's book list, so the fragment must
 * live in that activity for the casts to hold. getView inflates every row anew, fills in the icon
 * character, the upper-cased file extension and the title, and attaches three handlers that share
 * this adapter: one opens the book, one handles the delete button, and one slides the row to
 * uncover that button.
 */
package cn.almerio.ui.homepage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.jonze.qiyue.reader.R;

/**
 * 实现左右滑动的适配器
 * 
 * 
 */
public class BookListAdapter extends BaseAdapter {
	final BookListFragment fragment;

	public BookListAdapter(BookListFragment bookListFragment) {
		fragment = bookListFragment;
	}

	@Override
	public int getCount() {
		// The count is read live from the activity's list, so notifyDataSetChanged after a removal
		// is enough to shrink the list.
		return ((HomePageActivity) fragment.getActivity()).getBooks().size();
	}

	@Override
	public Object getItem(int position) {
		return ((HomePageActivity) fragment.getActivity()).getBooks().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {
		View bookView = View.inflate(fragment.getActivity(),
				R.layout.view_booklist_item, null);// 获取自定义的布局
		TextView iconText = (TextView) bookView
				.findViewById(R.id.bookslv_item_title_tv);// 文字图标
		TextView descText = (TextView) bookView
				.findViewById(R.id.bookslv_item_type_tv);// 图书拓展名
		TextView nameText = (TextView) bookView
				.findViewById(R.id.bookslv_item_content_tv);// 图书名
		Button delButton = (Button) bookView
				.findViewById(R.id.bookslv_item_del_btn);// 删除按钮

		// A title longer than one character shows its first character, e.g. Dune gives D; a
		// one-character or empty title shows the fixed fallback character.
		iconText
				.setText(((HomePageActivity) fragment.getActivity())
						.getBooks().get(index).getTitle().length() > 1 ? ((HomePageActivity) fragment
						.getActivity()).getBooks().get(index).getTitle()
						.substring(0, 1) : "奇");
		descText.setText(((HomePageActivity) fragment.getActivity())
				.getBooks().get(index).File.getExtension().toUpperCase());
		nameText.setText(((HomePageActivity) fragment.getActivity())
				.getBooks().get(index).getTitle());

		bookView.setOnClickListener(new BookItemClickListener(this, bookView,
				index));// View的点击事件处理
		delButton.setOnClickListener(new DeleteButtonListener(this, bookView,
				index));// 删除按钮的点击事件处理

		bookView.setOnTouchListener(new SwipeTouchListener(this, delButton));
		return bookView;
	}
}
