/*
 * Wires LiveScreenCtrlView's fields and click handlers to views found by id under a root view, and
 * later undoes that. The constructor looks up each required view, casts it to the field's type and
 * attaches a debounced click listener for each of the six clickable ids; the views that hold
 * listeners are kept so unbind can detach them. unbind clears the target's fields and listeners
 * and can run only once per instance.
 */
package com.lornevik.live.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.live.R;

public class LiveScreenCtrlView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind fails.
   */
  public LiveScreenCtrlView target;

  /**
   * Kept only so unbind can remove the listener set here.
   */
  public View lockScreenView;

  public View selectSourceView;

  public View favView;

  public View backView;

  public View selectChannelView;

  public View fullScreenView;

  /**
   * Uses the control view itself as the search root, which is how init binds it.
   */
  @UiThread
  public LiveScreenCtrlView_ViewBinding(LiveScreenCtrlView target) {
    this(target, target);
  }

  /**
   * Each lookup throws IllegalStateException naming the field or method when the id is missing or
   * the view has the wrong type, so a layout without any one of these ids fails during
   * construction.
   */
  @UiThread
  public LiveScreenCtrlView_ViewBinding(final LiveScreenCtrlView target, View source) {
    this.target = target;

    View view;
    target.rvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'rvSource'", RecyclerView.class);
    target.rlCtrlTop = Utils.findRequiredViewAsType(source, R.id.rl_ctrl_top, "field 'rlCtrlTop'", RelativeLayout.class);
    // ivLock is both a field and the lock toggle, so it is looked up untyped, then cast, then
    // wired.
    view = Utils.findRequiredView(source, R.id.iv_lock_screen, "field 'ivLock' and method 'lockScreen'");
    target.ivLock = Utils.castView(view, R.id.iv_lock_screen, "field 'ivLock'", ImageView.class);
    lockScreenView = view;
    // The debounced listener ignores clicks on any bound view until a reset posted after this
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockScreen();
      }
    });
    target.llSource = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'llSource'", LinearLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
    target.llLiveList = Utils.findRequiredViewAsType(source, R.id.ll_live_list, "field 'llLiveList'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_source, "field 'tvSelectSource' and method 'selectSource'");
    target.tvSelectSource = Utils.castView(view, R.id.tv_select_source, "field 'tvSelectSource'", TextView.class);
    selectSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSource();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fav_view, "field 'llFavView' and method 'fav'");
    target.llFavView = Utils.castView(view, R.id.ll_fav_view, "field 'llFavView'", LinearLayout.class);
    favView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fav();
      }
    });
    target.rlLittleCtrlView = Utils.findRequiredViewAsType(source, R.id.rl_little_ctrl_view, "field 'rlLittleCtrlView'", RelativeLayout.class);
    target.tvCurrLiveName = Utils.findRequiredViewAsType(source, R.id.tv_current_live_name, "field 'tvCurrLiveName'", TextView.class);
    // iv_back has no field, and only its view is stored for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_channel, "method 'selectChannel'");
    selectChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "method 'turnScreen'");
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnScreen();
      }
    });
  }

  /**
   * Clears every bound field and detaches all six listeners so the views no longer refer to the
   * target.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveScreenCtrlView target = this.target;
    // Stops a second call, which would otherwise reach the click views after they were set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSource = null;
    target.rlCtrlTop = null;
    target.ivLock = null;
    target.llSource = null;
    target.rvCategory = null;
    target.rvChannel = null;
    target.llLiveList = null;
    target.tvTitle = null;
    target.ivFav = null;
    target.tvFav = null;
    target.tvSelectSource = null;
    target.llFavView = null;
    target.rlLittleCtrlView = null;
    target.tvCurrLiveName = null;

    lockScreenView.setOnClickListener(null);
    lockScreenView = null;
    selectSourceView.setOnClickListener(null);
    selectSourceView = null;
    favView.setOnClickListener(null);
    favView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectChannelView.setOnClickListener(null);
    selectChannelView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
  }
}
