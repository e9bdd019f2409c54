/*
 * Extends ScrollView so that, once scrolling reaches the top or bottom, further finger movement
 * shifts the first child by moving its layout, and lifting the finger animates it back. The first
 * move at an edge saves the child's bounds in originalBounds, and an empty rectangle means no
 * offset is active.
 */
package cn.almerio.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class JScrollView extends ScrollView {

	public JScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public JScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JScrollView(Context context) {
		super(context);
	}

	/**
	 * First child found after inflation; while it is null, touch events go straight to ScrollView.
	 */
	private View child;
	private float lastY;
	private final int dragFactor = 2;
	private Rect originalBounds = new Rect();
	private int upperLimit = 200;
	private int lowerLimit = 100;

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0)
			child = getChildAt(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (child == null)
			return super.onTouchEvent(event);
		handleDrag(event);
		return super.onTouchEvent(event);
	}

	/**
	 * 滚动到顶部或底部时让子视图随手指偏移，松手后弹回原位
	 */
	private void handleDrag(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (hasOffset())
				restorePosition();
			break;
		case MotionEvent.ACTION_MOVE:
			final float preY = lastY;
			final float nowY = event.getY();
			// The cast happens before the division. Moving from y 310 to 300 gives 10 / 2 = 5, so
			// the content scrolls 5 pixels and the child would move up 5.
			final int dY = (int) (preY - nowY) / dragFactor;
			scrollBy(0, dY);
			lastY = nowY;
			if (!isAtEdge())
				return;
			// Bounds are captured once per drag, before the child is first moved, so
			// restorePosition returns it to its real layout position.
			if (originalBounds.isEmpty())
				originalBounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
			// The new top must stay strictly between -100 and 200 pixels; a move that would leave
			// that range is dropped for this event.
			if (child.getTop() - dY < upperLimit && child.getTop() - dY > -lowerLimit)
				child.layout(child.getLeft(), child.getTop() - dY, child.getRight(), child.getBottom() - dY);
			break;
		default:
			break;
		}
	}

	private boolean isAtEdge() {
		// offset is the largest scroll position, so the view is at an edge when scrollY is 0 or
		// equals it.
		int offset = child.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		return scrollY == 0 || scrollY == offset;
	}

	private boolean hasOffset() {
		return !originalBounds.isEmpty();
	}

	private void restorePosition() {
		// The animation runs from the current top to the saved top while layout jumps back at
		// once; clearing the bounds ends the offset state.
		TranslateAnimation animation = new TranslateAnimation(0, 0, child.getTop(), originalBounds.top);
		animation.setDuration(800);

		child.startAnimation(animation);
		child.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
		originalBounds.setEmpty();
	}
}
