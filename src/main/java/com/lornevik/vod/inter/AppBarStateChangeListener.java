/*
 * Turns the app bar's vertical offset into one of three states and calls onStateChanged only when
 * the new state differs from the one stored in state. An offset of 0 means expanded, and an
 * absolute offset at or beyond the total scroll range means collapsed. Anything in between is
 * IDLE.
 */
package com.lornevik.vod.inter;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so an app bar first seen mid-scroll fires no callback, while one first seen
     * at offset 0 reports EXPANDED.
     */
    public State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            // Checking before assigning means a repeated offset, such as 0 then 0, fires the
            // callback only once.
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
