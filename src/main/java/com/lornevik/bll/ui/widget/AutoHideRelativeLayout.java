/*
 * RelativeLayout that hides itself after it is shown, either after 5000 ms through setVisibility
 * or after a chosen delay through setVisibilityAutoHide. Both paths share one handler and one
 * runnable, so each call cancels any pending hide before scheduling a new one.
 */
package com.lornevik.bll.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class AutoHideRelativeLayout  extends RelativeLayout {

    public AutoHideRelativeLayout(Context context) {
        super(context);
    }

    public AutoHideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoHideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Created with no Looper argument, so it binds to the constructing thread, which must have a
     * Looper.
     */
    public Handler handler = new Handler();
    /**
     * Goes through the overridden setVisibility with INVISIBLE, which cancels this callback and
     * schedules nothing.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    /**
     * Calls super.setVisibility directly, so the default 5000 ms hide is not scheduled;
     * setVisibilityAutoHide(VISIBLE, 2000) hides the view after 2 s.
     */
    public void setVisibilityAutoHide(int visibility, long milliseconds) {
        super.setVisibility(visibility);
        handler.removeCallbacks(hideRunnable);
        if (visibility == View.VISIBLE) {
            handler.postDelayed(hideRunnable, milliseconds);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Cancels a pending custom-delay hide as well, so a later call here replaces that delay
        // with 5000 ms.
        handler.removeCallbacks(hideRunnable);
        if (visibility == View.VISIBLE) {
            handler.postDelayed(hideRunnable, 5000);
        }
    }
}
