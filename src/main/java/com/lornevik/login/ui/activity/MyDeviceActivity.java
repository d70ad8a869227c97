/*
 * Shows the user's bound devices in one of three layouts and lets the user edit or unbind one, or
 * open the code scanner. onCreate builds the adapter and asks the presenter for the list. The
 * presenter answers through showDevices, which picks the no-device panel, the single-device panel
 * or the RecyclerView. A tap on the single-device image or on a list row stores selectedPosition
 * and opens the action dialog. That dialog's callbacks, onSetNote and unbind, read singleDevice or
 * the adapter data depending on isSingleDevice. A successful unbind and every onRestart reload the
 * list.
 */
package com.lornevik.login.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.DeviceInfo;
import com.lornevik.login.ui.adapter.DeviceListAdapter;

import app.ui.dialog.CommonDialog;
import app.util.Logger;
import app.util.ToastUtils;
import app.device.DeviceContract;
import app.device.DevicePresenter;
import login.ui.dialog.DeviceOperateDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MyDeviceActivity extends BaseMVPActivity<DevicePresenter, DeviceContract.View2> implements
		DeviceContract.View2, DeviceOperateDialog.DeviceOperateListener,
		BaseQuickAdapter.OnItemClickListener {

	public static final int CAMERA_PERMISSION_REQUEST_CODE = 1;

	@BindView(R2.id.ll_no_device)
	public LinearLayout llNoDevice;
	@BindView(R2.id.ll_bind)
	public LinearLayout llBind;
	@BindView(R2.id.tv_device_name)
	public TextView tvDeviceName;
	@BindView(R2.id.tv_device_id)
	public TextView tvDeviceId;
	@BindView(R2.id.rv_more_than_one_device)
	public RecyclerView rvMoreDevices;

	@BindView(R2.id.tv_page_title)
	public TextView tvPageTitle;

	@BindView(R2.id.iv_one_device_pic)
	public ImageView ivOneDevicePic;

	/**
	 * Holds the device list only in multi-device mode; in single-device mode the device is kept in
	 * singleDevice instead.
	 */
	public DeviceListAdapter adapter;
	// 被选中的列表的位置
	public int selectedPosition = 0;
	// 是否是单一设备
	public boolean isSingleDevice = false;
	public DeviceInfo singleDevice;

	@Override
	public DevicePresenter createPresenter() {
		return new DevicePresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.login_activity_my_device;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter must exist before loadDevices, because showDevices writes into it.
		initViews();
		loadDevices();
	}

	/**
	 * When isMember() is false no request is made and only the empty panel is shown.
	 */
	private void loadDevices() {
		if (isMember()) {
			presenter.loadDeviceList();
		} else {
			llNoDevice.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		adapter = new DeviceListAdapter();
		adapter.setOnItemClickListener(this);
		rvMoreDevices.setAdapter(adapter);
		tvPageTitle.setText(getString(R.string.login_my_device_title));
	}

	@OnClick(R2.id.iv_back)
	public void back() {
		finish();
	}

	@OnClick(R2.id.btn_bind_new_device)
	public void bindNewDevice() {
		checkCameraPermissions();
	}

	@OnClick(R2.id.btn_scan_code)
	public void scanCode() {
		checkCameraPermissions();
	}

	@Override
	public void showDevices(List<DeviceInfo> data) {
		// Every panel is hidden first and only the one that matches the count is shown again, so
		// repeated reloads never leave two panels visible.
		boolean hasDevice = data.size() > 0;
		llNoDevice.setVisibility(hasDevice ? View.GONE : View.VISIBLE);
		llBind.setVisibility(View.GONE);
		rvMoreDevices.setVisibility(View.GONE);
		if (hasDevice) {
			// 显示绑定历史
			isSingleDevice = data.size() <= 1;
			if (data.size() <= 1) {
				// 只有单一设备
				llBind.setVisibility(View.VISIBLE);
				singleDevice = data.get(0);
				tvDeviceName.setText(singleDevice.title);
				if (!TextUtils.isEmpty(singleDevice.equipment_code)) {
					// Shows at most the first 17 characters: a 20-character code shows its first
					// 17, and a 10-character code shows all 10. An empty or null code leaves the
					// previous text in tvDeviceId.
					String desc = singleDevice.equipment_code.substring(0,
							Math.min(17, singleDevice.equipment_code.length()));
					tvDeviceId.setText(desc);
				}
				setDeviceTypeImage(singleDevice.equipment_type);
			} else {
				rvMoreDevices.setVisibility(View.VISIBLE);
				// 绑定了多个设备
				adapter.getData().clear();
				adapter.addData(data);
			}
		}
	}

	/**
	 * Any type other than 0, 1 or 2 falls through to the default image.
	 */
	private void setDeviceTypeImage(int type) {
		switch (type) {
		case 0: // 盒子
			ivOneDevicePic.setImageResource(R.mipmap.long_box);
			break;
		case 1: // 电视
			ivOneDevicePic.setImageResource(R.mipmap.tv);
			break;
		case 2: // 回音壁
			ivOneDevicePic.setImageResource(R.mipmap.sound_bar);
			break;
		default: // 其它
			ivOneDevicePic.setImageResource(R.mipmap.other);
			break;
		}
	}

	@Override
	public void showDeviceListError(String msg) {
		ToastUtils.showShortToast(msg);
	}

	@Override
	public void showUnbindError(String msg) {
		ToastUtils.showShortToast(msg);
	}

	@Override
	public void onUnbindSuccess() {
		// 解绑成功重新刷新数据
		presenter.loadDeviceList();
	}

	@Override
	public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
		// The index is kept for onSetNote and unbind, which run later from the dialog callbacks.
		selectedPosition = i;
		showActionDialog();
	}

	/**
	 * 打开设备信息编辑页面
	 */
	@Override
	public void onSetNote() {
		if (isSingleDevice) {
			if (singleDevice != null) {
				Intent intent = new Intent(this, EditDeviceInfoActivity.class);
				intent.putExtra("KEY_DEVICE_ID", singleDevice.id);
				startActivity(intent);
			}
		} else {
			// The size and index checks ignore a selection that no longer exists after the list
			// was reloaded with fewer items.
			if (adapter.getData().size() > 0
					&& selectedPosition < adapter.getData().size()) {
				DeviceInfo selectedDevice = adapter.getData()
						.get(selectedPosition);
				Intent intent = new Intent(this, EditDeviceInfoActivity.class);
				intent.putExtra("KEY_DEVICE_ID", selectedDevice.id);
				startActivity(intent);
			}
		}
	}

	@Override
	public void unbind() {
		// In single mode the stored device is used and selectedPosition is ignored.
		if (isSingleDevice) {
			if (singleDevice == null) {
				return;
			}
			showUnbindDialog(singleDevice.id);
		} else {
			if (adapter.getData().size() > 0
					&& selectedPosition < adapter.getData().size()) {
				showUnbindDialog(adapter.getData().get(selectedPosition).id);
			}
		}
	}

	private void showActionDialog() {
		DeviceOperateDialog dialog = new DeviceOperateDialog(this);
		dialog.setListener(this);
		dialog.show();
	}

	private void openScanCode() {
		Intent intent = new Intent(this, ScanCodeActivity.class);
		startActivity(intent);
	}

	/**
	 * The id is captured when the dialog is built, so the confirmed unbind targets that device
	 * even if the selection changes in the meantime. The result arrives through onUnbindSuccess or
	 * showUnbindError.
	 */
	private void showUnbindDialog(final String deviceId) {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setDialogTitle(getString(R.string.login_unbind_device));
		dialog.setDialogSubtitle(getString(R.string.login_unbind_warn));
		dialog.setListener(new CommonDialog.ConfirmListener() {
			@Override
			public void onConfirm(Dialog dialog) {
				presenter.unbindDevice(deviceId);
			}
		});
		dialog.show();
	}

	@AfterPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
	private void checkCameraPermissions() {
		String[] perms = { Manifest.permission.CAMERA };
		if (EasyPermissions.hasPermissions(this, perms)) {
			openScanCode();
		} else {
			EasyPermissions.requestPermissions(this,
					getString(R.string.login_permission_camera),
					CAMERA_PERMISSION_REQUEST_CODE, perms);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding the result lets EasyPermissions fire the @AfterPermissionGranted method;
		// without it, a grant would not open the scanner.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
				grantResults, this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// The panels are reset before the reload. rvMoreDevices is left as it is, and showDevices
		// sets it when the list arrives.
		llBind.setVisibility(View.GONE);
		llNoDevice.setVisibility(View.GONE);
		if (isMember()) {
			presenter.loadDeviceList();
		} else {
			llNoDevice.setVisibility(View.VISIBLE);
		}
		Logger.debug("onRestart");
	}

	@OnClick(R2.id.iv_one_device_pic)
	public void oneDevicePicClick() {
		// Position 0 is set so the dialog callbacks have a valid index, although in single mode
		// they read singleDevice instead.
		selectedPosition = 0;
		showActionDialog();
	}
}
