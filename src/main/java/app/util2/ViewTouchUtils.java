/*
 * Hit-tests screen coordinates against a view, using a rectangle built from the view's on-screen
 * position and current size.
 */
package app.util2;

import android.graphics.RectF;
import android.view.View;

public class ViewTouchUtils {
    /**
     * 判断坐标点是否在指定view上
     */
    public static boolean isPointInView(View view, float x, float y) {
        if (view == null) { return false; }
        // x and y must be in screen coordinates. RectF.contains counts left and top as inside and
        // right and bottom as outside.
        return getScreenRect(view).contains(x, y);
    }

    /** 获取某View的屏幕区域范围（相对于整个屏幕坐标系） */
    public static RectF getScreenRect(View view) {
        int[] location = new int[2];
        // Fills location with the view's top-left corner in screen coordinates.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return new RectF(left, top, right, bottom);
    }
}
