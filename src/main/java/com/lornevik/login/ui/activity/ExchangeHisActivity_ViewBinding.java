/*
 * Attaches an ExchangeHisActivity to its layout. It stores the title, list and empty-state views
 * in the activity's fields, and routes debounced back taps to the activity's back method. unbind
 * clears those fields, removes the listener, and throws if called a second time.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class ExchangeHisActivity_ViewBinding implements Unbinder {
  public ExchangeHisActivity target;

  public View viewBack;

  @UiThread
  public ExchangeHisActivity_ViewBinding(ExchangeHisActivity target) {
    // Looks up views under the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeHisActivity_ViewBinding(final ExchangeHisActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, when the id is missing or the view is not
    // of the stated type.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.rvChargeHis = Utils.findRequiredViewAsType(source, R.id.rv_charge_his, "field 'rvChargeHis'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    // Further taps are ignored until clicking is re-enabled on the main thread, so a double tap
    // calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHisActivity target = this.target;
    // target doubles as the "still bound" flag; a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.rvChargeHis = null;
    target.rlNoData = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
