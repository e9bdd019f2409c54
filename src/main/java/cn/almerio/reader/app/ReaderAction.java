/*
 * Runnable bound to one action id, registered by ReaderApp and run through ThemeManager.runAction.
 * It branches on the id to turn the page, step the font size, switch the colour profile or clear
 * the selection.
 */
package cn.almerio.reader.app;

import android.os.Handler;
import android.os.Looper;

import cn.almerio.zlibrary.ui.android.view.PageWidget;

/**
 * ReaderApp登记的动作。Work on the page view is done on the UI thread: a call from another
 * thread (auto page turn) is posted there.
 */
final class ReaderAction implements Runnable {

    private final ReaderApp app;
    private final String id;

    ReaderAction(ReaderApp app, String id) {
        this.app = app;
        this.id = id;
    }

    @Override
    public void run() {
        // Reposting itself to the main looper and returning makes the id branching below run only
        // on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        PageWidget widget = app.getViewWidget();
        ReaderSettings settings = ReaderSettings.instance();
        if ("nextPage".equals(id)) {
            if (widget != null) {
                widget.turnPage(true);
            }
            // A page turn returns early and skips the reset and repaint below.
            return;
        } else if ("increaseFont".equals(id)) {
            // Grows in steps of 2 but never above 48; for example 47 becomes 48.
            settings.fontSizeOption.setValue(Math.min(48, settings.fontSizeOption.getValue() + 2));
        } else if ("decreaseFont".equals(id)) {
            // Shrinks in steps of 2 but never below 10; for example 11 becomes 10.
            settings.fontSizeOption.setValue(Math.max(10, settings.fontSizeOption.getValue() - 2));
        } else if ("night".equals(id)) {
            app.setColorProfileName(ColorProfile.NIGHT);
        } else if ("day".equals(id)) {
            app.setColorProfileName(ColorProfile.DAY);
        } else if ("selectionClear".equals(id)) {
            app.getTextView().clearSelection();
            app.getCallbacks().onSelectionCleared();
        }
        if (widget != null) {
            widget.reset();
            widget.repaint();
        }
    }
}
