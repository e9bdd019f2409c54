/*
 * Forwards a click on the add view to the activity's startScan, which copies the selected books.
 */
package cn.almerio.ui.filefixed;

import android.view.View;

class AddClickListener implements View.OnClickListener {

	final ScanBookActivity activity;

	AddClickListener(ScanBookActivity scanBookActivity) {
		this.activity = scanBookActivity;
	}

	@Override
	public void onClick(View view) {
		activity.startScan();
	}
}
