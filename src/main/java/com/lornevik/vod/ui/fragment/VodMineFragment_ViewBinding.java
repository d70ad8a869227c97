/*
 * Binds VodMineFragment's view fields to their ids under the given root view and wires two click
 * handlers: the tv_exchange view calls exchange and the tv_all_his view calls allHisClick. It
 * keeps both clicked views in fields so that unbind can detach their listeners after it clears the
 * fragment's view references.
 */
package com.lornevik.vod.ui.fragment;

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

import com.lornevik.vod.R;

public class VodMineFragment_ViewBinding implements Unbinder {
  public VodMineFragment target;

  /**
   * These views are kept only so unbind can remove the listeners set in the constructor.
   */
  public View exchangeView;
  public View allHisView;

  @UiThread
  public VodMineFragment_ViewBinding(final VodMineFragment target, View source) {
    this.target = target;

    // Reused for both clickable views, because each must be both looked up and given a listener.
    View view;
    target.ivIptvIcon = Utils.findRequiredViewAsType(source, R.id.iv_iptv_icon, "field 'ivIptvIcon'", ImageView.class);
    target.tvIptvName = Utils.findRequiredViewAsType(source, R.id.tv_iptv_name, "field 'tvIptvName'", TextView.class);
    target.tvRemainDay = Utils.findRequiredViewAsType(source, R.id.tv_remain_day, "field 'tvRemainDay'", TextView.class);
    target.rvPlayHis = Utils.findRequiredViewAsType(source, R.id.rv_play_his, "field 'rvPlayHis'", RecyclerView.class);
    // The view is looked up once, then cast for the field, because it serves as both a bound field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'exchange'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    exchangeView = view;
    // DebouncingOnClickListener ignores a click that comes in while an earlier click is still
    // being debounced, so a quick double tap calls exchange only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.mineHisloadView = Utils.findRequiredViewAsType(source, R.id.mine_his_load_view, "field 'mineHisloadView'", LinearLayout.class);
    target.llRemindView = Utils.findRequiredViewAsType(source, R.id.ll_remind_view, "field 'llRemindView'", LinearLayout.class);
    // tv_all_his is required in the fragment's own layout here, apart from the footer copy that
    // addAllHistoryFooter inflates.
    view = Utils.findRequiredView(source, R.id.tv_all_his, "method 'allHisClick'");
    allHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allHisClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodMineFragment target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIptvIcon = null;
    target.tvIptvName = null;
    target.tvRemainDay = null;
    target.rvPlayHis = null;
    target.tvExchange = null;
    target.rlNoData = null;
    target.mineHisloadView = null;
    target.llRemindView = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    allHisView.setOnClickListener(null);
    allHisView = null;
  }
}
