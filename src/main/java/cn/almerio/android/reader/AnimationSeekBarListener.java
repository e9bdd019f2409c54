/*
 * Turns the page-turn animation seek bar into one of four fixed modes when the user lets go of it.
 * Only onStopTrackingTouch acts. It asks the reader to map the raw progress to an index, stores
 * the matching PageTurnMode in the shared ReaderSettings option, and moves the bar to that mode's
 * stop so the thumb lands on a notch.
 */
package cn.almerio.android.reader;

import android.widget.SeekBar;

import cn.almerio.reader.app.ReaderSettings;
import cn.almerio.zlibrary.core.view.PageTurnMode;

class AnimationSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * The bar that gets snapped. The callback's own argument is only read for its progress.
     */
    private final SeekBar bar;

    final MainReader reader;

    AnimationSeekBarListener(MainReader mainreader, SeekBar seekbar) {
        reader = mainreader;
        bar = seekbar;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    /**
     * Acts only when the drag ends. It applies the mode, then snaps the bar to that mode's stop: 3
     * to shift at 100, 2 to slide at 67, 1 to curl at 33, and 0 to none at 0, as getAnimIndex reads.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        switch (reader.animIndexFromProgress(seekbar.getProgress())) {
            case 3:
                ReaderSettings.instance().animationOption.setValue(PageTurnMode.shift);
                bar.setProgress(100)
                ;
                break;
            case 2:
                ReaderSettings.instance().animationOption.setValue(PageTurnMode.slide);
                bar.setProgress(67)
                ;
                break;
            case 1:
                ReaderSettings.instance().animationOption.setValue(PageTurnMode.curl);
                bar.setProgress(33)
                ;
                break;
            case 0:

                bar.setProgress(0)
                ;
                ReaderSettings.instance().animationOption.setValue(PageTurnMode.none);
                break;
            // Any index outside 0 to 3 falls back to no animation with the bar at 0, the same
            // result as case 0.
            default:
                ReaderSettings.instance().animationOption.setValue(PageTurnMode.none);
                bar.setProgress(0)
                ;
                break;
        }
    }
}
