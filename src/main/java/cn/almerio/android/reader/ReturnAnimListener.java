/*
 * Mirror of NextAnimListener: when the attached animation ends it sets the reader's nextButton to
 * VISIBLE, and its start and repeat callbacks do nothing.
 */
package cn.almerio.android.reader;

import android.view.View;
import android.view.animation.Animation;

/**
 * 翻回第一页菜单后，显示“下一页”按钮。
 */
class ReturnAnimListener implements Animation.AnimationListener {

    final MainReader reader;

    ReturnAnimListener(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        reader.nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
