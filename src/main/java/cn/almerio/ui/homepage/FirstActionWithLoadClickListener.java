/*
 * Click handler that runs a MenuSlideTask on the home activity, then calls its openWifiBook, the
 * same action as the empty-shelf first button.
 */
package cn.almerio.ui.homepage;

import android.view.View;

class FirstActionWithLoadClickListener implements View.OnClickListener {

    final HomePageActivity owner;

    FirstActionWithLoadClickListener(HomePageActivity homePageActivity) {
        owner = homePageActivity;
    }

    @Override
    public void onClick(View view) {
        new MenuSlideTask(owner).execute(50);
        owner.openWifiBook();
    }
}
