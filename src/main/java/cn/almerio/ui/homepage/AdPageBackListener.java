/*
 * Gives the back control of AdPageActivity a pressed look while a finger is down and closes the
 * activity when the finger lifts. On ACTION_DOWN the image and title take their pressed drawable
 * and colour; on ACTION_UP both are restored and activity.finish() runs. Other actions change
 * nothing.
 */
package cn.almerio.ui.homepage;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jonze.qiyue.reader.R;

/**
 * 点击返回上一级菜单
 * 
 * 
 */
class AdPageBackListener implements View.OnTouchListener {
	private final ImageView backImage;
	private final TextView titleText;
	final AdPageActivity activity;

	AdPageBackListener(AdPageActivity adPageActivity, ImageView backImage, TextView titleText) {
		this.activity = adPageActivity;
		this.backImage = backImage;
		this.titleText = titleText;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			backImage.setBackgroundResource(R.drawable.res_button_return_pre);
			titleText.setTextColor(activity.getResources().getColor(
					R.color.blue_trans));
			break;
		}
		case MotionEvent.ACTION_UP: {
			backImage.setBackgroundResource(R.drawable.res_button_return_nor);
			titleText.setTextColor(activity.getResources().getColor(
					R.color.blue));
			activity.finish();
			break;
		}
		}
		// Consuming every event keeps the gesture routed here, so the ACTION_UP that finishes the
		// activity is delivered to this listener.
		return true;
	}
}
