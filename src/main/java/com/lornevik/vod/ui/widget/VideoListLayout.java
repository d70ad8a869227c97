/*
 * Shows a vertical list of short videos and moves one shared YoutubeVideoPlayView between the row
 * being played, a floating small window in the host layout, and the landscape layout. Construction
 * inflates the list and installs a child attach/detach listener. bindViews, setPlayView and
 * setAdapter must all be called before playback. playPosition marks the row that owns the player,
 * and smallPosition marks the row last started by playVideoAt. Scroll attach/detach callbacks,
 * configuration changes, completion and the close button each move or reset the player according
 * to its status and these positions.
 */
package com.lornevik.vod.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.ShortVideoItemInfo;
import com.lornevik.vod.ui.adapter.ShortVideoListAdapter;

import app.account.DataStore;
import app.util.Logger;
import app.vod.player.PlayerTouchHandler;

public class VideoListLayout extends RelativeLayout {

    public Context context;

    private LinearLayoutManager layoutManager;
    private RecyclerView rvVideoList;
    private FrameLayout videoContainer;
    /**
     * The one player moved between rows, the small window and the landscape layout; it stays null
     * until setPlayView, and most handlers return early while it is null.
     */
    private YoutubeVideoPlayView playView;

    /**
     * Adapter position of the row that owns the player, or -1 for none; set by playVideoAt and
     * cleared by the close button and stopPlayback.
     */
    private int playPosition = -1;
    /**
     * Row last started by playVideoAt; playing that same row again skips the stop step, and
     * resetSmallPlayer sets it back to -1.
     */
    private int smallPosition = -1;

