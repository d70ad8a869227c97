/*
 * Redeems a typed code for the IPTV entry whose id arrives in the launching intent. onCreate reads
 * that id, then fills the header from the locally stored record. The exchange button checks the
 * code and passes it with the id to ExchangePresenter, which answers through showExchangeResult or
 * showExchangeError. A result with membership status 1 hides the input sections and shows the
 * success text and finish button. The same iptvId is also forwarded to the history screen.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.net.response.info.ExchangeInfo;

import app.util.ToastUtils;
import app.exchange.ExchangeContract;
import app.exchange.ExchangePresenter;

/**
 * ARouter maps this path to the activity, so other modules can open it by path without referencing
 * the class.
 */
@Route(path = "/login/activate")
public class ExchangeActivity extends BaseMVPActivity<ExchangePresenter, ExchangeContract.View2>
    implements ExchangeContract.View2 {
  @BindView(R2.id.tv_page_title)
  public TextView tvPageTitle;
  @BindView(R2.id.iv_iptv_icon)
  public ImageView ivIptvIcon;
  @BindView(R2.id.tv_iptv_name)
  public TextView tvIptvName;
  @BindView(R2.id.et_input_code)
  public EditText etInputCode;
  @BindView(R2.id.ll_iptv_view)
  public LinearLayout llIptvView;
  @BindView(R2.id.tv_activate_success)
  public TextView tvActivateSuccess;
  @BindView(R2.id.ll_exchange_view)
  public LinearLayout llExchangeView;
  @BindView(R2.id.ll_finish_view)
  public LinearLayout llFinishView;
  @BindView(R2.id.tv_open_vip_his)
  public TextView tvOpenVipsHis;

  /**
   * Read once in onCreate and shared by the database lookup, the exchange request and the history
   * link. It is null if the intent carries no such extra.
   */
  public String iptvId;

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_activte;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // readIptvId must run first, because initViews looks up the record by this id.
    readIptvId();
    initViews();
  }

  private void readIptvId() {
    // the extra key ends with a space
    iptvId = getIntent().getStringExtra("EXCHANGE_IPTV_ID ");
  }

  private void initViews() {
    tvPageTitle.setText(R.string.login_open_vip);
    // The icon and name come from the local database record, not from the network.
    IPTVEntity iptv = DbManager.getInstance().getIPTV(iptvId);
    Glide.with(this).load(iptv.getImage()).into(ivIptvIcon);
    tvIptvName.setText(iptv.getName());
    // setFlags replaces every paint flag, including antialiasing. The next line turns antialiasing
    // back on after the underline is set.
    tvOpenVipsHis.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tvOpenVipsHis.getPaint().setAntiAlias(true);
  }

  @OnClick(R2.id.iv_back)
  public void back() {
    finish();
  }

  @OnClick(R2.id.btn_exchange)
  public void exchange() {
    String code = etInputCode.getText().toString();
    // Only emptiness is checked. An empty field shows a toast and sends no request, while a code
    // of only spaces is sent as typed.
    if (TextUtils.isEmpty(code)) {
      ToastUtils.showShortResToast(R.string.login_code_empty_hint);
      return;
    }
    presenter.exchange(code, iptvId);
  }

  @OnClick(R2.id.btn_finish)
  public void finishPage() {
    finish();
  }

  @Override
  public void showExchangeResult(ExchangeInfo exchangeInfo) {
    // Any status other than 1 leaves the layout unchanged and shows no message. Status 1 swaps the
    // icon and input sections for the success text and finish button.
    if (exchangeInfo.membership_status == 1) {
      llIptvView.setVisibility(View.GONE);
      llExchangeView.setVisibility(View.GONE);
      tvActivateSuccess.setVisibility(View.VISIBLE);
      llFinishView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showExchangeError(String error) {
    ToastUtils.showShortToast(error);
  }

  @OnClick(R2.id.tv_open_vip_his)
  public void openHis() {
    Intent intent = new Intent(this, ExchangeHisActivity.class);
    // Passes the id under the key that ExchangeHisActivity reads, so the history is fetched for
    // the same entry.
    intent.putExtra(ExchangeHisActivity.IPTV_ID_EXTRA, iptvId);
    startActivity(intent);
  }

  @Override
  public ExchangePresenter createPresenter() {
    return new ExchangePresenter();
  }
}
