/*
 * Takes the demo user through the live tab of HomeActivity using the DemoApp rule. The tests cover
 * the channel pages (favourites, News, Sports), the payment overlay, playback on mobile data, the
 * favourite star, the EPG screens, signing in from the tab and full-screen rotation. Backend
 * answers arrive asynchronously, so each check waits with await. DemoApp destroys every screen it
 * opened after each test.
 */
package com.lornevik.live;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevik.live.net.response.info.LiveInfo;
import com.lornevik.live.ui.activity.EpgActivity;
import com.lornevik.live.ui.activity.EpgDetailActivity;
import com.lornevik.live.ui.fragment.ChannelFragment;
import com.lornevik.live.ui.fragment.LiveFragment;
import com.lornevik.login.ui.activity.HomeActivity;
import com.lornevik.login.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lornevik.live.DemoApp.click;
import static com.lornevik.live.DemoApp.row;
import static com.lornevik.live.DemoApp.tab;
import static com.lornevik.live.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live TV and EPG jobs of the demo user, from HomeActivity's live tab against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * The stream URLs of channels 101 and 102. DemoApp.playable registers them with the media
     * player shadow so that playback can start.
     */
    private static final String NEWS_HD = "http://tv.lornevik-demo.example/live/101.m3u8";
    private static final String WORLD_HD = "http://tv.lornevik-demo.example/live/102.m3u8";

    @Rule
    public DemoApp app = new DemoApp();

    @Test
    public void liveTabListsTheChannelsAndPlaysTheChosenOne() throws Exception {
        // The streams are registered before the app starts, so they are known when the player asks
        // for them.
        DemoApp.playable(NEWS_HD);
        DemoApp.playable(WORLD_HD);
        HomeActivity home = app.home();
        LiveFragment live = liveTab(home);
        // Page 1 is News; page 0 holds the favourites.
        ChannelFragment news = (ChannelFragment) live.channelFragments.get(1);
        assertEquals(Arrays.asList("Demo News", "Demo World"), names(news.channelAdapter.getData()));

        // unpaid: the authority overlay offers the trial, which the stand-in refuses, and the pay page
        await(() -> live.llShouldAuthorityView.getVisibility() == View.VISIBLE && live.btnTryOn.getVisibility() == View.VISIBLE);
        // The trial request is refused by the backend, and its message appears as a toast.
        click(live.btnTryOn);
        await(() -> "no trial can be started here".equals(ShadowToast.getTextOfLatestToast()));
        // The pay button starts an intent whose data is a page under the supplier's address.
        click(live.getView().findViewById(R.id.btn_open_vip));
        assertTrue(DemoApp.started(home).getDataString().startsWith("http://tv.lornevik-demo.example/"));

        // paid there and back: the first News channel plays, on mobile data once confirmed
        app.buyAtDemoTv(home);
        playOnMobileData(live);
        assertEquals(NEWS_HD, live.categoryNavigator.getStreamUrl());

        // Row 1 of the News page is Demo World, and tapping its root switches playback to it.
        click(row(news.rvChannel, 1).findViewById(R.id.ll_channel_root));
        playOnMobileData(live);
        assertEquals(WORLD_HD, live.categoryNavigator.getStreamUrl());
    }

    @Test
    public void starAddsTheChannelToFavouritesAndRemovesItOnConfirm() throws Exception {
        HomeActivity home = app.home();
        LiveFragment live = liveTab(home);
        // Leaving for the films tab and coming back checks that the live pages keep their data
        // across a tab switch.
        tab(home, R.id.navigation_classify, "VOD_CLASSIFY_TAG"); // away to films and back
        tab(home, R.id.navigation_live, "LIVE_TAG");
        ChannelFragment news = (ChannelFragment) live.channelFragments.get(1);
        ChannelFragment favourites = (ChannelFragment) live.channelFragments.get(0);
        // The demo user's stored favourites hold only Demo World.
        assertEquals(Arrays.asList("Demo World"), names(favourites.channelAdapter.getData()));

        // Stars row 0 of News, which is Demo News with id 101. The check waits on isFavorite
        // because the change goes through the backend.
        click(row(news.rvChannel, 0).findViewById(R.id.iv_fav_mark));
        await(() -> live.categoryNavigator.isFavorite(101));
        live.liveViewPager.setCurrentItem(0);
        DemoApp.idle();
        // Demo News now leads because it is the newest favourite.
        assertEquals(Arrays.asList("Demo News", "Demo World"), names(favourites.channelAdapter.getData()));

        // Removing a favourite asks for confirmation in a dialog, which adding does not.
        click(row(favourites.rvChannel, 0).findViewById(R.id.iv_fav_mark));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        await(() -> !live.categoryNavigator.isFavorite(101));
        assertEquals(Arrays.asList("Demo World"), names(favourites.channelAdapter.getData()));
    }

    @Test
    public void epgListsTheDaysAndOpensTheProgrammeDetail() throws Exception {
        HomeActivity home = app.home();
        LiveFragment live = liveTab(home);
        ChannelFragment news = (ChannelFragment) live.channelFragments.get(1);
        // The EPG icon asks ARouter to open EpgActivity a moment later, and openNext waits for
        // that intent.
        click(row(news.rvChannel, 0).findViewById(R.id.iv_epg));

        EpgActivity epg = app.openNext(home, EpgActivity.class);
        await(() -> epg.epgItems != null);
        assertEquals("Demo News EPG", epg.tvPageTitle.getText().toString());
        assertEquals(2, epg.epgPager.getAdapter().getCount());
        RecyclerView today = (RecyclerView) epg.epgPager.getChildAt(0);
        // The programme title and episode are joined by two spaces.
        assertEquals("Evening News  E2", DemoApp.text(row(today, 1), R.id.tv_epg_title));
        click(row(today, 1));

        EpgDetailActivity detail = app.openNext(epg, EpgDetailActivity.class);
        await(() -> detail.tvTitle.getText().length() > 0);
        assertEquals("Evening News", detail.tvTitle.getText().toString());
        assertEquals("E2  The day in review", detail.tvSubtitle.getText().toString());
        // Genre, country and year are joined by a middle dot with two spaces on each side.
        assertEquals("News  \u00b7  Norway  \u00b7  2024", detail.tvType.getText().toString());
        assertEquals("12:00 - 24:00", detail.tvTimeInterval.getText().toString());
    }

    @Test
    public void signingInFromTheLiveTabLoadsTheUsersFavourites() throws Exception {
        // Started without logging in, so the tab shows its login overlay and an empty favourites
        // page.
        HomeActivity home = app.start();
        LiveFragment live = liveTab(home);
        await(() -> live.llShouldLoginView.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(), names(((ChannelFragment) live.channelFragments.get(0)).channelAdapter.getData()));

        click(live.getView().findViewById(R.id.btn_login));
        // The login screen is opened from the tab. Once it closes, the tab loads the user's
        // favourites.
        DemoApp.logIn(app.openNext(home, LoginActivity.class));
        await(() -> ((ChannelFragment) live.channelFragments.get(0)).channelAdapter.getData().size() == 1);
        assertEquals(Arrays.asList("Demo World"), names(((ChannelFragment) live.channelFragments.get(0)).channelAdapter.getData()));
        assertEquals(View.GONE, live.llShouldLoginView.getVisibility());
        // Signed in but unpaid, so the authority overlay replaces the login one.
        assertEquals(View.VISIBLE, live.llShouldAuthorityView.getVisibility()); // signed in, unpaid
    }

    @Test
    public void fullScreenTurnsTheHomeScreenAndBack() throws Exception {
        HomeActivity home = app.home();
        LiveFragment live = liveTab(home);
        // The full-screen button only requests landscape. rotate then delivers the configuration
        // change, and the fragment reacts to that change.
        click(live.screenCtrlView.findViewById(R.id.iv_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        app.rotate(home, Configuration.ORIENTATION_LANDSCAPE);
        // In landscape the fragment sets its flag and hides the channel pager.
        assertTrue(live.landscape);
        assertEquals(View.GONE, live.liveViewPager.getVisibility());

        // The back button requests portrait, and the rotation after it brings the pager back.
        click(live.screenCtrlView.findViewById(R.id.iv_back));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        app.rotate(home, Configuration.ORIENTATION_PORTRAIT);
        assertEquals(View.VISIBLE, live.liveViewPager.getVisibility());
    }

    /** The live tab once its channel pages (favourites, News, Sports) are built. */
    private static LiveFragment liveTab(HomeActivity home) throws Exception {
        LiveFragment live = tab(home, R.id.navigation_live, "LIVE_TAG");
        // The pages are built only after the categories arrive. The wait also covers the News
        // page's adapter, which is set later still.
        await(() -> live.channelFragments != null && live.channelFragments.size() == 3
                && ((ChannelFragment) live.channelFragments.get(1)).channelAdapter != null);
        assertEquals(Arrays.asList("Favourites", "News", "Sports"), live.categoryNavigator.getCategoryNames());
        return live;
    }

    /** The mobile-data prompt, confirmed each time it shows (a later privileges answer shows it again), then playback. */
    private static void playOnMobileData(LiveFragment live) throws Exception {
        // Waiting for the prompt first keeps the loop below from passing at once on a player still
        // playing the previous channel.
        await(() -> live.ll4GView.getVisibility() == View.VISIBLE);
        await(() -> {
            // A later privileges answer can show the prompt again, so continue is tapped on every
            // pass until playback runs.
            if (live.ll4GView.getVisibility() == View.VISIBLE) click(live.getView().findViewById(R.id.btn_continue_play));
            return live.mediaPlayer.isPlaying();
        });
    }

    /**
     * Reduces channels to their names for list comparisons.
     */
    private static List<String> names(List<LiveInfo> channels) {
        List<String> out = new ArrayList<>();
        for (LiveInfo c : channels) out.add(c.channelName);
        return out;
    }
}
