/*
 * Menu-close callback for HomePageActivity that takes no action when the menu closes.
 */
package cn.almerio.ui.homepage;

class NoOpSecondaryCallback implements MenuCloseCallback {

    final HomePageActivity owner;

    NoOpSecondaryCallback(HomePageActivity homePageActivity) {
        super();
        this.owner = homePageActivity;
    }

    @Override
    public void onMenuClose() {
        // NoOp
    }
}
