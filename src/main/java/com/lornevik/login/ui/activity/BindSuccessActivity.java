/*
 * Shows the result of binding a device, using a BindDeviceInfo passed as a serializable intent
 * extra. onCreate reads the extra and renders the title, subtitle, icon and a secondary link from
 * two 0/1 flags. myDeviceClick branches on the same two flags, so the link's label and the screen
 * it opens stay paired.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.BindDeviceInfo;

public class BindSuccessActivity extends BaseActivity {

  /**
   * Intent extra key under which a caller puts the serializable BindDeviceInfo.
   */
  public static final String KEY_BIND_INFO_NAME = "KEY_BIND_INFO";
  public BindDeviceInfo bindInfo;

  @BindView(R2.id.iv_success_icon) public ImageView ivSuccessIcon;
  @BindView(R2.id.tv_success_subtitle) public TextView tvSuccessSubtitle;
  @BindView(R2.id.tv_success_title) public TextView tvSuccessTitle;
  @BindView(R2.id.tv_my_device) public TextView tvMyDevice;

  private void renderBindInfo() {
    // A missing extra leaves the layout's default texts and icon in place.
    if (bindInfo == null) return;
    tvSuccessTitle.setText(bindInfo.title);
    tvSuccessSubtitle.setText(bindInfo.subTitle);
    // A flag counts as set only when it is exactly 1, and any other value is false. Example:
    // first_binding 1 with is_company_box 0 gives the crown icon with the link hidden.
    boolean isFirstBinding = (bindInfo.first_binding == 1);
    boolean isCompanyBox = (bindInfo.is_company_box == 1);
    if (isFirstBinding) {
      if (isCompanyBox){
        tvMyDevice.setVisibility(View.VISIBLE);
        tvMyDevice.setText(R.string.login_membership_center);
        ivSuccessIcon.setBackgroundResource(R.mipmap.success_crown);
        return;
      }
      ivSuccessIcon.setBackgroundResource(R.mipmap.success_crown);
      tvMyDevice.setVisibility(View.GONE);
    } else {
      ivSuccessIcon.setBackgroundResource(R.mipmap.success_icon);
      tvMyDevice.setVisibility(View.VISIBLE);
      tvMyDevice.setText(R.string.login_my_device_title);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_bind_success;
  }

  @OnClick(R2.id.iv_back)
  public void back() {
    finish();
  }

  @OnClick(R2.id.tv_confirm)
  public void confirm() {
    finish();
  }

  @OnClick(R2.id.tv_my_device)
  public void myDeviceClick() {
    if (bindInfo == null) return;
    boolean isFirstBinding = bindInfo.first_binding == 1;
    boolean isCompanyBox = (bindInfo.is_company_box == 1);
    // A first binding of a non-company box does nothing here, which matches the link that
    // renderBindInfo hides in that case.
    if (isFirstBinding){
      if (isCompanyBox) {
        // finish() runs before startActivity so that this screen is gone from the back stack once
        // the next one opens.
        finish();
        startActivity(new Intent(this, PersonalCenterActivity.class));
        return;
      }
    } else {
      finish();
      startActivity(new Intent(this, MyDeviceActivity.class));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before renderBindInfo, which returns early while bindInfo is null.
    bindInfo = (BindDeviceInfo) getIntent().getSerializableExtra(KEY_BIND_INFO_NAME);
    renderBindInfo();
  }
}
