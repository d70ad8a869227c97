/*
 * Binds VodClassifyFragment's tab strip, view pager and loading view fields to their ids under the
 * given root view, and unbind sets all three back to null. Each lookup throws if its id is missing
 * or the view has a different type, so the fragment layout must contain all three ids.
 */
package com.lornevik.vod.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.bll.ui.widget.PagerSlidingTabStrip;
import com.lornevik.vod.R;

public class VodClassifyFragment_ViewBinding implements Unbinder {
  public VodClassifyFragment target;

  @UiThread
  public VodClassifyFragment_ViewBinding(VodClassifyFragment target, View source) {
    this.target = target;

    // The string argument only names the field in the exception message when the lookup fails.
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_classify_indicator, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.classifyViewPager = Utils.findRequiredViewAsType(source, R.id.classify_view_pager, "field 'classifyViewPager'", ViewPager.class);
    target.classifyLoadingView = Utils.findRequiredViewAsType(source, R.id.classify_loading_view, "field 'classifyLoadingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodClassifyFragment target = this.target;
    // unbind may run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerSlidingTabStrip = null;
    target.classifyViewPager = null;
    target.classifyLoadingView = null;
  }
}
