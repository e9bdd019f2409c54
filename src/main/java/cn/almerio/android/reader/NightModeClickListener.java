/*
 * Toggles between the day and night themes on each click, choosing by the current color profile
 * name and switching the button icon to match.
 */
package cn.almerio.android.reader;

import android.view.View;
import android.widget.ImageButton;

import cn.almerio.reader.app.ReaderApp;
import cn.almerio.zlibrary.core.application.ThemeManager;
import cn.jonze.qiyue.reader.R;

class NightModeClickListener implements View.OnClickListener {
    NightModeClickListener(MainReader activity, ImageButton btn) {
        reader = activity;
        button = btn;
    }
    @Override
    public void onClick(View clickView) {
        String current = ((ReaderApp) ReaderApp.instance()).getColorProfileName();
        // The "defaultLight" profile switches to night and shows the unselected icon; any other
        // profile switches to day and shows the selected icon.
        if ("defaultLight".equals(current)) {
            ThemeManager.instance().runAction("night");
            button.setImageResource(R.drawable.icon_menu_night_nor);
        } else {
            ThemeManager.instance().runAction("day");
            button.setImageResource(R.drawable.icon_menu_night_sel);
        }
    }
    private final MainReader reader;
    private final ImageButton button;
}
