/*
 * Draws the page that ItemsCallback marks as current, over a wallpaper bitmap or a plain
 * background colour, and turns pages on taps. onTouchEvent records where the finger went down, and
 * performClick or performLongClick use that point to pick a direction or the line to select.
 * turnPage changes the page first, then runs a ValueAnimator whose progress lets onDraw show the
 * old page, fromPage, together with the new one. Once progress reaches 1, only the current page is
 * drawn. Settings and the text layout are read through the ReaderApp returned by
 * ThemeManager.instance().
 */
package cn.almerio.zlibrary.ui.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import cn.almerio.reader.app.ReaderApp;
import cn.almerio.reader.app.ReaderSettings;
import cn.almerio.zlibrary.core.application.ThemeManager;
import cn.almerio.zlibrary.core.view.PageTurnMode;
import cn.almerio.zlibrary.text.view.ItemsCallback;

/**
 * 阅读页面：在壁纸或背景色上画出当前页的文字。点右半边翻到下一页，点左半边翻到上一页，
 * 长按选中手指下的一行。
 */
public class PageWidget extends View implements ValueAnimator.AnimatorUpdateListener {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private String wallpaperPath;
    private Bitmap wallpaper;
    private int wallpaperColor;

    // 翻页动画：从fromPage翻到当前页，progress由0到1
    private ValueAnimator animator;
    /**
     * Stays null until the first turn; onDraw never reaches its switch then, because progress
     * starts at 1.
     */
    private PageTurnMode animationMode;
    private boolean forward;
    private int fromPage;
    private float progress = 1;

    // 按下时的位置，长按据此选字
    private float touchX;
    private float touchY;

