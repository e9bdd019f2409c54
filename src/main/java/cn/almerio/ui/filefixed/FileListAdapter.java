/*
 * Shows the candidate files held by the fragment's ScanBookActivity as list rows. Count, items and
 * row contents are read from that list on every call, so the adapter keeps no copy of its own.
 * Each row shows a file icon, the name, the path and a checkbox whose listener updates the
 * activity's selection.
 */
package cn.almerio.ui.filefixed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jonze.qiyue.reader.R;

public class FileListAdapter extends BaseAdapter {

    final SelectFragment owner;

    public FileListAdapter(SelectFragment selectFragment) {
        owner = selectFragment;
    }

    @Override
    public int getCount() {
        // The activity's list is read again on every call, so the fragment must be attached
        // whenever the list view asks for its size.
        return ((ScanBookActivity) owner.getActivity()).getCandidates().size();
    }

    @Override
    public Object getItem(int position) {
        return ((ScanBookActivity) owner.getActivity()).getCandidates().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FileViewHolder viewHolder;

        if (convertView == null) {

            // View holder pattern
            convertView = View.inflate(owner.getActivity(), R.layout.view_item_files_sel, null);
            viewHolder = new FileViewHolder(this);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.filesslv_item_content_tv);
            viewHolder.pathText = (TextView) convertView.findViewById(R.id.filesslv_item_path_tv);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.fileslv_item_title_iv);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.fileslv_item_checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FileViewHolder) convertView.getTag();
        }

        viewHolder.iconView.setImageResource(R.drawable.icon_file);
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        // A fresh listener is attached before setChecked, so restoring the stored state on a
        // recycled row reports to this row's position. If the previous listener were still
        // attached, the change would be written to the candidate the row showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(new FileCheckListener(this, position));
        viewHolder.checkBox.setChecked(((ScanBookActivity) owner.getActivity()).getCandidates().get(position).checked);
        viewHolder.contentText.setText(((ScanBookActivity) owner.getActivity()).getCandidates().get(position).name);
        viewHolder.pathText.setText(((ScanBookActivity) owner.getActivity()).getCandidates().get(position).path);
        return convertView;
    }
}
