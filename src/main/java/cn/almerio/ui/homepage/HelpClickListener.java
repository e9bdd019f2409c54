/*
 * On each click it starts a new MenuSlideTask with 50 for the owning HomePageActivity, then shows
 * a dialog with the help title and text from resources. The dialog closes with an OK button that
 * has no handler.
 */
package cn.almerio.ui.homepage;

import android.app.AlertDialog;
import android.view.View;

import cn.jonze.qiyue.reader.R;

/**
 * Starts MenuSlideTask with 50, then shows the help text in a dialog.
 */
class HelpClickListener implements View.OnClickListener {

    final HomePageActivity owner;

    HelpClickListener(HomePageActivity homePageActivity) {
        owner = homePageActivity;
    }

    @Override
    public void onClick(View view) {
        new MenuSlideTask(owner).execute(50);
        new AlertDialog.Builder(owner).setTitle(R.string.str_help_title)
                .setMessage(R.string.str_help_text)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
