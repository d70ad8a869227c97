/*
 * Works the login code from the intent through two presenter calls: sendScanStatus when the page
 * opens, and bindDevice when the bind button is pressed. Results come back through the View2
 * callbacks. A bind success hands the BindDeviceInfo on to the next page and closes this one,
 * while errors only show a toast. A loading dialog covers the bind call, and each bind callback
 * dismisses it.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.BindDeviceInfo;

import app.ui.dialog.LoadingDialog;
import app.util.Logger;
import app.util.ToastUtils;
import d.j.e.f.b.device.BindDeviceContract;
import d.j.e.f.b.device.BindDevicePresenter;

/**
 * Binds the device whose QR login code was scanned (KEY_CODE, from ScanCodeActivity or a loginCode
 * deep link in HomeActivity). Opening tells the server the code was scanned; confirming binds the
 * device and shows BindSuccessActivity with the result.
 */
public class BindDeviceActivity extends BaseMVPActivity<BindDevicePresenter, BindDeviceContract.View2>
    implements BindDeviceContract.View2, View.OnClickListener {

  public static final String KEY_CODE_NAME = "KEY_CODE";

  public String loginCode;
  public LoadingDialog loadingDialog;

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_bind_device;
  }

  @Override
  public BindDevicePresenter createPresenter() {
    return new BindDevicePresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // May be null if the extra is missing; it is passed on to both presenter calls unchanged.
    loginCode = getIntent().getStringExtra(KEY_CODE_NAME);
    loadingDialog = new LoadingDialog(this);
    ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.login_bind_device_title);
    findViewById(R.id.iv_back).setOnClickListener(this);
    findViewById(R.id.btn_bind_device).setOnClickListener(this);
    findViewById(R.id.btn_cancel_bind).setOnClickListener(this);
    // Reports the scan as soon as the page opens, before the user chooses to bind or cancel.
    presenter.sendScanStatus(loginCode);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    loadingDialog.dismiss();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_bind_device) {
      loadingDialog.show();
      presenter.bindDevice(loginCode);
    } else {
      finish();
    }
  }

  @Override
  public void onScanStatusSent() {
    Logger.log("scan status sent");
  }

  @Override
  public void showScanStatusError(String message) {
    ToastUtils.showShortToast(message);
  }

  @Override
  public void showDevice(BindDeviceInfo data) {
    loadingDialog.dismiss();
    Intent intent = new Intent(this, BindSuccessActivity.class);
    intent.putExtra(BindSuccessActivity.KEY_BIND_INFO_NAME, data);
    startActivity(intent);
    // Finishing removes this page from the back stack, so pressing back on the success page does
    // not return here.
    finish();
  }

  @Override
  public void showBindError(String message) {
    loadingDialog.dismiss();
    ToastUtils.showShortToast(message);
  }
}
