/*
 * Keeps the grid layout unchanged and swaps only the smooth scroll, driving it with the centering
 * scroller of CenterLinearLayoutManager.
 */
package com.lornevik.vod.ui.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevik.live.ui.manager.CenterLinearLayoutManager;

/**
 * Grid whose smooth scroll brings the target item to the middle of the list.
 */
public class CenterGridLayoutManager extends GridLayoutManager {
    public Context context;

    public CenterGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterLinearLayoutManager.CenterSmoothScroller(context);
        // A negative position is clamped to 0, so scrolling to -1 goes to the first item.
        smoothScroller.setTargetPosition(Math.max(position, 0));
        startSmoothScroll(smoothScroller);
    }
}
