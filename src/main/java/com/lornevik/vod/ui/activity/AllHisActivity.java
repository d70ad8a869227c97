/*
 * Shows the viewer's play history as a paged list and lets them open, select and delete entries.
 * onCreate builds the adapter and asks HistoryPresenter for page 1. The presenter answers through
 * showHistory or showEmpty. onStateChanged asks for the next page only while hasMore is set, no
 * load is running and edit mode is off. Edit mode, toggled by edit(), turns taps into selection
 * toggles. delete() sends the chosen ids to the presenter, and showDeleteSuccess drops them from
 * the list. update() moves an entry whose playback progress changed to the top.
 */
package com.lornevik.vod.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.vod.R;
import com.lornevik.vod.R2;
import com.lornevik.vod.net.response.info.HistoryInfo;
import com.lornevik.vod.ui.adapter.PlayAllHisAdapter;
import com.lornevik.vod.ui.widget.LMRecycleView;

import app.util.Logger;
import app.vod.model.VodSelection;
import app.vod.player.VodStateListener;
import app.history2.HistoryContract;
import app.history2.HistoryPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

@SuppressWarnings({"unchecked"})
public class AllHisActivity extends BaseMVPActivity<HistoryPresenter, HistoryContract.View2> implements HistoryContract.View2, BaseQuickAdapter.OnItemClickListener, VodStateListener {
    @BindView(R2.id.rv_play_his)
    public LMRecycleView rvPlayHis;
    @BindView(R2.id.tv_edit)
    public TextView tvEdit;
    @BindView(R2.id.ll_edit_mode)
    public LinearLayout llEditMode;
    @BindView(R2.id.rl_no_data)
    public RelativeLayout rlNoData;
    @BindView(R2.id.all_his_load_view)
    public LinearLayout allHisLoadView;

    public PlayAllHisAdapter playHisAdapter;
    public boolean isEditMode = false;
    public List<HistoryInfo> historyInfoList = new ArrayList<>();
    // Rows per history request. A reply this long sets hasMore, so a reply of exactly 50 rows
    // still triggers one more request.
    public final static int PAGE_SIZE = 50;

    // 1-based page index, raised by onStateChanged before each further request.
    public int page = 1;
    // Set while a further page is in flight so onStateChanged cannot start a second one; both
    // presenter callbacks clear it.
    public boolean loadingMore = false;
    public boolean hasMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.vod_all_his_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
        // initAdapter must run before loadData because showHistory and showEmpty dereference
        // playHisAdapter when the presenter answers.
        initAdapter();
        loadData();
    }

    @Override
    public HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    private void attachView() {
    }

    private void initAdapter() {
        playHisAdapter = new PlayAllHisAdapter(historyInfoList, this);
        playHisAdapter.setOnItemClickListener(this);
        rvPlayHis.setAdapter(playHisAdapter);
    }

    private void loadData() {
        allHisLoadView.setVisibility(View.VISIBLE);
        presenter.loadHistory(page, PAGE_SIZE);
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void showHistory(List<HistoryInfo> list) {
        allHisLoadView.setVisibility(View.GONE);
        loadingMore = false;
        playHisAdapter.addData(list);
        // A full page means more may follow: 50 rows sets hasMore, 37 clears it.
        hasMore = list.size() >= PAGE_SIZE;
        // INVISIBLE rather than GONE keeps the empty view's space in the layout while rows are
        // shown.
        rlNoData.setVisibility(playHisAdapter.getData().size() > 0 ? View.INVISIBLE : View.VISIBLE);
        Logger.log("size:" + list.size() + ",historyInfoList size:" + historyInfoList.size() + ",isLoadMoreEnable:" + hasMore);
    }

    @Override
    public void showEmpty() {
        allHisLoadView.setVisibility(View.GONE);
        loadingMore = false;
        // Nothing came back, so paging stops; rows from earlier pages still keep the empty view
        // hidden.
        hasMore = false;
        rlNoData.setVisibility(playHisAdapter.getData().size() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R2.id.tv_edit)
    public void edit() {
        // Also acts as cancel: delete() and showDeleteSuccess call it to flip edit mode back.
        isEditMode = !isEditMode;
        tvEdit.setText(isEditMode ? R.string.vod_to_cancel : R.string.vod_to_edit);
        llEditMode.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        playHisAdapter.setEditMode(isEditMode);
        rlNoData.setVisibility(playHisAdapter.getData().size() > 0 ? View.INVISIBLE : View.VISIBLE);
        playHisAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.tv_select_all)
    public void selectAll() {
        playHisAdapter.selectAll();
    }

    private void deleteHistories(List<String> selected) {
        // When every row is selected, one "all" request is sent and the individual ids are not.
        if (playHisAdapter.isAllSelected()) {
            presenter.deleteHistory("all", String.valueOf(0));
            return;
        }

        // Ids are joined with a trailing comma, so ids a and b are sent as "a,b,".
        StringBuilder sb = new StringBuilder();
        for (String item : selected) {
            sb.append(item);
            sb.append(",");
        }
        String selectIds = sb.toString();
        presenter.deleteHistory("single", selectIds);
    }

    @OnClick(R2.id.tv_delete)
    public void delete() {
        List<String> selected = playHisAdapter.getSelectedIds();
        // Pressing delete with nothing selected only toggles edit mode.
        if (selected.size() == 0) {
            edit();
            return;
        }
        deleteHistories(selected);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isEditMode) {
            playHisAdapter.toggleSelection(position);
        } else {
            // Positions beyond historyInfoList are ignored; otherwise the row's product id opens
            // VodPlayActivity.
            if (position < historyInfoList.size()) {
                Intent intent = new Intent(this, VodPlayActivity.class);
                intent.putExtra("KEY_PRODUCT_ID", historyInfoList.get(position).product_id);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showDeleteSuccess() {
        // Uses the adapter's selection at the time of this callback to decide which rows leave
        // historyInfoList.
        List<String> selected = playHisAdapter.getSelectedIds();
        for (Iterator<HistoryInfo> iterator = historyInfoList.iterator(); iterator.hasNext(); ) {
            HistoryInfo info = iterator.next();
            if (selected.contains(info.product_id))
                iterator.remove();
        }
        // edit() flips edit mode, and its notifyDataSetChanged redraws the list after the
        // removals.
        edit();
    }

    @Override
    public void onStateChanged() {
        // Next page only when none is loading, the last page was full and edit mode is off. page
        // goes from 1 to 2 before loadData sends it.
        if (!loadingMore && hasMore && !isEditMode) {
            loadingMore = true;
            page++;
            loadData();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only VodSelection notifications go past the base class handling.
        super.update(o, arg);
        if (arg instanceof VodSelection) {
            VodSelection selection = (VodSelection) arg;
            boolean isClimax = false;
            HistoryInfo newInfo = new HistoryInfo();
            // Removing through the iterator avoids ConcurrentModificationException. A matching
            // entry takes selection.progressPercent as its progress, is copied into newInfo and is taken
            // out.
            for (Iterator<HistoryInfo> iterator = historyInfoList.iterator(); iterator.hasNext(); ) {
                HistoryInfo info = iterator.next();
                if (info.product_id.equals(selection.productId)) {
                    isClimax = true;
                    info.progress_percentage = selection.progressPercent;
                    newInfo.copy(info);
                    iterator.remove();
                }
            }
            // If several entries shared the product id, all were removed and only the last copy in
            // newInfo is re-added. It goes in at index 0, which puts the just-played title first.
            if (isClimax) {
                historyInfoList.add(0, newInfo);
                playHisAdapter.notifyDataSetChanged();
            }
        }
    }
}
