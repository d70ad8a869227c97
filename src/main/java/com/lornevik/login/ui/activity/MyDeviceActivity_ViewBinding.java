/*
 * Connects MyDeviceActivity's annotated view fields and click methods to the views in a layout,
 * and undoes the connection in unbind. The constructor looks up each required view by id, stores
 * it on the target and attaches debounced click listeners that call the target's handlers. The
 * four clickable views are also kept here so unbind can detach their listeners. unbind may run
 * only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
	public MyDeviceActivity target;

	public View view2439;
	public View view2452;
	public View view2566;
	public View view2591;

	@UiThread
	public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
		// Uses the window's decor view as the root, so the activity's content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyDeviceActivity_ViewBinding(final MyDeviceActivity target,
			View source) {
		this.target = target;

		target.llNoDevice = Utils.findRequiredViewAsType(source,
				R.id.ll_no_device, "field 'llNoDevice'",
				LinearLayout.class);
		target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind,
				"field 'llBind'", LinearLayout.class);
		target.tvDeviceName = Utils.findRequiredViewAsType(source,
				R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
		target.tvDeviceId = Utils.findRequiredViewAsType(source,
				R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
		target.rvMoreDevices = Utils.findRequiredViewAsType(source,
				R.id.rv_more_than_one_device, "field 'rvMoreDevices'",
				RecyclerView.class);
		target.tvPageTitle = Utils.findRequiredViewAsType(source,
				R.id.tv_page_title, "field 'tvPageTitle'",
				TextView.class);
		View view;
		// This view is both a bound field and a click target, so it is found once as a plain View
		// and then cast, instead of being looked up twice.
		view = Utils.findRequiredView(source, R.id.iv_one_device_pic,
				"field 'ivOneDevicePic' and method 'oneDevicePicClick'");
		target.ivOneDevicePic = Utils.castView(view, R.id.iv_one_device_pic,
				"field 'ivOneDevicePic'", ImageView.class);
		view2591 = view;
		// DebouncingOnClickListener drops a click that follows another too quickly, so a double
		// tap does not open two dialogs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.oneDevicePicClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_bind_new_device,
				"method 'bindNewDevice'");
		view2439 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.bindNewDevice();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_scan_code,
				"method 'scanCode'");
		view2452 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.scanCode();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
		view2566 = view;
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
		MyDeviceActivity target = this.target;
		// A second call throws here instead of clearing twice, because the first call set target
		// to null.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llNoDevice = null;
		target.llBind = null;
		target.tvDeviceName = null;
		target.tvDeviceId = null;
		target.rvMoreDevices = null;
		target.tvPageTitle = null;
		target.ivOneDevicePic = null;

		// Removing the listeners means the views no longer hold references back to the activity.
		view2591.setOnClickListener(null);
		view2591 = null;
		view2439.setOnClickListener(null);
		view2439 = null;
		view2452.setOnClickListener(null);
		view2452 = null;
		view2566.setOnClickListener(null);
		view2566 = null;
	}
}
