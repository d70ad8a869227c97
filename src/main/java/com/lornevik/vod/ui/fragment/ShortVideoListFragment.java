/*
 * Lists one category's short videos with pull-to-refresh and paged load-more, and plays a chosen
 * item inline through a VideoListLayout. The play view and the small container come from the
 * parent VodShortVideoFragment, so both are null without a parent. Pages of PAGE_SIZE come from
 * ShortVideoPresenter and arrive in showVideos or showError; a refresh stops playback and restarts
 * at page 1. DetailModel events posted on EventBus stop playback, and observer messages in update
 * turn swipe refresh on or off. playingPosition remembers the last clicked item so showPlayingItem
 * can bring back its preview area.
 */
package com.lornevik.vod.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.common.utils.NetworkUtils;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.ShortVideoItemInfo;
import com.lornevik.vod.ui.adapter.ShortVideoListAdapter;
import com.lornevik.vod.ui.widget.VideoListLayout;
import com.lornevik.vod.ui.widget.YoutubeVideoPlayView;

import app.account.DataStore;
import app.event.DetailModel;
import app.event.ShareModel;
import app.event.ToggleHolder;
import app.ui.base.MvpFragment;
import app.ui.player.VodLoadMoreView;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.shortvideo.list.ShortVideoContract;
import app.shortvideo.list.ShortVideoPresenter;

