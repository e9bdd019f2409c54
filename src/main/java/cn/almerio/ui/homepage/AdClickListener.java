/*
 * On each click it launches a new MenuSlideTask for the owning HomePageActivity and then
 * immediately starts AdPageActivity.
 */
package cn.almerio.ui.homepage;

import android.content.Intent;
import android.view.View;

/**
 * Starts MenuSlideTask with 50, then opens the ad page.
 */
class AdClickListener implements View.OnClickListener {

    final HomePageActivity owner;

    AdClickListener(HomePageActivity homePageActivity) {
        owner = homePageActivity;
    }

    @Override
    public void onClick(View view) {
        new MenuSlideTask(owner).execute(50);
        owner.startActivity(new Intent(owner, AdPageActivity.class));
    }
}
