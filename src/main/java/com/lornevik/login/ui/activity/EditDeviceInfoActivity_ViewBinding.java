/*
 * Attaches an EditDeviceInfoActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields. It then puts debounced click listeners on the save, clear
 * and back views, and these call the activity's saveClick, clear and back methods. Those three
 * clickable views are kept in fields so that unbind can later remove their listeners and release
 * them together with the activity's view fields.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class EditDeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  public EditDeviceInfoActivity target;

  public View viewSave;

  public View viewClear;

  public View viewBack;

  @UiThread
  public EditDeviceInfoActivity_ViewBinding(EditDeviceInfoActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDeviceInfoActivity_ViewBinding(final EditDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type. The quoted text
    // only names the field in that error message.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'tvDeviceMac'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveClick'");
    viewSave = view;
    // The debouncing listener ignores further taps until the main thread has re-enabled clicks, so
    // a rapid double tap on save calls saveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'clear'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDeviceInfoActivity target = this.target;
    // Fails loudly on a second call, because target has already been cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.tvDeviceMac = null;
    target.etNote = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping the
    // activity reachable after unbind.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