    private ShortVideoListAdapter adapter;
    private ImageView closeButton;
    private RelativeLayout smallLayout;
    private PlayerTouchHandler playerBinder = new PlayerTouchHandler();
    
    
    /**
     * Posted with a 200 ms delay when playback completes in landscape; onDetachedFromWindow
     * removes it so a pending reset does not run after detach.
     */
    Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            resetSmallPlayer();
        }
    };

    public VideoListLayout(Context context) {
        super(context);
        // initView must come first because setupScrollListener registers on rvVideoList, which
        // initView looks up; the other constructors keep the same order.
        initView(context);
        setupScrollListener();
    }

    public VideoListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setupScrollListener();
    }

    public VideoListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        setupScrollListener();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoListLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        setupScrollListener();
    }

    /**
     * The player must not be null here, since a completion listener is set on it right away;
     * completion resets the small player after 200 ms in landscape and at once otherwise.
     */
    public void setPlayView(YoutubeVideoPlayView playView) {
        this.playView = playView;
        playerBinder.setPlayView(playView);
        playView.setCompletionListener(new YoutubeVideoPlayView.CompletionListener() {
            @Override
            public void onCompletion() {
                if (isLandscape()) {
                    postDelayed(resetTask, 200);
                } else {
                    resetSmallPlayer();
                }
            }
        });
    }
    /**
     * videoContainer, smallLayout and closeButton are found in the given root, not in this layout,
     * so this must run before any callback that touches them.
     */
    public void bindViews(ViewGroup rootView) {
        videoContainer = rootView.findViewById(R.id.layout_video);
        smallLayout = rootView.findViewById(R.id.small_layout);
        closeButton = rootView.findViewById(R.id.close);
        
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing stops the player, playing or paused, and clears its window and positions.
                if (playView != null) {
                    playView.stopPlayback();
                    playPosition = -1;
                    smallPosition = -1;

                    videoContainer.removeAllViews();
                    smallLayout.setVisibility(GONE);
                    playView.setInSmall(false);
                }
            }
        });
    }

    public RecyclerView getRvVideoList() {
        return rvVideoList;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isShown()) {
            return;
        }

        if (playView == null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            rvVideoList.setVisibility(VISIBLE);
            return;
        }

        if (!isTagMatched()) {
            return;
        }

        playView.onConfigChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rvVideoList.setVisibility(VISIBLE);
            // The player is taken out of its landscape parent first, because a view can have only
            // one parent before it is added to a row or the small window.
            removeFromParent(playView);

            // The player goes back into its row only while playPosition lies between the bounds
            // from findLastVisibleItemPosition() and findFirstVisibleItemPosition(). Otherwise the status decides: hide the small window, float the
            // player, or stop. A playPosition of -1 takes the status branches.
            if (playPosition<= layoutManager.findLastVisibleItemPosition()
                            && playPosition >= layoutManager.findFirstVisibleItemPosition()) {
                RecyclerView.ViewHolder holder = rvVideoList.findViewHolderForAdapterPosition(playPosition);
                // A position in the visible range can still lack a bound holder; the player then
                // stays detached until a later attach callback.
                if (holder == null) {
                    return;
                }

                FrameLayout frameLayout = holder.itemView.findViewById(R.id.layout_video);
                frameLayout.removeAllViews();
                frameLayout.addView(playView);
            } else if (playView.getStatus() == YoutubeVideoPlayView.STATE_COMPLETED) {
                Logger.log("play end");
                smallLayout.setVisibility(GONE);
                playView.setInSmall(false);
            } else if (playView.getStatus() == YoutubeVideoPlayView.STATE_PLAYING) {
                Logger.log("playing");
                videoContainer.removeAllViews();
                videoContainer.addView(playView);
                smallLayout.setVisibility(VISIBLE);
                playView.setInSmall(true);
            } else if (playView.getStatus() == YoutubeVideoPlayView.STATE_PAUSED) {
                // A paused player whose row is off screen is stopped, and its positions are
                // cleared rather than moved into the small window.
                stopPlayback();
            }
        } else {
            // Landscape hides the list and the small window and leaves small mode; the player is
            // not reparented here.
            smallLayout.setVisibility(GONE);
            rvVideoList.setVisibility(GONE);
            playView.setInSmall(false);
        }
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing needs cleaning if bindViews or setPlayView never ran.
        if (videoContainer == null || playView == null) {
            return;
        }

        if (smallLayout.getVisibility() == VISIBLE) {
            smallLayout.setVisibility(GONE);
            playView.setInSmall(false);
            videoContainer.removeAllViews();
        }

        // When a row owns the player, its current parent is emptied so the player is left with no
        // parent after detach.
        if (playPosition != -1 && playView != null) {
            ViewGroup vg = (ViewGroup) playView.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
        }
        removeCallbacks(resetTask);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Visibility is forwarded only to a player whose tag matches and only while DataStore
        // reports a login.
        if (!isTagMatched()) {
            return;
        }

        if (playView != null && canPlayInWindow()) {
            playView.onVisibilityChange(visibility);
        }
    }

    public void setAdapter(@NonNull ShortVideoListAdapter adapter) {
        this.adapter = adapter;
        rvVideoList.setAdapter(adapter);
    }

    /**
     * 移除view
     * @param view
     */
    public void removeFromParent(View view) {
        if (view == null) {
            return;
        }

        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 从指定列表位置播放视频
     */
    public void playVideoAt(View itemView, int position) {
        // Ignored until the player reports prepared. For example, playing row 3 and then row 3
        // again skips stopPlayback because smallPosition is 3. Playing row 5 next stops it first.
        if (playView == null || !playView.isPrepared()) {
            return;
        }

        // 正常播放或列表中播放时切换标记位
        this.playPosition = position;

        if (position != smallPosition) {
            playView.stopPlayback();
        }

        // 悬浮窗状态判断，隐藏悬浮窗并移除小窗View
        if (smallLayout.getVisibility() == VISIBLE) {
            smallLayout.setVisibility(GONE);
            playView.setInSmall(false);
            videoContainer.removeAllViews();
        }

        // After an earlier playVideoAt, the player may still sit in that row's container, which is
        // emptied here.
        if (smallPosition != -1) {
            ViewGroup vg = (ViewGroup) playView.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
        }

        // Catches any remaining parent, such as the landscape layout, before the player is added
        // to the new row.
        if (playView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) playView.getParent();
            viewGroup.removeAllViews();
        }

        FrameLayout frameLayout = itemView.findViewById(R.id.layout_video);
        frameLayout.removeAllViews();
        frameLayout.addView(playView);

        // 开始播放
        ShortVideoItemInfo itemInfo = adapter.getData().get(position);
        playView.playVideo(itemInfo.video_id, itemInfo.title);
        smallPosition = position;
    }

    /**
     * 悬浮窗重置播放状态，移除Activity中的VideoView
     */
    private void resetSmallPlayer() {
        if (null == playView) return;
        
        if (smallLayout.getVisibility() == VISIBLE) {
            videoContainer.removeAllViews();
            smallLayout.setVisibility(GONE);
            playView.setInSmall(false);
        }

        // The cast relies on the player's parent being a FrameLayout, which holds for the row and
        // small containers used here.
        FrameLayout winContainer = (FrameLayout) playView.getParent();
        if (winContainer != null && winContainer.getChildCount() > 0) {
            winContainer.removeAllViews();
        }

        smallPosition = -1;
    }

    /**
     * 设置列表子项附着与脱离的监听，当视频滚出不可见时，处理播放
     */
    private void setupScrollListener() {
        // Registered once from the constructors, so it follows every row that RecyclerView
        // attaches or detaches for the life of this layout.
        rvVideoList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows are reused, so per-row show and authority views are reset on each detach,
                // even when no player is set.
                RelativeLayout rlShowArea = view.findViewById(R.id.rl_show_area);
                LinearLayout llAuth = view.findViewById(R.id.ll_should_authority_view);
                if (rlShowArea != null) {
                    rlShowArea.setVisibility(VISIBLE);
                }
                if (llAuth != null) {
                    llAuth.setVisibility(INVISIBLE);

                }

                if (playView == null) {
                    return;
                }

                // Only the row that owns the player is handled; other rows leaving the screen do
                // not touch playback.
                if (rvVideoList.getChildAdapterPosition(view) == playPosition) {
                    FrameLayout frameLayout = view.findViewById(R.id.layout_video);
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                    }

                    boolean isStopPlay = false;
                    if (playView.getStatus() == YoutubeVideoPlayView.STATE_PLAYING && playView.isPlaying()) {
                        isStopPlay = true;
                    }

                    boolean isPause = false;
                    if (playView.getStatus() == YoutubeVideoPlayView.STATE_STOPPED) {
                        isPause = true;
                    }

                    // 仅在小窗隐藏时切换到小播放窗
                    boolean isShowSmall = false;
                    // Either flag requests the small window, but only while smallLayout is GONE,
                    // so a window already shown is not rebuilt. For example, a playing player with
                    // the window hidden floats, and the same player with the window visible is
                    // left alone.
                    if (isStopPlay || isPause) {
                        isShowSmall = true;
                        if (smallLayout.getVisibility() != GONE) {
                            isShowSmall = false;
                        }
                    }

                    Logger.log("status:" + playView.getStatus() + ",isPlaying:" + playView.isPlaying());
                    if (isShowSmall) {
                        Logger.log("small video visible");
                        videoContainer.removeAllViews();
                        videoContainer.addView(playView);
                        smallLayout.setVisibility(VISIBLE);
                        playView.setInSmall(true);
                    } else if (playView.getStatus() == YoutubeVideoPlayView.STATE_PAUSED) {
                        Logger.log("pause status scroll out, reset status");
                        stopPlayback();
                    }
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (playView == null) {
                    return;
                }

                // Rows coming back on screen reclaim the player only if they are at playPosition,
                // so after stopPlayback (playPosition -1) no row reclaims it.
                if (rvVideoList.getChildAdapterPosition(view) == playPosition) {
                    FrameLayout frameLayout = view.findViewById(R.id.layout_video);
                    frameLayout.removeAllViews();

                    // On attach, status 4 puts the player back into its row and idles
                    // it. Otherwise a visible small window with a playing player is folded back
                    // into the row.
                    if (playView.getStatus() == YoutubeVideoPlayView.STATE_PAUSED) {
                        if (playView.getParent() != null) {
                            ViewGroup vgParent = (ViewGroup) playView.getParent();
                            vgParent.removeAllViews();
                        }
                        frameLayout.addView(playView);
                        playView.onStateIdle();
                    } else {
                        if (smallLayout.getVisibility() == VISIBLE && playView != null && playView.isPlaying()) {
                            smallLayout.setVisibility(GONE);
                            playView.setInSmall(false);

                            videoContainer.removeAllViews();
                            frameLayout.addView(playView);
                            playView.onStateIdle();
                        }
                    }
                }
            }
        });
    }

    /**
     * Both tags are cast to int, so the player and this layout must each carry an Integer tag
     * before this is called.
     */
    private boolean isTagMatched() {
        if (playView == null) {
            return false;
        }

        return ((int) playView.getTag()) == ((int) getTag()) ? true : false;
    }

    /**
     * 是否可以播放
     * @return
     */
    public boolean isPlayerEnabled() {
        return DataStore.getInstance().isMemberActive();
    }

    /**
     * Login state from DataStore; onWindowVisibilityChanged uses it to decide whether visibility
     * changes reach the player.
     */
    public boolean canPlayInWindow() {
        return DataStore.getInstance().isLoggedIn();
    }

    /**
     * resetSmallPlayer first detaches the player and clears smallPosition. Clearing playPosition
     * then stops attach/detach callbacks from matching any row. Last, the player is stopped and
     * set idle.
     */
    public void stopPlayback() {
        resetSmallPlayer();
        playPosition = -1;
        if (playView != null) {
            playView.stopPlayback();
            playView.setIdle();
        }
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true adds the content to this layout, so the findViewById
        // below finds video_list.
        LayoutInflater.from(context).inflate(R.layout.vod_layout_video_list, this, true);
        this.context = context;

        layoutManager = new LinearLayoutManager(context);
        rvVideoList = findViewById(R.id.video_list);
        rvVideoList.setLayoutManager(layoutManager);
    }
}
