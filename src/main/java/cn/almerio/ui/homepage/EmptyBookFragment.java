/*
 * Shows the empty-shelf page: onCreateView inflates the no-book layout and gives its two text
 * views click listeners, FirstActionClickListener and SecondActionClickListener, each holding this
 * fragment. It keeps no state of its own, and onCreate only defers to the superclass.
 */
package cn.almerio.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jonze.qiyue.reader.R;

/**
 * 显示没有书籍的空页面Fragment
 * 
 * 
 */
public class EmptyBookFragment extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View emptyView = View.inflate(getActivity(), R.layout.view_nobook, null);

		TextView wifiText = (TextView) emptyView
				.findViewById(R.id.books_nodata_wifi_tv);
		TextView scanText = (TextView) emptyView
				.findViewById(R.id.books_nodata_scan_tv);

		wifiText.setOnClickListener(new FirstActionClickListener(this));
		scanText.setOnClickListener(new SecondActionClickListener(this));

		return emptyView;
	}

}
