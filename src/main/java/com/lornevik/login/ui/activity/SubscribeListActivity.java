/*
 * Shows the user's subscriptions in a vertical list and opens SubscribeDetailActivity for the
 * tapped entry. onCreate builds the list and its adapter, then asks the presenter for page pageNo
 * of PAGE_SIZE items. The result arrives in showSubscribeList, which replaces the adapter's data,
 * or in showListError, which shows a toast. A tap passes the entry's id under
 * SubscribeDetailActivity.SUBSCRIBE_ID_KEY.
 */
package com.lornevik.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.info.SubscribeInfo;
import com.lornevik.login.ui.adapter.SubscribeManagerAdapter;

import app.util.ToastUtils;
import app.login.subscribelist.SubscribeListContract;
import app.login.subscribelist.SubscribeListPresenterImpl;

import java.util.List;

public class SubscribeListActivity extends BaseMVPActivity<SubscribeListPresenterImpl, SubscribeListContract.SubscribeListView> implements SubscribeListContract.SubscribeListView, BaseQuickAdapter.OnItemClickListener {


    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R2.id.rv_subscribe_list)
    public RecyclerView rvSubscribeList;
    public SubscribeManagerAdapter adapter;
    /**
     * Page number sent with the request; it starts at 1 and nothing in this class changes it, so
     * the first page of 12 is what loads.
     */
    public int pageNo = 1;
    public static final int PAGE_SIZE = 12;


    private void loadSubscriptions() {
        presenter.loadSubscribeList(pageNo, PAGE_SIZE);
    }

    @Override
    public SubscribeListPresenterImpl createPresenter() {
        return new SubscribeListPresenterImpl();
    }

    /**
     * Must run before loadSubscriptions: showSubscribeList calls adapter.setNewData, so the adapter has
     * to exist before results come back. It starts with null data.
     */
    private void initViews() {
        tvPageTitle.setText(getString(R.string.login_subscribe_str));
        rvSubscribeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data and this activity is registered as its item-click
        // listener.
        adapter = new SubscribeManagerAdapter(null, this);
        adapter.setOnItemClickListener(this);
        rvSubscribeList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_subscribe_list;
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void showSubscribeList(List<SubscribeInfo> subscribeInfoList) {
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(subscribeInfoList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadSubscriptions();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SubscribeInfo> subscribeInfoList = this.adapter.getData();
        // Positions at or past the data size are ignored; for example, position 5 with 5 items
        // opens nothing.
        if (position < subscribeInfoList.size()) {
            SubscribeInfo info = subscribeInfoList.get(position);
            Intent intent = new Intent(this, SubscribeDetailActivity.class);
            intent.putExtra(SubscribeDetailActivity.SUBSCRIBE_ID_KEY, info.id);
            startActivity(intent);
        }
    }

    @Override
    public void showListError(String msg) {
        // Shows the presenter's message as a toast; the list keeps whatever it showed before.
        ToastUtils.showShortToast(msg);
    }

}
