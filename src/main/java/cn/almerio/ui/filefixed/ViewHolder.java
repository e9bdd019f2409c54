/*
 * Caches one row's icon, title and checkbox so that FileAdapter looks them up only when a row is
 * inflated.
 */
package cn.almerio.ui.filefixed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	public ImageView icon;
	public TextView title;
	public CheckBox checkBox;
	final FileAdapter adapter;

	ViewHolder(FileAdapter fileAdapter) {
		adapter = fileAdapter;
	}
}
