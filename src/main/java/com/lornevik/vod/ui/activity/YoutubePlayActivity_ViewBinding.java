/*
 * Binds three view fields of YoutubePlayActivity from the window or a given root, and wires
 * debounced clicks on the try-on and open-VIP buttons to tryON and openVip. unbind clears those
 * fields and listeners, and it can succeed only once.
 */
package com.lornevik.vod.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.vod.R;

public class YoutubePlayActivity_ViewBinding implements Unbinder {
  public YoutubePlayActivity target;

  /**
   * Kept so unbind can detach the listeners. The open-VIP view has no activity field and is held
   * only here.
   */
  public View viewTryOn;

  public View viewOpenVip;

  @UiThread
  public YoutubePlayActivity_ViewBinding(YoutubePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubePlayActivity_ViewBinding(final YoutubePlayActivity target, View source) {
    this.target = target;

    View view;
    target.rvShort = Utils.findRequiredViewAsType(source, R.id.rv_short_video, "field 'rvShort'", RecyclerView.class);
    target.llShouldAuthorityView = Utils.findRequiredViewAsType(source, R.id.ll_should_authority_view, "field 'llShouldAuthorityView'", LinearLayout.class);
    // One view serves as both btnTryOn and the tryON click target; castView throws if it is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_try_on, "field 'btnTryOn' and method 'tryON'");
    target.btnTryOn = Utils.castView(view, R.id.btn_try_on, "field 'btnTryOn'", TextView.class);
    viewTryOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryON();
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

  @Override
  @CallSuper
  public void unbind() {
    YoutubePlayActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShort = null;
    target.llShouldAuthorityView = null;
    target.btnTryOn = null;

    viewTryOn.setOnClickListener(null);
    viewTryOn = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
  }
}
