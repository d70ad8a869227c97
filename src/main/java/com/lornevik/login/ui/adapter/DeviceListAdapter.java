/*
 * Binds device records to list rows, showing each device's title, equipment code and an icon
 * chosen by its type. The adapter starts with no list, so rows appear only once data is given to
 * the base adapter, which then calls convert for each visible device.
 */
package com.lornevik.login.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornevik.login.R;
import com.lornevik.login.net.response.info.DeviceInfo;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    public DeviceListAdapter() {
        super(R.layout.login_device_more_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DeviceInfo item) {
        ImageView ipDevice = helper.getView(R.id.iv_device_icon);
        TextView tvDeviceName = helper.getView(R.id.tv_device_item_name);
        TextView tvDeviceMac = helper.getView(R.id.tv_device_mac);
        tvDeviceName.setText(item.title);
        tvDeviceMac.setText(item.equipment_code);
        /*equipment_type 设备类型 0box 1tv 2soundbar 其他other*/
        switch (item.equipment_type) {
            case 0:
                ipDevice.setImageResource(R.mipmap.long_box);
                break;
            case 1:
                ipDevice.setImageResource(R.mipmap.tv);
                break;
            case 2:
                ipDevice.setImageResource(R.mipmap.sound_bar);
                break;
            default:
                ipDevice.setImageResource(R.mipmap.other);
                break;
        }
    }
}
