/*
 * Moves the page-dot highlight on the shelf fragment to the page just shown, using the ImageViews
 * that HomePageFragment built.
 */
package cn.almerio.ui.homepage;

import android.widget.ImageView;

import cn.jonze.qiyue.reader.R;

/**
 * 翻页的时候，图标切换
 */
class PageIndicatorListener implements PageChangeListener {

    final HomePageFragment owner;

    PageIndicatorListener(HomePageFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onPageChanged(int pageIndex) {
        // indicatorImages exists only after a build with two or more pages; an index with no
        // matching dot leaves every dot in the normal state.
        if (owner.indicatorImages != null && !owner.indicatorImages.isEmpty()) {
            for (int i = 0; i < owner.indicatorImages.size(); i++) {
                if (i == pageIndex) {
                    ((ImageView) owner.indicatorImages.get(i)).setImageResource(R.drawable.icon_index_white_pre);
                } else {
                    ((ImageView) owner.indicatorImages.get(i)).setImageResource(R.drawable.icon_index_white_nor);
                }
            }
        }
    }
}
