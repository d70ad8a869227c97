/*
 * Overlay controls for a live video player, with a compact bar for windowed mode and, in full
 * screen, a top bar, a lock button and pop-up lists of categories, channels and stream sources.
 * Taps go through onSingleTap, which toggles these pieces and restarts a 3-second auto-hide posted
 * on hideHandler. Picks in the lists are written to the CategoryNavigator set by setSource and
 * reported through CtrlListener.onPlayChanged, so the host can restart playback. setSource must
 * run before the view is shown or a list is opened, because titles, labels and lists read from it
 * without null checks.
 */
package com.lornevik.live.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.bll.ui.widget.VideoCtrlViewGroup;
import com.lornevik.live.R;
import com.lornevik.live.R2;
import com.lornevik.live.net.response.info.LiveInfo;
import com.lornevik.live.net.response.info.LiveUrls;
import com.lornevik.live.ui.adapter.FSCategoryAdapter;
import com.lornevik.live.ui.adapter.FSChannelAdapter;
import com.lornevik.live.ui.adapter.SourceAdapter;
import com.lornevik.live.ui.manager.CenterLinearLayoutManager;

import app.account.DataStore;
import app.util.Logger;
import app.player.MediaSourceAware;
import app.live.state.CategoryNavigator;
import com.zoe.player.VideoPlayer;

import java.util.List;

/**
 * 播放器控制栏
 */

