/*
 * Smooth-scrolls a list so the target item ends up centred: smoothScrollToPosition hands off to a
 * scroller that lines up the item's centre with the list's centre, at a per-pixel speed scaled by
 * screen density.
 */
package com.lornevik.live.ui.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recyclerview 居中显示
 */

public class CenterLinearLayoutManager extends LinearLayoutManager {
    public Context context;

    public CenterLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        // 滚动速度 即慢又耗时间
        public static final float SCROLL_SPEED_FACTOR = 65f;
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Gives milliseconds per pixel, so at 480 dpi it is 65/480 ≈ 0.135 ms and 1000 px take
         * about 135 ms.
         */
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return SCROLL_SPEED_FACTOR / displayMetrics.densityDpi;
        }


        /**
         * A box of 0..1000 and a view of 100..200 give 500 − 150 = 350, which moves the view's
         * centre onto the box centre; snapPreference is ignored.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart,
                                 int boxEnd, int snapPreference) {
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                    int position) {
        scrollToCenter(position);
    }

    private void scrollToCenter(int position) {
        // A negative target is clamped to the first item.
        if (position < 0) {
            position = 0;
        }
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


}
