/*
 * Gives the back area a pressed look on touch down, then restores the normal look on touch up and
 * closes the activity.
 */
package cn.almerio.ui.ftp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jonze.qiyue.reader.R;

class BackButtonTouchListener implements View.OnTouchListener {

    final FtpTranstActivity activity;

    private final ImageView backIcon;
    private final TextView backText;

    BackButtonTouchListener(FtpTranstActivity ftpTranstActivity, ImageView backIcon, TextView backText) {

        activity = ftpTranstActivity;

        this.backIcon = backIcon;
        this.backText = backText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                backIcon.setBackgroundResource(R.drawable.res_button_return_pre);
                backText.setTextColor(activity.getResources().getColor(R.color.blue_trans));
                break;
            case MotionEvent.ACTION_UP:
                backIcon.setBackgroundResource(R.drawable.res_button_return_nor);
                backText.setTextColor(activity.getResources().getColor(R.color.blue));

                activity.finish();
                break;
        }
        // Returning true claims the whole gesture, which is what lets the later ACTION_UP reach
        // this listener. Any other action, such as a cancel, leaves the look unchanged.
        return true;
    }
}
