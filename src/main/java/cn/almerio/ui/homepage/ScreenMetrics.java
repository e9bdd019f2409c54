/*
 * Static store of display and cell dimensions for the shelf grid, filled by computeMetrics and
 * read by BookGridAdapter when it builds cells.
 */
package cn.almerio.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenMetrics {

    // 中间部分的X间距
    public static int pageMarginX = 20;

    // 中间部分,加快的Y间距
    public static int gridGap = 12;

    // 内边距
    public static int pagePadding = 30;

    public static int pageOffset = 0;

    // 手机高所占的像素位数
    public static int screenHeight = 0;

    // 手机宽所占的像素位数
    public static int screenWidth = 0;

    // 屏幕密度
    public static float density = 0f;

    // 屏幕宽
    public static int displayWidth = 0;

    // 每一项的高
    public static int cellHeight = 0;
    // 每一项的宽
    public static int cellWidth = 0;

    /**
     * Three rows share the height left after the status bar, a reserved 90 dp (plus 20 dp when
     * page dots show), padding and two gaps. Three columns share the width minus padding and
     * margins. At 1080x1920, density 3, a 72 px status bar and two pages: height (1848 - 330 - 60
     * - 24) / 3 = 478, width (1080 - 60 - 40) / 3 = 326.
     */
    public static void computeMetrics(Activity activity, int pageCount) {
        DisplayMetrics metrics = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        density = metrics.density;
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        int available = metrics.heightPixels - getStatusBarHeight(activity);

        int deduct = pageCount > 1 ? 20 : 0;
        deduct += 90; // 预留隐藏一部分
        cellHeight = (available - dpToPx(activity, deduct) - pagePadding * 2 - gridGap * 2) / 3;
        cellWidth = (metrics.widthPixels - pagePadding * 2 - pageMarginX * 2) / 3;
    }

    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        try {
            // Reads the platform's internal status bar dimension by reflection; any failure leaves
            // the result at 0.
            Class<?> dimen = Class.forName("com.android.internal.R$dimen");
            Object resource = dimen.newInstance();

            int resourceId = Integer.parseInt(dimen.getField("status_bar_height")
                    .get(resource).toString());
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating in order to round: 90 dp at density 1.5 gives 135.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
