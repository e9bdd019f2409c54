/*
 * Extends ListView so vertical overscroll is capped at 200dp converted to pixels, while horizontal
 * overscroll keeps the value the framework passes in. Each constructor computes the cap from the
 * display density.
 */
package cn.almerio.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class JListView extends ListView {

	public JListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initOverScrollLimit(context);
	}

	public JListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOverScrollLimit(context);
	}

	public JListView(Context context) {
		super(context);
		initOverScrollLimit(context);
	}
	
	/**
	 * Example: density 2.0 gives 400 pixels and density 1.0 gives 200; the cast drops any
	 * fractional pixel.
	 */
	private void initOverScrollLimit(Context context){
		final float density = context.getResources().getDisplayMetrics().density;
		overScrollLimit = (int) (200.0f * density);
	}
	
	private int overScrollLimit;

	/***
	 * 将纵向过度滚动的最大距离替换为固定值（200dp）
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Only maxOverScrollY is replaced; every other argument is passed through unchanged.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				overScrollLimit, isTouchEvent);
	}
}
