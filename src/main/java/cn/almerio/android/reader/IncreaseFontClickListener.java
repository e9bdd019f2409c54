/*
 * Click handler that runs the increaseFont action through the shared ThemeManager instance,
 * whichever view was clicked.
 */
package cn.almerio.android.reader;

import android.view.View;

import cn.almerio.zlibrary.core.application.ThemeManager;

/**
 * 增加字体的点击事件
 *
 */
class IncreaseFontClickListener implements View.OnClickListener {

    final MainReader reader;

    IncreaseFontClickListener(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public void onClick(View view) {
        ThemeManager.instance().runAction("increaseFont");
    }
}
