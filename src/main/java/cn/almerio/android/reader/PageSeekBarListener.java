/*
 * Jumps the reader to the page picked on the page seek bar while the user drags it. Progress
 * starts at zero and pages at one, so onProgressChanged adds one before applyProgress moves the
 * text view and redraws the view widget.
 */
package cn.almerio.android.reader;

import android.widget.SeekBar;

import cn.almerio.reader.app.ReaderApp;
import cn.almerio.zlibrary.text.view.ItemsCallback;

class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final MainReader reader;

    PageSeekBarListener(MainReader mainreader) {
        reader = mainreader;
    }

    private void applyProgress(int page) {
        ItemsCallback textviewcallback = ((ReaderApp) ReaderApp.instance()).getTextView();
        // Page 1 goes through gotoStart rather than gotoPage(1), so progress 0 opens the very
        // start.
        if (page == 1)
            textviewcallback.gotoStart();
        else
            textviewcallback.gotoPage(page);
        ((ReaderApp) ReaderApp.instance()).getViewWidget().reset();
        ((ReaderApp) ReaderApp.instance()).getViewWidget().repaint();
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Skipping changes made by code keeps setProgress calls from moving the text again.
        if (fromUser) {
            applyProgress(progress + 1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {

    }
}
