/*
 * Flips the reader's autoPlaying flag on each click. It then shows an on or off notice with a
 * matching follow-up runnable and swaps the button icon to match.
 */
package cn.almerio.android.reader;

import android.view.View;

import cn.jonze.qiyue.reader.R;

class AutoPlayToggleListener implements View.OnClickListener {

    final MainReader reader;

    AutoPlayToggleListener(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped first, so the branches test the new state. Clearing it also lets a
        // running AutoPlayLoopRunnable leave its loop.
        reader.autoPlaying = !reader.autoPlaying;
        if (!reader.autoPlaying) {
            reader.showNotice(reader.getResources().getString(R.string.str_menu_auto_close), new AutoPlayOffPostRunnable(this));
            reader.autoPlayButton.setImageResource(R.drawable.icon_menu_auto_nor);
        } else {
            reader.showNotice(reader.getResources().getString(R.string.str_menu_auto_open), new AutoPlayOnPostRunnable(this));
            reader.autoPlayButton.setImageResource(R.drawable.icon_menu_auto_sel);
        }
    }

}
