/*
 * Adapts the browser fragment's files list to rows with an icon, a name and a checkbox. It reads
 * the list live on each call, so the fragment must call notifyDataSetChanged after changing it.
 * Each row binds fresh check and click listeners for its position.
 */
package cn.almerio.ui.filefixed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jonze.qiyue.reader.R;

public class FileAdapter extends BaseAdapter {

	final FileBrowserFragment browser;

	public FileAdapter(FileBrowserFragment fragment) {
		this.browser = fragment;
	}

	@Override
	public int getCount() {
		return browser.files.size();
	}

	@Override
	public Object getItem(int position) {
		return browser.files.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever a directory is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated and their views cached in a ViewHolder tag; recycled rows reuse
		// the cached views.
		if (convertView == null) {
			convertView = View.inflate(browser.getActivity(), R.layout.view_item_files, null);
			holder = new ViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.filesslv_item_content_tv);
			holder.icon = (ImageView) convertView.findViewById(R.id.fileslv_item_title_iv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.fileslv_item_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Items flagged isFile get icon_file. Other items get the return icon if their name
		// equals the parent label, and the folder icon otherwise.
		if (browser.files.get(position).isFile) {
			holder.icon.setImageResource(R.drawable.icon_file);
		} else {
			if (browser.files.get(position).name.equals(browser.getString(R.string.str_file_parent)))
				holder.icon.setImageResource(R.drawable.icon_file_return);
			else
				holder.icon.setImageResource(R.drawable.icon_fodler);
		}
		// INVISIBLE keeps the checkbox's space in the row layout.
		if (browser.files.get(position).checkable)
			holder.checkBox.setVisibility(View.VISIBLE);
		else
			holder.checkBox.setVisibility(View.INVISIBLE);

		// The listener is swapped in before setChecked. If a recycled box changes state, it
		// reports this row's own stored value, so the selection list is synced for this row and
		// not for the row that used the view before.
		holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
		holder.checkBox.setChecked(browser.files.get(position).checked);
		holder.title.setText(browser.files.get(position).name);

		convertView.setOnClickListener(new ItemClickListener(this, position));

		return convertView;
	}
}
