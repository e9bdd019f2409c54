/*
 * Keeps the fullscreen flag off while the menu drawer is open and records the reading position,
 * which the close listener later compares against.
 */
package cn.almerio.android.reader;

import android.view.WindowManager;

import cn.almerio.ui.homepage.MenuOpenCallback;

class DrawerOpenListener implements MenuOpenCallback {

    @Override
    public void onMenuOpen() {
        reader.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);// 打开菜单时，清除强制非全屏标志
        // 记录打开菜单时的阅读位置，页码条的返回按钮回到这里
        reader.initTextState();
    }

    DrawerOpenListener(MainReader activity) {
        reader = activity;
    }
    private final MainReader reader;
};
