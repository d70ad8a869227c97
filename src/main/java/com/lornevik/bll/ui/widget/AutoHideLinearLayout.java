/*
 * LinearLayout that hides itself 5000 ms after it is made visible. Every setVisibility call
 * cancels any pending hide, and only a VISIBLE call schedules a new one, so repeated showing
 * restarts the countdown.
 */
package com.lornevik.bll.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class AutoHideLinearLayout extends LinearLayout {

    public AutoHideLinearLayout(Context context) {
        super(context);
    }

    public AutoHideLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoHideLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Created with no Looper argument, so it binds to the thread that builds the view and must be
     * created on a thread that has a Looper.
     */
    public Handler handler = new Handler();
    /**
     * Calls the overridden setVisibility with INVISIBLE, which removes this callback and schedules
     * nothing, so hiding never loops.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Cancelling first keeps at most one hide pending: showing at 0 s and again at 3 s hides
        // at 8 s, not at 5 s.
        handler.removeCallbacks(hideRunnable);
        if (visibility == View.VISIBLE) {
            handler.postDelayed(hideRunnable, 5000);
        }
    }
}
