/*
 * Connects SubscribeDetailActivity to its layout. The constructor finds each required view under
 * source, writes it into the activity's fields, and attaches debounced click listeners that call
 * renewProtocol, howToUnsubscribe and back. The three clickable views are kept in fields so unbind
 * can later detach their listeners. unbind clears every bound field and works once; a second call
 * throws IllegalStateException.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class SubscribeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings have already been released.
   */
  public SubscribeDetailActivity target;

  public View renewProtocolView;

  public View subscribeOperateView;

  public View backView;

  @UiThread
  public SubscribeDetailActivity_ViewBinding(SubscribeDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeDetailActivity_ViewBinding(final SubscribeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.tvOpeningTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_opening_time_value, "field 'tvOpeningTimeValue'", TextView.class);
    target.tvNextBillingDataValue = Utils.findRequiredViewAsType(source, R.id.tv_next_billing_date_value, "field 'tvNextBillingDataValue'", TextView.class);
    target.tvSubscriptionPeriod = Utils.findRequiredViewAsType(source, R.id.tv_subscription_period_value, "field 'tvSubscriptionPeriod'", TextView.class);
    target.tvPayMethodValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_value, "field 'tvPayMethodValue'", TextView.class);
    target.tvCostValue = Utils.findRequiredViewAsType(source, R.id.tv_cost_value, "field 'tvCostValue'", TextView.class);
    target.ivSubscribeIcon = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_icon, "field 'ivSubscribeIcon'", ImageView.class);
    // tv_renew_protocol is both a field and a click target, so it is found once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_renew_protocol, "field 'tvRenewProtocol' and method 'renewProtocol'");
    target.tvRenewProtocol = Utils.castView(view, R.id.tv_renew_protocol, "field 'tvRenewProtocol'", TextView.class);
    renewProtocolView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, so renewProtocol is not started
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.renewProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subscribe_operate, "field 'tvSubscribeOperate' and method 'howToUnsubscribe'");
    target.tvSubscribeOperate = Utils.castView(view, R.id.tv_subscribe_operate, "field 'tvSubscribeOperate'", TextView.class);
    subscribeOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.howToUnsubscribe();
      }
    });
    target.tvCancelSubscribeDesc = Utils.findRequiredViewAsType(source, R.id.tv_cancel_subscribe_desc, "field 'tvCancelSubscribeDesc'", TextView.class);
    target.tvSubscribeName = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_name, "field 'tvSubscribeName'", TextView.class);
    target.tvSubscribeDesc = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_desc, "field 'tvSubscribeDesc'", TextView.class);
    // iv_back is only a click target; the activity has no field for it, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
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
    SubscribeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail fast at the check above.
    this.target = null;

    target.tvOpeningTimeValue = null;
    target.tvNextBillingDataValue = null;
    target.tvSubscriptionPeriod = null;
    target.tvPayMethodValue = null;
    target.tvCostValue = null;
    target.ivSubscribeIcon = null;
    target.tvRenewProtocol = null;
    target.tvSubscribeOperate = null;
    target.tvCancelSubscribeDesc = null;
    target.tvSubscribeName = null;
    target.tvSubscribeDesc = null;

    // Removing the listeners stops the views holding the anonymous classes that reference the
    // activity.
    renewProtocolView.setOnClickListener(null);
    renewProtocolView = null;
    subscribeOperateView.setOnClickListener(null);
    subscribeOperateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
