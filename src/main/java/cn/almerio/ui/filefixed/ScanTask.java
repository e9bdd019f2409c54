/*
 * Runs on a background thread and copies each selected file into the library; a failed copy is
 * printed and the loop moves on. It then posts ScanFinishTask and clears the scanning flag.
 */
package cn.almerio.ui.filefixed;

import java.io.File;

class ScanTask implements Runnable {

	final ScanBookActivity activity;

	ScanTask(ScanBookActivity scanBookActivity) {
		this.activity = scanBookActivity;
	}

	@Override
	public void run() {
		for (FileItem fileItem : activity.selectedBooks) {
			try {
				activity.copyToLibrary(new File(fileItem.path));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		activity.runOnUiThread(new ScanFinishTask(this));
		activity.scanning = false;
	}
}
