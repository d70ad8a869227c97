/*
 * Attaches an ExchangeActivity to its layout. The constructor finds the nine views the activity
 * uses and stores them in its fields. It then sets debounced listeners that route taps on the
 * history link, back, finish and exchange views to openHis, back, finishPage and exchange. The
 * four clickable views are kept here so that unbind can remove their listeners. unbind also nulls
 * the activity's view fields and may run only once per binding.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public ExchangeActivity target;

  public View viewOpenHis;

  public View viewBack;

  public View viewFinish;

  public View viewExchange;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // the wrong type.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.ivIptvIcon = Utils.findRequiredViewAsType(source, R.id.iv_iptv_icon, "field 'ivIptvIcon'", ImageView.class);
    target.tvIptvName = Utils.findRequiredViewAsType(source, R.id.tv_iptv_name, "field 'tvIptvName'", TextView.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    target.llIptvView = Utils.findRequiredViewAsType(source, R.id.ll_iptv_view, "field 'llIptvView'", LinearLayout.class);
    target.tvActivateSuccess = Utils.findRequiredViewAsType(source, R.id.tv_activate_success, "field 'tvActivateSuccess'", TextView.class);
    target.llExchangeView = Utils.findRequiredViewAsType(source, R.id.ll_exchange_view, "field 'llExchangeView'", LinearLayout.class);
    target.llFinishView = Utils.findRequiredViewAsType(source, R.id.ll_finish_view, "field 'llFinishView'", LinearLayout.class);
    // This view is both a field and a click target. It is found once as a plain View, cast for the
    // tvOpenVipsHis field, and then given the openHis listener. The description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_open_vip_his, "field 'tvOpenVipsHis' and method 'openHis'");
    target.tvOpenVipsHis = Utils.castView(view, R.id.tv_open_vip_his, "field 'tvOpenVipsHis'", TextView.class);
    viewOpenHis = view;
    // Debounced listeners ignore further taps until the main thread re-enables clicking, so a
    // double tap opens the history screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHis();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'finishPage'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishPage();
      }
    });
    // Tapping exchange only calls the activity method, which checks for an empty code before the
    // presenter is used.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'exchange'");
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
    ExchangeActivity target = this.target;
    // A second unbind throws, because target was cleared on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.ivIptvIcon = null;
    target.tvIptvName = null;
    target.etInputCode = null;
    target.llIptvView = null;
    target.tvActivateSuccess = null;
    target.llExchangeView = null;
    target.llFinishView = null;
    target.tvOpenVipsHis = null;

    // Listeners hold the activity through the captured target. Removing them before dropping the
    // views keeps the activity from staying reachable.
    viewOpenHis.setOnClickListener(null);
    viewOpenHis = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
