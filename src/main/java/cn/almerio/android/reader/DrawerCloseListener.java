package cn.almerio.android.reader;

import android.view.WindowManager;

import cn.almerio.ui.homepage.MenuCloseCallback;
import cn.jonze.qiyue.reader.R;

class DrawerCloseListener implements MenuCloseCallback {

    @Override
    public void onMenuClose() {
        // 关闭菜单时复位自动翻页标记
        reader.autoPlaying = false;
        // autoPlayButton is null until createMenuPage1 has run.
        if (reader.autoPlayButton != null) {
            reader.autoPlayButton.setImageResource(R.drawable.icon_menu_auto_nor);
        }

        // 设置中可能已经改变了阅读位置
        // Compares against the position recorded when the menu opened, then forgets it.
        reader.saveTextState();
        reader.textViewState = null;
        // 关闭菜单时，设置强制非全屏标志。
        reader.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

    }

    DrawerCloseListener(MainReader activity) {
        reader = activity;
    }
    private final MainReader reader;
};
