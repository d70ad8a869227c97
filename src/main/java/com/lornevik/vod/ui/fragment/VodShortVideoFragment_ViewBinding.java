/*
 * Looks up VodShortVideoFragment's four required views by id in the given root view and stores
 * them into the fragment's fields. unbind sets those fields back to null. No click listeners are
 * bound here, so unbind has only fields to clear.
 */
package com.lornevik.vod.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.bll.ui.widget.PagerSlidingTabStrip;
import com.lornevik.vod.R;
import com.lornevik.vod.ui.widget.CtrlScrollViewPager;

public class VodShortVideoFragment_ViewBinding implements Unbinder {
  public VodShortVideoFragment target;

  @UiThread
  public VodShortVideoFragment_ViewBinding(VodShortVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // quoted field name identifies the field in that failure.
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_classify_short_video_indicator, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.classifyViewPager = Utils.findRequiredViewAsType(source, R.id.classify_short_video_view_pager, "field 'classifyViewPager'", CtrlScrollViewPager.class);
    target.classifyLoadingView = Utils.findRequiredViewAsType(source, R.id.classify_short_video_loading_view, "field 'classifyLoadingView'", LinearLayout.class);
    target.smallLayout = Utils.findRequiredViewAsType(source, R.id.small_layout, "field 'smallLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodShortVideoFragment target = this.target;
    // Unbinding is one-shot: the first call nulls target, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerSlidingTabStrip = null;
    target.classifyViewPager = null;
    target.classifyLoadingView = null;
    target.smallLayout = null;
  }
}
