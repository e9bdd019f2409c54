/*
 * On click, restores the reader's saved text view state, redraws the view widget and brings the
 * page seek bar in line with the restored page index. Nothing happens when no state has been
 * saved.
 */
package cn.almerio.android.reader;

import android.view.View;
import android.widget.SeekBar;

import cn.almerio.reader.app.ReaderApp;
import cn.almerio.zlibrary.text.view.PageIndex;

class PageSyncClickListener implements View.OnClickListener {

    final MainReader reader;
    private final SeekBar bar;

    PageSyncClickListener(MainReader mainreader, SeekBar seekbar) {
        reader = mainreader;
        bar = seekbar;
    }

    @Override
    public void onClick(View view) {
        if (reader.textViewState != null) {
            ((ReaderApp) ReaderApp.instance()).getTextView().restoreState(reader.textViewState);
            ((ReaderApp) ReaderApp.instance()).getViewWidget().reset();
            ((ReaderApp) ReaderApp.instance()).getViewWidget().repaint();
            PageIndex pageindex = ((ReaderApp) ReaderApp.instance()).getTextView().getPageIndex();
            // The bar counts from zero. With 120 pages on page 5, max becomes 119 and progress 4.
            // The bar is written only when either value differs.
            if (bar.getMax() != pageindex.total - 1
                    || bar.getProgress() != pageindex.current - 1) {
                bar.setMax(pageindex.total - 1);
                bar.setProgress(pageindex.current - 1);
            }
        }
    }
}
