/*
 * Animates the side menu by sliding both the content layout and the menu layout. A background
 * thread publishes the same step over and over, 5 ms apart, and each published step is applied on
 * the UI thread, which moves both left margins and clamps them to the open or closed bound. The
 * activity's menuMaxOffset, screenWidth, layouts and topDrawer are read on every step.
 */
package cn.almerio.ui.homepage;

import android.os.AsyncTask;
import android.widget.RelativeLayout;

/**
 * Slides the menu and content in steps of params[0] pixels. A positive step closes the menu and a
 * negative step opens it.
 */
class MenuSlideTask extends AsyncTask<Integer, Integer, Void> {
	final HomePageActivity activity;

    MenuSlideTask(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Integer... params) {
    	return runSlide(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    	applyOffset(values);
    }

    protected Void runSlide(Integer... off) {
        int iterNum = 0;
        // The step count is menuMaxOffset divided by the step size, rounded up; e.g. 500 with a
        // step of 30 gives 16 plus 1, so 17 steps. The step must be nonzero, since it is a
        // divisor.
        if (activity.menuMaxOffset % Math.abs(off[0]) == 0){
        	iterNum = activity.menuMaxOffset / Math.abs(off[0]);
        }else {
        	iterNum = (activity.menuMaxOffset / Math.abs(off[0])) + 1;
        }
        for(int i = 0; i < iterNum;i++){
            publishProgress(off[0]);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void applyOffset(Integer... off) {
        final RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) activity.mainLayout.getLayoutParams();
        final RelativeLayout.LayoutParams menuParam = (RelativeLayout.LayoutParams) activity.menuLayout.getLayoutParams();
        if (off[0] > 0) {
            activity.topDrawer.onMenuClosing();
            // Clamping makes the last partial step stop exactly at the bound: content at 0, menu
            // at screenWidth.
            contentParam.leftMargin = Math.min(contentParam.leftMargin += off[0], 0);
            menuParam.leftMargin = Math.min(menuParam.leftMargin += off[0], activity.screenWidth);
        } else {
            activity.topDrawer.onMenuOpening();
            // For an opening with screenWidth 720 and menuMaxOffset 500, the clamps stop the
            // content at -500 and the menu at 220.
            contentParam.leftMargin = Math.max(contentParam.leftMargin += off[0], -activity.menuMaxOffset);
            menuParam.leftMargin = Math.max(menuParam.leftMargin += off[0], activity.screenWidth - activity.menuMaxOffset);
        }
        activity.menuLayout.setLayoutParams(menuParam);
        activity.mainLayout.setLayoutParams(contentParam);
    }

}
