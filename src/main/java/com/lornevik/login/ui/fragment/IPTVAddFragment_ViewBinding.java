/*
 * Connects IPTVAddFragment to its layout. The constructor looks up six views by id, assigns them
 * to the fragment's fields and wires the confirm button to sure through a debouncing listener that
 * ignores rapid repeat taps. unbind clears those fields and the click listener, and a second call
 * throws because target is already null.
 */
package com.lornevik.login.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class IPTVAddFragment_ViewBinding implements Unbinder {
  public IPTVAddFragment target;

  public View sureView;

  @UiThread
  public IPTVAddFragment_ViewBinding(final IPTVAddFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or if the view has another
    // type, naming the field in the message.
    target.etInputIPTVAddr = Utils.findRequiredViewAsType(source, R.id.et_input_iptv_addr, "field 'etInputIPTVAddr'", EditText.class);
    target.rvImgRecommendIptv = Utils.findRequiredViewAsType(source, R.id.rv_img_recommend_iptv, "field 'rvImgRecommendIptv'", RecyclerView.class);
    target.rvTitleRecommendIptv = Utils.findRequiredViewAsType(source, R.id.rv_title_recommend_iptv, "field 'rvTitleRecommendIptv'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rlIptvRecommend = Utils.findRequiredViewAsType(source, R.id.rl_iptv_recommend, "field 'rlIptvRecommend'", RelativeLayout.class);
    target.llRecommendIPTV = Utils.findRequiredViewAsType(source, R.id.ll_recommend_iptv, "field 'llRecommendIPTV'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure'");
    // sureView is kept so that unbind can remove its listener.
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IPTVAddFragment target = this.target;
    // target also serves as the bound flag: it is set to null before anything else, so any later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputIPTVAddr = null;
    target.rvImgRecommendIptv = null;
    target.rvTitleRecommendIptv = null;
    target.line = null;
    target.rlIptvRecommend = null;
    target.llRecommendIPTV = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
