/*
 * Shows a list of history entries. onCreate sets the title and attaches an empty adapter, then
 * asks the presenter for the first page. The presenter answers through showHistory, which hands
 * the entries to that adapter. The back view closes the screen.
 */
package com.lornevik.login.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.login.R;
import com.lornevik.login.R2;
import com.lornevik.login.net.response.LGPHistoryInfo;
import com.lornevik.login.ui.adapter.LGPHistoryAdapter;

import app.util.Logger;
import app.history.HistoryContract;
import app.history.HistoryPresenterImpl;

import java.util.List;

public class LGPDetailActivity extends BaseMVPActivity<HistoryPresenterImpl, HistoryContract.HistoryView> implements HistoryContract.HistoryView {

    @BindView(R2.id.tv_page_title)
    public TextView tvPageTitle;

    @BindView(R2.id.rv_lgp_history)
    public RecyclerView rvLGPHistory;

    public LGPHistoryAdapter historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_lgp_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Runs after initViews so the adapter already exists when the presenter calls showHistory;
        // in the other order that callback would meet a null adapter.
        loadHistory();
    }

    @Override
    public HistoryPresenterImpl createPresenter() {
        return new HistoryPresenterImpl();
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    private void initViews() {
        tvPageTitle.setText(getString(R.string.login_lgp_detail_str));
        // The one adapter instance receives every list delivered to showHistory.
        historyAdapter = new LGPHistoryAdapter(this);
        rvLGPHistory.setAdapter(historyAdapter);
    }

    // Requests the first page of 20 history entries.
    private void loadHistory() {
        presenter.loadHistory(1, 20);
    }

    @Override
    public void showHistory(List<LGPHistoryInfo> historyInfoList) {
        // A null list throws here, before the adapter is reached.
        Logger.log("size:" + historyInfoList.size());
        historyAdapter.addData(historyInfoList);
    }

    @Override
    public void showHistoryError(String error) {

    }
}
