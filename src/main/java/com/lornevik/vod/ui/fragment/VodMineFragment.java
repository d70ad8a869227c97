/*
 * Builds the "mine" page: a provider header with icon, name and membership text, a membership
 * reminder banner, and the user's play history from HistoryPresenter. History is reloaded in every
 * onResume and whenever a hidden fragment is shown again, and the presenter replies through
 * showHistory or showEmpty. Provider details come first from the fragment arguments and later from
 * PairHolder events. ToggleHolder events switch the reminder. Tapping an entry opens
 * VodPlayActivity, and the exchange button opens a URL built from the supplier name and the
 * customer id.
 */
package com.lornevik.vod.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.HistoryInfo;
import com.lornevik.vod.ui.activity.AllHisActivity;
import com.lornevik.vod.ui.activity.VodPlayActivity;
import com.lornevik.vod.ui.adapter.PlayHisAdapter;

import app.account.DataStore;
import app.event.PairHolder;
import app.event.ToggleHolder;
import app.history2.HistoryContract;
import app.history2.HistoryPresenter;
import app.history2.HistoryViewHelper;
import app.ui.base.MvpFragment;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/movie/mine")
public class VodMineFragment extends MvpFragment<HistoryPresenter, HistoryContract.View2>
    implements HistoryContract.View2, BaseQuickAdapter.OnItemClickListener {
  /**
   * PAGE_START is the page requested on every load; PAGE_SIZE is both the requested count and the
   * size at which the "all history" footer appears.
   */
  public static final int PAGE_START = 1;
  public static final int PAGE_SIZE = 20;

  @BindView(R.id.iv_iptv_icon)
  public ImageView ivIptvIcon;
  @BindView(R.id.tv_iptv_name)
  public TextView tvIptvName;
  @BindView(R.id.tv_remain_day)
  public TextView tvRemainDay;
  @BindView(R.id.rv_play_his)
  public RecyclerView rvPlayHis;
  @BindView(R.id.tv_exchange)
  public TextView tvExchange;
  @BindView(R.id.rl_no_data)
  public RelativeLayout rlNoData;
  @BindView(R.id.mine_his_load_view)
  public LinearLayout mineHisloadView;
  @BindView(R.id.ll_remind_view)
  public LinearLayout llRemindView;
  /**
   * Created in onActivityCreated, so showHistory can only run after that.
   */
  public PlayHisAdapter historyAdapter;
  /**
   * showHistory refills this list in place and then notifies the adapter, which was given this
   * same list when it was created.
   */
  public List<HistoryInfo> historyList = new ArrayList<>();
  public String iptvImageUrl, iptvName;
  /**
   * Records whether the footer is present, so repeated full pages do not inflate and add it again.
   */
  public boolean footerAdded = false;

  @Override
  public HistoryPresenter createPresenter() {
    return new HistoryPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.vod_fragment_mine;
  }

  /**
   * Removing all footers before adding this one keeps at most one footer in the list. The footer's
   * tv_all_his opens AllHisActivity, just as allHisClick does.
   */
  private void addAllHistoryFooter() {
    View footer = View.inflate(getActivity(), R.layout.vod_all_his_foot_view, null);
    footer
        .findViewById(R.id.tv_all_his)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), AllHisActivity.class));
              }
            });
    historyAdapter.removeAllFooterView();
    historyAdapter.addFooterView(footer);
    footerAdded = true;
  }

  /**
   * Expects a nested Bundle under "IPTV_INFO" with "iptv_img" and "iptv_name". If either level is
   * missing, the fields keep their previous values, which start as null.
   */
  private void readIptvArguments() {
    Bundle arg = getArguments();
    if (arg != null && arg.containsKey("IPTV_INFO")) {
      Bundle iptvInfo = arg.getBundle("IPTV_INFO");
      if (iptvInfo != null) {
        iptvImageUrl = iptvInfo.getString("iptv_img");
        iptvName = iptvInfo.getString("iptv_name");
        Logger.log("iptvIcon:" + iptvImageUrl + ",iptvName:" + iptvName);
      }
    }
  }

  private void setupHistoryList() {
    historyAdapter = new PlayHisAdapter(historyList, getActivity());
    historyAdapter.setOnItemClickListener(this);
    rvPlayHis.setAdapter(historyAdapter);

    Logger.log("isFree:" + DataStore.getInstance().isMemberValid());
    // The reminder banner is shown only when the stored membership is not valid; onPrivilegeEvent
    // applies the same rule later.
    llRemindView.setVisibility(
        DataStore.getInstance().isMemberValid()
            ? View.GONE
            : View.VISIBLE);
  }

  @Override
  public void showHistory(List<HistoryInfo> histories) {
    mineHisloadView.setVisibility(View.GONE);
    historyList.clear();
    historyList.addAll(histories);
    rvPlayHis.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    rlNoData.setVisibility(historyList.size() > 0 ? View.INVISIBLE : View.VISIBLE);
    historyAdapter.notifyDataSetChanged();
    // Example: 20 entries gives 20 >= 20, so the footer is added once; 5 entries removes any
    // footer and resets footerAdded, so a later full page adds it again.
    boolean gtPageSize = historyList.size() >= PAGE_SIZE;
    if (gtPageSize) {
      if (!footerAdded) {
        addAllHistoryFooter();
      }
    } else {
      historyAdapter.removeAllFooterView();
      footerAdded = false;
    }
  }

  @Override
  public void showDeleteSuccess() {
    HistoryViewHelper.bind(this);
  }

  @Override
  public void showEmpty() {
    // Only the loading view is hidden; the list and the no-data view keep their last state.
    mineHisloadView.setVisibility(View.GONE);
  }

  private void loadHistory() {
    // The loading view stays visible until showHistory or showEmpty hides it.
    mineHisloadView.setVisibility(View.VISIBLE);
    presenter.loadHistory(PAGE_START, PAGE_SIZE);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The arguments are read here, and refreshIptvView uses them later in onResume, which comes
    // after onActivityCreated.
    readIptvArguments();
    setupHistoryList();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Showing a hidden fragment does not call onResume, so the history is reloaded here when the
    // fragment becomes visible again.
    if (!hidden) {
      loadHistory();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    loadHistory();
    refreshIptvView();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onIptvInfoEvent(PairHolder event) {
    // The event's key carries the image URL and its value carries the display name.
    iptvName = event.value;
    iptvImageUrl = event.key;
    Logger.log("iptvIcon:" + iptvImageUrl + ",iptvName:" + iptvName);
    refreshIptvView();
  }

  private void refreshIptvView() {
    // Glide.with(this) ties the image request to this fragment's lifecycle.
    Glide.with(this).load(iptvImageUrl).into(ivIptvIcon);
    tvIptvName.setText(iptvName);
    // Three cases: VIP and logged in shows the remaining-days text with the member level; VIP but
    // not logged in shows the not-opened text; not VIP shows the not-logged-in text. tvExchange
    // changes only in the VIP branch.
    if (isVip()) {
      if (isLoggedIn()) {
        tvRemainDay.setText(
            getResources()
                .getString(
                    R.string.vod_day_mine_remain, DataStore.getInstance().getMemberLevel()));
      } else {
        tvRemainDay.setText(getResources().getString(R.string.vod_not_open_vip));
      }
      tvExchange.setText(getString(isLoggedIn() ? R.string.vod_renew_str : R.string.vod_open_str));
    } else {
      tvRemainDay.setText(getResources().getString(R.string.vod_not_login));
    }
  }

  @OnClick(R.id.tv_all_his)
  public void allHisClick() {
    getActivity().startActivity(new Intent(getActivity(), AllHisActivity.class));
  }

  @OnClick(R.id.tv_exchange)
  public void exchange() {
    // The supplier name is the base that UrlUtils.buildUrl combines with the customer id.
    openExchangeUrl(DataStore.getInstance().getSupplierName());
  }

  private void openExchangeUrl(String url) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      String exchange = UrlUtils.buildUrl(url, DataStore.getInstance().getCustomerId());
      intent.setData(Uri.parse(exchange));
      startActivity(intent);
    } catch (ActivityNotFoundException ex) {
      ToastUtils.showShortResToast(R.string.vod_no_app_match);
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Positions at or beyond the end of the history list are ignored, so only real entries start
    // playback.
    if (position < historyList.size()) {
      Intent intent = new Intent(getActivity(), VodPlayActivity.class);
      // The tapped entry's product_id is passed to VodPlayActivity under "KEY_PRODUCT_ID".
      intent.putExtra("KEY_PRODUCT_ID", historyList.get(position).product_id);
      startActivity(intent);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPrivilegeEvent(ToggleHolder event) {
    Logger.log("privileges isFree:" + event.flag);
    // A true flag hides the reminder, the same rule setupHistoryList applies with isMemberValid.
    llRemindView.setVisibility(event.flag ? View.GONE : View.VISIBLE);
  }
}
