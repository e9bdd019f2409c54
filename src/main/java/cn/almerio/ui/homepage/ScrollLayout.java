/*
 * Horizontal pager that lays its DragGridView children side by side, each as wide as the layout,
 * and scrolls between them as whole pages. Touches pass to the children until a horizontal move
 * beyond the touch slop lets onInterceptTouchEvent claim the gesture. onTouchEvent then drags the
 * content and, on release, flings or snaps through scrollToPage, whose Scroller computeScroll
 * advances each frame. Drag support moves items between pages and forwards drag starts to the
 * parent JLinearLayout.
 */
package cn.almerio.ui.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.LinkedList;

public class ScrollLayout extends ViewGroup{

	private Scroller scroller;

	/**
	 * 当前页的索引，从0开始
	 * */
	int currentPage;
	private PageChangeListener pageChangeListener;
	/**
	 * Smallest horizontal move, in pixels, that counts as a scroll rather than a tap.
	 */
	private int touchSlop;

	public final int stateIdle = 0;
	public final int stateScrolling = 1;
	public final int stateFling = 2;
	/**
	 * Idle until a horizontal move passes touchSlop, then scrolling until the finger lifts or the
	 * gesture is cancelled.
	 */
	public int touchState = stateIdle;

	private float lastX;
	/**
	 * Speed in pixels per second that a release must exceed to turn to the neighbouring page
	 * instead of snapping.
	 */
	private final int flingVelocity = 600;
	private VelocityTracker velocityTracker;

	private int initialPage = 0;

	public static String lastEvent = "";
	public static void setLastEvent(String lastEvent) {
		if (!ScrollLayout.lastEvent.equals(lastEvent))
			ScrollLayout.lastEvent = lastEvent;
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		currentPage = initialPage;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		int childCount = getChildCount();

		// GONE children take no room, so the visible pages are packed with no gaps, e.g. three
		// 480-pixel pages sit at 0, 480 and 960.
		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Both dimensions must be EXACTLY, because every page is measured with the layout's own
		// specs and page positions are multiples of that width.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		// The children are given the same width and height as the scrollLayout
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Re-measuring keeps the scroll on the current page, so a width change does not leave the
		// view between pages.
		scrollTo(currentPage * width, 0);
	}

	public void snapToNearestPage() {
		// Adding half a width rounds to the closest page, e.g. with width 480, scrollX 700 gives
		// 940/480, page 1, and scrollX 730 gives 970/480, page 2.
		int nearestPage = (getScrollX() + getWidth() / 2) / getWidth();
		scrollToPage(nearestPage);
	}

	public void scrollToPage(int whichPage) {
		// The target is clamped to an existing page, so with no children it becomes 0. If the view
		// already rests on that page, nothing starts and no listener is told.
		whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));
		if (getScrollX() != (getWidth() * whichPage)) {
			final int delta = whichPage * getWidth() - getScrollX();
			// The duration is two milliseconds per pixel, e.g. moving from scrollX 700 to page 1
			// at 480 is a delta of -220 over 440 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);
			currentPage = whichPage;

			invalidate();
			if (pageChangeListener != null)
				pageChangeListener.onPageChanged(whichPage);
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		final int action = event.getAction();
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (touchState == stateScrolling) {
				final int deltaX = (int) (lastX - x);
				lastX = x;
				scrollBy(deltaX, 0);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
			if (touchState == stateScrolling) {
				setLastEvent("ScrollLayout_onTouchEvent_Action_UP");
				velocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker.getXVelocity();
				// Velocity is in pixels per second; a fast rightward release goes back a page and
				// a fast leftward one goes forward, each only when that page exists.
				if (velocityX > flingVelocity && currentPage > 0) {
					scrollToPage(currentPage - 1);
				} else if (velocityX < -flingVelocity
						&& currentPage < getChildCount() - 1) {
					scrollToPage(currentPage + 1);
				} else {
					snapToNearestPage();
				}
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				touchState = stateIdle;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = stateIdle;
			break;
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 已处于滑动状态时直接拦截移动事件
		if (ev.getAction() == MotionEvent.ACTION_MOVE && touchState == stateScrolling) {
			return true;
		}
		final float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			// A down that lands while a scroll animation runs claims the gesture at once, so the
			// finger can catch the moving pages.
			touchState = scroller.isFinished() ? stateIdle : stateScrolling;
			break;
		case MotionEvent.ACTION_MOVE:
			final int xDelta = (int) Math.abs(lastX - x);
			// Scroll if the user moved far enough along the X axis
			if (xDelta > touchSlop) {
				touchState = stateScrolling;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = stateIdle;
			break;
		}
		// If we're scrolling, we intercept touch events from children
		return touchState != stateIdle;
	}

	boolean moveAllowed = true;
	private ViewGroup dragSource = null;

	public void setPageChangeListener(PageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	/**
	 * Only one move is accepted until moveAllowed is set again; each move also scrolls to the
	 * target page and posts a ScrollResetTask to run 2000 ms later.
	 */
	public void moveItemToPage(int page){
		if (moveAllowed){
			DragGridView currentGrid = (DragGridView) getChildAt(currentPage);
			DragGridView targetGrid = (DragGridView) getChildAt(page);
			// A later page gives up its first item through takeItem, which is appended. An earlier
			// page gives up its last item, which is put first.
			if (page > currentPage)
				currentGrid.appendItem(targetGrid.takeItem(dragSource));
			else currentGrid.prependItem(targetGrid.removeLastItem(dragSource));
			scrollToPage(page);
			moveAllowed = false;
			postDelayed(new ScrollResetTask(this), 2000);

		}
	}
	/**
	 * Records the source view for later item moves, then hands the drag to the parent, which must
	 * be a JLinearLayout.
	 */
	public void startDrag(ViewGroup sourceView, MotionEvent event, DragItem item){
		dragSource = sourceView;
		((JLinearLayout) getParent()).startDrag(sourceView, event, item);

	}

	public DragGridView getCurrentGrid(){
		return (DragGridView) getChildAt(currentPage);
	}

	/**
	 * Animates the current grid's reorder at its last adapter position, with a PageShiftCallback
	 * built from this layout and the listener.
	 */
	public void removeDraggedItem(cn.almerio.ui.homepage.OnDragListener listener){
		((DragGridView) getChildAt(currentPage)).animateReorder(((DragGridView) getChildAt(currentPage)).getAdapter().getCount() - 1, new PageShiftCallback(this, listener));

	}

	public void collectItems(cn.almerio.ui.homepage.OnDragListener listener){

		// Gathers each page's items from its BookGridAdapter in page order; with no listener
		// nothing is collected.
		if (listener != null){
			LinkedList pages = new LinkedList();
			for (int i = 0; i < getChildCount(); i++)
				pages.add(((BookGridAdapter) ((DragGridView) getChildAt(i)).getAdapter()).getItems());
			listener.onItemsCollected(pages);
		}
	}

}
