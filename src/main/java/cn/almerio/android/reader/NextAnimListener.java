/*
 * Holds the MainReader it was built with and, when the animation it is attached to ends, sets that
 * reader's returnButton to VISIBLE; the start and repeat callbacks do nothing.
 */
package cn.almerio.android.reader;

import android.view.View;
import android.view.animation.Animation;

/**
 * 翻到第二页菜单后，显示“上一页”按钮。
 */
class NextAnimListener implements Animation.AnimationListener {

    final MainReader reader;

    NextAnimListener(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        reader.returnButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
