/*
 * Runs the bookshelf home screen. Each onResume loads the book list from the shared BookLibrary
 * and swaps in a grid, list or empty fragment. A side menu slides in from the right edge: touches
 * feed a GestureDetector, and its onScroll moves two layouts' left margins together. mainLayout's
 * left margin is the shared state, read by onTouch, onSingleTapUp and the back key to tell whether
 * the menu is open, and each starts a MenuSlideTask to finish a slide. A search box filters the
 * loaded books by file short name into a drop-down popup, and opening the Wi-Fi or scan screens
 * flags the library for a refresh on return.
 */
package cn.almerio.ui.homepage;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.almerio.reader.library.Book;
import cn.almerio.reader.library.BookLibrary;
import cn.almerio.ui.filefixed.ScanBookActivity;
import cn.almerio.ui.ftp.FtpTranstActivity;
import cn.almerio.zlibrary.core.options.BooleanOption;
import cn.jonze.qiyue.reader.R;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends FragmentActivity implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {

    RelativeLayout mainLayout;
    LinearLayout menuLayout;
    private Button openMenuButton;
    Button gridViewButton;
    Button listViewButton;
    LinearLayout menuContainer;
    private RelativeLayout closeMenuLayout;
    private RelativeLayout closeMenuNatLayout;
    /**
     * Sum of the onScroll distances since the last onDown; scrollMenu subtracts this running total
     * from the main layout's margin.
     */
    private float scrollOffset;// 滚动的偏移量
    /**
     * Width used to place the menu one screen to the right of the main layout; it starts at 0.
     */
    int screenWidth;// 屏幕的宽度
    private GestureDetector gestureDetector;
    // 返回按钮点击时间记录
    private long lastBackPressTime;
    /**
     * Snapshot taken in each onResume; the search filters this list and getBooks hands it out.
     */
    List<Book> books;

    private BookLibrary libraryManager;
    private HomePageFragment bookGridFragment;
    private BookListFragment bookListFragment;
    private LinearLayout topLayout;

    JSlidingDrawer topDrawer;
    EditText searchEdit;
    Button searchConfirmButton;
    PopupWindow searchPopup;
    final String baiduSearchUrl = "http://www.baidu.com/s?wd=小说 ";


    // 菜单尺寸已在首次绘制前设好时为true
    boolean menuSized = false;

    /**
     * Margin in pixels at which the menu counts as fully open; scrollMenu clamps the main layout
     * at -menuMaxOffset. It starts at 0.
     */
    int menuMaxOffset = 0;

    // 是否正在滚动标识
    private boolean scrolling = false;
    /**
     * View of the latest onTouch call; the detector's callbacks do not receive the view, so
     * onSingleTapUp checks this to act only on taps on the open-menu button.
     */
    private View lastTouchedView;

    /**
     * 首页显示图书的方式：缩略图或列表，true为缩略图方式，否则为列表方式
     */
    public final BooleanOption showTypePref = new BooleanOption("SystemApp", "booksShowType", true);
    /**
     * Set when the Wi-Fi transfer or scan screen is opened, so the next onResume refreshes the
     * library before rereading it; cleared at the end of onResume.
     */
    private boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_homepage);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
          /*
        * 刷新图书库图书列表
        */
        if (needRefresh) {
            if (libraryManager == null) {
                libraryManager = BookLibrary.getInstance();
            }
            // The refresh runs before getBooks so that books added by the other screens show up in
            // the list read below.
            libraryManager.refresh();
        }

        if (libraryManager == null) {
            libraryManager = BookLibrary.getInstance();
        }
        // Reread on every resume, not only after a refresh, so the choice between the empty and
        // the book fragment matches the library's current contents.
        books = libraryManager.getBooks();
        if ((books == null) || (books.isEmpty())) {
            showEmptyFragment();
        } else {
            showBookFragment();
        }

        needRefresh = false;
    }

    /**
     * 根据用户显示模式，加载相应的图书列表Fragment
     */
    final void showBookFragment() {
        // Grid and list use opposite slide animations: right for the grid, left for the list.
        if (showTypePref.getValue()) {// 缩略图列表
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);

            if (bookGridFragment == null) {
                bookGridFragment = new HomePageFragment();
            }
            // A grid already shown reloads itself in its own onResume.
            if (!bookGridFragment.isAdded()) {
                ft.replace(R.id.homepage_bookmain_layout, bookGridFragment).commit();
            }
        } else {// 整齐列表
            /*
             * 加载用户保存的显示方式列表
			 */
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);

            if (bookListFragment == null) {
                bookListFragment = new BookListFragment();
            }
            // An already attached list is told to reload instead of being replaced, so it is not
            // recreated on every resume; the transaction is then left uncommitted.
            if (bookListFragment.isAdded()) {
                bookListFragment.reloadBooks();
            } else {
                ft.replace(R.id.homepage_bookmain_layout, bookListFragment).commit();
            }
        }
    }

    /**
     * A new empty fragment replaces whatever occupies the book area on every call.
     */
    public void showEmptyFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
        ft.replace(R.id.homepage_bookmain_layout, new EmptyBookFragment()).commit();
    }

    /**
     * Called once from onCreate after setContentView, since every lookup here needs the inflated
     * layout.
     */
    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.homepage_main_layout);
        menuLayout = (LinearLayout) findViewById(R.id.homepage_menu_layout);
        openMenuButton = (Button) findViewById(R.id.homepage_openmenu_btn);
        gridViewButton = (Button) findViewById(R.id.homepage_gridview_btn);
        listViewButton = (Button) findViewById(R.id.homepage_listview_btn);
        menuContainer = (LinearLayout) findViewById(R.id.homepage_menulayout);
        closeMenuLayout = (RelativeLayout) findViewById(R.id.homepage_closemenu_layout);
        closeMenuNatLayout = (RelativeLayout) findViewById(R.id.homepage_closemenunat_layout);

        //搜索控件
        topLayout = (LinearLayout) findViewById(R.id.homepage_top_layout);
        topDrawer = (JSlidingDrawer) findViewById(R.id.homepage_drawer_top);
        searchEdit = (EditText) findViewById(R.id.homepage_search_edt);
        searchConfirmButton = (Button) findViewById(R.id.homepage_search_comfirm_btn);

        setMenuClickListeners();

        final ImageView searchIcon = (ImageView) findViewById(R.id.homepage_search_icon_iv);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this, searchIcon));


        // Both view-mode buttons share one listener instance, built in the field initializer
        // before onCreate runs.
        gridViewButton.setOnTouchListener(touchListener);
        listViewButton.setOnTouchListener(touchListener);
        topDrawer.setOnOpenListener(new NoOpPrimaryCallback(this));
        topDrawer.setOnCloseListener(new NoOpSecondaryCallback(this));
        searchConfirmButton.setOnClickListener(this);
        // The open-menu button, the menu and both close areas route touches to this activity's
        // onTouch, which feeds the gesture detector.
        openMenuButton.setOnTouchListener(this);
        menuLayout.setOnTouchListener(this);
        closeMenuLayout.setOnTouchListener(this);
        closeMenuNatLayout.setOnTouchListener(this);

        gestureDetector = new GestureDetector(this);
        // With long press off, holding a finger still before dragging does not stop later move
        // events from reaching onScroll.
        gestureDetector.setIsLongpressEnabled(false);
        setupPreDrawListener();

        // Button backgrounds mirror the stored display mode: the selected image goes on the grid
        // button when the preference is true, on the list button otherwise.
        if (showTypePref.getValue()) {
            gridViewButton.setBackgroundResource(R.drawable.res_gv_sel);
            listViewButton.setBackgroundResource(R.drawable.res_lv_nor);
        } else {
            gridViewButton.setBackgroundResource(R.drawable.res_gv_nor);
            listViewButton.setBackgroundResource(R.drawable.res_lv_sel);
        }
    }

    private View.OnTouchListener touchListener = new TabSwitchTouchListener(this);

    public void openWifiBook() {
        startActivity(new Intent(this, FtpTranstActivity.class));
        // The flag is set after launching, so the refresh happens when this activity resumes on
        // return.
        needRefresh = true;
    }

    public void openScanBook() {
        startActivity(new Intent(this, ScanBookActivity.class));
        needRefresh = true;
    }


    /**
     * Each menu row gets its own listener that holds a reference to this activity.
     */
    private void setMenuClickListeners() {
        RelativeLayout wifiBookLayout = (RelativeLayout) findViewById(R.id.homepage_menu_wifibook_ly);
        wifiBookLayout.setOnClickListener(new FirstActionWithLoadClickListener(this));

        RelativeLayout deviceBooksLayout = (RelativeLayout) findViewById(R.id.homepage_menu_devbooks_ly);
        deviceBooksLayout.setOnClickListener(new SecondActionWithLoadClickListener(this));

        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.homepage_menu_ad_ly);
        adLayout.setOnClickListener(new AdClickListener(this));

        RelativeLayout menu_appStoreLayout = (RelativeLayout) findViewById(R.id.homepage_menu_appstore_ly);
        menu_appStoreLayout.setOnClickListener(new AppStoreClickListener(this));

        RelativeLayout menu_helpLayout = (RelativeLayout) findViewById(R.id.homepage_menu_help_ly);
        menu_helpLayout.setOnClickListener(new HelpClickListener(this));

        RelativeLayout menu_aboutLayout = (RelativeLayout) findViewById(R.id.homepage_menu_about_ly);
        menu_aboutLayout.setOnClickListener(new AboutClickListener(this));

    }

    @Override
    public void onClick(View v) {
        // Only the search confirm button registers this activity as its click listener, so other
        // views are ignored.
        if (v == searchConfirmButton) {
            showSearchResult(searchEdit.getText().toString());
        }
    }

    private void showSearchResult(String search) {
        // A previous popup is dismissed first so only one result list is on screen.
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }

        View contentView = View.inflate(this, R.layout.view_pop_search, null);
        contentView.setFocusable(true); // 这个很重要
        contentView.setFocusableInTouchMode(true);

        List<Book> matches = new ArrayList<>();
        for (Book b : books) {
            // Matching is a case-sensitive substring test on each book's short file name; an empty
            // query matches every book, because contains("") is true.
            if (b.File.getShortName().contains(search)) {
                matches.add(b);
            }
        }

        ListView booksListView = (ListView) contentView.findViewById(R.id.search_books_lv);
        LinearLayout nodataLayout = (LinearLayout) contentView.findViewById(R.id.search_nodata_layout);
        if (!matches.isEmpty()) {
            booksListView.setVisibility(View.VISIBLE);
            nodataLayout.setVisibility(View.GONE);
            // Matches fill the list; with none, the no-data view appears and its link gets a
            // listener holding the query text.
            booksListView.setAdapter(new SearchResultAdapter(this, matches));
        } else {
            booksListView.setVisibility(View.GONE);
            nodataLayout.setVisibility(View.VISIBLE);
            TextView enterWapTv = (TextView) contentView.findViewById(R.id.search_enterwap_tv);
            enterWapTv.setOnClickListener(new SearchClickListener(this, search));
        }

        searchPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Giving the popup a background and making it outside-touchable lets a tap outside close
        // it.
        searchPopup.setBackgroundDrawable(new BitmapDrawable());
        searchPopup.setOutsideTouchable(true);
        searchPopup.getContentView().setOnTouchListener(new PopupDismissTouchListener(this));
        // Drops down below the top bar that holds the search box.
        searchPopup.showAsDropDown(topLayout);
    }

    public List<Book> getBooks() {
        return books;
    }

    /**
     * 添加mainLayout的onPreDraw监听
     */
    private void setupPreDrawListener() {
        // Registered from initViews, before any layout pass has measured the views.
        mainLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawLayoutListener(this));
    }

    /**
     * 滚动菜单
     *
     * @param x x轴滚动的距离
     */
    void scrollMenu(float x) {
        // Marks a drag in progress so onTouch's ACTION_UP knows to snap the menu; both clamps
        // below clear it again.
        scrolling = true;

        scrollOffset += x;
        LayoutParams mainLayoutParams = (LayoutParams) mainLayout.getLayoutParams();
        LayoutParams menuLayoutParams = (LayoutParams) menuLayout.getLayoutParams();

        // distanceX from onScroll is positive when the finger moves left, so leftward drags make
        // the main margin more negative and pull the menu in from the right.
        mainLayoutParams.leftMargin = (int) (mainLayoutParams.leftMargin - scrollOffset);
        // The menu's left edge stays screenWidth to the right of the main layout's left edge.
        // Example: screenWidth 300 and main margin -100 give a menu margin of 200.
        menuLayoutParams.leftMargin = screenWidth + mainLayoutParams.leftMargin;

        // Closed clamp: a margin of zero or more pins both layouts at their closed places and
        // calls the drawer's onMenuClosed. Example: screenWidth 480 puts the menu margin at 480.
        if (mainLayoutParams.leftMargin >= 0) {

            topDrawer.onMenuClosed();

            scrolling = false;
            mainLayoutParams.leftMargin = 0;
            menuLayoutParams.leftMargin = screenWidth;
        } else if (mainLayoutParams.leftMargin <= -menuMaxOffset) {

            // Open clamp: at or past -menuMaxOffset both layouts are pinned. With screenWidth 480
            // and menuMaxOffset 300, main sits at -300 and the menu at 180.
            topDrawer.onMenuOpened();
            scrolling = false;
            mainLayoutParams.leftMargin = -menuMaxOffset;
            menuLayoutParams.leftMargin = screenWidth - menuMaxOffset;
        }
        // Setting the layout params again makes the changed margins take effect in a new layout.
        mainLayout.setLayoutParams(mainLayoutParams);
        menuLayout.setLayoutParams(menuLayoutParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Stored before any branch, so onSingleTapUp sees the view of the latest event even when
        // the close areas return early.
        lastTouchedView = v;

        boolean result = false;

        LayoutParams mainLayoutParams = (LayoutParams) mainLayout.getLayoutParams();
        // While the menu is closed, the two close areas return false without feeding the detector,
        // leaving the touch unconsumed.
        if (v == closeMenuLayout && mainLayoutParams.leftMargin >= 0) {
            result = false;
        } else if (v == closeMenuNatLayout && mainLayoutParams.leftMargin >= 0) {
            result = false;
        } else {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                if (scrolling) {

                    // On release mid-drag, the menu snaps to the nearer side. Past half the screen
                    // width a step of -50 opens it; otherwise +50 closes it.
                    if (mainLayoutParams.leftMargin < -screenWidth / 2) {
                        // Example: screenWidth 480 puts the threshold at -240, so a margin of -300
                        // opens and -200 closes.
                        new MenuSlideTask(this).execute(-50);
                    } else {
                        new MenuSlideTask(this).execute(50);
                    }
                }
            }

            // Swaps the open-menu button between its pressed and normal images on down and up.
            if (event.getAction() == MotionEvent.ACTION_DOWN && v == openMenuButton) {
                openMenuButton.setBackgroundResource(R.drawable.res_buttom_menu_pre);
            } else if (MotionEvent.ACTION_UP == event.getAction() && v == openMenuButton) {
                openMenuButton.setBackgroundResource(R.drawable.res_buttom_menu_nor);
            }
            // Every event outside the two early cases reaches the detector, including an ACTION_UP
            // that just started a snap.
            result = gestureDetector.onTouchEvent(event);

        }


        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first, non-repeated back event acts; repeats from a held key fall to
                // the default handling.
                if (event.getRepeatCount() == 0) {
                    LayoutParams mainLayoutParams = (LayoutParams) mainLayout.getLayoutParams();
                    // Back closes things in order: an open menu first, then the top drawer, then
                    // the search popup. Only when none of these is showing does it count toward
                    // exiting.
                    if (mainLayoutParams.leftMargin < 0) {
                        new MenuSlideTask(this).execute(50);
                    } else if (topDrawer != null && topDrawer.isOpened()) {
                        topDrawer.close();
                    } else if (searchPopup != null && searchPopup.isShowing()) {
                        searchPopup.dismiss();
                    } else {
                        // Exiting needs two presses within 2000 ms: the first shows a toast and
                        // records its time, and a second inside the window goes to the default
                        // handler. Example: presses at 0 and 1500 ms exit, while presses at 0 and
                        // 2500 ms show the toast again.
                        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                            Toast.makeText(HomePageActivity.this, R.string.exit_app, Toast.LENGTH_SHORT).show();
                            lastBackPressTime = System.currentTimeMillis();
                        } else {
                            return super.onKeyDown(keyCode, event);
                        }
                    }
                    // Returning true consumes the key so the activity stays open.
                    return true;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        /*
		 * 重置滚动偏移量
		 */
        scrollOffset = 0;
        // Also clears the drag flag, so a tap without movement is not snapped on release.
        scrolling = false;
        // Returning true makes onTouch report the down as handled, so the view keeps sending the
        // rest of the gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Flings are not used; releasing after a drag is handled by the snap in onTouch.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        scrollMenu(distanceX);
        // Returns false even though it moved the menu, so onTouch reports the move as unhandled.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps toggle the menu only when they land on the open-menu button: a closed menu gets a
        // slide of -50 and an open one a slide of 50.
        if (lastTouchedView != null && lastTouchedView == openMenuButton) {

            LayoutParams mainLayoutParams = (LayoutParams) mainLayout.getLayoutParams();
            if (mainLayoutParams.leftMargin >= 0) {
                new MenuSlideTask(this).execute(-50);
            } else {
                new MenuSlideTask(this).execute(50);
            }
        }

        return true;
    }

}