public class LiveScreenCtrlView extends VideoCtrlViewGroup implements MediaSourceAware {
    /**
     * The binding class fills these views during init; they are null before that and after unbind.
     */
    @BindView(R2.id.rv_source)
    public RecyclerView rvSource;
    @BindView(R2.id.rl_ctrl_top)
    public RelativeLayout rlCtrlTop;
    @BindView(R2.id.iv_lock_screen)
    public ImageView ivLock;
    @BindView(R2.id.ll_source)
    public LinearLayout llSource;
    @BindView(R2.id.rv_category)
    public RecyclerView rvCategory;
    @BindView(R2.id.rv_channel)
    public RecyclerView rvChannel;
    @BindView(R2.id.ll_live_list)
    public LinearLayout llLiveList;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.iv_fav)
    public ImageView ivFav;
    @BindView(R2.id.tv_fav)
    public TextView tvFav;
    @BindView(R2.id.tv_select_source)
    public TextView tvSelectSource;
    @BindView(R2.id.ll_fav_view)
    public LinearLayout llFavView;
    @BindView(R2.id.rl_little_ctrl_view) public RelativeLayout rlLittleCtrlView;
    @BindView(R2.id.tv_current_live_name)
    public TextView tvCurrLiveName;
    /**
     * When true, the favourite button is gone and selectChannel hides the category column.
     */
    public boolean favHidden = false;
    /**
     * Chooses between the compact-bar branch and the full-screen branches of onSingleTap.
     */
    public boolean fullScreen;
    /**
     * Tracks whether the top bar is showing; hideCtrlRunnable acts only when this is true.
     */
    public boolean ctrlVisible = false;
    /**
     * While true, touch handling is turned off and taps only flash the lock icon.
     */
    public boolean locked = false;
    public CtrlListener ctrlListener;
    public CategoryNavigator dataSource;
    public VideoPlayer player;
    /**
     * Created on the looper of the constructing thread and shared by both auto-hide runnables, so
     * removing one leaves the other pending.
     */
    public Handler hideHandler = new Handler();
    public LiveScreenCtrlView(Context context) {
        super(context);
        init(context);
    }



    public LiveScreenCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveScreenCtrlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Posted 3 s after a tap or after the view becomes visible, and does nothing if the bar is
     * already hidden.
     */
    public Runnable hideCtrlRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.log("showCtrl:" + ctrlVisible);
            if (ctrlVisible) {
                hideCtrlTop();
            }
        }
    };


    /**
     * Callbacks to the host; onPlayChanged follows a channel or source pick once the navigator has
     * been updated.
     */
    public interface CtrlListener {
        void onFavClick();
        void onBack();
        void onLockChanged(boolean locked);
        void onPlayChanged();
    }

    private void hideCtrlTop() {
        rlCtrlTop.setVisibility(GONE);
        ivLock.setVisibility(GONE);
        ctrlVisible = false;
    }

    /**
     * Closes whichever of the channel list and the source list is open.
     */
    private void hideLists() {
        if (llLiveList.getVisibility() == VISIBLE) {
            llLiveList.setVisibility(GONE);
        }
        if (llSource.getVisibility() == VISIBLE) {
            llSource.setVisibility(GONE);
        }
    }

    private boolean isListShowing() {
        if (llLiveList.getVisibility() == VISIBLE
                || llSource.getVisibility() == VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    private void updateTitle() {
        tvTitle.setText(dataSource.getChannelName());
    }

    private void updateFavIcon() {
        setFavIcon(dataSource.isCurrentFavorite());
    }

    private void showCtrlTop() {
        rlCtrlTop.setVisibility(VISIBLE);
        ivLock.setVisibility(VISIBLE);
        ctrlVisible = true;
    }

    /**
     * pos is an adapter position, and subtracting lm.findFirstVisibleItemPosition() maps it onto a child index. If no child
     * matches, every child gets the default colour.
     */
    private void highlightSource(final int pos) {
        LinearLayoutManager lm = (LinearLayoutManager) rvSource.getLayoutManager();
        if (lm == null) {
            return;
        }
        int start = lm.findFirstVisibleItemPosition();
        // For example, pos 7 with item 5 as the first visible row gives child index 2; a pos that
        // is off screen matches no child.
        int r_pos = pos - start;
        for (int i = 0; i < rvSource.getChildCount(); i ++) {
            TextView v = rvSource.getChildAt(i).findViewById(R.id.tv_source);
            int c = R.color.bll_white;
             if (r_pos == i) {
                 c = R.color.bll_main_color;
             }
            v.setTextColor(getResources().getColor(c));
        }
    }

    /**
     * Uses the same position-to-child mapping as highlightSource but with literal ARGB colours:
     * the picked row's text gets the second value and every other row gets the first.
     */
    private void highlightChannel(final int pos) {
        LinearLayoutManager lm = (LinearLayoutManager) rvChannel.getLayoutManager();
        if (lm == null) {
            return;
        }
        int start = lm.findFirstVisibleItemPosition();
        int r_pos = pos - start;
        for (int i = 0; i < rvChannel.getChildCount(); i ++) {
            TextView v = rvChannel.getChildAt(i).findViewById(R.id.tv_channel_name);
            int c = 0xFFFFFFFF;
            if (r_pos == i) {
                c = 0xFFFF0000;
            }
            v.setTextColor(c);
        }
    }

    /**
     * Marks the picked category by its row background and sets every other row fully transparent.
     */
    private void highlightCategory(final int pos) {
        LinearLayoutManager lm = (LinearLayoutManager) rvCategory.getLayoutManager();
        if (lm == null) {
            return;
        }
        int start = lm.findFirstVisibleItemPosition();
        int r_pos = pos - start;
        for (int i = 0; i < rvCategory.getChildCount(); i ++) {
            View v = rvCategory.getChildAt(i);
            int c = 0x00000000;
            if (r_pos == i) {
                c = getContext().getResources().getColor(R.color.live_category_selected_color);
            }
            v.setBackgroundColor(c);
        }
    }

    /**
     * Rebuilds the channel column for one category with a new centring layout manager, and index 0
     * shows the favourites list instead of a regular category. The adapter is told whether this
     * category is the one playing so it can mark curP, and the list scrolls to that channel only
     * in that case.
     */
    private void showChannelsOfCategory(final int categoryPos) {
       CenterLinearLayoutManager clm = new CenterLinearLayoutManager(context);
       clm.setOrientation(RecyclerView.VERTICAL);
        rvChannel.setLayoutManager(clm);
        List<LiveInfo> lives;
        if (categoryPos == 0) {
            lives = dataSource.getFavoriteLives();
        } else {
            lives = dataSource.getChannels(categoryPos);
        }
         int curCP = dataSource.getCategoryPos();
        int curP = dataSource.getChannelPos();
        final FSChannelAdapter adapter = new FSChannelAdapter(lives, categoryPos == curCP, curP, getContext(), dataSource.getFavoriteIds());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                llLiveList.setVisibility(GONE);
                // Stores the category and channel, with 0 as the third value, before the labels
                // below read them back.
                dataSource.setPositions(categoryPos, position, 0);
                updateSourceLabel();
                updateTitle();
                updateFavIcon();
                highlightChannel(position);
                if (ctrlListener != null) {
                    ctrlListener.onPlayChanged();
                }
            }
        });
        rvChannel.setAdapter(adapter);
        if (curCP == categoryPos) {
            scrollListToPosition(curP, rvChannel);
        }
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        if (ctrlListener != null) {
            ctrlListener.onBack();
        }
    }

    /**
     * Reports onBack, the same call the back button makes.
     */
    @OnClick(R2.id.iv_full_screen)
    public void turnScreen() {
        if (ctrlListener != null) {
            ctrlListener.onBack();
        }
    }

    /**
     * tvFav stays disabled until the host answers through setFavIcon; with no listener the tap
     * does nothing.
     */
    @OnClick(R2.id.ll_fav_view)
    public void fav() {
        if (ctrlListener != null) {
            tvFav.setEnabled(false);
            ctrlListener.onFavClick();
        }
    }

    /**
     * Fills the compact bar's name label from a format string with the current channel name.
     */
    public void refreshChannelName() {
        tvCurrLiveName.setText(context.getResources().getString(R.string.live_playing_name, dataSource.getChannelName()));
    }

    /**
     * Returns 0 until a player is attached.
     */
    @Override
    public long getCurrentPosition() {
        if (player == null) return 0;
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (player == null) return 0;
        return player.getDuration();
    }

    /**
     * Opens the live list: the category column is rebuilt and moved to the playing category, then
     * that category's channel column is built and scrolled to the playing channel.
     */
    @OnClick(R2.id.tv_select_channel)
    public void selectChannel() {
        hideCtrlTop();
        llLiveList.setVisibility(VISIBLE);
        final CenterLinearLayoutManager clm = new CenterLinearLayoutManager(context);
        clm.setOrientation(RecyclerView.VERTICAL);
        rvCategory.setLayoutManager(clm);
        int cp = dataSource.getCategoryPos();
        final FSCategoryAdapter adapter = new FSCategoryAdapter(dataSource.getCategoryNames(), cp, getContext());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showChannelsOfCategory(position);
                highlightCategory(position);
            }
        });
        rvCategory.setAdapter(adapter);
        scrollListToPosition(cp, rvCategory);
        highlightCategory(cp);
        // The category column is hidden whenever favourites are hidden, which leaves only the
        // channel column.
        if (favHidden) {
            rvCategory.setVisibility(GONE);
        } else {
            rvCategory.setVisibility(VISIBLE);
        }
        showChannelsOfCategory(cp);
    }

    /**
     * Locking hides the top bar and unlocking shows it again; the flag, the touch switch and the
     * icon are all set before the host hears the new state.
     */
    @OnClick(R2.id.iv_lock_screen)
    public void lockScreen() {
        if (!locked) {
            hideCtrlTop();
        } else {
            showCtrlTop();
        }
        locked = !locked;
        setEnableTouchEvent(!locked);
        ivLock.setImageResource(locked ? R.mipmap.ic_lock : R.mipmap.ic_unlock);
        if (ctrlListener != null) {
            ctrlListener.onLockChanged(locked);
        }
        Logger.log("lockScreen:" + locked);
    }

    @OnClick(R2.id.tv_select_source)
    public void selectSource() {
        hideCtrlTop();
        // The panel is shown before the checks below, so with no current live or no URLs it opens
        // with whatever adapter it already had.
        llSource.setVisibility(VISIBLE);
        rvSource.setLayoutManager(new LinearLayoutManager(getContext()));
        LiveInfo liveInfo = dataSource.getCurrentLive();
        if (liveInfo == null) return;
        List<LiveUrls> urls = liveInfo.live_urls;
        if (urls == null) return;
        BaseQuickAdapter adapter = new SourceAdapter(urls, dataSource.getUrlPos(), getContext());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A source pick keeps the same channel and changes only the URL index, then closes
                // the panel.
                dataSource.setUrlPos(position);
                updateSourceLabel();
                llSource.setVisibility(GONE);
                highlightSource(position);
                if (ctrlListener != null) {
                    ctrlListener.onPlayChanged();
                }
            }
        });
        rvSource.setAdapter(adapter);
    }

    /**
     * Branches are checked in this order: when not logged in nothing happens; in windowed mode the
     * compact bar toggles; when locked the lock icon flashes for 3 s; an open list gets closed;
     * otherwise the top bar toggles and the auto-hide restarts.
     */
    @Override
    public void onSingleTap() {
        if (!DataStore.getInstance().isLoggedIn()) {
            return;
        }
        if (!fullScreen) {
            rlLittleCtrlView.setVisibility(rlLittleCtrlView.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            return;
        }
        if (locked) {
            ivLock.setVisibility(ivLock.getVisibility() == VISIBLE ? GONE : VISIBLE);
            if (ivLock.getVisibility() == VISIBLE) {
                // Removing the callback first makes repeated taps restart the countdown instead of
                // stacking several hides.
                hideHandler.removeCallbacks(hideLockRunnable);
                hideHandler.postDelayed(hideLockRunnable, 3000L);}
            return;
        }
        if (isListShowing()) {
            hideLists();
            return;
        }
        if (ctrlVisible) {
            hideCtrlTop();
        } else {
            showCtrlTop();
        }

        // The hide is posted even when this tap has just hidden the bar; it then finds ctrlVisible
        // false and does nothing.
        hideHandler.removeCallbacks(hideCtrlRunnable);
        hideHandler.postDelayed(hideCtrlRunnable, 3000L);
    }

    /**
     * Calls scrollToPosition now and smoothScrollToPosition once after the next global layout, when the new adapter has children. The
     * listener removes itself, so it runs only once.
     */
    private void scrollListToPosition(final int position, final RecyclerView recyclerView) {
        // Jumps at once so the row is near, and the later smooth scroll centres it when the list
        // uses CenterLinearLayoutManager.
        recyclerView.scrollToPosition(position);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.smoothScrollToPosition(position);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public void onSeek(long position) {
        if (player == null) return;
        player.seekTo(position);
    }

    /**
     * Re-enables tvFav, which ends the wait that fav() started.
     */
    public void setFavIcon(boolean b) {
        tvFav.setEnabled(true);
        ivFav.setImageResource(b ? R.mipmap.ic_fav_select : R.mipmap.ic_fav_unselect);
    }

    /**
     * Inflates the layout into this group and binds the fields before setFullScreen, which uses
     * bound views and would hit nulls if it ran earlier.
     */
    private void init(Context context) {
        View v = View.inflate(context, R.layout.live_full_screen_ctrl_view, null);
        addView(v);
        ButterKnife.bind(this, this);
        setClickable(true);
        setFullScreen(false);
        setEnableSeek(false);
    }

    public void refreshChannelTitles() {
        refreshChannelName();
        updateTitle();
    }

    public void setCtrlListener(CtrlListener ctrlListener) {
        this.ctrlListener = ctrlListener;
    }

    @Override
    public void setSource(CategoryNavigator categoryNavigator) {
        this.dataSource = categoryNavigator;
    }

    public void setPlayer(VideoPlayer player) {
        this.player = player;
    }


    /**
     * Returns early when the visibility does not change, so repeated calls don't reset the lock or
     * the timer. Becoming visible unlocks, closes both lists, marks the top bar as visible,
     * restarts the 3 s hide and refreshes the title, source label and favourite icon from
     * dataSource.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() == visibility) return;
        super.setVisibility(visibility);
        Logger.log("setVisibility:" + visibility);
        if (visibility == VISIBLE) {
            this.ctrlVisible = true;
            this.locked = false;
            setEnableTouchEvent(true);
            ivLock.setImageResource(R.mipmap.ic_unlock);
            hideHandler.removeCallbacks(hideCtrlRunnable);
            llLiveList.setVisibility(GONE);
            llSource.setVisibility(GONE);
            hideHandler.postDelayed(hideCtrlRunnable, 3000L);
            updateTitle();
            updateSourceLabel();
            updateFavIcon();
        }
    }

    /**
     * Closes both lists; in full screen the compact bar becomes INVISIBLE and the lock icon shows,
     * and the top bar shows only when the view is not locked.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        llSource.setVisibility(GONE);
        llLiveList.setVisibility(GONE);
        ivLock.setVisibility(fullScreen ? VISIBLE : GONE);
        rlCtrlTop.setVisibility(fullScreen && !locked ? VISIBLE : GONE);
        rlLittleCtrlView.setVisibility(fullScreen ? INVISIBLE : VISIBLE);
    }

    /**
     * Hides only the lock icon; onSingleTap posts it while the view is locked.
     */
    public Runnable hideLockRunnable = new Runnable() {
        @Override
        public void run() {
            ivLock.setVisibility(GONE);
        }
    };

    public void setHideFav(boolean hide) {
        this.favHidden = hide;
        llFavView.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * Shows dataSource.getStreamTitle() on the source button and runs after each channel or source
     * change.
     */
    public void updateSourceLabel() {
        tvSelectSource.setText(dataSource.getStreamTitle());
    }

}
