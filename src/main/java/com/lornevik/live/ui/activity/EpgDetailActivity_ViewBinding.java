/*
 * Connects EpgDetailActivity's seven view fields to the views in its layout and wires up the back
 * button. The constructor looks up each required view by id under the source view, which defaults
 * to the window's decor view, and stores it on the activity. unbind sets those fields back to null
 * and detaches the click listener. A second call to unbind throws IllegalStateException.
 */
package com.lornevik.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.live.R;

public class EpgDetailActivity_ViewBinding implements Unbinder {
  public EpgDetailActivity target;

  public View backView;

  @UiThread
  public EpgDetailActivity_ViewBinding(EpgDetailActivity target) {
    // Uses the decor view so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpgDetailActivity_ViewBinding(final EpgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTimeInterval = Utils.findRequiredViewAsType(source, R.id.tv_time_interval, "field 'tvTimeInterval'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // Back taps pass through a debouncing listener before reaching target.back(), which finishes
    // the activity.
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
    EpgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later unbind sees null at the check above and throws.
    this.target = null;

    target.tvDate = null;
    target.tvTimeInterval = null;
    target.tvTitle = null;
    target.tvType = null;
    target.ivPic = null;
    target.tvDesc = null;
    target.tvSubtitle = null;

    // Removing the listener releases the anonymous listener's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
