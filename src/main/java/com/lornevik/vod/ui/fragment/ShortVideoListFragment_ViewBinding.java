/*
 * Binds ShortVideoListFragment's four view fields from the inflated layout by resource id, and
 * unbind clears them again.
 */
package com.lornevik.vod.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornevik.vod.R;
import com.lornevik.vod.ui.widget.VideoListLayout;

public class ShortVideoListFragment_ViewBinding implements Unbinder {
  public ShortVideoListFragment target;

  @UiThread
  public ShortVideoListFragment_ViewBinding(ShortVideoListFragment target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing or the view has another
    // type.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.videoListLayout = Utils.findRequiredViewAsType(source, R.id.video_list_layout, "field 'videoListLayout'", VideoListLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivRequestLoadImg = Utils.findRequiredViewAsType(source, R.id.iv_vod_request_loading, "field 'ivRequestLoadImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoListFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's stopPlayback finds videoListLayout null and returns
    // early.
    target.srl = null;
    target.videoListLayout = null;
    target.rlNoData = null;
    target.ivRequestLoadImg = null;
  }
}
