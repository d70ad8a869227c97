/*
 * Wires a VodScreenCtrlView to its child views with ButterKnife. The two-argument constructor
 * looks up each required id under a root view, stores it in the target's fields, and attaches a
 * click listener to the views that trigger target methods. Each clickable view is also kept in a
 * field here, so unbind() can remove its listener. unbind() must run at most once per instance; it
 * clears the target's view fields, detaches every listener and drops all references.
 */
package com.lornevik.vod.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.vod.R;

/**
 * The target is also the single owner of the lookups; it is set in the constructor and nulled in
 * unbind(), and that null is what marks the bindings as cleared.
 */
public class VodScreenCtrlView_ViewBinding implements Unbinder {
  public VodScreenCtrlView target;

  /**
   * Each view field below holds a view that received a click listener. These fields exist only so
   * unbind() can detach the listener, because the target may have no field for that view.
   */
  public View viewFullScreen;

  public View viewLockScreen;

  public View viewPlayBtn;

  public View viewSubtitle;

  public View viewSelectSeries;

  public View viewSelectSource;

  public View viewBack;

  public View viewSelectSpeed;

  @UiThread
  public VodScreenCtrlView_ViewBinding(VodScreenCtrlView target) {
    // Uses the target itself as the lookup root, so every bound id must sit inside the control
    // view's own hierarchy.
    this(target, target);
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws at once, naming the
   * field or method in the message, so a layout change fails here rather than later at first use.
   */
  @UiThread
  public VodScreenCtrlView_ViewBinding(final VodScreenCtrlView target, View source) {
    this.target = target;

    View view;
    // The same view serves as the ivLock field and as the lockScreen click source, so it is
    // fetched once, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_lock_screen, "field 'ivLock' and method 'lockScreen'");
    target.ivLock = Utils.castView(view, R.id.iv_lock_screen, "field 'ivLock'", ImageView.class);
    viewLockScreen = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled, so a double tap calls lockScreen() once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lockScreen();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which combines the lookup and the
    // class check.
    target.rlCtrlTop = Utils.findRequiredViewAsType(source, R.id.rl_ctrl_top, "field 'rlCtrlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_btn, "field 'ivPlayBtn' and method 'play'");
    target.ivPlayBtn = Utils.castView(view, R.id.iv_play_btn, "field 'ivPlayBtn'", ImageView.class);
    viewPlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlCtrlDown = Utils.findRequiredViewAsType(source, R.id.rl_ctrl_down, "field 'rlCtrlDown'", RelativeLayout.class);
    target.llFullScreenCtrlView = Utils.findRequiredViewAsType(source, R.id.ll_full_screen_ctrl, "field 'llFullScreenCtrlView'", LinearLayout.class);
    target.tvCurrProgress = Utils.findRequiredViewAsType(source, R.id.tv_curr_progress, "field 'tvCurrProgress'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    // The three ChoiceView fields are looked up like any other view; their own type must match the
    // layout, or the cast fails.
    target.choiceSource = Utils.findRequiredViewAsType(source, R.id.choice_source, "field 'choiceSource'", ChoiceView.class);
    target.choiceSubtitle = Utils.findRequiredViewAsType(source, R.id.choice_subtitle, "field 'choiceSubtitle'", ChoiceView.class);
    target.choiceSpeed = Utils.findRequiredViewAsType(source, R.id.choice_speed, "field 'choiceSpeed'", ChoiceView.class);
    view = Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle' and method 'selectSubtitle'");
    target.tvSubtitle = Utils.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    viewSubtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSubtitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_series, "field 'tvSelectSeries' and method 'selectSeries'");
    target.tvSelectSeries = Utils.castView(view, R.id.tv_select_series, "field 'tvSelectSeries'", TextView.class);
    viewSelectSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSeries();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_source, "field 'tvSelectSource' and method 'selectSource'");
    target.tvSelectSource = Utils.castView(view, R.id.tv_select_source, "field 'tvSelectSource'", TextView.class);
    viewSelectSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSource();
      }
    });
    target.llFullScreenSeries = Utils.findRequiredViewAsType(source, R.id.ll_full_screen_series, "field 'llFullScreenSeries'", LinearLayout.class);
    target.rvSeriesMultiSource = Utils.findRequiredViewAsType(source, R.id.rv_series_full_screen_multi_source, "field 'rvSeriesMultiSource'", RecyclerView.class);
    target.rvFullScreenSeries = Utils.findRequiredViewAsType(source, R.id.rv_full_screen_series, "field 'rvFullScreenSeries'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'turnScreen'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnScreen();
      }
    });
    target.llMoreAction = Utils.findRequiredViewAsType(source, R.id.ll_more_action, "field 'llMoreAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // tv_select_speed is bound only for its click. The target gets no field for it, so
    // viewSelectSpeed is the only reference unbind() can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_select_speed, "method 'selectSpeed'");
    viewSelectSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSpeed();
      }
    });
  }

  /**
   * A subclass that overrides unbind() must call this version, or the target keeps its views and
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    VodScreenCtrlView target = this.target;
    // A second call finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, the instance
    // still counts as unbound.
    this.target = null;

    // Nulling the target's fields stops the control view from holding its child views after
    // unbinding.
    target.ivLock = null;
    target.rlCtrlTop = null;
    target.ivPlayBtn = null;
    target.tvTitle = null;
    target.rlCtrlDown = null;
    target.llFullScreenCtrlView = null;
    target.tvCurrProgress = null;
    target.tvDuration = null;
    target.seekBar = null;
    target.choiceSource = null;
    target.choiceSubtitle = null;
    target.choiceSpeed = null;
    target.tvSubtitle = null;
    target.tvSelectSeries = null;
    target.tvSelectSource = null;
    target.llFullScreenSeries = null;
    target.rvSeriesMultiSource = null;
    target.rvFullScreenSeries = null;
    target.ivFullScreen = null;
    target.llMoreAction = null;
    target.ivBack = null;

    // Each listener is removed before its field is dropped. Otherwise the view would keep a
    // listener that still calls methods on the unbound target.
    viewLockScreen.setOnClickListener(null);
    viewLockScreen = null;
    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
    viewSubtitle.setOnClickListener(null);
    viewSubtitle = null;
    viewSelectSeries.setOnClickListener(null);
    viewSelectSeries = null;
    viewSelectSource.setOnClickListener(null);
    viewSelectSource = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    // viewSelectSpeed is cleared the same way as the others, even though it never had a matching
    // field on the target.
    viewSelectSpeed.setOnClickListener(null);
    viewSelectSpeed = null;
  }
}
