/*
 * Stores the auto-play interval chosen on the seek bar in the app-wide autoPlayIntervalOption and
 * shows it in seconds as a notice. Only onProgressChanged acts, and it reads the stored bar rather
 * than its progress argument.
 */
package cn.almerio.android.reader;

import android.widget.SeekBar;

import cn.almerio.reader.app.ReaderApp;
import cn.jonze.qiyue.reader.R;

class AutoPlayIntervalSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final SeekBar bar;

    final MainReader reader;

    AutoPlayIntervalSeekBarListener(MainReader mainreader, SeekBar seekbar) {
        reader = mainreader;
        bar = seekbar;
    }

    /**
     * Each progress unit is 150 ms, so progress 20 sets 3000 ms; progress 0 sets one unit. This
     * also fires on code changes.
     */
    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        ((ReaderApp) ReaderApp.instance()).autoPlayIntervalOption.setValue(Math.max(1, bar.getProgress()) * reader.autoTimeStep);
        // The notice uses the raw progress with integer division. Progress 0 shows 0 seconds, and
        // progress 5 (750 ms) also shows 0, although at least one step is stored.
        reader.showNotice(bar.getProgress() * reader.autoTimeStep / 1000
                + reader.getResources().getString(R.string.str_second), null);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {

    }
}
