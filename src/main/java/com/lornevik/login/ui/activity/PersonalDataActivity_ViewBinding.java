/*
 * Binds PersonalDataActivity's views and clicks for Butter Knife. The constructor looks up each
 * required view in source, stores it in the activity's field and attaches a debouncing click
 * listener that calls the matching handler. Views that have a handler are also kept in this
 * object's own fields so unbind can later detach their listeners. unbind clears the activity's
 * fields and these listeners and can run only once; a second call throws.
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

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null to detect a repeated unbind.
   */
  public PersonalDataActivity target;

  /**
   * These view fields are kept only so unbind can remove the click listeners. tv_save and iv_back
   * have no activity field, so these are the only references to them.
   */
  public View viewPhoto;

  public View viewGender;

  public View viewBirthday;

  public View viewClearNickName;

  public View viewSave;

  public View viewBack;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_img_photo, "field 'ivPhoto' and method 'photoClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_img_photo, "field 'ivPhoto'", ImageView.class);
    viewPhoto = view;
    // The debouncing listener filters rapid repeat taps before calling photoClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoClick();
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'genderClick'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.genderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'birthdayClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birthdayClick();
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_nick_name, "field 'ivClearNickName' and method 'clearNickName'");
    target.ivClearNickName = Utils.castView(view, R.id.iv_clear_nick_name, "field 'ivClearNickName'", ImageView.class);
    viewClearNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearNickName();
      }
    });
    // Save and back are bound only as click targets, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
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
    PersonalDataActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvPageTitle = null;
    target.etNickName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvAccount = null;
    target.ivEdit = null;
    target.ivClearNickName = null;

    // Detaching each listener drops the reference it holds to the activity.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewClearNickName.setOnClickListener(null);
    viewClearNickName = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
