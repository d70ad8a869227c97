/*
 * Personal center screen showing the user's profile, coin balance, membership state and a list of
 * virtual combos. onCreate creates the loading dialog and the adapter, then asks the presenter for
 * the user, the combos and the membership; each answer arrives in its own show or error callback.
 * Only the membership request is covered by the loading dialog, which showMembership or
 * onMembershipError dismisses. The coin total from showUser and the subscribe flag from
 * showMembership are kept in fields and passed on when the combo detail and VIP center screens
 * open. onRestart refreshes the user and membership but not the combos.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.common.ui.base.BaseActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.UserInfo;
import com.lornevik.login.net.response.info.UserMembership;
import com.lornevik.login.net.response.info.VirtualComboInfo;
import com.lornevik.login.ui.adapter.VirtualComboAdapter;
import com.lornevik.login.ui.widget.UserIconView;

import app.ui.dialog.LoadingDialog;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.StorageInitializer;
import app.membership.MembershipContract;
import app.membership.MembershipPresenterImpl;

import java.util.List;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends
		BaseMVPActivity<MembershipPresenterImpl, MembershipContract.MembershipView>
		implements MembershipContract.MembershipView,
		BaseQuickAdapter.OnItemClickListener {

	// 页面标题
	@BindView(R2.id.tv_page_title)
	public TextView tvPageTitle;
	@BindView(R2.id.iv_user)
	public UserIconView userIconView;
	@BindView(R2.id.tv_nick_name)
	public TextView tvNickName;
	@BindView(R2.id.tv_lgp_amount)
	public TextView tvLgpAmount;
	@BindView(R2.id.rv_virtual_combo)
	public RecyclerView rvVirtualCombo;
	@BindView(R2.id.tv_expire_time)
	public TextView tvExpireTime;
	@BindView(R2.id.tv_vip_button)
	public TextView tvVipButton;
	@BindView(R2.id.ll_vip)
	public LinearLayout llVip;

	public VirtualComboAdapter adapter;

	/**
	 * Stays false until showMembership runs, so opening the VIP center before that passes false.
	 */
	public boolean isSubscribe;

	public LoadingDialog loadingDialog;

	@Override
	public MembershipPresenterImpl createPresenter() {
		return new MembershipPresenterImpl();
	}

	@Override
	public int getLayoutId() {
		return R.layout.login_activity_personal_center;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading dialog and adapter must exist before loadData, because fetchMembershipInfo
		// shows the dialog at once and combos land in the adapter.
		initViews();
		loadData();
	}

	private void loadData() {
		presenter.loadUser();
		// Combos are requested only here and not in onRestart, because showVirtualCombos appends
		// rather than replaces.
		presenter.loadVirtualCombos(1, 20);
		fetchMembershipInfo();
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(PersonalCenterActivity.this);
		tvPageTitle.setText(getString(R.string.login_personal_center));
		adapter = new VirtualComboAdapter(this);
		adapter.setOnItemClickListener(this);
		rvVirtualCombo.setAdapter(adapter);
	}

	/**
	 * The dialog stays up until showMembership or onMembershipError dismisses it.
	 */
	private void fetchMembershipInfo() {
		loadingDialog.show();
		presenter.loadMembership();
	}

	@Override
	public void showUser(UserInfo userInfo) {
		// Stored for onItemClick, which passes it on as TOTAL_LGP; until this runs its value is
		// -1.
		lgpAmount = userInfo.longcoinQty;
		userIconView.loadImage(userInfo.image);
		tvNickName.setText(userInfo.name);
		tvLgpAmount.setText(String.valueOf(userInfo.longcoinQty));
	}

	@Override
	public void showVirtualCombos(List<VirtualComboInfo> comboInfoList) {
		// addData appends, so each delivery adds to whatever the adapter already holds.
		adapter.addData(comboInfoList);
		Logger.debug("data size:" + comboInfoList.size());
	}

	@Override
	public void showMembership(UserMembership.Membership membership) {
		loadingDialog.dismiss();
		// A membership_status of 1 selects the VIP variant of every element below: the big VIP
		// background, the renew label, the highlighted icon, the tinted name, the crown and the
		// expiry date. Any other value gives the non-VIP variants.
		boolean vipExpired = membership.membership_status == 1;
		llVip.setBackground(StorageInitializer.context
				.getDrawable(vipExpired ? R.mipmap.vip_big_bg
						: R.mipmap.no_vip_big_bg));
		tvVipButton.setText(getString(vipExpired ? R.string.login_renew
				: R.string.login_become_vip));
		// An is_subscribe of 1 means subscribed; any other value, including 0, yields false.
		isSubscribe = membership.is_subscribe == 1;
		String dueTime = membership.due_time;
		String autoRenewText = getString(R.string.login_auto_renew_str);
		Logger.debug("is big membership:" + vipExpired);
		userIconView.setHighlighted(vipExpired);
		// 用户名是否高亮
		tvNickName.setTextColor(vipExpired ? Color.parseColor("#F7D0A0")
				: Color.WHITE);

		if (vipExpired) {
			BitmapDrawable drawable = new BitmapDrawable(getResources(),
					BitmapFactory.decodeResource(getResources(),
							R.mipmap.ic_crown));
			// setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
			// size is set first.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			tvNickName.setCompoundDrawables(null, null, drawable, null);
			tvNickName.setCompoundDrawablePadding(ScreenUtils.dpToPx(this, 5.0F));
			tvExpireTime.setTextColor(Color.parseColor("#F7D0A0"));
			// When the user is not subscribed the second %s is empty, so the text is the
			// expiration string followed by a single space.
			tvExpireTime.setText(String.format("%s %s",
					getString(R.string.login_membership_expiration, dueTime),
					isSubscribe ? autoRenewText : ""));
		} else {
			tvExpireTime.setTextColor(Color.parseColor("#CBD1F9"));
			tvExpireTime.setText(getString(R.string.login_membership_not_available));
		}
	}

	/**
	 * Failures for combos and for the user are ignored, and the views keep what they already show.
	 */
	@Override
	public void onVirtualComboError(String msg) {
	}

	@Override
	public void onUserError(String msg) {
	}

	@Override
	public void onMembershipError(String msg) {
		// Dismissing here keeps the loading dialog from staying up when the membership request
		// fails.
		Logger.error("msg:" + msg);
		loadingDialog.dismiss();
	}

	@OnClick(R2.id.iv_back)
	public void back() {
		finish();
	}

	@OnClick(R2.id.rl_vip_center_entrance)
	public void enterVipCenter() {
		Intent intent = new Intent(this, VipCenterActivity.class);
		intent.putExtra("KEY_IS_IN_SUBSCRIBE", isSubscribe);
		startActivity(intent);
	}

	@OnClick(R2.id.rl_user_block)
	public void userBlockClick() {
		BaseActivity.launch(PersonalCenterActivity.this, PersonalDataActivity.class);
	}

	@OnClick(R2.id.rl_lgp)
	public void lgpDetail() {
		BaseActivity.launch(PersonalCenterActivity.this, LGPDetailActivity.class);
	}

	@Override
	public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
		if (adapter != null) {
			// The size check drops clicks on positions that are no longer in the data.
			if (adapter.getData().size() > i) {
				VirtualComboInfo info = adapter.getData().get(i);
				Intent intent = new Intent(this,
						VirtualComboDetailActivity.class);
				intent.putExtra("GOODS_ID", info.goods_id);
				intent.putExtra("TOTAL_LGP", lgpAmount);
				intent.putExtra("GOODS_LGP", info.long_coin);
				startActivity(intent);
			}
		}
	}

	// 总的金币数量
	public int lgpAmount = -1;

	@OnClick(R2.id.tv_lgp_introduce)
	public void lgpIntroduce() {
		Intent intent = new Intent(PersonalCenterActivity.this,
				LGPIntroduceActivity.class);
		// The three intro buttons open the same activity and differ only in the KEY_INTRODUCE_TYPE
		// value.
		intent.putExtra("KEY_INTRODUCE_TYPE", LGPIntroduceActivity.IntroduceType.TYPE_LGP_INTRODUCE);
		startActivity(intent);
	}

	@OnClick(R2.id.tv_how_to_use)
	public void howToUse() {
		Intent intent = new Intent(PersonalCenterActivity.this,
				LGPIntroduceActivity.class);
		intent.putExtra("KEY_INTRODUCE_TYPE", LGPIntroduceActivity.IntroduceType.TYPE_HOW_TO_USE);
		startActivity(intent);
	}

	@OnClick(R2.id.tv_how_to_get)
	public void howToGet() {
		Intent intent = new Intent(PersonalCenterActivity.this,
				LGPIntroduceActivity.class);
		intent.putExtra("KEY_INTRODUCE_TYPE", LGPIntroduceActivity.IntroduceType.TYPE_HOW_TO_GET);
		startActivity(intent);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// The loading dialog is not shown on this refresh, but showMembership still calls dismiss
		// on it.
		presenter.loadUser();
		presenter.loadMembership();
	}
}
