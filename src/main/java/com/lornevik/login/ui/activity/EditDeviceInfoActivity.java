/*
 * Edits the note of one device through an MVP presenter. onCreate takes a device id from the
 * intent and asks the presenter for that device. showDeviceInfo fills in the icon, name, code and
 * note field and keeps the DeviceInfo. saveClick then sends that device's id and code with the
 * edited note. Success closes the screen, and both failure callbacks show the message as a toast.
 */
package com.lornevik.login.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.DeviceInfo;

import app.util.Logger;
import app.util.ToastUtils;
import app.login.device.DeviceContract;
import app.login.device.DevicePresenterImpl;

public class EditDeviceInfoActivity extends BaseMVPActivity<DevicePresenterImpl, DeviceContract.DeviceView>
    implements DeviceContract.DeviceView {

  /**
   * Intent extra key holding the id of the device to load.
   */
  public static final String KEY_DEVICE_ID_NAME = "KEY_DEVICE_ID";
  public String deviceId;
  public DeviceInfo deviceInfo;

  @BindView(R2.id.tv_page_title) public TextView tvPageTitle;
  @BindView(2131427517) public EditText etNote;
  @BindView(R2.id.iv_device_icon) public ImageView ivDeviceIcon;
  @BindView(R2.id.tv_device_name) public TextView tvDeviceName;
  @BindView(R2.id.tv_device_mac) public TextView tvDeviceMac;

  private void initData() {
    deviceId = getIntent().getStringExtra(KEY_DEVICE_ID_NAME);
    Logger.log("id:" + deviceId);
    // The request starts before initView sets the title. Its result comes back through
    // showDeviceInfo or showDeviceInfoError.
    presenter.getDeviceInfo(deviceId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initData();
    initView();
  }

  private void initView() {
    tvPageTitle.setText(R.string.login_modify_note);
  }

  @Override
  public void showEditSuccess() {
    finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_edit_device_info;
  }

  @OnClick(R2.id.iv_back)
  public void back() {
    finish();
  }

  @OnClick(2131427713)
  public void clear() {
    etNote.setText("");
  }

  /**
   * Icon by equipment_type: 0 box, 1 TV, 2 sound bar, anything else a generic device.
   */
  private void setDeviceIcon(int type) {
    switch (type) {
      case 0:
        ivDeviceIcon.setImageResource(R.mipmap.long_box);
        break;

      case 1:
        ivDeviceIcon.setImageResource(R.mipmap.tv);
        break;

      case 2:
        ivDeviceIcon.setImageResource(R.mipmap.sound_bar);
        break;

      default:
        ivDeviceIcon.setImageResource(R.mipmap.other);
        break;
    }
  }

  @Override
  public void showDeviceInfo(DeviceInfo info) {
    deviceInfo = info;
    // Example: equipment_type 1 selects the TV icon, and 7 falls through to the generic icon.
    setDeviceIcon(info.equipment_type);
    tvDeviceName.setText(info.title);
    tvDeviceMac.setText(info.equipment_code);
    // The note field is prefilled with the current title, so saving without edits sends that same
    // title as the note.
    etNote.setText(info.title);
  }

  @OnClick(2131427451)
  public void saveClick() {
    // Ignored until showDeviceInfo has stored a device, so a tap before loading ends, or after a
    // load error, sends nothing.
    if (deviceInfo == null) return;
    String note = etNote.getText().toString();
    // id and equipment_code come from the loaded record, not from the intent's deviceId.
    presenter.editDevice(deviceInfo.id, deviceInfo.equipment_code, note);
  }

  @Override
  public void showDeviceInfoError(String error) {
    ToastUtils.showShortToast(error);
  }

  @Override
  public void showEditError(String error) {
    ToastUtils.showShortToast(error);
  }

  @Override
  public DevicePresenterImpl createPresenter() {
    return new DevicePresenterImpl();
  }
}
