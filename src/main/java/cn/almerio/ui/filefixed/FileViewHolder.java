/*
 * Holds one file row's inflated views, so a recycled row can be refilled without new findViewById
 * lookups; the adapter stores it as the row's tag.
 */
package cn.almerio.ui.filefixed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class FileViewHolder {

    final FileListAdapter adapter;
    public TextView contentText;
    public TextView pathText;
    public ImageView iconView;
    public CheckBox checkBox;

    FileViewHolder(FileListAdapter fileListAdapter) {

        adapter = fileListAdapter;
    }
}
