/*
 * Shows one category's channels in a vertical list built from the cached category response, and
 * passes row clicks on to the parent LiveFragment. newInstance stores the arguments.
 * onActivityCreated reads them, loads the channels, creates the ChannelAdapter from the
 * navigator's playing state and favourites, and scrolls to the navigator's channel position.
 * Later, refresh pushes the navigator's current state back into the adapter.
 */
package com.lornevik.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lornevik.live.R;
import com.lornevik.live.R2;
import com.lornevik.live.net.response.LiveCategoryResponse;
import com.lornevik.live.net.response.info.ChildCategoryData;
import com.lornevik.live.net.response.info.LiveCategoryData;
import com.lornevik.live.net.response.info.LiveInfo;
import com.lornevik.live.ui.activity.EpgActivity;
import com.lornevik.live.ui.adapter.ChannelAdapter;
import com.lornevik.live.ui.manager.CenterLinearLayoutManager;

import app.ui.base.BaseFragment;
import app.util.ToastUtils;
import app.util.Logger;
import app.cache.LiveChannelCache;
import app.cache.entity.ChannelEntity;
import app.endpoints.ApiEndpoints;
import app.live.state.CategoryNavigator;
import app.player.MediaSourceAware;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel list for one category. The category id, tag and hide-favourite flag come from
 * newInstance's arguments. categoryNavigator must be set through setSource before the list is built,
 * because every getter reads from it.
 */
public class ChannelFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener, MediaSourceAware {
    public static final String ARG_CATEGORY_ID = "CATEGORY_ID";
    public static final String ARG_TAG = "KEY_TAG";
    public static final String ARG_HIDE_FAV = "KEY_HIDE_FAV";
    @BindView(R2.id.rv_channel)
    public RecyclerView rvChannel;
    @BindView(R2.id.rl_no_data)
    public RelativeLayout rlNoData;
    /**
     * Stays 0 until initChannelList reads ARG_CATEGORY_ID; isPlayingCategory compares it with the
     * navigator's category id.
     */
    public int categoryId = 0; // 某个频道分类
    /**
     * Passed to setPositions as the first index when a row is chosen; tag 0 also makes refresh
     * take its favourites path.
     */
    public int tag;
    /**
     * Null until initChannelList runs with arguments; refresh returns early while it is null.
     */
    public ChannelAdapter channelAdapter;
    public CategoryNavigator categoryNavigator;

    private int getCurrentLiveId() {
        return categoryNavigator.getCurrentLiveId();
    }

    private List<Integer> getFavoriteLiveIds() {
        return categoryNavigator.getFavoriteIds();
    }

    /**
     * Parses the cached category JSON with Gson and gathers the contents of each child category
     * whose id matches categoryId. It returns an empty list when there is no entry, when the json
     * or reqKey is empty, or when parsing throws, so the adapter never gets null. If several child
     * categories share the id, all their contents are appended in order.
     */
    private List<LiveInfo> loadChannels() {
        List<LiveInfo> data = new ArrayList<>();
        String url = ApiEndpoints.getCategoryCacheKey();
        ChannelEntity channelEntity = LiveChannelCache.getInstance().loadChannel(url);
        // An entry with an empty reqKey is treated as missing, the same as one with no json.
        if (channelEntity == null || TextUtils.isEmpty(channelEntity.getJson()) ||
                TextUtils.isEmpty(channelEntity.getReqKey())) {
            return data;
        }
        LiveCategoryResponse liveCategoryResponse;
        Gson jsonParser = new Gson();
        try {
            liveCategoryResponse = jsonParser.fromJson(channelEntity.getJson(), LiveCategoryResponse.class);
        } catch (Exception e) {
            return data;
        }
        List<LiveCategoryData> catgoryDatas = liveCategoryResponse.data.categorys;
        if (catgoryDatas != null && catgoryDatas.size() > 0) {
            // Only the first top-level category's children are searched; any other top-level
            // categories are ignored.
            List<ChildCategoryData> childCategoryDatas = liveCategoryResponse.data.categorys.get(0).childCategorys;
            for (ChildCategoryData childCategoryData : childCategoryDatas) {
                if (categoryId == childCategoryData.category_id) {
                    data.addAll(childCategoryData.contents);
                }
            }
        }
        return data;
    }

