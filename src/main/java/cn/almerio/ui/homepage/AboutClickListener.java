/*
 * Click handler that runs a MenuSlideTask on the home activity, then starts AboutActivity, using
 * that same activity as the Context for the launch intent.
 */
package cn.almerio.ui.homepage;

import android.content.Intent;
import android.view.View;

import cn.almerio.ui.other.AboutActivity;

class AboutClickListener implements View.OnClickListener {

    final HomePageActivity owner;

    AboutClickListener(HomePageActivity homePageActivity) {
        owner = homePageActivity;
    }

    @Override
    public void onClick(View view) {
        new MenuSlideTask(owner).execute(50);
        owner.startActivity(new Intent(owner, AboutActivity.class));
    }
}
