/*
 * Shows a search landing screen with two sections: the saved search words for the current
 * supplier, read from the local database as tappable marks, and up to 20 hot-search entries in a
 * two-column grid. onActivityCreated sets up the grid, fills the history and asks the presenter
 * for hot searches, which come back through showHotSearch. History is reloaded on an EventBus
 * ListModel event, on observer value 327681 and after the clear dialog is confirmed. Taps on
 * either section open SearchActivity with KEY_WORD and KEY_ACTION extras, and hot-search taps
 * first pass the isVip() check.
 */
package com.lornevik.vod.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.vod.R;
import com.lornevik.vod.database.DbManager;
import com.lornevik.vod.database.entity.HistorySearchEntity;
import com.lornevik.vod.net.response.info.HotSearchInfo;
import com.lornevik.vod.ui.activity.SearchActivity;
import com.lornevik.vod.ui.adapter.HotSearchAdapter;
import com.lornevik.vod.ui.widget.AutoTextLayout;

import app.config.AppConfig;
import app.event.ListModel;
import app.hotsearch.HotSearchContract;
import app.hotsearch.HotSearchPresenter;
import app.ui.base.MvpFragment;
import app.ui.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/movie/search")
public class VodSearchFragment extends MvpFragment<HotSearchPresenter, HotSearchContract.View2>
        implements HotSearchContract.View2, BaseQuickAdapter.OnItemClickListener, AutoTextLayout.OnMarkClickListener {

    @BindView(R.id.auto_text_layout)
    public AutoTextLayout autoTextLayout;
    @BindView(R.id.rv_hot_search)
    public RecyclerView rvHotSearch;
    @BindView(R.id.ll_his_view)
    public LinearLayout llHisView;

    public HotSearchAdapter hotSearchAdapter;
    /**
     * The adapter is built around this list instance, so showHotSearch refills it in place rather
     * than assigning a new list.
     */
    public List<HotSearchInfo> hotSearchList = new ArrayList<>();
    /**
     * Kept in the same order as the marks given to autoTextLayout, so onMarkClick can map a mark
     * index back to its word.
     */
    public List<String> historyWords = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.vod_fragment_search;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created first so that hotSearchAdapter exists when showHotSearch calls
        // notifyDataSetChanged on it.
        initHotSearchList();
        loadHistory();
        loadHotSearch();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onHistoryChanged receives ListModel events
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public HotSearchPresenter createPresenter() {
        return new HotSearchPresenter();
    }

    private void initHotSearchList() {
        rvHotSearch.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        hotSearchAdapter = new HotSearchAdapter(hotSearchList, getActivity());
        hotSearchAdapter.setOnItemClickListener(this);
        rvHotSearch.setAdapter(hotSearchAdapter);
    }

    private void loadHotSearch() {
        presenter.loadHotSearch();
    }

    private void loadHistory() {
        String suppliedId = AppConfig.getSupplierId();
        List<HistorySearchEntity> historySearchEntities = DbManager.getInstance().getHis(suppliedId);
        // A null or empty result only hides the block; historyWords and the existing marks are
        // left as they were.
        if (historySearchEntities == null || historySearchEntities.size() == 0) {
            llHisView.setVisibility(View.GONE);
        } else {
            llHisView.setVisibility(View.VISIBLE);
            // Cleared before refilling, so repeated reloads do not add the same words twice.
            historyWords.clear();
            for (HistorySearchEntity entity : historySearchEntities) {
                historyWords.add(entity.getWord());
            }
            autoTextLayout.setMarks(historyWords, getActivity(), 13, 15, 5, 15, 5, 10, 10, 10, 10);
            autoTextLayout.setMarkClickListener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryChanged(ListModel listModel) {
        // Refreshes both sections: history from the database, then hot searches after the
        // presenter's disposables are cleared.
        loadHistory();
        presenter.clearDisposables();
        loadHotSearch();
    }

    @Override
    public void showHotSearch(List<HotSearchInfo> hotSearchList) {
        this.hotSearchList.clear();
        // Caps the grid at 20 entries. With 35 entries, subList(0, 20) keeps indices 0 to 19; with
        // 12, the whole list is used. addAll then copies the kept entries into the field.
        if (hotSearchList.size() >= 20) {
            hotSearchList = hotSearchList.subList(0, 20);
        }
        this.hotSearchList.addAll(hotSearchList);
        hotSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object o) {
        super.update(observable, o);
        // Only Integer values are checked here, and only 327681 triggers a history reload; all
        // values still reach the superclass.
        if (o instanceof Integer) {
            int msgId = (Integer) o;
            if (msgId == 327681) {
                loadHistory();
            }
        }
    }

    /**
     * The bounds check ignores a tap whose index no longer fits historyWords. This path sends
     * KEY_ACTION ACTION_FOCUS_INPUT, while hot-search taps send ACTION_SEARCH.
     */
    @Override
    public void onMarkClick(int index) {
        if (historyWords.size() <= index) {
            return;
        }
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("KEY_WORD", historyWords.get(index));
        intent.putExtra("KEY_ACTION", SearchActivity.ACTION_FOCUS_INPUT);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.delete_search_his)
    public void deleteSearchHis() {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setDialogTitle(getString(R.string.vod_clear_search_his_title));
        dialog.setListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String suppliedId = AppConfig.getSupplierId();
                // Removes every history row for the current supplier id, so the reload that
                // follows finds none and hides llHisView.
                DbManager.getInstance().removeAll(suppliedId);
                reloadHistory(VodSearchFragment.this);
            }
        });
        dialog.show();
    }

    /**
     * Forwards to the fragment's private loadHistory; the confirm listener calls it with
     * VodSearchFragment.this.
     */
    public static void reloadHistory(VodSearchFragment fragment) {
        fragment.loadHistory();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without isVip(), the tap shows showLoginRequiredDialog and opens no search.
        if (isVip()) {
            openSearchFromHot(position);
        } else {
            showLoginRequiredDialog();
        }
    }

    private void openSearchFromHot(int position) {
        // A position past the end of the current hotSearchList is ignored.
        if (hotSearchList.size() <= position) {
            return;
        }

        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("KEY_WORD", hotSearchList.get(position).title);
        intent.putExtra("KEY_ACTION", SearchActivity.ACTION_SEARCH);
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
