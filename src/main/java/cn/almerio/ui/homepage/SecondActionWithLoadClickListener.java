/*
 * Click handler that runs a MenuSlideTask on the home activity, then calls its openScanBook,
 * matching the empty-shelf second button.
 */
package cn.almerio.ui.homepage;

import android.view.View;

class SecondActionWithLoadClickListener implements View.OnClickListener {

    final HomePageActivity owner;

    SecondActionWithLoadClickListener(HomePageActivity homePageActivity) {
        owner = homePageActivity;
    }

    @Override
    public void onClick(View view) {
        new MenuSlideTask(owner).execute(50);
        owner.openScanBook();
    }
}
