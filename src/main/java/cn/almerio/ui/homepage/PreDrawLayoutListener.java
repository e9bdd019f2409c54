/*
 * Fills HomePageActivity's shared size fields and lays out the main view, slide menu and menu
 * container once the views have been measured.
 */
package cn.almerio.ui.homepage;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Sizes the slide menu before drawing. menuSized makes this setup run only once, and returning
 * true lets the frame draw.
 */
class PreDrawLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final HomePageActivity owner;

    PreDrawLayoutListener(HomePageActivity homePageActivity) {
        super();
        owner = homePageActivity;
    }

    @Override
    public boolean onPreDraw() {
        if (!owner.menuSized) {
            owner.screenWidth = owner.getWindowManager().getDefaultDisplay().getWidth();
            // The menu's measured width becomes both the slide range and the container width; it
            // is read here because it is still zero before layout.
            owner.menuMaxOffset = owner.menuLayout.getWidth();
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) owner.mainLayout.getLayoutParams();
            RelativeLayout.LayoutParams menuParams = (RelativeLayout.LayoutParams) owner.menuLayout.getLayoutParams();
            ViewGroup.LayoutParams containerParams = owner.menuContainer.getLayoutParams();
            mainParams.width = owner.screenWidth;
            owner.mainLayout.setLayoutParams(mainParams);
            // The main layout is given exactly the screen width, and a left margin equal to that
            // width places the menu just past the right edge of the screen.
            menuParams.leftMargin = owner.screenWidth;
            owner.menuLayout.setLayoutParams(menuParams);
            containerParams.width = owner.menuMaxOffset;
            owner.menuContainer.setLayoutParams(containerParams);
            owner.menuSized = true;
        }
        return true;
    }
}
