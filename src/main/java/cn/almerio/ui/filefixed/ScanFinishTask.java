/*
 * Runs on the UI thread after the copy. It empties the selection, unchecks every candidate,
 * redraws the select and browser pages when they exist, hides the loading dialog and finishes the
 * activity.
 */
package cn.almerio.ui.filefixed;

class ScanFinishTask implements Runnable {
	
	final ScanTask task;

	ScanFinishTask(ScanTask scanTask) {
		this.task = scanTask;
	}

	@Override
	public void run() {
		task.activity.selectedBooks.clear();
		if (task.activity.candidateBooks != null && !task.activity.candidateBooks.isEmpty()) {
			for (int i = 0; i < task.activity.candidateBooks.size(); i++) {
				task.activity.candidateBooks.get(i).checked = false;
			}
		}
		if (task.activity.selectFragment != null)
			task.activity.selectFragment.refresh();
		if (task.activity.browserFragment != null)
			task.activity.browserFragment.clearChecks();
		task.activity.hideLoading();
		task.activity.finish();
	}
}
