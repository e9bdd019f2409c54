/*
 * Hosts the bookshelf list: it creates the BookListAdapter once in onCreate and attaches it to the
 * JListView that onCreateView inflates.
 */
package cn.almerio.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.almerio.ui.base.JListView;
import cn.jonze.qiyue.reader.R;

/**
 * 显示书籍列表页面Fragment
 * 
 * 
 */
public class BookListFragment extends Fragment {
	private BookListAdapter adapter;
	View rootView;
	/**
	 * One swipe flag for the whole list, set and cleared by the row listeners; rootView is the
	 * anchor DeleteButtonListener shows its popup on.
	 */
	boolean itemSwiped = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new BookListAdapter(this);
	}

	public void reloadBooks() {
		// Before onCreate there is no adapter, so a reload then does nothing.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(),
				R.layout.view_homepage_listview, null);
		((JListView) rootView.findViewById(R.id.homepage_book_lv))
				.setAdapter(adapter);

		return rootView;
	}

}
