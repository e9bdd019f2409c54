/*
 * Keeps a file row's checkbox in step with the activity's selected-book list, matching entries by
 * path. It requires the browser fragment to be hosted by ScanBookActivity.
 */
package cn.almerio.ui.filefixed;

import android.widget.CompoundButton;

import java.util.Iterator;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final int position;
	final FileAdapter adapter;

	CheckChangeListener(FileAdapter fileAdapter, int itemPosition) {
		this.adapter = fileAdapter;
		position = itemPosition;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.browser.files.get(position).checked = isChecked;
		if (isChecked) {
			boolean exist = false;
			// Checking adds the item only when no selected entry has the same path, so each path
			// appears at most once.
			for (FileItem item : ((ScanBookActivity) adapter.browser.getActivity()).getSelectedBooks()) {
				if (item.path.equals(adapter.browser.files.get(position).path))
					exist = true;
			}
			if (!exist)
				((ScanBookActivity) adapter.browser.getActivity()).addSelected(adapter.browser.files.get(position));
		} else {
			// Unchecking removes every entry with that path through the iterator, which avoids a
			// ConcurrentModificationException.
			Iterator<FileItem> iterator = ((ScanBookActivity) adapter.browser.getActivity())
					.getSelectedBooks().iterator();
			while (iterator.hasNext()) {
				if (iterator.next().path.equals(adapter.browser.files.get(position).path))
					iterator.remove();
			}
		}
	}
}
