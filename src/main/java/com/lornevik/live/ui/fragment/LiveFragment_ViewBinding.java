/*
 * Connects LiveFragment's fields and click handlers to its layout through Butterknife. The
 * constructor finds each required view by id and casts it to the field's type. For seven views it
 * installs a DebouncingOnClickListener that calls the matching LiveFragment method, and it keeps
 * those views in the view* fields so unbind can detach them. unbind nulls every field and listener
 * it set, and may run only once.
 */
package com.lornevik.live.ui.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.bll.ui.widget.PagerSlidingTabStrip;
import com.lornevik.live.R;
import com.lornevik.live.ui.widget.LiveScreenCtrlView;

public class LiveFragment_ViewBinding implements Unbinder {
  public LiveFragment target;

  /**
   * Kept only so unbind can remove the listener; the other view* fields below serve the same
   * purpose for their buttons.
   */
  public View viewExitInFailed;

  public View viewTryOn;

  public View viewRetryPlay;

  public View viewContinuePlay;

  public View viewLogin;

  public View viewOpenVip;

  public View viewExchange;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup, so each result must be stored in its view*
    // field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // string names the field in that error.
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_page_indicator, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.liveViewPager = Utils.findRequiredViewAsType(source, R.id.live_view_pager, "field 'liveViewPager'", ViewPager.class);
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.sv_live_window, "field 'liveWindow'", SurfaceView.class);
    target.rlLiveWindow = Utils.findRequiredViewAsType(source, R.id.rl_live_window, "field 'rlLiveWindow'", RelativeLayout.class);
    target.ll4GView = Utils.findRequiredViewAsType(source, R.id.ll_4g_view, "field 'll4GView'", LinearLayout.class);
    target.llShouldLoginView = Utils.findRequiredViewAsType(source, R.id.ll_should_login_view, "field 'llShouldLoginView'", LinearLayout.class);
    target.llShouldAuthorityView = Utils.findRequiredViewAsType(source, R.id.ll_should_authority_view, "field 'llShouldAuthorityView'", LinearLayout.class);
    target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    target.screenCtrlView = Utils.findRequiredViewAsType(source, R.id.full_screen_ctrl_view, "field 'screenCtrlView'", LiveScreenCtrlView.class);
    target.rlVipContinueView = Utils.findRequiredViewAsType(source, R.id.rl_vip_continue, "field 'rlVipContinueView'", RelativeLayout.class);
    target.tvDayRemain = Utils.findRequiredViewAsType(source, R.id.tv_day_remain, "field 'tvDayRemain'", TextView.class);
    target.livePlayLoadView = Utils.findRequiredViewAsType(source, R.id.iv_live_play_loading, "field 'livePlayLoadView'", LinearLayout.class);
    target.liveRequestLoadView = Utils.findRequiredViewAsType(source, R.id.iv_live_request_loading, "field 'liveRequestLoadView'", LinearLayout.class);
    target.rlPlayArea = Utils.findRequiredViewAsType(source, R.id.rl_play_area, "field 'rlPlayArea'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvLoadMessage = Utils.findRequiredViewAsType(source, R.id.tv_load_message, "field 'tvLoadMessage'", TextView.class);
    target.rlPlayFailedView = Utils.findRequiredViewAsType(source, R.id.rl_play_failed_view, "field 'rlPlayFailedView'", RelativeLayout.class);
    // For a view that is both a field and a click target, findRequiredView returns the plain View,
    // castView gives the typed field, and the plain reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_exit_in_failed, "field 'ivExitInFailed' and method 'exitInFailed'");
    target.ivExitInFailed = Utils.castView(view, R.id.iv_exit_in_failed, "field 'ivExitInFailed'", ImageView.class);
    viewExitInFailed = view;
    // Butterknife's debouncing listener drops a click that arrives before clicks are enabled again
    // after the previous one, so a fast double tap runs exitInFailed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitInFailed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_try_on, "field 'btnTryOn' and method 'tryON'");
    target.btnTryOn = Utils.castView(view, R.id.btn_try_on, "field 'btnTryOn'", TextView.class);
    viewTryOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryON();
      }
    });
    // This button and the four after it bind only a method with no field, so the view is kept only
    // in its view* field.
    view = Utils.findRequiredView(source, R.id.btn_retry_play, "method 'retryPlay'");
    viewRetryPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_play, "method 'continuePlay'");
    viewContinuePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continuePlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_vip, "method 'openVip'");
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'exchange'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields sees null, and the fragment no longer holds views
    // from the old hierarchy.
    target.pagerSlidingTabStrip = null;
    target.liveViewPager = null;
    target.liveWindow = null;
    target.rlLiveWindow = null;
    target.ll4GView = null;
    target.llShouldLoginView = null;
    target.llShouldAuthorityView = null;
    target.ivFullScreen = null;
    target.screenCtrlView = null;
    target.rlVipContinueView = null;
    target.tvDayRemain = null;
    target.livePlayLoadView = null;
    target.liveRequestLoadView = null;
    target.rlPlayArea = null;
    target.rlNoData = null;
    target.tvLoadMessage = null;
    target.rlPlayFailedView = null;
    target.ivExitInFailed = null;
    target.btnTryOn = null;

    // The anonymous listeners captured target, so they are removed from the views before the
    // references are dropped; otherwise the views would still keep the fragment reachable.
    viewExitInFailed.setOnClickListener(null);
    viewExitInFailed = null;
    viewTryOn.setOnClickListener(null);
    viewTryOn = null;
    viewRetryPlay.setOnClickListener(null);
    viewRetryPlay = null;
    viewContinuePlay.setOnClickListener(null);
    viewContinuePlay = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
