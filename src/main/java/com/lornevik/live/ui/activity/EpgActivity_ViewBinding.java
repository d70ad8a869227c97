/*
 * Connects EpgActivity's view fields to the views in its layout and wires up the back button. The
 * constructor looks up each required view by id under the source view, which defaults to the
 * window's decor view, and assigns it to the activity. unbind reverses this and may be called only
 * once.
 */
package com.lornevik.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.bll.ui.widget.PagerSlidingTabStrip;
import com.lornevik.live.R;

public class EpgActivity_ViewBinding implements Unbinder {
  public EpgActivity target;

  public View backView;

  @UiThread
  public EpgActivity_ViewBinding(EpgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpgActivity_ViewBinding(final EpgActivity target, View source) {
    this.target = target;

    View view;
    target.pstsEpg = Utils.findRequiredViewAsType(source, R.id.tab_epg, "field 'pstsEpg'", PagerSlidingTabStrip.class);
    target.epgPager = Utils.findRequiredViewAsType(source, R.id.epg_pager, "field 'epgPager'", ViewPager.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // Back taps pass through a debouncing listener before reaching target.back(), which finishes
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the null check above
    // instead of touching the activity again.
    this.target = null;

    target.pstsEpg = null;
    target.epgPager = null;
    target.tvPageTitle = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
