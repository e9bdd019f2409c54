/*
 * Shows the scan start page with two buttons and an ad banner. The quick button hands over to the
 * activity's file browser. The full button clears the activity's candidate list and runs a
 * FileSearcher from the scan root, with this fragment as its listener. The scanningAll flag gates
 * the search callbacks: during a full scan, visited directories are shown, found files outside the
 * book folder become unchecked candidates, and on finish the select page opens if any were found.
 */
package cn.almerio.ui.filefixed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.almerio.android.util.FileInfo;
import cn.almerio.android.util.FileSearcher;
import cn.almerio.android.util.SearchListener;
import cn.almerio.reader.Paths;
import cn.jonze.qiyue.reader.R;

import com.baidu.mobads.AdView;

import java.util.List;

public class MainFragment extends Fragment implements View.OnClickListener, SearchListener {

	private FileSearcher scanner;
	private Button quickButton;
	private Button allButton;
	private TextView pathText;
	private TextView tipsText;
	private boolean scanningAll = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment instance, so repeated full scans reuse this searcher.
		scanner = new FileSearcher(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View main = View.inflate(getActivity(), R.layout.view_scanbooks_main, null);

		this.quickButton = ((Button) main.findViewById(R.id.scanbooks_quick_btn));
		this.allButton = ((Button) main.findViewById(R.id.scanbooks_all_btn));
		this.pathText = ((TextView) main.findViewById(R.id.scanbooks_filepath_tv));
		this.tipsText = ((TextView) main.findViewById(R.id.scanbooks_scantips_tv));

		/** 广告 */
		LinearLayout adLayout = (LinearLayout) main.findViewById(R.id.scanbook_ad_layout);
		AdView adView = new AdView(getActivity());
		adView.setListener(new AdListener(this));
		adLayout.addView(adView);

		this.quickButton.setOnClickListener(this);
		this.allButton.setOnClickListener(this);

		return main;
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference, since both share this one listener.
		if (v == this.quickButton) {
			scanningAll = false;
			((ScanBookActivity) getActivity()).showBrowser();
		} else if (v == this.allButton) {
			scanningAll = true;
			((ScanBookActivity) getActivity()).getCandidates().clear();
			scanner.startSearch(Paths.getScanRoot(), 5000L);
			this.tipsText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDirectory(String path) {
		if (scanningAll)
			this.pathText.setText(path);
	}

	@Override
	public void onSearchFinished(List results) {
		this.tipsText.setVisibility(View.INVISIBLE);
		// With no candidates the fragment stays on this page and only the tips text is hidden.
		if (!((ScanBookActivity) getActivity()).getCandidates().isEmpty())
			((ScanBookActivity) getActivity()).showSelect();
	}

	@Override
	public void onFileFound(FileInfo info) {
		if (scanningAll) {
			if (!info.path.startsWith(Paths.getStorage().getBookPath())) {
				FileItem fileItem = new FileItem();
				fileItem.name = info.name;
				fileItem.path = info.path;
				fileItem.isFile = true;
				fileItem.checkable = true;
				fileItem.checked = false;
				((ScanBookActivity) getActivity()).addCandidate(fileItem);
			}
		}
	}
}
