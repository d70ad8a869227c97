/*
 * Lists the exchange history for the IPTV id passed under IPTV_ID_EXTRA. onCreate reads the id,
 * then initViews sets up a vertical RecyclerView with a ChargeHisAdapter built from chargeList and
 * the stored record's image, and asks ChargeHisPresenter for the history. Pages come back through
 * showChargeHis, which appends them and toggles the empty-state view. Failures arrive through
 * showError as a toast.
 */
package com.lornevik.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;
import com.lornevik.login.net.response.info.ChargeInfo;
import com.lornevik.login.ui.adapter.ChargeHisAdapter;

import app.util.ToastUtils;
import app.charge.history.ChargeHisContract;
import app.charge.history.ChargeHisPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExchangeHisActivity extends BaseMVPActivity<ChargeHisPresenter, ChargeHisContract.ChargeHisView>
    implements ChargeHisContract.ChargeHisView {
  /**
   * ExchangeActivity.openHis writes the id under this same key.
   */
  public static final String IPTV_ID_EXTRA = "IPTV_ID";

  @BindView(R2.id.tv_page_title)
  public TextView tvPageTitle;
  @BindView(R2.id.rv_charge_his)
  public RecyclerView rvChargeHis;
  @BindView(R2.id.rl_no_data)
  public RelativeLayout rlNoData;

  public ChargeHisAdapter chargeHisAdapter;
  public String iptvId;
  /**
   * Starts empty and is handed to the adapter when it is built.
   */
  public List<ChargeInfo> chargeList = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_exchange_his;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The id must be read before initViews, which uses it for both the database lookup and the
    // request.
    readIptvId();
    initViews();
  }

  private void readIptvId() {
    iptvId = getIntent().getStringExtra(IPTV_ID_EXTRA);
  }

  private void initViews() {
    tvPageTitle.setText(R.string.login_open_his);
    rvChargeHis.setLayoutManager(new LinearLayoutManager(this));
    IPTVEntity iptv = DbManager.getInstance().getIPTV(iptvId);
    chargeHisAdapter = new ChargeHisAdapter(chargeList, this, iptv.getImage());
    rvChargeHis.setAdapter(chargeHisAdapter);
    // The request goes out only after the adapter is assigned, so a reply has an adapter to append
    // to.
    presenter.getHis(iptvId);
  }

  @OnClick(R2.id.iv_back)
  public void back() {
    finish();
  }

  @Override
  public void showChargeHis(List<ChargeInfo> pages) {
    chargeHisAdapter.addData(pages);
    // Visibility follows the adapter's total row count after appending, not the size of this page.
    // For example, an empty page arriving after 3 rows keeps the no-data view hidden.
    rlNoData.setVisibility(chargeHisAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showError(String error) {
    ToastUtils.showShortToast(error);
  }

  @Override
  public ChargeHisPresenter createPresenter() {
    return new ChargeHisPresenter();
  }
}
