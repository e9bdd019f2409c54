/*
 * Shows a list driven by a FileListAdapter that is built with this fragment in onCreate. refresh
 * asks the adapter to redraw and does nothing before onCreate, while the adapter is still null.
 */
package cn.almerio.ui.filefixed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.jonze.qiyue.reader.R;

public class SelectFragment extends Fragment {

	private ListView listView;
	private FileListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new FileListAdapter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View mainView = View.inflate(getActivity(), R.layout.view_scanbooks_sel, null);
		// This list id is also used by the browser layout, but here it is looked up in
		// view_scanbooks_sel.
		listView = (ListView) mainView.findViewById(R.id.filebrowser_file_lv);
		listView.setAdapter(adapter);
		return mainView;
	}
	
	public void refresh(){
		if(adapter!= null)
			adapter.notifyDataSetChanged();
	}
}
