package com.lornevik.live.ui.manager;

import a.v.a.q;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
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

    public class CenterSmoothScroller extends q {
        // 滚动速度 即慢又耗时间
        public static final float SCROLL_SPEED_FACTOR = 65f;
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float a(DisplayMetrics displayMetrics) {
            // At 320 dpi this returns 65 / 320 ≈ 0.203. Higher densities give smaller values for
            // the same factor.
            return SCROLL_SPEED_FACTOR / displayMetrics.densityDpi;
        }


        @Override
        public int a(int viewStart, int viewEnd, int boxStart,
                                 int boxEnd, int snapPreference) {
            // Returns the box midpoint minus the view midpoint and ignores snapPreference. Box
            // 0..1000 and view 100..300 give 500 - 200 = 300. Integer division truncates, so box
            // 0..999 has midpoint 499.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.y state,
                                    int position) {
        scrollToCenter(position);
    }

    private void scrollToCenter(int position) {
        // A negative position is clamped to the first item.
        if (position < 0) {
            position = 0;
        }
        RecyclerView.x smoothScroller = new CenterSmoothScroller(context);
        smoothScroller.d(position);
        b(smoothScroller);
    }


}
