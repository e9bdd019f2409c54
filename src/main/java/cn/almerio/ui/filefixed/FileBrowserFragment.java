/*
 * Lists one directory at a time, starting at /, into the files list that FileAdapter and the
 * listeners read by position. loadDirectory rebuilds that list and adds a parent entry outside the
 * root. Only entries whose extension is in FileSearcher.extensions and that lie outside the book
 * folder are marked checkable. It then tells the adapter to redraw.
 */
package cn.almerio.ui.filefixed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.almerio.android.util.FileSearcher;
import cn.almerio.reader.Paths;
import cn.jonze.qiyue.reader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileBrowserFragment extends Fragment {

	private ListView listView;
	private TextView pathView;
	private FileAdapter adapter;
	List<FileItem> files;
	private String rootPath = "/";

	void loadDirectory(String path) {
		files.clear();
		pathView.setText(getString(R.string.str_file_current) + path);
		File directory = new File(path);
		// listFiles returns null for an unreadable path or a non-directory; the loop condition
		// then leaves only the parent entry.
		File[] currentFiles = directory.listFiles();

		// Every directory other than the root gets a leading parent entry. It is neither checkable
		// nor marked as a file, and the adapter recognises it only by its label text.
		if (!path.equals(rootPath)) {
			FileItem item = new FileItem();
			item.name = getString(R.string.str_file_parent);
			item.path = directory.getParent();
			item.isFile = false;
			item.checkable = false;
			files.add(item);
		}

		for (int i = 0; currentFiles != null && i < currentFiles.length; i++) {
			File f = currentFiles[i];
			if (directory.canRead()) {
				FileItem item = new FileItem();
				item.name = f.getName();
				item.path = f.getPath();
				item.isFile = f.isFile();

				boolean checkable = false;
				// Entries whose parent path is a suffix of the book path, such as files already
				// inside the book folder, stay uncheckable.
				if (Paths.getStorage().getBookPath().endsWith(f.getParent()))
					checkable = false;
				else {
					for (String extension : FileSearcher.extensions) {
						// Takes the text after the last dot; a name without a dot yields the whole
						// name. Example: novel.TXT gives TXT, which matches txt ignoring case.
						String ext = item.name.substring(item.name.lastIndexOf(".") + 1);
						if (extension != null && ext != null && extension.equalsIgnoreCase(ext))
							checkable = true;

					}
				}
				item.checkable = checkable;
				files.add(item);
			}
		}

		if (files.size() > 0)
			listView.setSelection(0);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The files list and the adapter exist before any view, so clearChecks works even if the
		// view was never created.
		files = new ArrayList<>();
		adapter = new FileAdapter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View mainView = View.inflate(getActivity(), R.layout.view_scanbooks_filebrowser, null);
		pathView = (TextView) mainView.findViewById(R.id.filebrowser_path_tv);
		listView = (ListView) mainView.findViewById(R.id.filebrowser_file_lv);
		listView.setAdapter(adapter);
		loadDirectory(rootPath);
		return mainView;
	}

	public void clearChecks() {
		for (int i = 0; i < files.size(); i++) {
			files.get(i).checked = false;
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
}
