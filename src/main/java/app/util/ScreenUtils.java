/*
 * Thin helpers over the context's display metrics, resources and ViewConfiguration. Each call
 * reads the values afresh, and dp2px forwards to dpToPx.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * Screen sizes and dp conversion.
 */
public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10 dp
        // at density 2.625 is 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** {width, height} in pixels of the current orientation. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** 0 when the system declares no status bar height. */
    public static int getStatusBarHeight(Context context) {
        // Looks the platform dimen up by name at run time; getIdentifier gives 0 when no such
        // resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getEdgeSlop(Context context) {
        return ViewConfiguration.get(context).getScaledEdgeSlop();
    }
}
