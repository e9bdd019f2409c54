/*
 * Chains two animations on the reader's noticeView: it is built with the second animation and
 * starts it on noticeView when the first animation, to which this listener is attached, ends.
 */
package cn.almerio.android.reader;

import android.view.animation.Animation;

/**
 * 第一段提示淡出结束后，开始第二段。
 */
class NoticeFadeListener implements Animation.AnimationListener {

    final MainReader reader;
    private final Animation next;

    NoticeFadeListener(MainReader mainreader, Animation animation) {
        reader = mainreader;
        next = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        reader.noticeView.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
