/*
 * Toggles the screen between portrait and landscape. It updates the button icon, the requested
 * activity orientation and the saved orientation option together, then notifies the application.
 */
package cn.almerio.android.reader;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageButton;

import cn.almerio.reader.app.ReaderApp;
import cn.almerio.zlibrary.core.library.ZLibrary;
import cn.jonze.qiyue.reader.R;

class OrientationClickListener implements View.OnClickListener {
    @Override
    public void onClick(View clickView) {
        // The saved option, not the current screen, decides the direction; a value other than
        // "portrait" is treated as landscape.
        if ("portrait".equals(ZLibrary.Instance().orientationOption
                .getValue())) {
            button.setImageResource(R.drawable.icon_menu_or_nor);
            reader.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ZLibrary.Instance().orientationOption
                    .setValue("landscape");
            ((ReaderApp) ReaderApp.instance()).onOrientationChanged();
        } else {
            button.setImageResource(R.drawable.icon_menu_or_sel);
            reader.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ZLibrary.Instance().orientationOption
                    .setValue("portrait");
            ((ReaderApp) ReaderApp.instance()).onOrientationChanged();
        }
        // The drawer is closed after every toggle. menuDrawer must already be set by initMenu.
        reader.menuDrawer.close();
    }
    OrientationClickListener(MainReader activity, ImageButton btn) {
        reader = activity;
        button = btn;
    }
    private final ImageButton button;
    private final MainReader reader;
}
