/*
 * Click handler that runs the decreaseFont action through the shared ThemeManager instance,
 * whichever view was clicked.
 */
package cn.almerio.android.reader;

import android.view.View;

import cn.almerio.zlibrary.core.application.ThemeManager;

/**
 * 降低字号的点击事件
 *
 */
class DecreaseFontClickListener implements View.OnClickListener {

    final MainReader reader;

    DecreaseFontClickListener(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public void onClick(View view) {
        ThemeManager.instance().runAction("decreaseFont");
    }
}
