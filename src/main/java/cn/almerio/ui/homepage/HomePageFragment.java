/*
 * Builds the paged book shelf. Each resume rebuilds DragItems from the activity's book list and
 * sizes cells through ScreenMetrics. It draws one page dot per page when there is more than one
 * page, and fills the ScrollLayout with one DragGridView per nine books. onCreateView must run
 * first, as it looks up the views and wires the page-change, drag-start, delete and drop
 * callbacks. PageIndicatorListener reads indicatorImages to move the highlight.
 */
package cn.almerio.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.almerio.reader.library.Book;
import cn.jonze.qiyue.reader.R;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends Fragment {

    private ScrollLayout scrollLayout;
    private RelativeLayout indicatorLayout;
    private JLinearLayout dragLayout;

    /**
     * BookItems for every book in activity order; each page adapter copies its own nine-item
     * slice.
     */
    private List books;
    /**
     * A float, so the page-count division is not truncated before ceil.
     */
    private final float itemsPerPage = 9f;

    /**
     * Page-dot ImageViews in page order, shared with PageIndicatorListener; rebuilt only when
     * there are two or more pages.
     */
    List indicatorImages;

    public HomePageFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        books = new ArrayList();
    }

    /**
     * Clears before rebuilding, so each resume starts from the activity's current list instead of
     * appending to the old one.
     */
    public void reloadBooks() {
        if (books == null)
            books = new ArrayList();
        books.clear();
        buildPages();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadBooks();
    }

    private void buildPages() {

        // Nine books per page, rounded up: 10 books give 2 pages, 9 give 1, and none give 0, in
        // which case no grid is added.
        int pages = (int) Math.ceil(((HomePageActivity) getActivity()).getBooks().size() / itemsPerPage);

        // Must run before the adapters build cells, since cell sizes are read from ScreenMetrics.
        ScreenMetrics.computeMetrics(getActivity(), pages);

        for (Book book : ((HomePageActivity) getActivity()).getBooks()) {
            books.add(new BookItem(null,  // Drawable icon
                    book.getTitle(), // String title
                    book.File.getPath(), // String path
                    book.File.getExtension().toUpperCase(), // String format
                    new OpenBookAction(this, book),  // ItemPickListener action
                    true, // boolean clickable  可点击的
                    true));// boolean deletable 可删除的
        }

        if (pages > 1) {
            indicatorLayout.setVisibility(View.VISIBLE);
            indicatorImages = new ArrayList();
            LinearLayout lineLayout = new LinearLayout(getActivity());
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            lineLayout.setGravity(Gravity.CENTER);
            for (int i = 0; i < pages; i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setPadding(6, 0, 6, 4);
                // The first dot starts highlighted to match page 0.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.icon_index_white_pre);
                } else {
                    imageView.setImageResource(R.drawable.icon_index_white_nor);
                }
                lineLayout.addView(imageView);
                indicatorImages.add(imageView);
            }
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lineParams.bottomMargin = 10;
            // Old dots are cleared so a rebuild does not stack a second row.
            indicatorLayout.removeAllViews();
            indicatorLayout.addView(lineLayout, lineParams);
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }

        // Old page grids are removed before the new ones are added.
        scrollLayout.removeAllViews();

        // 每页一个网格
        for (int page = 0; page < pages; ++page) {

            DragGridView gridView = (DragGridView) LayoutInflater.from(getActivity()).inflate(R.layout.view_draggridview, null);
            gridView.setOnItemClickListener(new BookClickListener(this));
            // page selects which nine-item slice of books this adapter copies.
            BookGridAdapter adapter = new BookGridAdapter(getActivity(), books, page);
            gridView.setAdapter(adapter);
            scrollLayout.addView(gridView);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 创建书架网格界面
        View bookView = View.inflate(getActivity(), R.layout.view_homepage_gridview, null);
        scrollLayout = (ScrollLayout) bookView.findViewById(R.id.homepage_scrolllay);
        indicatorLayout = (RelativeLayout) bookView.findViewById(R.id.homepage_bookmain_bottom_layout);
        dragLayout = (JLinearLayout) bookView.findViewById(R.id.homepage_jlayout);
        scrollLayout.setPageChangeListener(new PageIndicatorListener(this));
        dragLayout.setDragStartListener(new NoOpDragCallback(this));
        dragLayout.setDeleteListener(new BookDeleteCallback(this));
        dragLayout.setDropListener(new EmptyBookListCallback(this));
        return bookView;
    }

}
