/*
 * Menu-open callback for HomePageActivity that does nothing when the menu opens.
 */
package cn.almerio.ui.homepage;

class NoOpPrimaryCallback implements MenuOpenCallback {

    final HomePageActivity owner;

    NoOpPrimaryCallback(HomePageActivity homePageActivity) {
        super();
        owner = homePageActivity;
    }

    @Override
    public void onMenuOpen() {
        // NoOp
    }
}
