/*
 * Keeps a MainReader and an optional Runnable, and runs the Runnable when the attached animation
 * ends, so the caller's follow-up action waits until the fade has fully played out.
 */
package cn.almerio.android.reader;

import android.view.animation.Animation;

/**
 * 第二段提示淡出结束后，执行随提示传入的后续动作（可以为null）。
 */
class NoticeEndListener implements Animation.AnimationListener {

    final MainReader reader;
    private final Runnable onFinished;

    NoticeEndListener(MainReader mainreader, Runnable runnable) {
        reader = mainreader;
        onFinished = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (onFinished != null) {
            onFinished.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