import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoListFragment extends MvpFragment<ShortVideoPresenter, ShortVideoContract.View> implements
        ShortVideoContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public static final String ARG_CATEGORY_ID = "KEY_CATEGORY_ID";
    public static final String ARG_INDEX = "KEY_INDEX";
    /**
     * A reply with fewer items than this ends paging.
     */
    public static final int PAGE_SIZE = 5;
    public static final boolean FLAG_ENABLED = false;
    @BindView(R.id.srl)
    public SwipeRefreshLayout srl;
    @BindView(R.id.video_list_layout)
    public VideoListLayout videoListLayout;
    @BindView(R.id.rl_no_data)
    public RelativeLayout rlNoData;
    @BindView(R.id.iv_vod_request_loading)
    public LinearLayout ivRequestLoadImg;

    public ShortVideoListAdapter videoAdapter;
    public int page = 1;
    public String categoryId;
    public int index;
    public boolean loadingMore = false;    // 标示是否正在加载更多
    public boolean hasMore = false;    //  是否有更多
    /**
     * -1 means no item has been clicked yet.
     */
    public int playingPosition = -1;

    /**
     * Casts the parent fragment, so this fragment must sit inside a VodShortVideoFragment; returns
     * null when there is no parent.
     */
    private VodShortVideoFragment getVodFragment() {
        VodShortVideoFragment fragment = ((VodShortVideoFragment) getParentFragment());
        return fragment == null ? null : fragment;
    }

    public static ShortVideoListFragment newInstance(String categoryId, int index) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_CATEGORY_ID, categoryId);
        arguments.putInt(ARG_INDEX, index);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Container from the parent's getSmallLayout; null without a parent.
     */
    private ViewGroup getVideoContainer() {
        VodShortVideoFragment fragment = getVodFragment();
        if (fragment == null) {
            return null;
        }
        return fragment.getSmallLayout();
    }

    /**
     * Play view from the parent's getVideoView; null without a parent.
     */
    private YoutubeVideoPlayView getPlayView() {
        VodShortVideoFragment fragment = getVodFragment();
        if (fragment == null) {
            return null;
        }
        return fragment.getVideoView();
    }

    /**
     * Returns early when views are not bound yet or already unbound; otherwise it stops the inline
     * player and restores the last item's preview.
     */
    public void stopPlayback() {
        if(videoListLayout == null){
            return;
        }
        videoListLayout.stopPlayback();
        showPlayingItem();
    }

    private void hideLoading() {
        ivRequestLoadImg.setVisibility(View.GONE);
    }

    private void loadVideos() {
        presenter.loadVideos(categoryId, page, PAGE_SIZE);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString(ARG_CATEGORY_ID);
            index = bundle.getInt(ARG_INDEX);
        }
        Logger.log("categoryId:" + categoryId);
    }

    /**
     * Connects the adapter, load-more and click callbacks, gives the list layout the parent's play
     * view and container when they exist, and then starts the first page request. The layout is
     * tagged with this fragment's index from the arguments.
     */
    private void setupRecyclerView() {
        videoAdapter = new ShortVideoListAdapter(null, getContext());
        videoAdapter.setLoadMoreView(new VodLoadMoreView());
        videoAdapter.setOnLoadMoreListener(this, videoListLayout.getRvVideoList());
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.setOnItemChildClickListener(this);
        videoListLayout.setAdapter(videoAdapter);
        videoListLayout.setTag(index);
        if (getPlayView() != null) {
            videoListLayout.setPlayView(getPlayView());
        }
        if (getVideoContainer() != null) {
            videoListLayout.bindViews(getVideoContainer());
        }
        srl.setOnRefreshListener(this);
        showLoading();
        loadVideos();
    }

    /**
     * Appends the customer id to the URL and opens it with whatever app handles ACTION_VIEW; if no
     * such app exists, a short toast is shown instead.
     */
    private void openVipUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(UrlUtils.appendParams(url, DataStore.getInstance().getCustomerId())));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortResToast(R.string.vod_not_open_vip);
        }
    }

    /**
     * Sets the last clicked item back to showing its preview area and hides its authority prompt;
     * does nothing when that item's view is not found.
     */
    private void showPlayingItem() {
        View itemView = videoAdapter.getViewByPosition(playingPosition, R.id.rl_short_video);
        if (null != itemView) {
            RelativeLayout rlShowArea = itemView.findViewById(R.id.rl_show_area);
            LinearLayout llShouldVip = itemView.findViewById(R.id.ll_should_authority_view);
            rlShowArea.setVisibility(View.VISIBLE);
            llShouldVip.setVisibility(View.INVISIBLE);
        }
    }

    private void showLoading() {
        ivRequestLoadImg.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vod_fragment_short_video_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        setupRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, even when its view is re-created.
        EventBus.getDefault().register(this);
    }

    @Override
    public ShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter();
    }

    /**
     * Appends the reply. Example: with PAGE_SIZE 5, a reply of 5 items keeps load-more open and a
     * reply of 3 ends it. The empty layout is decided only for page 1.
     */
    @Override
    public void showVideos(List<ShortVideoItemInfo> shortVideos) {
        srl.setRefreshing(false);
        hideLoading();
        loadingMore = false;
        hasMore = shortVideos.size() >= PAGE_SIZE;
        videoAdapter.addData(shortVideos);
        Logger.log("size:" + videoAdapter.getData().size());
        if (page == 1) {
            rlNoData.setVisibility(videoAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        }
        if (hasMore) {
            Logger.log("loadMoreComplete");
            videoAdapter.loadMoreComplete();
        } else {
            Logger.log("loadMoreEnd");
            videoAdapter.loadMoreEnd();
        }
    }

    /**
     * hasMore stays true so load-more can retry: a failed later page shows the adapter's failed row.
     */
    @Override
    public void showError() {
        srl.setRefreshing(false);
        hideLoading();
        // Only a failed load-more steps the page back, so the next load-more asks for the same
        // page; a failed first page or refresh leaves the page unchanged.
        if (loadingMore && page > 1) {
            page -= 1;
            videoAdapter.loadMoreFail();
        }
        loadingMore = false;
        hasMore = true;
    }

    /**
     * Stops playback before the list is emptied, calls clearDisposables before the new request,
     * empties the adapter and asks for page 1 again.
     */
    @Override
    public void onRefresh() {
        // Cancel playing video
        stopPlayback();
        presenter.clearDisposables();
        videoAdapter.setNewData(null);
        page = 1;
        loadVideos();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The VIP button restores the last item's preview and opens a URL built from DataStore
        // values; the try button posts a ShareModel event for other subscribers.
        if (view.getId() == R.id.btn_open_vip) {
            showPlayingItem();
            openVipUrl(DataStore.getInstance().getSupplierName());
        } else if (view.getId() == R.id.btn_try_on) {   //  点击观看预览视频
            EventBus.getDefault().post(new ShareModel());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // playingPosition changes only after handleItemPlay, so both showPlayingItem calls still
        // target the previously clicked item before the new one becomes current.
        if (isVip()) {
            showPlayingItem();
            handleItemPlay(view, position);
            playingPosition = position;
        } else {
            showLoginRequiredDialog();
        }
    }

    /**
     * Needs a network connection and a login. Without a login the item swaps its preview for the
     * authority prompt, and a later showPlayingItem on that position swaps it back.
     */
    private void handleItemPlay(View itemView, int position) {
        if (null == itemView || position == -1) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showShortResToast(R.string.vod_net_disable);
            return;
        }
        if (isLoggedIn()) {
            showPlayingItem();
            videoListLayout.playVideoAt(itemView, position);
        } else {
            RelativeLayout rlShowArea = itemView.findViewById(R.id.rl_show_area);
            LinearLayout llShouldVip = itemView.findViewById(R.id.ll_should_authority_view);
            rlShowArea.setVisibility(View.INVISIBLE);
            llShouldVip.setVisibility(View.VISIBLE);
        }
    }

    //  上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // Example: after page 1 returns 5 items, the first call sets page to 2 and loadingMore to
        // true; later calls are ignored until showVideos or showError clears the flag.
        if (!loadingMore && hasMore) {
            loadingMore = true;
            page += 1;
            loadVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (arg instanceof Message) {
            Message message = (Message) arg;
            switch (message.what) {
                // Messages with this what code carry a Boolean in obj that turns pull-to-refresh
                // on or off; other messages are ignored.
                case 327687:
                    boolean swipeEnabled = (boolean) message.obj;
                    srl.setEnabled(swipeEnabled);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(ToggleHolder toggleHolder) {
        videoAdapter.getViewByPosition(playingPosition, R.id.rl_short_video);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the view calls in stopPlayback
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(DetailModel detailModel) {
        stopPlayback();
    }
}
