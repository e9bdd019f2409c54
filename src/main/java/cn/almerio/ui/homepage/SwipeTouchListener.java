/*
 * Slides a book row left to uncover its delete button and snaps it open or shut on release,
 * keeping the open state in the fragment's shared itemSwiped flag. Moves track the distance from
 * the press, and a move back past the starting point pins the row where it began.
 */
package cn.almerio.ui.homepage;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;

/**
 * 系列事件监听处理的类
 * 
 * 
 */
class SwipeTouchListener implements View.OnTouchListener {
	private float downX;// 按下位置的X轴坐标
	private final Button deleteButton;
	private float deltaX;
	private float absDelta;
	final BookListAdapter adapter;

	SwipeTouchListener(BookListAdapter bookListAdapter, Button delButton) {
		adapter = bookListAdapter;
		deleteButton = delButton;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			deltaX = absDelta = 0;// 每次按下重新计算滑动距离
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// The row settles only when the last move went toward the other state. Less than half
			// the button width springs back, e.g. with a 120-pixel button, a 50-pixel drag from
			// closed returns to 0 and an 80-pixel drag opens at 120.
			if (!(!adapter.fragment.itemSwiped && deltaX < 0
					|| adapter.fragment.itemSwiped && deltaX > 0)) {
				if (adapter.fragment.itemSwiped) {
					if (absDelta < (deleteButton.getWidth() / 2)) {
						adapter.fragment.itemSwiped = true;
						v.scrollTo(deleteButton.getWidth(), 0);
					} else {
						adapter.fragment.itemSwiped = false;
						v.scrollTo(0, 0);
					}
				} else {
					if (absDelta < (deleteButton.getWidth() / 2)) {
						adapter.fragment.itemSwiped = false;
						v.scrollTo(0, 0);
					} else {
						adapter.fragment.itemSwiped = true;
						v.scrollTo(deleteButton.getWidth(), 0);
					}
				}
			}

			// The up that ends a swipe becomes a cancel, so the row is not clicked as well.
			if (absDelta > ViewConfiguration.get(v.getContext()).getScaledTouchSlop())
				event.setAction(MotionEvent.ACTION_CANCEL);
			break;
		case MotionEvent.ACTION_MOVE:
			deltaX = downX - event.getX();
			if (!adapter.fragment.itemSwiped && deltaX < 0
					|| adapter.fragment.itemSwiped && deltaX > 0) {
				// Past the starting point the row rests where it began.
				v.scrollTo(adapter.fragment.itemSwiped ? deleteButton.getWidth() : 0, 0);
				break;
			}
			// absDelta changes only on moves in the allowed direction, so on release it holds the
			// last such distance.
			absDelta = Math.abs(deltaX);
			if (adapter.fragment.itemSwiped) {
				if (deltaX < 0)
					if (absDelta <= deleteButton.getWidth())
						v.scrollTo(deleteButton.getWidth() - (int) absDelta, 0);
			} else {
				if (deltaX > 0)
					if (absDelta <= deleteButton.getWidth())
						v.scrollTo((int) absDelta, 0);
			}
			break;
		}
		// Returns false so a tap still reaches the row's click listener.
		return false;
	}
}
