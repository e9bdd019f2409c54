/*
 * Reading screen activity. It builds the reader application and sets defaults on first run, then
 * opens the book named by the launching Intent. initMenu builds a two-page sliding menu, and each
 * control takes its starting state from the saved options and hands user changes to its own
 * listener class. The open and close listeners share textViewState, which is recorded when the
 * menu opens and checked when it closes. autoPlaying is cleared by key presses, touches on the
 * menu layout, closing the menu and onStop. Text-selection callbacks show a full-window popup
 * placed at the selection's vertical midpoint.
 */
package cn.almerio.android.reader;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.almerio.android.reader.api.ReaderApiBridge;
import cn.almerio.android.reader.init.ReaderInitializer;
import cn.almerio.reader.app.ReaderApp;
import cn.almerio.reader.app.ReaderCallbacks;
import cn.almerio.reader.app.ReaderSettings;
import cn.almerio.ui.homepage.JSlidingDrawer;
import cn.almerio.zlibrary.core.filesystem.ZLFile;
import cn.almerio.zlibrary.core.library.ZLibrary;
import cn.almerio.zlibrary.core.util.ZLColor;
import cn.almerio.zlibrary.core.view.PageTurnMode;
import cn.almerio.zlibrary.text.view.PageIndex;
import cn.almerio.zlibrary.text.view.TextViewState;
import cn.almerio.zlibrary.ui.android.library.ZLAndroidActivity;
import cn.jonze.qiyue.reader.R;

/**
 * 阅读界面：菜单、设置以及与阅读核心的交互。
 */
