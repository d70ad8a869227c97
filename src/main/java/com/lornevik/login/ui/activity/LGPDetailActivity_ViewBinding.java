/*
 * Binds LGPDetailActivity's title and list fields to views found by id under a root view, and
 * routes taps on the back view to the activity's back(). unbind undoes this and can run only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class LGPDetailActivity_ViewBinding implements Unbinder {
  public LGPDetailActivity target;

  public View backView;

  @UiThread
  public LGPDetailActivity_ViewBinding(LGPDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the inflated layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LGPDetailActivity_ViewBinding(final LGPDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that is raised when the id is absent or the
    // view has another type.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.rvLGPHistory = Utils.findRequiredViewAsType(source, R.id.rv_lgp_history, "field 'rvLGPHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Kept so that unbind can remove the click listener again.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LGPDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.rvLGPHistory = null;

    // Removing the listener keeps the view from calling back() on an activity whose bindings are
    // gone.
    backView.setOnClickListener(null);
    backView = null;
  }
}
