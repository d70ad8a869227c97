/*
 * Wraps ViewPager's two touch entry points in the canScroll flag and leaves paging otherwise as it
 * is.
 */
package com.lornevik.vod.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping between pages can be switched off.
 */
public class CtrlScrollViewPager extends ViewPager {
    public boolean canScroll = true;

    public CtrlScrollViewPager(Context context) {
        super(context);
    }

    public CtrlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(Boolean canScroll) {
        // A null argument counts as true and enables swipes.
        this.canScroll = canScroll == null || canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, touches are neither intercepted nor consumed, so children still get them
        // and page changes made from code still work.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
