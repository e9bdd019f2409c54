/*
 * Vertical layout whose content child is grown or shrunk in STEPS height steps. Each step is a
 * delayed message 1000 on DrawerHandler, and animateStep performs one step and queues the next.
 * open measures the content's full height only when fully closed. Both open and close just set
 * opened and restart the stepping, so reversing half-way carries on from the current step. hide
 * stops at once, and the onMenu methods let the side menu hide the drawer and show it again.
 */
package cn.almerio.ui.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 抽屉：第一个子视图是把手，第二个是内容。点把手打开或收起，内容的高度分步展开或收起，每步由
 * DrawerHandler 的 1000 号消息推动；打开或收起结束时通知对应的监听。
 */
public class JSlidingDrawer extends LinearLayout {

    // 展开或收起分几步，每步间隔的毫秒数
    private static final int STEPS = 5;
    private static final int STEP_DELAY = 20;

    /**
     * True while the content is growing or shrinking; the handle ignores clicks meanwhile.
     */
    boolean animating = false;
    /**
     * The state the drawer is in or moving to: set when opening starts, cleared when closing
     * starts.
     */
    boolean opened = false;

    private int step = 0;// 当前展开到第几步，0为收起
    /**
     * This is the full height measured in open; each intermediate step sets a fraction of it.
     */
    private int contentHeight;
    private View content;
    private final DrawerHandler handler = new DrawerHandler(this);
    private MenuOpenCallback openListener;
    private MenuCloseCallback closeListener;

    public JSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is the handle and child 1 the content, so the inflated layout must provide at
        // least two children.
        getChildAt(0).setOnClickListener(new DrawerToggleListener(this));
        content = getChildAt(1);
        // The drawer starts collapsed, matching step 0 and opened false.
        content.setVisibility(View.GONE);
    }

    public void setOnOpenListener(MenuOpenCallback listener) {
        openListener = listener;
    }

    public void setOnCloseListener(MenuCloseCallback listener) {
        closeListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        if (opened)
            return;
        opened = true;
        // Measuring only at step 0 means an open that reverses a half-finished close keeps the
        // earlier height and resumes from the current step.
        if (step == 0) {
            // 按当前宽度量出内容的完整高度
            content.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentHeight = content.getMeasuredHeight();
            // Height is set to 0 before the content is made visible, so it grows from nothing
            // rather than appearing at full size.
            setContentHeight(0);
            content.setVisibility(View.VISIBLE);
        }
        startSteps();
    }

    public void close() {
        if (!opened)
            return;
        opened = false;
        // No re-measure is needed here; the steps count down from wherever step currently is.
        startSteps();
    }

    /**
     * Collapses at once, without animation and without calling the listeners.
     */
    public void hide() {
        // Dropping queued step messages keeps a running animation from continuing after this
        // reset.
        handler.removeMessages(1000);
        animating = false;
        opened = false;
        step = 0;
        content.setVisibility(View.GONE);
    }

    private void startSteps() {
        animating = true;
        // Removing any queued step first keeps a single chain of steps when open and close are
        // called in quick succession.
        handler.removeMessages(1000);
        handler.sendEmptyMessageDelayed(1000, STEP_DELAY);
    }

    final void animateStep() {
        // The direction is read from opened on every step, so changing opened mid-way reverses the
        // very next step.
        step += opened ? 1 : -1;
        if (step > 0 && step < STEPS) {
            // For example, contentHeight 200 at step 2 gives 200*2/5 = 80 px; integer division
            // rounds down.
            setContentHeight(contentHeight * step / STEPS);
            handler.sendEmptyMessageDelayed(1000, STEP_DELAY);
            return;
        }
        animating = false;
        // At either end the fixed height gives way to WRAP_CONTENT, so open content follows its
        // own size afterwards.
        setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (opened) {
            // The reset covers a close reversed before its first step: step goes from 5 to 6 and
            // must return to STEPS.
            step = STEPS;
            if (openListener != null)
                openListener.onMenuOpen();
        } else {
            // Likewise an open reversed before its first step takes step from 0 to -1, and this
            // puts it back to 0.
            step = 0;
            // The content is hidden only once it is fully collapsed.
            content.setVisibility(View.GONE);
            if (closeListener != null)
                closeListener.onMenuClose();
        }
    }

    private void setContentHeight(int height) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.height = height;
        content.setLayoutParams(params);
    }

    // 侧边菜单打开后，抽屉收起并让开
    public void onMenuOpened() {
        hide();
        // INVISIBLE rather than GONE keeps the drawer's space in the layout.
        setVisibility(View.INVISIBLE);
    }

    // 侧边菜单关上后，抽屉重新显示
    public void onMenuClosed() {
        setVisibility(View.VISIBLE);
    }

    // 侧边菜单正滑向关上（MenuSlideTask 的正步长）
    public void onMenuClosing() {
        // Closing is treated as already closed, so the drawer reappears as soon as the slide
        // starts.
        onMenuClosed();
    }

    // 侧边菜单正滑向打开（MenuSlideTask 的负步长）
    public void onMenuOpening() {
        // Opening is treated as already opened, so the drawer collapses and steps aside as soon as
        // the slide starts.
        onMenuOpened();
    }
}
