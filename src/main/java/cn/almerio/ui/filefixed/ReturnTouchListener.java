/*
 * Acts as the back button in the activity's toolbar. Pressing shows the pressed image and a
 * translucent blue, and releasing restores them and navigates. From a browser or select page it
 * swaps the main fragment back in and hides the add view; from the main page it finishes the
 * activity with RESULT_OK.
 */
package cn.almerio.ui.filefixed;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jonze.qiyue.reader.R;

class ReturnTouchListener implements View.OnTouchListener {

	final ScanBookActivity activity;
	private final ImageView returnIcon;
	private final TextView returnText;

	ReturnTouchListener(ScanBookActivity scanBookActivity, ImageView returnView, TextView returnText) {
		activity = scanBookActivity;
		returnIcon = returnView;
		this.returnText = returnText;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			returnIcon.setBackgroundResource(R.drawable.res_button_return_pre);
			returnText.setTextColor(activity.getResources().getColor(R.color.blue_trans));
			break;
		case MotionEvent.ACTION_UP:
			returnIcon.setBackgroundResource(R.drawable.res_button_return_nor);
			returnText.setTextColor(activity.getResources().getColor(R.color.blue));
			if (!activity.onMainPage) {
				// The existing main fragment is reused when present, matching the back handling in
				// onKeyDown.
				if (activity.mainFragment == null)
					activity.mainFragment = new MainFragment();
				FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
				fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
				fragmentTransaction.replace(R.id.scanbooks_main_layout, activity.mainFragment).commit();
				activity.addView.setVisibility(View.GONE);
				activity.onMainPage = true;
			} else {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			break;
		}
		// Returning true claims the whole gesture, so the UP event reaches this listener after
		// DOWN.
		return true;
	}
}
