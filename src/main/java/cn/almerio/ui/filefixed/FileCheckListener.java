/*
 * Keeps the activity's selected-books list in step with one row's checkbox. It stores the new
 * checked state on the candidate at its fixed position. When checked, it adds that candidate
 * unless an entry with the same path is already selected; when unchecked, it removes the first
 * entry with that path.
 */
package cn.almerio.ui.filefixed;

import android.widget.CompoundButton;


class FileCheckListener implements CompoundButton.OnCheckedChangeListener {

    final FileListAdapter adapter;
    private final int position;

    FileCheckListener(FileListAdapter fileListAdapter, int itemPosition) {

        adapter = fileListAdapter;
        position = itemPosition;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The owning fragment must be attached to a ScanBookActivity, or this cast throws
        // ClassCastException.
        ScanBookActivity scanActivity = (ScanBookActivity) adapter.owner.getActivity();
        scanActivity.getCandidates().get(position).checked = isChecked;
        if (isChecked) {
            boolean exist = false;
            for (FileItem item : scanActivity.getSelectedBooks()) {
                if (item.path.equals(scanActivity.getCandidates().get(position).path))
                    exist = true;
            }
            if (!exist)
                scanActivity.addSelected(scanActivity.getCandidates().get(position));
        } else {
            for (FileItem item : scanActivity.getSelectedBooks()) {
                if (item.path.equals(scanActivity.getCandidates().get(position).path)) {
                    scanActivity.getSelectedBooks().remove(item);
                    // stop iterating after removal to avoid modifying the list while looping
                    break;
                }
            }
        }
    }


}
