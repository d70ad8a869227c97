/*
 * Shows and edits the user's profile. onCreate wires the nickname field, shows a loading dialog
 * and asks the presenter for the profile, and the presenter answers through the ProfileView
 * callbacks. The loaded ProfileInfo is kept in profile, which every editor writes into: the gender
 * and birthday pickers change it in place, save copies the nickname in and sends it, and a new
 * photo goes pick, compress, upload, then updateAvatar. The click handlers return early until
 * showProfile has stored a profile.
 */
package com.lornevik.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.ProfileInfo;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ISNav;
import com.bumptech.glide.Glide;
import cn.qqtheme.framework.picker.DatePicker;

import app.util2.ImageLoader2;
import app.ui.dialog.LoadingDialog;
import app.mvp.base.BasePresenter;
import app.util.Logger;
import app.util.ToastUtils;
import app.profile.ProfileContract;
import app.profile.ProfilePresenterImpl;
import login.ui.dialog.GenderSelectorDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalDataActivity extends BaseMVPActivity<ProfilePresenterImpl, ProfileContract.ProfileView>
        implements ProfileContract.ProfileView {

  /**
   * Request code passed to the image picker in photoClick and checked again in onActivityResult;
   * the two uses must stay equal or picked photos are ignored.
   */
  public static final int REQUEST_CODE_PICK_PHOTO = 100;
  /**
   * Threshold handed to Luban's ignoreBy in compressPhoto.
   */
  public static final int COMPRESS_SIZE = 500;
  @BindView(R2.id.iv_img_photo)
  public ImageView ivPhoto;
  @BindView(R2.id.tv_page_title)
  public TextView tvPageTitle;
  @BindView(R2.id.et_nick_name)
  public EditText etNickName;
  @BindView(R2.id.tv_gender)
  public TextView tvGender;
  @BindView(R2.id.tv_birthday)
  public TextView tvBirthday;
  @BindView(R2.id.tv_account)
  public TextView tvAccount;
  @BindView(R2.id.iv_edit)
  public ImageView ivEdit;
  @BindView(R2.id.iv_clear_nick_name)
  public ImageView ivClearNickName;
  /**
   * Null until showProfile runs. The click handlers check it before touching it, and once loaded
   * it collects every edit until save sends it.
   */
  public ProfileInfo profile;
  /**
   * Created in requestProfile and reused by save, so save relies on onCreate having run;
   * dismissLoading tolerates null.
   */
  public LoadingDialog loadingDialog;
  @OnClick(R2.id.iv_clear_nick_name)
  public void clearNickName() {
    etNickName.setText("");
  }

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_personal_data;
  }

  private void initListeners() {
    tvPageTitle.setText(R.string.login_personal_information);
    // While the nickname field has focus the clear button replaces the edit icon, and losing focus
    // swaps them back.
    etNickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        ivEdit.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        ivClearNickName.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
      }
    });
    etNickName.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN handles each Enter press once, because the matching ACTION_UP
        // falls through to return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (keyCode == KeyEvent.KEYCODE_ENTER) {
            etNickName.clearFocus();
            hideKeyboardFor(PersonalDataActivity.this);
            // Returning true consumes the Enter key, so no newline or other default action
            // follows.
            return true;
          }
        }
        return false;
      }
    });
  }

  /**
   * show loading and query the profile
   */
  private void requestProfile() {
    loadingDialog = new LoadingDialog(this);
    loadingDialog.show();
    // The dialog stays up until showProfile or showProfileError dismisses it.
    presenter.loadProfile();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initListeners();
    requestProfile();
  }

  @Override
  public void showProfile(ProfileInfo profile) {
    dismissLoading();
    // Once this field is set, the photo, gender, birthday and save handlers stop returning early.
    this.profile = profile;
    fillProfileFields(profile);
    ImageLoader2.getInstance()
            .loadImageWithPlaceholder(this, profile.image, R.mipmap.default_photo_icon, ivPhoto);
  }

  /**
   * Writes every displayed field from the given profile; genderLabel turns the gender number into
   * text.
   */
  private void fillProfileFields(ProfileInfo profile) {
    tvAccount.setText(profile.email);
    etNickName.setText(profile.name);
    tvGender.setText(genderLabel(profile.gender));
    tvBirthday.setText(profile.birthday);
  }

  @Override
  public void showUpdatedProfile(ProfileInfo profile) {
    ToastUtils.showShortResToast(R.string.login_save_success);
    dismissLoading();
    this.profile = profile;
    fillProfileFields(profile);
    // The screen closes after each successful save.
    finish();
  }

  /**
   * Maps the stored gender number to a label: 1 gives the male text, 0 the female text, and any
   * other value, such as 2 or -1, the keep-secret text.
   */
  private String genderLabel(int gender) {
    switch (gender) {
      case 1:
        return getString(R.string.login_male);
      case 0:
        return getString(R.string.login_female);
      default:
        return getString(R.string.login_keep_secret);
    }
  }

  @Override
  public void showUpdateError(String msg) {
    dismissLoading();
    ToastUtils.showShortResToast(R.string.login_save_failed);
  }

  @Override
  public void showProfileError(String msg) {
    // Only logs the failure. profile stays null, so the photo, gender, birthday and save handlers
    // remain inert.
    Logger.log("query user profile failed:" + msg);
    dismissLoading();
  }

  @Override
  public ProfilePresenterImpl createPresenter() {
    return new ProfilePresenterImpl();
  }

  @Override
  public void showPhotoUpload(String localPath, String remotePath) {
    ImageLoader2.getInstance()
            .loadImageWithPlaceholder(this, localPath, R.mipmap.default_photo_icon, ivPhoto);
    // Only the local file is displayed here. The uploaded path is stored on the profile and sent in
    // the update.
    profile.image = remotePath;
    // Sends the whole profile, including gender or birthday changes already written into it; the
    // nickname is copied in only by save.
    presenter.updateAvatar(profile);
  }

  @Override
  public void showPhotoUploadError(String msg) {
    // For compression failures this is the exception's message, which getMessage may return as
    // null.
    ToastUtils.showShortToast(msg);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Data must be non-null, the request code must match the picker's and the result must be
    // RESULT_OK; a cancelled pick stops here.
    if (data != null) {
      if (requestCode == REQUEST_CODE_PICK_PHOTO && resultCode == Activity.RESULT_OK) {
        // The picker returns its selection as a string list under the result key. Only the first
        // entry is used, which matches the maxNum(1) set in photoClick.
        List<String> pathList = data.getStringArrayListExtra("result");
        if (pathList != null && pathList.size() > 0) {
          String path = pathList.get(0);
          Logger.log("path:" + path);
          compressPhoto(path);
        }
      }
    }
  }

  @OnClick(R2.id.iv_img_photo)
  public void photoClick() {
    // Ignored until showProfile has stored a profile, because showPhotoUpload later writes into
    // it.
    if (profile == null) {
      return;
    }
    // Clearing focus ends nickname editing and brings back the edit icon through the focus
    // listener.
    etNickName.clearFocus();

    // The picker's Glide-based image loader is set again on every click, before the picker opens.
    ISNav.getInstance().init((context, path, imageView) -> Glide.with(context).load(path).into(imageView));

    // Single selection with cropping on; cropSize(1, 1, 300, 300) asks for a square crop.
    ISListConfig config = new ISListConfig.Builder().
            multiSelect(false).
            cropSize(1, 1, 300, 300).
            needCrop(true).
            maxNum(1).
            build();
    ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_PICK_PHOTO);
  }

  @OnClick(R2.id.tv_gender)
  public void genderClick() {
    if (profile == null) {
      return;
    }
    etNickName.clearFocus();
    // The dialog opens on the current gender. A selection updates the label and profile at once,
    // but nothing is sent until save.
    GenderSelectorDialog genderDialog = new GenderSelectorDialog(this, profile.gender);
    genderDialog.setListener(new GenderSelectorDialog.GenderSelectedListener() {
      @Override
      public void onGenderSelected(int gender) {
        tvGender.setText(PersonalDataActivity.this.genderLabel(gender));
        profile.gender = gender;
      }
    });
    genderDialog.show();
  }

  @OnClick(R2.id.tv_birthday)
  public void birthdayClick() {
    if (profile == null) {
      return;
    }
    etNickName.clearFocus();
    DatePicker picker = new DatePicker(this);
    picker.setCanceledOnTouchOutside(true);
    View headerView = View.inflate(this, R.layout.login_birthday_head_view, null);
    picker.setHeaderView(headerView);
    View footView = View.inflate(this, R.layout.login_birthday_foot_view, null);
    TextView tvCancel = footView.findViewById(R.id.tv_cancel);
    TextView tvConfirm = footView.findViewById(R.id.tv_confirm);

    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        picker.dismiss();
      }
    });
    tvConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The chosen parts are joined with dashes, the same form parseDate splits when the picker
        // opens again.
        String currentYear = picker.getSelectedYear();
        String currentMonth = picker.getSelectedMonth();
        String currentDay = picker.getSelectedDay();
        // profileOf returns the same profile field, reached through the activity reference.
        profileOf(PersonalDataActivity.this).birthday =
                currentYear + "-" + currentMonth + "-" + currentDay;
        tvBirthday.setText(profileOf(PersonalDataActivity.this).birthday);
        picker.dismiss();
      }
    });
    picker.setFooterView(footView);

    picker.setGravity(Gravity.CENTER);
    picker.setBackgroundColor(Color.parseColor("#252525"));
    picker.setTopLineVisible(false);

    picker.setLabel("", "", "");
    picker.setUseWeight(true);
    picker.setDividerColor(Color.parseColor("#59ffffff"));
    picker.setTextColor(-1, Color.parseColor("#85ffffff"));
    Calendar now = Calendar.getInstance();
    // Calendar months count from 0, so the +1 gives the picker a month from 1 to 12; in March
    // get(MONTH) is 2 and the end month passed is 3. Dates after today cannot be chosen.
    picker.setRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    // With the end set above, choices run from 1 January 1970 through today.
    picker.setRangeStart(1970, 1, 1);
    // A null birthday, or one with fewer than three parts, leaves the picker on its default date.
    // Otherwise the parts must be numeric.
    if (profile.birthday != null && profile.birthday.split("-").length >= 3) {
      int[] result = parseDate(profile.birthday);
      Logger.log("year:" + result[0] + ",month:" + result[1] + ",day:" + result[2]);
      picker.setSelectedItem(result[0], result[1], result[2]);
    }
    picker.setResetWhileWheel(false);

    picker.show();
  }

  /**
   * @param birthday birthday date
   * @return year month day
   */
  private int[] parseDate(String birthday) {
    String[] result = birthday.split("-");
    int[] resultInt = new int[result.length];
    for (int i = 0; i < result.length; i++) {
      resultInt[i] = Integer.parseInt(result[i]);
    }
    return resultInt;
  }

  @OnClick(R2.id.tv_save)
  public void save() {
    // Only the nickname is read from the screen here; the gender and birthday pickers have already
    // written into profile.
    if (profile == null) {
      return;
    }
    etNickName.clearFocus();
    profile.name = etNickName.getText().toString();
    // Reuses the dialog created in requestProfile, which showUpdatedProfile or showUpdateError
    // then dismisses.
    loadingDialog.show();
    presenter.updateProfile(profile);
  }

  @OnClick(R2.id.iv_back)
  public void back() {
    finish();
  }

  /**
   * compress photo before upload
   *
   * @param absolutePath photo file path
   */
  private void compressPhoto(String absolutePath) {
    // A missing file is reported through the same path as an upload failure, and nothing is
    // compressed.
    File cacheFile = new File(absolutePath);
    if (!cacheFile.exists()) {
      showPhotoUploadError("file is not exists");
      return;
    }
    // Luban writes the compressed copy into the app cache directory. On success that copy, not the
    // original, is uploaded, and the presenter answers with showPhotoUpload or
    // showPhotoUploadError.
    Luban.with(this).ignoreBy(COMPRESS_SIZE).load(absolutePath).setTargetDir(getCacheDir().getAbsolutePath()).setCompressListener(
            new OnCompressListener() {
              @Override
              public void onStart() {

              }

              @Override
              public void onSuccess(File file) {
                ((ProfilePresenterImpl) presenterOf(PersonalDataActivity.this))
                        .uploadPhoto(file.getAbsolutePath());
              }

              @Override
              public void onError(Throwable e) {
                showPhotoUploadError(e.getMessage());
              }
            }).launch();
  }

  private void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes any dialog still up from an unfinished request when the screen is destroyed.
    dismissLoading();
  }

  /**
   * The token comes from the nickname field's window, so that field must still be bound.
   */
  public static void hideKeyboardFor(PersonalDataActivity activity) {
    InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(activity.etNickName.getWindowToken(), 0);
  }

  /**
   * These static accessors let the anonymous listeners reach members through an explicit activity
   * reference.
   */
  public static BasePresenter presenterOf(PersonalDataActivity activity) {
    return activity.presenter;
  }

  public static ProfileInfo profileOf(PersonalDataActivity activity) {
    return activity.profile;
  }

  public static String genderLabelOf(PersonalDataActivity activity, int gender) {
    return activity.genderLabel(gender);
  }
}
