/*
 * Shows one category's videos as a three-column paged grid, with rows of filter options above it.
 * newInstance supplies the category id and the FilterInfo rows. Each row's chosen column is kept
 * in selectedIndexes, and requestVideos turns those choices into request parameters and a hint
 * text before asking the presenter for a page. The presenter answers through showVideos or
 * showError, which append data, switch the empty and failed layouts, and tell the adapter whether
 * more pages exist. Picking a filter restarts at page 1, scrolling to the end raises the page by
 * one, and a failed later page steps it back.
 */
package com.lornevik.vod.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lornevik.vod.R;
import com.lornevik.vod.inter.AppBarStateChangeListener;
import com.lornevik.vod.net.response.info.FilterInfo;
import com.lornevik.vod.net.response.info.FilterInner;
import com.lornevik.vod.net.response.info.VideoInfo;
import com.lornevik.vod.ui.activity.VodPlayActivity;
import com.lornevik.vod.ui.adapter.FilterConditionAdapter;
import com.lornevik.vod.ui.adapter.VideoListAdapter;
import com.lornevik.vod.ui.widget.LMRecycleView;

import app.ui.base.MvpFragment;
import app.util.Logger;
import app.vod.filter.FilterContract;
import app.vod.filter.FilterPresenter;
import app.ui.player.VodLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClassifyChildFragment extends MvpFragment<FilterPresenter, FilterContract.View2> implements
        FilterConditionAdapter.OnConditionSelectedListener, BaseQuickAdapter.OnItemClickListener,
        FilterContract.View2, BaseQuickAdapter.RequestLoadMoreListener {
    public static final String CATEGORY_ID_KEY = "CATEGORY_ID";
    public static final String FILTER_TYPE_KEY = "FILTER_TYPE";
    public static final String FRAGMENT_TAG_KEY = "FRAGMENT_TAG";
    public static final String FILTER_LIST_KEY = "KEY_FILTER_LIST";
    public static final String FILTER_STATUS_KEY = "KEY_FILTER_STATUS";
    /**
     * Number of items asked for per request; a reply with fewer items than this marks the last
     * page.
     */
    public static final int PAGE_SIZE = 18;
    @BindView(R.id.rv_filter_condition)
    public RecyclerView rvFilterCondition;
    @BindView(R.id.rv_vod_list)
    public LMRecycleView rvClassifyList;
    @BindView(R.id.iv_vod_request_loading)
    public LinearLayout ivRequestLoadImg;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.rl_select_hint)
    public RelativeLayout rlSelectHint;
    @BindView(R.id.tv_select_hint)
    public TextView tvSelectHint;
    @BindView(R.id.tv_select_count)
    public TextView tvSelectCount;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.ll_get_info_failed)
    public LinearLayout llGetInfoFailed;   //   请求失败
    @BindView(R.id.rl_no_data)
    public RelativeLayout rlNoData;    //  无数据

    public FilterConditionAdapter filterAdapter;
    public VideoListAdapter videoAdapter;  //  视频列表
    public List<VideoInfo> videos = new ArrayList<>();
    public List<List<String>> filterNames = new ArrayList<>(); //  子类名称
    public List<FilterInfo> filterInfos;    //  过滤条件列表
    public String categoryId;  //  分类ID
    public String filterType;  //  过滤类型
    public int page = 1; //  页码
    /**
     * Holds one entry per FilterInfo row with that row's chosen column; initFilterNames resets
     * every entry to 0, so the first option is each row's default.
     */
    public List<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Stops onLoadMoreRequested from sending a second page request while one is running;
     * showVideos and showError clear it.
     */
    public boolean loadingMore = false;
    public boolean hasMore = false; //  是否有更多
    /**
     * In setupAppBar, zero hides the whole filter app bar and any other value shows it.
     */
    public int filterStatus;   //   筛选所用标识
    public String fragmentTag;

    /**
     * Rebuilds filterNames and selectedIndexes together from filterInfos, so both hold one entry
     * per row and requestVideos can index selectedIndexes by row position.
     */
    private void initFilterNames() {
        filterNames.clear();
        selectedIndexes.clear();
        for (FilterInfo filterInfo : filterInfos) {
            selectedIndexes.add(0);
            List<FilterInner> inners = filterInfo.list;
            List<String> names = new ArrayList<>();
            for (FilterInner inner : inners) {
                names.add(inner.name);
            }
            filterNames.add(names);
        }
    }

    private void hideRequestLoading() {
        ivRequestLoadImg.setVisibility(View.GONE);
    }

    /**
     * Reads back the values that newInstance stored. A missing filter list becomes an empty list,
     * so there are no filter rows and requests carry only page, size and id.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString(CATEGORY_ID_KEY);
            filterType = bundle.getString(FILTER_TYPE_KEY);
            filterInfos = bundle.getParcelableArrayList(FILTER_LIST_KEY);
            filterStatus = bundle.getInt(FILTER_STATUS_KEY);
            if (null == filterInfos) {
                filterInfos = new ArrayList<>();
            }
            fragmentTag = bundle.getString(FRAGMENT_TAG_KEY);
        }
        Logger.log("name:" + fragmentTag + ",filterStatus：" + filterStatus);
    }

    /**
     * Packs the values into the argument bundle, and readArguments reads them back once the
     * activity is created.
     */
    public static ClassifyChildFragment newInstance(String categoryId, String filterType, String fragmentTag, int filterStatus, ArrayList<FilterInfo> filterInfos) {
        ClassifyChildFragment fragment = new ClassifyChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_ID_KEY, categoryId);
        bundle.putString(FILTER_TYPE_KEY, filterType);
        bundle.putString(FRAGMENT_TAG_KEY, fragmentTag);
        bundle.putInt(FILTER_STATUS_KEY, filterStatus);
        bundle.putParcelableArrayList(FILTER_LIST_KEY, filterInfos);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupFilterList() {
        initFilterNames();
        filterAdapter = new FilterConditionAdapter(filterNames, getContext());
        rvFilterCondition.setAdapter(filterAdapter);
        filterAdapter.setListener(this);
    }

    private void setupVideoList() {
        // Three columns, so a PAGE_SIZE of 18 fills six full rows per page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvClassifyList.setLayoutManager(gridLayoutManager);
        videos.clear();
        videoAdapter = new VideoListAdapter(videos, getContext());
        videoAdapter.setLoadMoreView(new VodLoadMoreView());
        // Reaching the end of rvClassifyList calls onLoadMoreRequested on this fragment.
        videoAdapter.setOnLoadMoreListener(this, rvClassifyList);
        videoAdapter.setOnItemClickListener(this);
        rvClassifyList.setAdapter(videoAdapter);
    }

    private void setupAppBar() {
        appBarLayout.setVisibility(filterStatus == 0 ? View.GONE : View.VISIBLE);
        // While the bar is collapsed the filter rows are out of sight, so the compact hint row
        // with the chosen filters and the count is shown and the divider is hidden; any other
        // state reverses this.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                rlSelectHint.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.INVISIBLE);
                line.setVisibility(state == State.COLLAPSED ? View.INVISIBLE : View.VISIBLE);
            }
        });
        rlNoData.setVisibility(View.GONE);
    }

    /**
     * Builds the request from the current page and each row's chosen option, writes the chosen
     * names into the hint, and passes the map to the presenter. A row adds a parameter only when
     * its type is non-empty, the chosen index fits its list and the option's value is non-empty.
     * Example: with chosen columns 2, 0 and 1, the hint gets the first row's name, skips the
     * second row because its index is 0, and appends " · " plus the third row's name.
     */
    private void requestVideos() {
        if (null == filterInfos) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // String.valueOf turns a null id into the text "null" rather than leaving the key out.
        params.put("id", String.valueOf(categoryId));
        StringBuilder hintBuilder = new StringBuilder();
        for (int i = 0; i < filterInfos.size(); i++) {
            FilterInfo filterInfo = filterInfos.get(i);
            String type = filterInfo.type;
            List<FilterInner> filters = filterInfo.list;
            // Relies on selectedIndexes having the same length as filterInfos, which
            // initFilterNames ensures.
            int index = selectedIndexes.get(i);
            if (!TextUtils.isEmpty(type) && index < filters.size() && !TextUtils.isEmpty(filters.get(index).value)) {
                params.put(type, filters.get(index).value);
                if (i == 0) {
                    hintBuilder.append(filters.get(index).name);
                } else {
                    if (index > 0) {
                        hintBuilder.append(" · ");
                        hintBuilder.append(filters.get(index).name);
                    }
                }
            }
        }
        tvSelectHint.setText(hintBuilder.toString());
        tvSelectHint.requestLayout();
        presenter.loadVideos(params);
    }

    private void showLoading() {
        ivRequestLoadImg.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vod_fragment_classify_child;
    }

    /**
     * The order matters: arguments must be read before the app bar, filter rows and grid are built
     * from them, and the adapter must exist before the reply to requestVideos reaches showVideos.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        setupAppBar();
        setupFilterList();
        setupVideoList();
        showLoading();
        requestVideos();
    }

    @Override
    public FilterPresenter createPresenter() {
        return new FilterPresenter();
    }

    /**
     * Stores the chosen column for the row, then drops the current list and starts again at page
     * 1. clearDisposables runs before requestVideos, so the new request is not cleared along with
     * the old ones.
     */
    @Override
    public void onConditionSelected(int row, int column) {
        selectedIndexes.set(row, column);
        page = 1;
        videos.clear();
        videoAdapter.notifyDataSetChanged();
        showLoading();
        presenter.clearDisposables();
        requestVideos();
        Logger.log("row:" + row + ",column:" + column);
    }

    /**
     * Appends the page and uses its size to decide whether paging continues. With PAGE_SIZE 18, a
     * reply of 18 items keeps load-more open and a reply of 7 ends it. The empty layout is decided
     * only for page 1, and total fills the count shown beside the hint.
     */
    @Override
    public void showVideos(List<VideoInfo> videos, int total) {
        hideRequestLoading();
        loadingMore = false;
        videoAdapter.addData(videos);
        hasMore = videos.size() >= PAGE_SIZE;
        if (page == 1) {
            rlNoData.setVisibility(videoAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        }
        if (hasMore) {
            videoAdapter.loadMoreComplete();
        } else {
            videoAdapter.loadMoreEnd();
        }
        tvSelectCount.setText(String.format(Locale.getDefault(),"(%d)", total));
        llGetInfoFailed.setVisibility(View.GONE);   //  请求成功后，隐藏请求失败布局
    }

    /**
     * On a failed first page, the failed layout appears only if the list is empty. On a failed
     * later page the page number steps back, so the next load-more asks for the same page again.
     * hasMore is set to true so a retry through load-more is allowed.
     */
    @Override
    public void showError() {
        hideRequestLoading();
        loadingMore = false;
        hasMore = true;
        if (page == 1) {
            llGetInfoFailed.setVisibility(videoAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            page -= 1;
        }
        if (videoAdapter.getData().size() > 0) {
            videoAdapter.loadMoreFail();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only VIP users can start playback; everyone else gets the login prompt.
        if (isVip()) {
            playVideo(position);
        } else {
            showLoginRequiredDialog();
        }
    }

    /**
     * Bound to the retry button; it requests the current page again with the same filters.
     */
    @OnClick({R.id.tv_retry})
    public void retryList() {
        llGetInfoFailed.setVisibility(View.GONE);
        showLoading();
        requestVideos();
    }

    //  play vod
    private void playVideo(int position) {
        // Positions past the end of videos are ignored.
        if (position >= videos.size()) {
            return;
        }
        Intent intent = new Intent(getContext(), VodPlayActivity.class);
        intent.putExtra("KEY_PRODUCT_ID", videos.get(position).product_id);
        startActivity(intent);
    }

    //  上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // Example: after page 1 returns 18 items, hasMore is true, so the first call sets page to
        // 2 and loadingMore to true. Later calls do nothing until showVideos or showError clears
        // the flag.
        if (!loadingMore && hasMore) {
            loadingMore = true;
            page += 1;
            requestVideos();
        }
    }
}
