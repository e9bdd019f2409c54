package cn.almerio.android.reader;

import android.widget.SeekBar;

import cn.almerio.reader.app.ReaderSettings;

class ProgressStepSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final SeekBar bar;
    final MainReader reader;

    ProgressStepSeekBarListener(MainReader mainreader, SeekBar seekbar) {
        reader = mainreader;
        bar = seekbar;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Fires on code changes too, because fromUser is ignored. Each 10 units adds one: progress 0
        // to 9 gives 1, and 25 gives 3.
        ReaderSettings.instance().animationSpeedOption.setValue(1 + bar.getProgress() / 10);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {

    }
}
