/*
 * Connects VodPlayActivity to its layout by looking up 45 required views by ID and writing them
 * into the activity's fields. It also attaches debounced click listeners to 11 views, and each
 * listener forwards to one activity method. The constructor must run once after the content view
 * exists. unbind then clears every field and listener and can succeed only once; the clickable
 * views are kept in this binding's own fields so their listeners can be removed.
 */
package com.lornevik.vod.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.vod.R;
import com.lornevik.vod.ui.widget.VodScreenCtrlView;

public class VodPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it, and unbind clears it before
   * anything else, using null here to detect a second call.
   */
  public VodPlayActivity target;

  /**
   * This field and the ten below hold each view that got a click listener, so unbind can remove
   * it. For views bound only to a method, such as the retry buttons, these fields are the only
   * reference kept.
   */
  public View viewMorePlotIntro;

  public View viewExitPage;

  public View viewExitInFailed;

  public View viewTryOn;

  public View viewRetryPlay;

  public View viewRetryDetail;

  public View viewRetryError;

  public View viewContinuePlay;

  public View viewShowTotal;

  public View viewHideExpandSeries;

  public View viewOpenVip;

  @UiThread
  public VodPlayActivity_ViewBinding(VodPlayActivity target) {
    // Uses the window's decor view as the search root, so every ID below is looked up across the
    // whole window rather than inside one sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodPlayActivity_ViewBinding(final VodPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_list, "field 'rvRecommendList'", RecyclerView.class);
    target.rlVodWindow = Utils.findRequiredViewAsType(source, R.id.rl_vod_window, "field 'rlVodWindow'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.screenCtrlView = Utils.findRequiredViewAsType(source, R.id.full_screen_ctrl_view, "field 'screenCtrlView'", VodScreenCtrlView.class);
    target.ll4GView = Utils.findRequiredViewAsType(source, R.id.ll_4g_view, "field 'll4GView'", LinearLayout.class);
    target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivContainSubtitle = Utils.findRequiredViewAsType(source, R.id.iv_contain_subtitle, "field 'ivContainSubtitle'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvPublicYear = Utils.findRequiredViewAsType(source, R.id.tv_publish_year, "field 'tvPublicYear'", TextView.class);
    target.tvActors = Utils.findRequiredViewAsType(source, R.id.tv_actors, "field 'tvActors'", TextView.class);
    target.tvDirectors = Utils.findRequiredViewAsType(source, R.id.tv_directors, "field 'tvDirectors'", TextView.class);
    target.tvPlotIntro = Utils.findRequiredViewAsType(source, R.id.tv_plot_intro, "field 'tvPlotIntro'", TextView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.vodIntroView = Utils.findRequiredViewAsType(source, R.id.vod_intro_view, "field 'vodIntroView'", LinearLayout.class);
    target.vodWindow = Utils.findRequiredViewAsType(source, R.id.sv_vod_window, "field 'vodWindow'", SurfaceView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.vod_loading_view, "field 'loadView'", LinearLayout.class);
    target.tvLoadMessage = Utils.findRequiredViewAsType(source, R.id.tv_load_message, "field 'tvLoadMessage'", TextView.class);
    target.rlSeriesView = Utils.findRequiredViewAsType(source, R.id.rl_series_view, "field 'rlSeriesView'", RelativeLayout.class);
    target.rvSeries = Utils.findRequiredViewAsType(source, R.id.rv_series, "field 'rvSeries'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rlExpandSeries = Utils.findRequiredViewAsType(source, R.id.rl_expand_series, "field 'rlExpandSeries'", LinearLayout.class);
    target.rvSeriesMultiSource = Utils.findRequiredViewAsType(source, R.id.rv_series_multi_source, "field 'rvSeriesMultiSource'", RecyclerView.class);
    target.rvMovieMultiSource = Utils.findRequiredViewAsType(source, R.id.rv_movie_multi_source, "field 'rvMovieMultiSource'", RecyclerView.class);
    target.rvExpandSeries = Utils.findRequiredViewAsType(source, R.id.rv_expand_series, "field 'rvExpandSeries'", RecyclerView.class);
    target.rvSeriesExpandMultiSource = Utils.findRequiredViewAsType(source, R.id.rv_series_expand_multi_source, "field 'rvSeriesExpandMultiSource'", RecyclerView.class);
    target.rlShowVideoDesc = Utils.findRequiredViewAsType(source, R.id.rl_show_video_desc, "field 'rlShowVideoDesc'", RelativeLayout.class);
    target.llShouldAuthorityView = Utils.findRequiredViewAsType(source, R.id.ll_should_authority_view, "field 'llShouldAuthorityView'", LinearLayout.class);
    target.rlPlayArea = Utils.findRequiredViewAsType(source, R.id.rl_play_area, "field 'rlPlayArea'", RelativeLayout.class);
    // No class is given here, so line and, further down, viewLine stay plain View references.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_show_more_title, "field 'tvMore'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivArrow'", ImageView.class);
    // One lookup serves both the field and the click handler. castView then checks the same view
    // against LinearLayout before assigning it, and the view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_more_plot_intro, "field 'llMorePlotIntro' and method 'morePlotIntroClick'");
    target.llMorePlotIntro = Utils.castView(view, R.id.ll_more_plot_intro, "field 'llMorePlotIntro'", LinearLayout.class);
    viewMorePlotIntro = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // re-enabled on the main thread, so a double tap calls morePlotIntroClick once. The anonymous
    // class captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.morePlotIntroClick();
      }
    });
    target.rlPlayFailedView = Utils.findRequiredViewAsType(source, R.id.rl_play_failed_view, "field 'rlPlayFailedView'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llNetErrorView = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetErrorView'", LinearLayout.class);
    target.llSoldOutView = Utils.findRequiredViewAsType(source, R.id.ll_sold_out, "field 'llSoldOutView'", LinearLayout.class);
    target.llGetDetailFailedView = Utils.findRequiredViewAsType(source, R.id.ll_get_info_failed, "field 'llGetDetailFailedView'", LinearLayout.class);
    target.tvRetryMessage = Utils.findRequiredViewAsType(source, R.id.tv_retry_message, "field 'tvRetryMessage'", TextView.class);
    target.tvPlayEnd = Utils.findRequiredViewAsType(source, R.id.tv_play_end, "field 'tvPlayEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exit_page, "field 'ivExitPage' and method 'exitPage'");
    target.ivExitPage = Utils.castView(view, R.id.iv_exit_page, "field 'ivExitPage'", ImageView.class);
    viewExitPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitPage();
      }
    });
    target.vodDetailLoadingView = Utils.findRequiredViewAsType(source, R.id.vod_detail_loading_view, "field 'vodDetailLoadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_exit_in_failed, "field 'ivExitInFailed' and method 'exitInFailed'");
    target.ivExitInFailed = Utils.castView(view, R.id.iv_exit_in_failed, "field 'ivExitInFailed'", ImageView.class);
    viewExitInFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitInFailed();
      }
    });
    target.tvSubtitleContent = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_content, "field 'tvSubtitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_try_on, "field 'btnTryOn' and method 'tryON'");
    target.btnTryOn = Utils.castView(view, R.id.btn_try_on, "field 'btnTryOn'", TextView.class);
    viewTryOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryON();
      }
    });
    // The retry, continue, show-total, hide and open-VIP views bind only a method. The activity
    // gets no field for them, and the binding's own field is the only handle used later to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_retry_play, "method 'retryPlay'");
    viewRetryPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'retryDetail'");
    viewRetryDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry_error, "method 'retryError'");
    viewRetryError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryError();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_play, "method 'continuePlay'");
    viewContinuePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continuePlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_total, "method 'showTotal'");
    viewShowTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTotal();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_expand_series, "method 'hideExpandSeries'");
    viewHideExpandSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideExpandSeries();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_vip, "method 'openVip'");
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVip();
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before clearing anything else, so a second call
   * throws IllegalStateException instead of touching the activity again. Subclasses that override
   * this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    VodPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads any of these view fields gets null, so it must not use
    // them once unbind has run.
    target.rvRecommendList = null;
    target.rlVodWindow = null;
    target.nestedScrollView = null;
    target.screenCtrlView = null;
    target.ll4GView = null;
    target.ivFullScreen = null;
    target.tvVideoTitle = null;
    target.ivContainSubtitle = null;
    target.tvScore = null;
    target.tvPublicYear = null;
    target.tvActors = null;
    target.tvDirectors = null;
    target.tvPlotIntro = null;
    target.tvRecommendTitle = null;
    target.vodIntroView = null;
    target.vodWindow = null;
    target.loadView = null;
    target.tvLoadMessage = null;
    target.rlSeriesView = null;
    target.rvSeries = null;
    target.tvTotal = null;
    target.rlExpandSeries = null;
    target.rvSeriesMultiSource = null;
    target.rvMovieMultiSource = null;
    target.rvExpandSeries = null;
    target.rvSeriesExpandMultiSource = null;
    target.rlShowVideoDesc = null;
    target.llShouldAuthorityView = null;
    target.rlPlayArea = null;
    target.line = null;
    target.tvMore = null;
    target.ivArrow = null;
    target.llMorePlotIntro = null;
    target.rlPlayFailedView = null;
    target.viewLine = null;
    target.llNetErrorView = null;
    target.llSoldOutView = null;
    target.llGetDetailFailedView = null;
    target.tvRetryMessage = null;
    target.tvPlayEnd = null;
    target.ivExitPage = null;
    target.vodDetailLoadingView = null;
    target.ivExitInFailed = null;
    target.tvSubtitleContent = null;
    target.btnTryOn = null;

    // Listeners are removed before the references are dropped. Otherwise each view would keep its
    // anonymous listener, and through it the activity.
    viewMorePlotIntro.setOnClickListener(null);
    viewMorePlotIntro = null;
    viewExitPage.setOnClickListener(null);
    viewExitPage = null;
    viewExitInFailed.setOnClickListener(null);
    viewExitInFailed = null;
    viewTryOn.setOnClickListener(null);
    viewTryOn = null;
    viewRetryPlay.setOnClickListener(null);
    viewRetryPlay = null;
    viewRetryDetail.setOnClickListener(null);
    viewRetryDetail = null;
    viewRetryError.setOnClickListener(null);
    viewRetryError = null;
    viewContinuePlay.setOnClickListener(null);
    viewContinuePlay = null;
    viewShowTotal.setOnClickListener(null);
    viewShowTotal = null;
    viewHideExpandSeries.setOnClickListener(null);
    viewHideExpandSeries = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
  }
}
