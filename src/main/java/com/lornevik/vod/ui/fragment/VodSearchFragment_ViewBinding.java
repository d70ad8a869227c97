/*
 * Connects VodSearchFragment to its layout and releases it again. The constructor finds three
 * required views by id, casts them into the fragment's fields, and attaches a debouncing click
 * listener on the delete view that calls deleteSearchHis. unbind clears those fields and the
 * listener, and it can run only once.
 */
package com.lornevik.vod.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.vod.R;
import com.lornevik.vod.ui.widget.AutoTextLayout;

public class VodSearchFragment_ViewBinding implements Unbinder {
  public VodSearchFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  public View deleteSearchHisView;

  @UiThread
  public VodSearchFragment_ViewBinding(final VodSearchFragment target, View source) {
    this.target = target;

    View view;
    target.autoTextLayout = Utils.findRequiredViewAsType(source, R.id.auto_text_layout, "field 'autoTextLayout'", AutoTextLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.llHisView = Utils.findRequiredViewAsType(source, R.id.ll_his_view, "field 'llHisView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_search_his, "method 'deleteSearchHis'");
    deleteSearchHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSearchHis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodSearchFragment target = this.target;
    // target is nulled on the first call, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoTextLayout = null;
    target.rvHotSearch = null;
    target.llHisView = null;

    deleteSearchHisView.setOnClickListener(null);
    deleteSearchHisView = null;
  }
}