    /**
     * Does nothing without arguments, leaving channelAdapter null. categoryId must be read before
     * loadChannels and isPlayingCategory use it.
     */
    private void initChannelList() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt(ARG_CATEGORY_ID);
            tag = bundle.getInt(ARG_TAG);
            boolean hideFav = bundle.getBoolean(ARG_HIDE_FAV);
            Logger.log("categoryId:" + categoryId + ",tag:" + tag);
            List<LiveInfo> liveInfoList = loadChannels();
            LinearLayoutManager linearLayoutManager = new CenterLinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvChannel.setLayoutManager(linearLayoutManager);
            channelAdapter = new ChannelAdapter(liveInfoList, getActivity(),isPlayingCategory(),
                    getCurrentLiveId(), getFavoriteLiveIds(), hideFav);
            channelAdapter.setOnItemChildClickListener(this);
            rvChannel.setAdapter(channelAdapter);
            // Scrolls to the navigator's channel position even when this category is not the
            // playing one, unlike refresh, which checks isPlayingCategory first.
            scrollToPosition(categoryNavigator.getChannelPos(), rvChannel);
        }

    }

    /**
     * The ids go into the arguments Bundle, which the fragment keeps across recreation; the
     * navigator is not stored there and must be set through setSource on each instance.
     */
    public static ChannelFragment newInstance(int categoryId, int tag, boolean hideFav) {
        ChannelFragment channelFragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CATEGORY_ID, categoryId);
        bundle.putInt(ARG_TAG, tag);
        bundle.putBoolean(ARG_HIDE_FAV, hideFav);
        channelFragment.setArguments(bundle);
        return channelFragment;
    }

    /**
     * Drives both the adapter's playing highlight and whether refresh scrolls back to the playing
     * channel.
     */
    private boolean isPlayingCategory() {
        return categoryNavigator.getCategoryId() == categoryId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_channel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initChannelList();
    }

    /**
     * Without isVip, every click only shows the live_please_login_first toast. The position is
     * checked against the current data size because refresh can replace the data when tag is 0.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (isVip()) {
            List<LiveInfo> infos = channelAdapter.getData();
            if (position < infos.size()) {
                // The cast throws ClassCastException if the parent is another fragment type, and a
                // null parent ends the click silently.
                LiveFragment liveFragment = (LiveFragment) getParentFragment();
                if (liveFragment == null) {
                    return;
                }
                if (view.getId() == R.id.iv_fav_mark) { // 点击了收藏的小星星
                    liveFragment.toggleFavorite(infos.get(position).category_id);
                } else if (view.getId() == R.id.ll_channel_root) { // 点击了整个条目,切换 更换  选择到的频道
                    if (isLoggedIn()) {
                        // The navigator is updated first, then playback starts, and refresh(true)
                        // redraws the list from the navigator's new state.
                        categoryNavigator.setPositions(tag, position, 0);
                        liveFragment.startPlayback();
                        refresh(true);
                    } else {
                        ToastUtils.showShortResToast(R.string.live_please_open_vip_or_try);
                    }
                } else if (view.getId() == R.id.iv_epg) {
                    LiveInfo liveInfo =  infos.get(position);
                    Intent intent = new Intent(getActivity(), EpgActivity.class);
                    // The id is sent as a String, not an int, so the receiver must read it as a
                    // string extra.
                    intent.putExtra("KEY_LIVE_ID", String.valueOf(liveInfo.category_id));
                    intent.putExtra("KET_LIVE_TITLE", liveInfo.channelName);
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                }
            }
        } else {
            ToastUtils.showShortResToast(R.string.live_please_login_first);
        }

    }

    /**
     * Applies playing state and favourites again. Tag 0 replaces the data with the categoryNavigator's
     * favourite list. Other tags keep their data and only redraw, and they scroll back to the
     * playing channel only when this category is playing and scrollToPlaying is true.
     */
    public void refresh(boolean scrollToPlaying) {
        // Calling refresh before initChannelList has built the adapter, or when there were no
        // arguments, does nothing.
        if (channelAdapter == null) return;
        channelAdapter.setPlayThisCategory(isPlayingCategory());
        channelAdapter.setLiveId(getCurrentLiveId());
        // These setters only replace fields; the setNewData or notifyDataSetChanged below is what
        // makes the rows show them.
        channelAdapter.setFavoriteLiveIds(getFavoriteLiveIds());
        Logger.log("tag:" + tag);
        if (tag == 0) {
            // For tag 0 the list is the navigator's favourites, and setNewData replaces the
            // adapter's data and redraws, so no separate notify is needed.
            List<LiveInfo> newChannels = categoryNavigator.getFavoriteLives();
            if (channelAdapter != null) {
                channelAdapter.setNewData(newChannels);
            }
        } else {
            channelAdapter.notifyDataSetChanged();
            if (isPlayingCategory() && scrollToPlaying) {
                scrollToPosition(categoryNavigator.getChannelPos(), rvChannel);
            }
        }
    }

    /**
     * Jumps to the position at once, then smooth-scrolls to it after the next layout pass. The
     * listener removes itself on its first call, so each call of this method scrolls once.
     */
    private void scrollToPosition(final int pos, final RecyclerView recyclerView) {
        recyclerView.scrollToPosition(pos);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                recyclerView.smoothScrollToPosition(pos);
            }
        });
    }

    @Override
    public void setSource(CategoryNavigator categoryNavigator) {
        this.categoryNavigator = categoryNavigator;
    }
}