    public PageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setLongClickable(true);
        // 取得焦点：文字选择弹窗以当前焦点为父视图
        setFocusableInTouchMode(true);
        selectionPaint.setColor(0x663399FF);
    }

    private static ReaderApp app() {
        return (ReaderApp) ThemeManager.instance();
    }

    /** 按当前字号和大小排版（都没变时不重排）。壁纸按路径缓存，换壁纸后画时重新读入。 */
    public void reset() {
        // Font size option times screen density, e.g. 18 at density 2 gives 36 pixels. Layout is
        // skipped at zero size, and onSizeChanged calls this again once real sizes are known.
        textPaint.setTextSize(ReaderSettings.instance().fontSizeOption.getValue()
                * getResources().getDisplayMetrics().density);
        if (getWidth() > 0 && getHeight() > 0) {
            app().getTextView().setLayout(textPaint.getTextSize(), getWidth(), getHeight());
        }
    }

    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-lays out the text for the new size.
        reset();
    }

    /** 翻页：先改变当前页，再按animationOption的方式播放动画。 */
    public void turnPage(boolean next) {
        ItemsCallback textView = app().getTextView();
        // Zero-based page before the turn, kept as fromPage for the animation.
        int page = textView.getPageIndex().current - 1;
        // Read before turning because gotoPage clears the selection; the callback then reports
        // that it went away.
        boolean selected = textView.hasSelection();
        // On the first or last page nothing changes and no animation starts.
        if (!(next ? textView.nextPage() : textView.previousPage())) {
            return;
        }
        if (selected) {
            app().getCallbacks().onSelectionChanged();
        }
        if (animator != null) {
            // Cancelling a running turn first leaves only one animator driving progress.
            animator.cancel();
        }
        animationMode = ReaderSettings.instance().animationOption.getValue();
        if (animationMode != PageTurnMode.none) {
            fromPage = page;
            forward = next;
            progress = 0;
            // 速度1~11，越大越快
            animator = ValueAnimator.ofFloat(0, 1);
            // Duration is 1000 ms divided by the speed, e.g. speed 8 gives 125 ms; max(1, …) keeps
            // a zero speed from dividing by zero.
            animator.setDuration(1000 / Math.max(1, ReaderSettings.instance().animationSpeedOption.getValue()));
            animator.addUpdateListener(this);
            animator.start();
        }
        // For none no animator runs, and this single redraw shows the new page.
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame moves progress from 0 toward 1 and redraws.
        progress = animation.getAnimatedFraction();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int page = app().getTextView().getPageIndex().current - 1;
        // A finished animation, or mode none, draws only the current page at offset 0.
        if (progress >= 1 || animationMode == PageTurnMode.none) {
            drawPage(canvas, page, 0);
            return;
        }
        int w = getWidth();
        // sign +1 brings the new page in from the right on a forward turn; -1 brings it from the
        // left going back.
        int sign = forward ? 1 : -1;
        switch (animationMode) {
            case slide:
                // 新页从一侧滑入，盖住旧页
                drawPage(canvas, fromPage, 0);
                // Example: a forward turn on a 720-pixel view at progress 0.25 keeps the old page
                // at 0 and draws the new page at 540, sliding toward 0.
                drawPage(canvas, page, sign * w * (1 - progress));
                break;
            case shift:
                // 新旧两页一起移动
                drawPage(canvas, fromPage, -sign * w * progress);
                // At progress 0.5 going forward on 720 pixels, the old page sits at −360 and the
                // new one at +360.
                drawPage(canvas, page, sign * w * (1 - progress));
                break;
            default:
                // curl：新页从一侧逐渐揭开
                drawPage(canvas, fromPage, 0);
                // save/restore confine the clip to this one page draw.
                canvas.save();
                if (forward) {
                    // Forward reveals from the right edge: at progress 0.25 of 720 pixels, the
                    // strip 540–720 shows the new page.
                    canvas.clipRect(w * (1 - progress), 0, w, getHeight());
                } else {
                    canvas.clipRect(0, 0, w * progress, getHeight());
                }
                drawPage(canvas, page, 0);
                canvas.restore();
                break;
        }
    }

    private void drawPage(Canvas canvas, int page, float dx) {
        // The whole page, background included, is translated, so a later page fully covers an
        // earlier one where they overlap.
        canvas.save();
        canvas.translate(dx, 0);
        Bitmap bitmap = wallpaper(app().getColorProfile().wallpaperOption.getValue());
        int background;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
            // With a wallpaper, the text colour follows the wallpaper's sampled colour instead of
            // the background option.
            background = wallpaperColor;
        } else {
            background = app().getColorProfile().backgroundOption.getValue().intValue();
            // ZLColor packs no alpha, so full opacity is OR'd in.
            backgroundPaint.setColor(0xFF000000 | background);
            canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        }
        // 深色底用浅色字，浅色底用深色字
        boolean dark = Color.red(background) * 299 + Color.green(background) * 587 + Color.blue(background) * 114 < 128000;
        // The weights add to 1000 and the sum is compared with 128 × 1000; e.g. background
        // 200,200,200 gives 200000, so the text is dark.
        textPaint.setColor(dark ? Color.rgb(220, 220, 220) : Color.rgb(30, 30, 30));
        // Draws the selection background first and the text after it, both in the page's
        // translated coordinates.
        app().getTextView().paint(canvas, page, textPaint, selectionPaint);
        canvas.restore();
    }

    // 壁纸是assets中的图片，路径为空或读不出时用背景色
    private Bitmap wallpaper(String path) {
        // A null return makes drawPage fall back to the background colour.
        if (path == null || path.length() == 0) {
            return null;
        }
        // Decoding happens only when the path changes; a path that failed to load is remembered
        // too, so it is not retried until another path is set.
        if (!path.equals(wallpaperPath)) {
            wallpaperPath = path;
            wallpaper = null;
            try {
                InputStream stream = getContext().getAssets().open(path);
                wallpaper = BitmapFactory.decodeStream(stream);
                stream.close();
                // 壁纸的平均颜色，决定字的颜色
                if (wallpaper != null) {
                    // Filtered scaling down to one pixel blends the whole image into a single
                    // colour.
                    wallpaperColor = Bitmap.createScaledBitmap(wallpaper, 1, 1, true).getPixel(0, 0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return wallpaper;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the down position is kept; View's click and long-click handling fires later and
            // reads it.
            touchX = event.getX();
            touchY = event.getY();
        }
        // super runs View's press handling, which calls performClick or performLongClick.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Taps at or right of the middle (half the width, in integer division) go forward; the
        // rest go back.
        turnPage(touchX >= getWidth() / 2);
        return true;
    }

    @Override
    public boolean performLongClick() {
        // Returning true even when nothing is selected marks the long press as handled, so lifting
        // the finger does not also turn the page.
        if (app().getTextView().selectAt(touchX, touchY)) {
            invalidate();
            // Callbacks are told only when a line was actually selected; invalidate shows its
            // highlight.
            app().getCallbacks().onTextSelected();
        }
        return true;
    }
}
