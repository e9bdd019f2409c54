/*
 * Popup dismiss listener that runs the selectionClear action through the shared ThemeManager
 * whenever the popup closes, however it was closed.
 */
package cn.almerio.android.reader;

import android.widget.PopupWindow;

import cn.almerio.zlibrary.core.application.ThemeManager;

class SelectionClearDismissListener implements PopupWindow.OnDismissListener {

    final MainReader reader;

    SelectionClearDismissListener(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public void onDismiss() {
        ThemeManager.instance().runAction("selectionClear");
    }
}
