/*
 * Connects PersonalCenterActivity's eight annotated view fields and seven click handlers to the
 * views in a layout. The constructor looks up each view by id. It assigns the fields directly and
 * gives each clickable view a debounced listener that calls the matching handler on the target.
 * The clickable views are kept in fields so unbind can remove their listeners and clear every
 * reference; unbind may run only once.
 */
package com.lornevik.login.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornevik.login.R;
import com.lornevik.login.ui.widget.UserIconView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {

	public PersonalCenterActivity target;

	public View view2515;
	public View view2566;
	public View view2632;
	public View view2682;
	public View view2683;
	public View view2684;
	public View view2734;

	@UiThread
	public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
		// Takes the decor view as the root, which works only after the activity has set its
		// content view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target,
			View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view is not of the given
		// class, so a layout change fails here rather than later with a null.
		target.tvPageTitle = Utils.findRequiredViewAsType(source,
				R.id.tv_page_title, "field 'tvPageTitle'",
				TextView.class);
		target.userIconView = Utils.findRequiredViewAsType(source,
				R.id.iv_user, "field 'userIconView'", UserIconView.class);
		target.tvNickName = Utils.findRequiredViewAsType(source,
				R.id.tv_nick_name, "field 'tvNickName'",
				TextView.class);
		target.tvLgpAmount = Utils.findRequiredViewAsType(source,
				R.id.tv_lgp_amount, "field 'tvLgpAmount'",
				TextView.class);
		target.rvVirtualCombo = Utils.findRequiredViewAsType(source,
				R.id.rv_virtual_combo, "field 'rvVirtualCombo'",
				RecyclerView.class);
		target.tvExpireTime = Utils.findRequiredViewAsType(source,
				R.id.tv_expire_time, "field 'tvExpireTime'",
				TextView.class);
		target.tvVipButton = Utils.findRequiredViewAsType(source,
				R.id.tv_vip_button, "field 'tvVipButton'",
				TextView.class);
		target.llVip = Utils.findRequiredViewAsType(source,
				R.id.ll_vip, "field 'llVip'", LinearLayout.class);
		View view;
		// None of the clickable views here is also a bound field, so each is looked up only as a
		// View and never cast.
		view = Utils.findRequiredView(source, R.id.rl_vip_center_entrance,
				"method 'enterVipCenter'");
		// Each clickable view is saved in its own field right after lookup, and unbind clears that
		// same field. Adding a click target therefore needs both a new field and a matching line
		// in unbind.
		view2515 = view;
		// The debounce ignores a click that arrives right after another, so a double tap starts
		// one activity, not two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.enterVipCenter();
			}
		});
		view = Utils
				.findRequiredView(source, R.id.rl_user_block, "method 'userBlockClick'");
		view2632 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.userBlockClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_lgp, "method 'lgpDetail'");
		view2566 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.lgpDetail();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
		view2683 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_lgp_introduce,
				"method 'lgpIntroduce'");
		view2734 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.lgpIntroduce();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_how_to_use, "method 'howToUse'");
		view2684 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.howToUse();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_how_to_get, "method 'howToGet'");
		view2682 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.howToGet();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PersonalCenterActivity target = this.target;
		// A second call throws here, because the first call set target to null.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields lets the views be released even while the activity object stays
		// alive.
		target.tvPageTitle = null;
		target.userIconView = null;
		target.tvNickName = null;
		target.tvLgpAmount = null;
		target.rvVirtualCombo = null;
		target.tvExpireTime = null;
		target.tvVipButton = null;
		target.llVip = null;

		// Removing the listeners breaks the link from each view back to the target.
		view2515.setOnClickListener(null);
		view2515 = null;
		view2632.setOnClickListener(null);
		view2632 = null;
		view2566.setOnClickListener(null);
		view2566 = null;
		view2683.setOnClickListener(null);
		view2683 = null;
		view2734.setOnClickListener(null);
		view2734 = null;
		view2684.setOnClickListener(null);
		view2684 = null;
		view2682.setOnClickListener(null);
		view2682 = null;
	}
}
