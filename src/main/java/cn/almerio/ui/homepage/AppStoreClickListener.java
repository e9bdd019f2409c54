package cn.almerio.ui.homepage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts MenuSlideTask with 50, then opens this app's page in the app store.
 */
class AppStoreClickListener implements View.OnClickListener {

    final HomePageActivity owner;

    AppStoreClickListener(HomePageActivity homePageActivity) {
        owner = homePageActivity;
    }

    @Override
    public void onClick(View view) {
        new MenuSlideTask(owner).execute(50);
        Uri uri = Uri.parse("market://details?id=" + owner.getPackageName());
        owner.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
