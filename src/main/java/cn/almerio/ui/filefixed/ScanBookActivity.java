/*
 * Hosts the book import screen, swapping the main, browser and select fragments into one container
 * and using onMainPage to track whether the main one is showing. It owns two shared lists:
 * selectedBooks, filled by the browser's checkboxes, and candidateBooks, filled by a full scan.
 * The add view calls startScan, which shows a loading dialog and runs ScanTask on a new thread to
 * copy each selected file into the book folder. ScanFinishTask then resets the lists on the UI
 * thread and closes the activity.
 */
package cn.almerio.ui.filefixed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.almerio.reader.Paths;
import cn.jonze.qiyue.reader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class ScanBookActivity extends FragmentActivity {

	private AlertDialog loadingDialog;
	MainFragment mainFragment;
	FileBrowserFragment browserFragment;
	SelectFragment selectFragment;
	List<FileItem> selectedBooks;
	/**
	 * True while the main fragment is shown; back and the toolbar either return to it or, when
	 * already there, leave the activity.
	 */
	boolean onMainPage = true;
	TextView addView;
	/**
	 * Set before the copy thread starts and cleared by ScanTask, so a second tap while copying
	 * shows the same toast as an empty selection.
	 */
	boolean scanning = false;
	List<FileItem> candidateBooks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_scanbooks);

		selectedBooks = new ArrayList<>();
		candidateBooks = new ArrayList<>();

		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		LinearLayout toolbarLayout = (LinearLayout) findViewById(R.id.scanbooks_return_layout);
		ImageView returnView = (ImageView) findViewById(R.id.scanbooks_return_iv);
		TextView returnText = (TextView) findViewById(R.id.scanbooks_return_tv);
		toolbarLayout.setOnTouchListener(new ReturnTouchListener(this, returnView, returnText));

		addView = (TextView) findViewById(R.id.scanbooks_add_tv);
		addView.setOnClickListener(new AddClickListener(this));

		mainFragment = new MainFragment();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
		fragmentTransaction.replace(R.id.scanbooks_main_layout, mainFragment).commit();
		// The add view is hidden on the main page and shown by showBrowser and showSelect.
		addView.setVisibility(View.GONE);
	}

	public void showBrowser() {
		if (browserFragment == null)
			browserFragment = new FileBrowserFragment();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
		fragmentTransaction.replace(R.id.scanbooks_main_layout, browserFragment).commit();
		addView.setVisibility(View.VISIBLE);
		onMainPage = false;
	}

	public void showSelect() {
		if (selectFragment == null)
			selectFragment = new SelectFragment();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
		fragmentTransaction.replace(R.id.scanbooks_main_layout, selectFragment).commit();
		addView.setVisibility(View.VISIBLE);
		onMainPage = false;
	}

	private void showLoading(String message) {
		// The dialog is built once and reused; because it is cancelable, the back key can close
		// it.
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(ScanBookActivity.this).create();
			loadingDialog.setCancelable(true);
		}

		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
			// The layout is inflated fresh on each show and set as the window content after show.
			// The message line stays hidden for null or empty text, as with the empty string that
			// startScan passes.
			final View loadView = View.inflate(this, R.layout.view_dialog_loading, null);
			if (message != null && !"".equals(message)) {
				TextView contentTextView = (TextView) loadView.findViewById(R.id.dialog_loading_content_tv);
				contentTextView.setText(message);
				contentTextView.setVisibility(View.VISIBLE);
			}
			loadingDialog.getWindow().setContentView(loadView);
		}
	}

	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	final void startScan() {
		// The copy starts only when no copy is running and at least one book is selected.
		if (scanning || selectedBooks.isEmpty()) {
			Toast.makeText(this, R.string.str_select_nobooks, Toast.LENGTH_SHORT).show();
			return;
		}
		showLoading("");
		scanning = true;
		new Thread(new ScanTask(this)).start();
	}

	/**
	 * Runs on the scan thread. Copies into the book folder under the same file name. If a file
	 * with that name already exists there, nothing is copied; a copy that fails is removed.
	 */
	public void copyToLibrary(File source) throws IOException {
		// The target keeps the source's name, so same-named files from different folders map to
		// one target.
		File target = new File(Paths.getStorage().getBookPath() + "/" + source.getName());
		if (!target.exists()) {
			target.createNewFile();
			FileChannel inChannel = null;
			FileChannel outChannel = null;
			try {
				inChannel = new FileInputStream(source).getChannel();
				outChannel = new FileOutputStream(target).getChannel();
				// The whole source length is requested in a single transferTo call from offset 0.
				inChannel.transferTo(0, inChannel.size(), outChannel);
			} catch (IOException e) {
				// A failed copy leaves no partial file behind, so a later add copies it again.
				target.delete();
				throw e;
			} finally {
				// An error closing the input is swallowed so that the output still gets closed; an
				// error closing the output propagates.
				if (inChannel != null)
					try {
						inChannel.close();
					} catch (final Throwable ignored) {

					}
				if (outChannel != null)
					outChannel.close();
			}
			// Copying the modification time keeps the library copy's date equal to the original's.
			target.setLastModified(source.lastModified());
		}
	}

	public void addSelected(FileItem item) {
		selectedBooks.add(item);
	}

	public List<FileItem> getSelectedBooks() {
		return selectedBooks;
	}

	public void addCandidate(FileItem item) {
		candidateBooks.add(item);
	}

	public List<FileItem> getCandidates() {
		return candidateBooks;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event counts; key repeats fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (onMainPage) {
				return super.onKeyDown(keyCode, event);
			} else {
				// Leaving a sub-page mirrors the toolbar's return action and consumes the key.
				if (mainFragment == null)
					mainFragment = new MainFragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
				fragmentTransaction.replace(R.id.scanbooks_main_layout, mainFragment).commit();
				addView.setVisibility(View.GONE);
				onMainPage = true;
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
