/*
 * Reports swipe progress as a float, and the end of a swipe.
 */
package cn.almerio.ui.homepage;

public interface SwipeCallback{
	void onSwipeEnd();
	void onSwipe(float progress);
}
