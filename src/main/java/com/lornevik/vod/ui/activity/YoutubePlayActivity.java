/*
 * Plays one YouTube video chosen by the intent extras and lists a category's short videos below
 * it. onCreate sets up the list, then starts player initialization and the first page load. The
 * player view stays invisible until onInitializationSuccess or a ToggleHolder event finds isVip()
 * true; otherwise the try-on panel is shown. Taps on the list reuse the single YouTubePlayer to
 * load another video, and the fullscreen state reported by the player decides what back does.
 */
package com.lornevik.vod.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.ShortVideoItemInfo;
import com.lornevik.vod.ui.adapter.ShortVideoLittleAdapter;

import app.account.DataStore;
import app.event.SearchModel;
import app.event.ShareModel;
import app.event.ToggleHolder;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.vod.player.PlayerEventLogger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoutubePlayActivity extends YouTubeFailureRecoveryActivity
        implements YouTubePlayer.OnFullscreenListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Intent extra keys read in initPlayer; a missing extra leaves videoId or categoryId null.
     */
    public static final String EXTRA_VIDEO_ID = "KEY_VIDEO_ID";
    public static final String EXTRA_CATEGORY_ID = "KEY_CATEGORY_ID";
    public static final int RECOVERY_REQUEST_CODE = 1;
    public YouTubePlayerView youTubePlayerView;
    public YouTubePlayer youTubePlayer;
    /**
     * Mirrors the player's fullscreen state as reported through onFullscreen; onBackPressed reads
     * it.
     */
    public boolean fullScreen;
    public ShortVideoLittleAdapter shortVideoAdapter;
    @BindView(R.id.rv_short_video)
    public RecyclerView rvShort;
    @BindView(R.id.ll_should_authority_view)
    public LinearLayout llShouldAuthorityView;
    @BindView(R.id.btn_try_on)
    public TextView btnTryOn;
    public String videoId;
    public String categoryId;
    public static final int PAGE_SIZE = 20;

    /**
     * Set as the player's state-change listener in onInitializationSuccess. On video start it
     * calls play() on the stored player, reached through the static accessors below, and an
     * overlay request disables the player's overlay container.
     */
    public PlayerEventLogger playerListener = new PlayerEventLogger() {
        @Override
        public void onVideoStart(String message) {
            super.onVideoStart(message);
            if(getPlayer(YoutubePlayActivity.this)!=null){
                getPlayer(YoutubePlayActivity.this).play();
            }
        }
        @Override
        public void onOverlayDisable() {
            onOverlayDisableRequested(YoutubePlayActivity.this);
        }
    };

    // Disables the overlay view inside the player
    private void disableOverlay() {
        // Returns quietly if the player view has not yet been looked up in initPlayer.
        if (youTubePlayerView == null) {
            return;
        }

        // The overlay is searched for inside the player view; if none is found, nothing changes.
        View view = youTubePlayerView.findViewById(R.id.overlay_container);
        if(view!=null){
            view.setEnabled(false);
        }
    }

    public static YouTubePlayer getPlayer(YoutubePlayActivity activity) {
        return activity.youTubePlayer;
    }

    public static void onOverlayDisableRequested(YoutubePlayActivity activity) {
        activity.disableOverlay();
    }

    private void loadShortVideos() {
        // Always requests page 1 with PAGE_SIZE items; results arrive through showVideos.
        presenter.loadVideos(categoryId, 1, PAGE_SIZE);
    }

    private void hideBanner() {
        if (youTubePlayerView == null) {
            return;
        }

        View view = youTubePlayerView.findViewById(R.id.banner_container);
        if(view!=null){
            view.setVisibility(View.GONE);
            view.setEnabled(false);
        }
    }

    private void initPlayer() {
        // Registered here and unregistered in onDestroy, so ToggleHolder events reach
        // onVipStatusChanged between those two points.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        videoId = intent.getStringExtra(EXTRA_VIDEO_ID);
        categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
        Logger.log("videoId:" + videoId);

        youTubePlayerView = findViewById(R.id.youtube_view);
        // The outcome arrives later through onInitializationSuccess or the base class's
        // onInitializationFailure. The view stays invisible until playVideo shows it.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        youTubePlayerView.setVisibility(View.INVISIBLE);

        loadShortVideos();
    }

    private void initShortVideoList() {
        rvShort.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; showVideos appends each loaded page.
        shortVideoAdapter = new ShortVideoLittleAdapter(null, this);
        shortVideoAdapter.setOnItemClickListener(this);
        rvShort.setAdapter(shortVideoAdapter);

    }

    @Override
    public void onBackPressed() {
        // While fullscreen, back leaves fullscreen instead of closing. fullScreen only becomes
        // true through the listener attached after the player is stored, so youTubePlayer is set
        // here.
        if (fullScreen) {
            youTubePlayer.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is set up before initPlayer, so the adapter already exists when the first page
        // of results reaches showVideos.
        initShortVideoList();
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFullscreen(boolean b) {
        fullScreen = b;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps until playVideo has shown the player, so the list cannot start videos while
        // the try-on panel is up.
        if (youTubePlayerView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Skips positions outside the loaded data; for example, position 20 with 20 items loaded
        // does nothing.
        if (position < shortVideoAdapter.getData().size()) {
            ShortVideoItemInfo shortVideoItemInfo = shortVideoAdapter.getData().get(position);
            if(youTubePlayer!=null){
                youTubePlayer.loadVideo(shortVideoItemInfo.video_id);
            }
        }
    }

    @OnClick(R.id.btn_open_vip)
    public void openVip() {
        // Passes the supplier name from DataStore to openExternalUrl, which appends the customer
        // id and opens the result as a URI.
        openExternalUrl(DataStore.getInstance().getSupplierName());
    }

    @OnClick(R.id.btn_try_on)
    public void tryON() {
        EventBus.getDefault().post(new ShareModel());
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Stores the player used by every later load and by the back and list-click handlers.
        youTubePlayer = player;
        youTubePlayer.setPlayerStateChangeListener(playerListener);
        youTubePlayer.setOnFullscreenListener(this);
        if (isVip()) {
            playVideo();
        } else {
            showTryOnPanel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vod_youyube_play_activity;
    }



    @Override
    public YouTubePlayer.Provider getYouTubePlayerProvider() {
        // Returns the same youtube_view used in initPlayer. The base class re-initializes through
        // it after the recovery dialog returns.
        return  findViewById(R.id.youtube_view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipStatusChanged(ToggleHolder toggleHolder) {
        if (isVip()) {
            playVideo();
        }
    }

    private void openExternalUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(UrlUtils.appendCustomerId(url, DataStore.getInstance().getCustomerId())));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortResToast(R.string.vod_no_app_match);
        }
    }

    private void playVideo() {
        youTubePlayerView.setVisibility(View.VISIBLE);
        llShouldAuthorityView.setVisibility(View.GONE);
        // An event may arrive before the player exists; then only the views change, and
        // onInitializationSuccess loads videoId later if isVip() holds.
        if(youTubePlayer!=null){
            youTubePlayer.loadVideo(videoId);
        }
    }

    private void showTryOnPanel() {
        llShouldAuthorityView.setVisibility(View.VISIBLE);
        boolean vip = DataStore.getInstance().isVip();
        btnTryOn.setVisibility(View.VISIBLE);
        // The button stays visible only when a remaining count exists and the user is not VIP. For
        // example, hasRemaining true and isVip false keeps it shown, with getMemberRemain in its
        // text.
        if (!DataStore.getInstance().hasRemaining()) {
            btnTryOn.setVisibility(View.GONE);
        } else if (vip) {
            btnTryOn.setVisibility(View.GONE);
        }
        int remain = DataStore.getInstance().getMemberRemain();
        btnTryOn.setText(getResources().getString(R.string.vod_try_out, remain));
        EventBus.getDefault().post(new SearchModel());

    }

    private void logViewTree(View view){
        if(view instanceof ViewGroup){
            for(int i=0;i<((ViewGroup) view).getChildCount();i++){
                View child = ((ViewGroup) view).getChildAt(i);
                if(child instanceof ViewGroup){
                    logViewTree(child);
                }else{
                    Logger.log("view:" + child);
                }
            }
        }else{
            Logger.log("view:"+view);
        }
    }

    @Override
    public void showVideos(List<ShortVideoItemInfo> shortVideoItemInfoList) {
        shortVideoAdapter.addData(shortVideoItemInfoList);
    }

    @Override
    public void showError() {

    }
}