public final class MainReader extends ZLAndroidActivity implements
       View.OnClickListener, ReaderCallbacks {
    /**
     * Makes sure a ReaderInitializer exists before the ReaderApp is built. On the first run it
     * flips libraryInitialized to true, then writes the defaults: portrait, slide page turning,
     * wallpaper wp1 and background (44,44,44). Later runs keep whatever options were saved.
     */
    @Override
    protected ReaderApp createApplication() {
        // Only constructed when instance() returns null, so recreating the activity does not run
        // it again.
        if (ReaderInitializer.instance() == null) {
            new ReaderInitializer(this, "READER");
        }

        // The first-run block below reads options through the static ReaderApp.instance(), not
        // through this local.
        ReaderApp app = new ReaderApp(this);
        // 首次运行时的初始化
        if (!((ReaderApp) ReaderApp.instance()).libraryInitialized.getValue()) {
            ((ReaderApp) ReaderApp.instance()).libraryInitialized.setValue(true);
            // 默认竖屏
            ZLibrary.Instance().orientationOption.setValue("portrait");
            // 默认翻页模式
            ReaderSettings.instance().animationOption
                    .setValue(PageTurnMode.slide);
            ((ReaderApp) ReaderApp.instance()).getColorProfile().wallpaperOption
                    .setValue("wallpapers/wp1.png");
            ((ReaderApp) ReaderApp.instance()).getColorProfile().backgroundOption
                    .setValue(new ZLColor(44, 44, 44));
        }
        return app;
    }

    // 从Intent中取得要打开的书籍文件
    @Override
    protected ZLFile fileFromIntent(Intent intent) {
        // The "BookPath" extra takes priority and the Intent's data URI path is the fallback.
        // bookName is overwritten even when the extra is absent, so it can become null. With
        // neither a path nor a URI the method returns null.
        String path = intent.getStringExtra("BookPath");
        bookName = intent.getStringExtra("BookName");
        if (path == null) {
            Uri data = intent.getData();
            if (data != null) {
                path = data.getPath();
            }
        }
        return path != null ? ZLFile.createFileByPath(path) : null;
    }

    @Override
    protected Runnable getPostOpenAction() {
        return new PostOpenRunnable(this);
    }

    /** 自动翻页时间间隔与进度条刻度之间的换算单位。 */
    final int autoTimeStep = 150;

    // 记录的阅读位置
    TextViewState textViewState;

    /**
     * Must run after the layout is set, because every view here is looked up by id. It registers
     * the open and close listeners that drive initTextState and saveTextState, and it creates both
     * menu pages.
     */
    final void initMenu(){
        //绑定响应事件
        findViewById(R.id.bookface_menumain_layout).setOnTouchListener(new DrawerTouchListener(this));
        // 菜单
        menuDrawer = (JSlidingDrawer) this.findViewById(R.id.bookface_menu_drawer);
        // The open listener records the position that the close listener compares against.
        menuDrawer.setOnOpenListener(new DrawerOpenListener(this));
        menuDrawer.setOnCloseListener(new DrawerCloseListener(this));
        menuFlipper = (ViewFlipper) this.findViewById(R.id.bookread_menu_viewpager);
        returnButton = (ImageButton) findViewById(R.id.menu_return_btn);
        nextButton = (ImageButton) findViewById(R.id.menu_next_btn);
        noticeView = (TextView) findViewById(R.id.menu_setnotice_tv);

        returnButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Page 1 is added first, so the flipper starts on it; nextButton moves to page 2 and
        // returnButton moves back.
        menuFlipper.addView(createMenuPage1());
        menuFlipper.addView(createMenuPage2());
    }

    // 设置菜单抽屉
    JSlidingDrawer menuDrawer;
    // 菜单页切换
    private ViewFlipper menuFlipper;
    // 切换到上一页、下一页菜单的按钮
    ImageButton returnButton;
    ImageButton nextButton;
    // 设置完后显示的设置提示文本
    TextView noticeView;

    /**
     * Does nothing when noticeView is not built yet or notice is null or empty, and in that case
     * onFinished is never handed on. Otherwise it chains two fades from alpha 1.0 to 0.1. The
     * first starts after 500 ms and lasts 1200 ms, and its listener receives the second. The
     * second, with a 100 ms offset, carries onFinished. Fill-after keeps the faded alpha.
     */
    void showNotice(final String notice, final Runnable onFinished) {
        if (noticeView == null || notice == null || "".equals(notice)) {
            return;
        }
        noticeView.setText(notice);
        Animation animationN1 = new AlphaAnimation(1.0f, 0.1f);
        Animation animationN2 = new AlphaAnimation(1.0f, 0.1f);
        animationN1.setStartOffset(500);
        animationN1.setFillAfter(true);
        animationN1.setDuration(1200);

        animationN2.setStartOffset(100);
        animationN2.setFillAfter(true);
        animationN2.setDuration(1200);
        animationN1.setAnimationListener(new NoticeFadeListener(this, animationN2));

        animationN2.setAnimationListener(new NoticeEndListener(this, onFinished));

        // Clears any running fade so that a new notice restarts the chain instead of stacking on
        // an old one.
        noticeView.clearAnimation();
        noticeView.setAnimation(animationN1);
    }

    // 页面1 显示版面相关的设置。
    // --------
    private View createMenuPage1() {
        // Building this page also applies the saved orientation, sets up the shared wallpaper
        // listener and syncs the page seek bar. It must run before autoPlayButton is used.
        View mainlayout = View.inflate(this, R.layout.view_bookread_menu1, null);
        // 竖屏横屏切换按钮
        final ImageButton orientationButton = (ImageButton) mainlayout
                .findViewById(R.id.bookface_menu_orientation_btn);
        // The saved orientation option is applied to the activity each time the page is built. The
        // selected icon means portrait.
        if ("portrait".equals(ZLibrary.Instance().orientationOption
                .getValue())) {
            orientationButton.setImageResource(R.drawable.icon_menu_or_sel);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ReaderApp) ReaderApp.instance()).onOrientationChanged();
        } else {
            orientationButton.setImageResource(R.drawable.icon_menu_or_nor);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ReaderApp) ReaderApp.instance()).onOrientationChanged();
        }
        orientationButton.setOnClickListener(new OrientationClickListener(this, orientationButton));

        // 夜间模式
        final ImageButton nightButton = (ImageButton) mainlayout
                .findViewById(R.id.bookread_menu_night_btn);
        // The selected night icon is shown only for the "defaultLight" profile, which matches how
        // NightModeClickListener flips it.
        String themeName = ((ReaderApp) ReaderApp.instance()).getColorProfileName();
        if ("defaultLight".equals(themeName)) {
            nightButton.setImageResource(R.drawable.icon_menu_night_sel);
        } else {
            nightButton.setImageResource(R.drawable.icon_menu_night_nor);
        }
        nightButton.setOnClickListener(new NightModeClickListener(this, nightButton));

        // 自动翻页，停止开始切换按钮，放在亮度调整里面
        autoPlayButton = (ImageButton) mainlayout.findViewById(R.id.bookread_menu_light_btn);
        // autoPlayButton is assigned only here, which is why DrawerCloseListener checks it for
        // null.
        autoPlayButton.setOnClickListener(new AutoPlayToggleListener(this));

        // 增大字体
        final ImageButton increaseFontButton = (ImageButton) mainlayout
                .findViewById(R.id.bookread_menu_textup_btn);
        // 长按会连续增大
        increaseFontButton.setOnTouchListener(new TextMenuTouchListener(this, increaseFontButton));
        // Each font button has both a touch listener for long presses and a click listener for
        // single presses.
        increaseFontButton.setOnClickListener(new IncreaseFontClickListener(this));
        // 变小
        final ImageButton decreaseFontButton = (ImageButton) mainlayout
                .findViewById(R.id.bookread_menu_textdl_btn);
        // 长按会连续变小
        decreaseFontButton.setOnTouchListener(new TextMenuAltTouchListener(this, decreaseFontButton));
        decreaseFontButton.setOnClickListener(new DecreaseFontClickListener(this));

        // 背景颜色
        wallpaperButton1 = (ImageButton) mainlayout.findViewById(R.id.bookface_default_bj1_btn);
        wallpaperButton2 = (ImageButton) mainlayout.findViewById(R.id.bookface_default_bj2_btn);
        wallpaperButton3 = (ImageButton) mainlayout.findViewById(R.id.bookface_default_bj3_btn);
        wallpaperButton4 = (ImageButton) mainlayout.findViewById(R.id.bookface_default_bj4_btn);
        wallpaperButton5 = (ImageButton) mainlayout.findViewById(R.id.bookface_default_bj5_btn);
        // Only the button that matches the saved wallpaper has its icon changed. An unrecognised
        // value is reset to wp1 with background (44,44,44), the same pair used by
        // createApplication and WallpaperClickListener.
        String selectPaper;
        // 根据现背景改变选中色
        selectPaper = ((ReaderApp) ReaderApp.instance()).getColorProfile().wallpaperOption.getValue();
        if (selectPaper.equals("wallpapers/wp1.png")) {
            wallpaperButton1.setImageResource(R.drawable.icon_theme1_sel);
        } else if (selectPaper.equals("wallpapers/wp2.png")) {
            wallpaperButton2.setImageResource(R.drawable.icon_theme2_sel);
        } else if (selectPaper.equals("wallpapers/wp3.png")) {
            wallpaperButton3.setImageResource(R.drawable.icon_theme3_sel);
        } else if (selectPaper.equals("wallpapers/wp4.png")) {
            wallpaperButton4.setImageResource(R.drawable.icon_theme4_sel);
        } else if (selectPaper.equals("wallpapers/wp5.png")) {
            wallpaperButton5.setImageResource(R.drawable.icon_theme5_sel);
        } else {
            ((ReaderApp) ReaderApp.instance()).getColorProfile().wallpaperOption.setValue("wallpapers/wp1.png");
            ((ReaderApp) ReaderApp.instance()).getColorProfile().backgroundOption.setValue(new ZLColor(44,44,44));
            wallpaperButton1.setImageResource(R.drawable.icon_theme1_sel);
            wallpaperButton1.setImageResource(R.drawable.icon_theme1_sel);
            wallpaperButton2.setImageResource(R.drawable.icon_theme2_nor);
            wallpaperButton3.setImageResource(R.drawable.icon_theme3_nor);
            wallpaperButton4.setImageResource(R.drawable.icon_theme4_nor);
            wallpaperButton5.setImageResource(R.drawable.icon_theme5_nor);
        }

        // All five buttons share one listener, which tells them apart by view id.
        wallpaperButton1.setOnClickListener(wallpaperClickListener);
        wallpaperButton2.setOnClickListener(wallpaperClickListener);
        wallpaperButton3.setOnClickListener(wallpaperClickListener);
        wallpaperButton4.setOnClickListener(wallpaperClickListener);
        wallpaperButton5.setOnClickListener(wallpaperClickListener);

        // 页码切换，进行阅读页面切换。而不是设置页
        final SeekBar seekBar = (SeekBar) mainlayout
                .findViewById(R.id.bookface_navi_sb);
        // Page numbers are 1-based and the seek bar is 0-based. For 10 pages with page 3 current,
        // max becomes 9 and progress becomes 2. The bar is updated only when either value differs.
        PageIndex pageIndex = ((ReaderApp) ReaderApp.instance())
                .getTextView().getPageIndex();
        // 根据页码信息更新进度条
        if (seekBar.getMax() != pageIndex.total - 1
                || seekBar.getProgress() != pageIndex.current - 1) {
            seekBar.setMax(pageIndex.total - 1);
            seekBar.setProgress(pageIndex.current - 1);
        }
        seekBar.setOnSeekBarChangeListener(new PageSeekBarListener(this));

        // The return button receives the seek bar so it can act on its state.
        mainlayout.findViewById(R.id.bookface_navi_return_btn).setOnClickListener(new PageSyncClickListener(this, seekBar));

        return mainlayout;
    }

    // 页面2 翻页设置，自动翻页设置
    // --------------

    private View createMenuPage2() {
        // Builds the page-turn settings page: animation type, animation speed and the auto-page
        // interval.
        View mainlayout = View.inflate(this, R.layout.view_bookread_menu2, null);

        // 动画效果
        // animationBar 0~16、17~50、51~83、84~100 分别对应四种效果
        SeekBar animationBar = (SeekBar) mainlayout.findViewById(R.id.bookface_anim_sb);

        // 设置显示的时候根据不同类型显示不同的效果
        switch (getAnimIndex()) {
            // Each index maps to a progress value (0, 33, 67, 100) that falls inside the band
            // animIndexFromProgress maps back to the same index; for example 33 maps back to 1 and
            // 67 to 2.
            case 0:
                animationBar.setProgress(0);
                break;
            case 1:
                animationBar.setProgress(33);
                break;
            case 2:
                animationBar.setProgress(67);
                break;
            case 3:
                animationBar.setProgress(100);
                break;
            default:
                animationBar.setProgress(0);
                break;
        }
        // 拖动进度条
        animationBar.setOnSeekBarChangeListener(new AnimationSeekBarListener(this, animationBar));

        // 效果速度
        SeekBar speedBar = (SeekBar) mainlayout.findViewById(R.id.bookface_anim_speed_sb);
        // A speed value v is shown as (v-1)*10, so speed 1 gives 0 and speed 5 gives 40. The
        // interval bar below shows the interval divided by autoTimeStep (150) with integer
        // truncation, so both 3000 and 3100 give progress 20.
        speedBar.setProgress((ReaderSettings.instance().animationSpeedOption.getValue() - 1) * 10);
        // 其监听事件包含速度值
        speedBar.setOnSeekBarChangeListener(new ProgressStepSeekBarListener(this, speedBar));

        // 自动换页时间间隔
        SeekBar seekBarTimeout = (SeekBar) mainlayout.findViewById(R.id.bookface_autotime_sb);
        // 当前间隔
        seekBarTimeout.setProgress(((ReaderApp) ReaderApp.instance()).autoPlayIntervalOption.getValue()
                / autoTimeStep);
        // 改变间隔
        seekBarTimeout.setOnSeekBarChangeListener(new AutoPlayIntervalSeekBarListener(this, seekBarTimeout));

        return mainlayout;
    }

    // 通过seekbar获得动画效果
    final int animIndexFromProgress(final int progress) {
        // The bands are under 17, 17-50, 51-83 and 84 or more, giving 0 to 3. For example 16 gives
        // 0, 17 gives 1, 83 gives 2 and 84 gives 3. A negative progress falls into 0.
        int current = 0;
        if (progress < 17) {
            current = 0;
        } else if (progress >= 17 && progress < 51) {
            current = 1;
        } else if (progress >= 51 && progress < 84) {
            current = 2;
        } else if (progress >= 84) {
            current = 3;
        }
        return current;
    }

    // 直接获得动画类型
    private int getAnimIndex() {
        // Index order is none, curl, slide, shift, and it must match the band order in
        // animIndexFromProgress.
        PageTurnMode anim = ReaderSettings.instance().animationOption
                .getValue();
        int current = 0;
        switch (anim) {
        case none:
            current = 0;
            break;
        case curl:
            current = 1;
            break;
        case slide:
            current = 2;
            break;
        case shift:
            current = 3;
            break;
        default:
            current = 0;
            break;
        }
        return current;
    }

    // ---
    // 翻页
    @Override
    public void onClick(View clickView) {
        // The pressed arrow is hidden before the flip, and the in-animation's listener is handed
        // the activity. Return slides the pages right to the previous page; next slides them left
        // to the next page.
        if (clickView == returnButton) {
            returnButton.setVisibility(View.INVISIBLE);
            Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
            inAnimation.setAnimationListener(new ReturnAnimListener(this));
            menuFlipper.setInAnimation(inAnimation);
            menuFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            menuFlipper.showPrevious();
        } else if (clickView == nextButton) {
            nextButton.setVisibility(View.INVISIBLE);
            Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
            inAnimation.setAnimationListener(new NextAnimListener(this));
            menuFlipper.setInAnimation(inAnimation);
            menuFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            menuFlipper.showNext();
        }
    }
    
    // 文本选择
    PopupWindow textSelectPopup;
    // 显示文本选择弹出窗口
    private void showTextSelectPopup(final int topMargin, final String text) {
        // The popup fills the window. The panel is centred horizontally and placed topMargin pixels
        // below the top.
        final View mainLayout = View.inflate(this, R.layout.view_pop_textselect, null);
        // The panel's own touch listener is set separately from the full-window container that
        // wraps it.
        mainLayout.findViewById(R.id.pop_textselect_main_layout).setOnTouchListener(new ConsumeTouchListener(this));
        mainLayout.setFocusable(true);
        mainLayout.setFocusableInTouchMode(true);

        // 关闭按钮
        ((Button) mainLayout.findViewById(R.id.pop_textsel_close_btn)).setOnClickListener(new DismissPopupClickListener(this));

        // 复制
        ((TextView) mainLayout.findViewById(R.id.pop_textselect_copy_tv)).setOnClickListener(new CopyTextClickListener(this, text));

        // 分享
        ((TextView) mainLayout.findViewById(R.id.pop_textselect_share_tv)).setOnClickListener(new ShareTextClickListener(this, text));

        // The panel is centred horizontally and pushed down from the top edge by topMargin inside
        // a wrapper that fills the window.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp.topMargin = topMargin;

        final RelativeLayout pop = new RelativeLayout(this);
        pop.addView(mainLayout, lp);

        // Any popup still showing is dismissed before the field is replaced, so only one is on
        // screen; that dismiss fires the old popup's listener.
        if (textSelectPopup != null && textSelectPopup.isShowing()) {
            textSelectPopup.dismiss();
        }
        textSelectPopup = new PopupWindow(pop, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Every dismiss, including the back key and the close button, goes through
        // SelectionClearDismissListener.
        textSelectPopup.setOnDismissListener(new SelectionClearDismissListener(this));

        // Showing a popup while the activity is finishing is skipped. The currently focused view
        // supplies the window the popup attaches to.
        if (!isFinishing()) {
            textSelectPopup.showAtLocation(getCurrentFocus(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Safe to call when no popup has been created yet.
     */
    final void dismissTextSelectPopup() {
        if (textSelectPopup != null && textSelectPopup.isShowing()) {
            textSelectPopup.dismiss();
        }
    }

    // 记录当前阅读位置
    public final void initTextState() {
        // Called when the menu opens; each call records the current position anew.
        textViewState = new TextViewState(((ReaderApp) ReaderApp.instance())
                .getTextView().getStartPosition());
    }

    /**
     * Runs when the menu closes. It acts only if a position was recorded and the view's current
     * start position differs from it. In that case it passes the recorded state, not the current
     * one, to savePosition.
     */
    public final void saveTextState() {
        if (textViewState != null
                && !textViewState.equals(((ReaderApp) ReaderApp.instance())
                        .getTextView().getStartPosition())) {
            ((ReaderApp) ReaderApp.instance()).savePosition(textViewState);
        }
    }

    /**
     * autoPlaying is reset on every key press. Back acts only on its first press, not on repeats,
     * and closes the drawer before the text popup. Otherwise back falls through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果menuDrawer是打开返回键就是收起
        autoPlaying = false;
        // Back with a repeat count of 0 closes the drawer first and otherwise dismisses the text
        // popup; if neither is showing it falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (menuDrawer != null && menuDrawer.isOpened()) {
                menuDrawer.close();
                return true;
            } else if (textSelectPopup != null && textSelectPopup.isShowing()) {
                textSelectPopup.dismiss();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) { // 菜单键直接打开菜单
            // The menu key toggles the drawer and is consumed even when the drawer has not been
            // built yet.
            if (menuDrawer != null) {
                if (menuDrawer.isOpened()) {
                    menuDrawer.close();
                } else {
                    menuDrawer.open();
                }
                return true;
            }
            return true;
        }
        // Every other key, and a back press with nothing to close, goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /** 自动翻页按钮。 */
    ImageButton autoPlayButton;
    /**
     * The five wallpaper buttons are set in createMenuPage1 and their icons are switched by
     * WallpaperClickListener.
     */
    ImageButton wallpaperButton1;
    ImageButton wallpaperButton2;
    ImageButton wallpaperButton3;
    ImageButton wallpaperButton4;
    ImageButton wallpaperButton5;
    // 当前选中的背景按钮id
    int selectedWallpaperId;
    /**
     * The listener is created at field initialisation and shared by all five buttons.
     * selectedWallpaperId starts at 0, so the first click on any button counts as a change.
     */
    private View.OnClickListener wallpaperClickListener = new WallpaperClickListener(this);
    /**
     * Replaced in fileFromIntent by the "BookName" extra, possibly with null.
     */
    String bookName = "";

    @Override
    public void onSelectionChanged() {
        // runOnUiThread runs the refresh at once when already on the UI thread, and otherwise
        // posts it there.
        this.runOnUiThread(new ReaderRefreshRunnable(this));
    }

    @Override
    public void onSelectionCleared() {
    }

    @Override
    public void onTextSelected() {
        // The popup's top margin is the midpoint of the selection's vertical bounds; for start 200
        // and end 260 it is 230.
        final String selectedText = ((ReaderApp) ReaderApp.instance()).getTextView().getSelectedText();
        // 取选中文本上下边界的中点，作为外部布局的magintop值
        int startY = ((ReaderApp) ReaderApp.instance()).getTextView().getSelectionStartY();
        int topMargin = (((ReaderApp) ReaderApp.instance()).getTextView().getSelectionEndY() + startY) / 2;
        showTextSelectPopup(topMargin, selectedText);
    }

    /** 开始自动翻屏。 */
    final void runAutoPlayThread() {
        // Each call starts a new thread running the loop runnable.
        new Thread(new AutoPlayLoopRunnable(this)).start();
    }

    /**
     * Announces "stopReading" and clears autoPlaying before the default stop handling.
     */
    @Override
    public void onStop() {
        // 通知停止阅读
        ReaderApiBridge.sendAction(this, "stopReading");
        autoPlaying = false;
        super.onStop();
    }

    // 自动翻页标记
    boolean autoPlaying = false;

}
