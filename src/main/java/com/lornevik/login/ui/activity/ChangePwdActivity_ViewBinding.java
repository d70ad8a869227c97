/*
 * Binds the title and the three password fields of the change-password layout into
 * ChangePwdActivity. Clicks on back, the three clear icons and save go to the matching methods.
 * Every clickable view is kept in its own field so that unbind() can detach its listener and drop
 * the reference. unbind() also nulls each view field it filled on the activity and may run only
 * once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  public ChangePwdActivity target;

  public View viewBack;

  public View viewClearOldPwd;

  public View viewClearNewPwd;

  public View viewClearAgainPwd;

  public View viewSave;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Lookups then run from the activity window's decor view, so the content view must be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the stated type, and
    // the quoted text names the field in that error.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_input_old_password, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_input_new_password, "field 'etNewPwd'", EditText.class);
    target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_input_password_again, "field 'etAgainPwd'", EditText.class);
    // Click targets with no matching field are found as plain View, since only setOnClickListener
    // is needed on them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so the same applies to save, where two quick taps send a single change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_old_pwd, "method 'clearOldPwd'");
    viewClearOldPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearOldPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_new_pwd, "method 'clearNewPwd'");
    viewClearNewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearNewPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_again_pwd, "method 'clearAgainPwd'");
    viewClearAgainPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearAgainPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    viewSave = view;
    // save() runs its local checks first, so a click here reaches the presenter only with valid
    // input.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Because target is nulled first, a repeated unbind() throws here instead of failing later on
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etAgainPwd = null;

    // Each anonymous listener captures the activity, so detaching them keeps the views from
    // holding it after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClearOldPwd.setOnClickListener(null);
    viewClearOldPwd = null;
    viewClearNewPwd.setOnClickListener(null);
    viewClearNewPwd = null;
    viewClearAgainPwd.setOnClickListener(null);
    viewClearAgainPwd = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
