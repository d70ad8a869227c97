/*
 * Runs the demo user's VOD and short-video screens from HomeActivity's tabs through the DemoApp
 * rule, against backend data of fixed titles and counts. Lists fill in after a screen opens, so
 * each test waits with await until a list reaches its known size before reading or clicking rows.
 * Playback, history and search results are checked on the screens and, where the state could live
 * only in a screen, again on a newly opened one. A Robolectric shadow of the YouTube player view
 * captures the listener the app hands it, so the test can answer onReady with a proxy player that
 * records every call.
 */
package com.lornevik.vod;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornevik.live.DemoApp;
import com.lornevik.login.ui.activity.HomeActivity;
import com.lornevik.vod.net.response.info.ResultBean;
import com.lornevik.vod.net.response.info.ShortVideoItemInfo;
import com.lornevik.vod.net.response.info.VideoInfo;
import com.lornevik.vod.ui.activity.AllHisActivity;
import com.lornevik.vod.ui.activity.SearchActivity;
import com.lornevik.vod.ui.activity.VodPlayActivity;
import com.lornevik.vod.ui.fragment.ClassifyChildFragment;
import com.lornevik.vod.ui.fragment.ShortVideoListFragment;
import com.lornevik.vod.ui.fragment.TestVodFragment;
import com.lornevik.vod.ui.fragment.VodClassifyFragment;
import com.lornevik.vod.ui.fragment.VodMineFragment;
import com.lornevik.vod.ui.fragment.VodSearchFragment;
import com.lornevik.vod.ui.fragment.VodShortVideoFragment;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.DataStore;
import app.event2.EventManager;
import app.vod.model.VodSelection;

import static com.lornevik.live.DemoApp.click;
import static com.lornevik.live.DemoApp.row;
import static com.lornevik.live.DemoApp.tab;
import static com.lornevik.live.DemoApp.text;
import static com.lornevik.live.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VOD and short-video jobs of the demo user, from HomeActivity's tabs against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class VodJobsTest {

    @Rule
    public DemoApp app = new DemoApp();

    @Test
    public void classifyListsTheCategoryAndTheFilterNarrowsIt() throws Exception {
        // films has already waited for the three films of the first category.
        ClassifyChildFragment films = films(app.home());
        assertEquals(Arrays.asList("The Long Coast", "Northern Tide", "Winter Harbour"), titles(films.videos));

        // filter row 0 (year): All years, 2021, 2022
        click(((ViewGroup) row(films.rvFilterCondition, 0).findViewById(R.id.ll_filter_condition_container)).getChildAt(2));
        // Child 2 of the year row is 2022, which leaves two of the three films.
        await(() -> films.videos.size() == 2);
        assertEquals(Arrays.asList("Northern Tide", "Winter Harbour"), titles(films.videos));
        // The count of matching films is shown in parentheses.
        assertEquals("(2)", films.tvSelectCount.getText().toString());
    }

    @Test
    public void hotSearchOpensTheSearchForThatTitle() throws Exception {
        HomeActivity home = app.home();
        // The search tab's fragment, found by its tag.
        VodSearchFragment search = tab(home, R.id.navigation_search, "VOD_SEARCH_TAG");
        await(() -> search.hotSearchList.size() == 3);
        // A hot-search row shows its rank before the title, while the search it opens is for the
        // title alone.
        assertEquals("3 Harbour Lights", text(row(search.rvHotSearch, 2), R.id.tv_hot_search));
        click(row(search.rvHotSearch, 2));

        SearchActivity results = app.openNext(home, SearchActivity.class);
        await(() -> results.resultList.size() == 1);
        assertEquals("Harbour Lights", results.resultList.get(0).title);
        // The count line is the result-count string formatted with 1.
        assertEquals(results.getString(R.string.vod_search_result_count, 1), results.tvSearchResultCount.getText().toString());
    }

    @Test
    public void typedSearchGuessesListsMatchesAndKeepsTheWord() throws Exception {
        HomeActivity home = app.home();
        VodSearchFragment search = tab(home, R.id.navigation_search, "VOD_SEARCH_TAG");
        click(home.llSearchView);
        SearchActivity typing = app.openNext(home, SearchActivity.class);
        typing.etInputSearch.setText("harbour");
        // Typed text brings two guesses before any search is sent.
        await(() -> typing.guessList.size() == 2);
        // The keyboard's search action sends the search; its two results come back in this order.
        typing.etInputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> typing.resultList.size() == 2);
        List<String> found = new ArrayList<>();
        for (ResultBean r : typing.resultList) found.add(r.title);
        assertEquals(Arrays.asList("Winter Harbour", "Harbour Lights"), found);

        // Lets the search tab pick up the new history word before the test reads it.
        DemoApp.idle();
        assertEquals("harbour", search.historyWords.get(0)); // newest first
        assertEquals(View.VISIBLE, search.llHisView.getVisibility());
    }

    @Test
    public void detailPlaysOnTheHostPlayerAndTheHistoryListsItFirst() throws Exception {
        HomeActivity home = app.home();
        ClassifyChildFragment films = films(home);
        // Registers the stream URL, so the host player can prepare it.
        DemoApp.playable("http://tv.lornevik-demo.example/vod/503.mp4");
        // Row 1 of the films list is "Northern Tide".
        click(row(films.rvClassifyList, 1));
        VodPlayActivity play = app.openNext(home, VodPlayActivity.class);
        await(() -> play.playData != null);
        assertEquals("Northern Tide", play.tvVideoTitle.getText().toString());
        await(() -> play.recommendList.size() == 2); // the other films
        assertEquals(Arrays.asList("The Long Coast", "Winter Harbour"), titles(play.recommendList));
        // unpaid: the VIP panel; paid at Demo TV and back, it plays, on mobile data once confirmed
        await(() -> play.llShouldAuthorityView.getVisibility() == View.VISIBLE);
        // The VIP button starts an intent for a page on the same site instead of paying in the
        // app.
        click(play.findViewById(R.id.btn_open_vip));
        assertTrue(DemoApp.started(play).getDataString().startsWith("http://tv.lornevik-demo.example/"));
        // Makes the user paid there and comes back to the play screen, which then shows the
        // mobile-data panel instead of the VIP panel.
        app.buyAtDemoTv(play);
        await(() -> play.ll4GView.getVisibility() == View.VISIBLE);
        click(play.findViewById(R.id.btn_continue_play));
        await(() -> play.player.isPlaying()); // the host player prepared only the stream it knows
        // The player plays the registered stream, the film's own URL.
        assertEquals("http://tv.lornevik-demo.example/vod/503.mp4", play.playData.getCurrentUrl());

        List<Object> events = new ArrayList<>();
        // Collects every event the app sends from here on.
        EventManager.getInstance().addObserver((o, arg) -> events.add(arg));
        app.pause(play); // leaving uploads the position
        // The history is read only after a VodSelection event has been sent, which pausing the
        // player leads to.
        await(() -> events.stream().anyMatch(e -> e instanceof VodSelection));
        VodMineFragment mine = tab(home, R.id.navigation_mine, "VOD_MINE_TAG");
        // The demo user starts with two history entries; the film just played makes three.
        await(() -> mine.historyList.size() == 3);
        // The film just played is listed first.
        assertEquals("Northern Tide", mine.historyList.get(0).title);
    }

    @Test
    public void allHistoryDeletesTheSelectedTitle() throws Exception {
        HomeActivity home = app.home();
        VodMineFragment mine = tab(home, R.id.navigation_mine, "VOD_MINE_TAG");
        // The demo user's history starts with these two entries.
        await(() -> mine.historyList.size() == 2);
        assertEquals("Harbour Lights E2", text(row(mine.rvPlayHis, 0), R.id.tv_video_title));
        click(mine.getView().findViewById(R.id.tv_all_his));

        AllHisActivity all = app.openNext(home, AllHisActivity.class);
        await(() -> all.historyInfoList.size() == 2);
        // Edit mode lets a row be selected; the delete button removes the selected rows.
        click(all.findViewById(R.id.tv_edit));
        click(row(all.rvPlayHis, 0));
        click(all.findViewById(R.id.tv_delete));
        await(() -> all.historyInfoList.size() == 1);
        assertEquals("The Long Coast", all.historyInfoList.get(0).title);
        // Deleting ends edit mode.
        assertEquals(View.GONE, all.llEditMode.getVisibility());

        // A new AllHisActivity loads the history again, so its single entry shows the deletion was
        // kept beyond the first screen's list.
        AllHisActivity again = app.open(AllHisActivity.class, null);
        await(() -> again.allHisLoadView.getVisibility() == View.GONE);
        // The load view is gone once loading ends, so the size read then is the loaded one.
        assertEquals(1, again.historyInfoList.size());
    }

    @Test
    @Config(shadows = ShadowYouTubePlayerView.class)
    public void shortVideoTabListsTheCategoriesAndTheirVideos() throws Exception {
        HomeActivity home = app.home();
        app.buyAtDemoTv(home);
        // The tap below reads the paid state, so the test waits until the membership is active.
        await(() -> DataStore.getInstance().isMemberActive()); // the paid answer the tap reads
        VodShortVideoFragment shorts = (VodShortVideoFragment) home.fragmentsByTag.get("VOD_SHORT_VIDEO_TAG");
        // The short-video tab is the one shown when the home screen opens.
        assertTrue("the tab shown at start", shorts.isVisible());
        await(() -> shorts.fragmentList.size() == 2);
        assertEquals(Arrays.asList("Trailers", "Behind the scenes"), shorts.classifyNames);
        ShortVideoListFragment trailers = (ShortVideoListFragment) shorts.fragmentList.get(0);
        // videoAdapter is null until the list is built, so the test checks it before reading its
        // data.
        await(() -> trailers.videoAdapter != null && trailers.videoAdapter.getData().size() == 2);
        List<String> found = new ArrayList<>();
        for (ShortVideoItemInfo v : trailers.videoAdapter.getData()) found.add(v.title);
        assertEquals(Arrays.asList("The Long Coast trailer", "Northern Tide trailer"), found);

        // the YouTube player, ready; a tap on the second row loads its video to play and shows its title
        List<String> asked = new ArrayList<>();
        // Hands the captured listener a proxy player that records each call as its name followed
        // by its arguments.
        ShadowYouTubePlayerView.listener.onReady((YouTubePlayer) Proxy.newProxyInstance(YouTubePlayer.class.getClassLoader(),
                new Class<?>[]{YouTubePlayer.class}, (p, m, args) -> {
                    asked.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    // Boolean methods answer true, String methods answer "player", all others
                    // null; a method returning another primitive type would fail to unbox that
                    // null.
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == String.class ? "player" : null;
                }));
        click(row(trailers.videoListLayout.getRvVideoList(), 1));
        // The second video's id is loaded to start at 0.0 seconds, printed by Arrays.toString as a
        // float.
        assertTrue(asked.toString(), asked.contains("loadVideo[demo00002, 0.0]"));
        assertEquals("Northern Tide trailer", shorts.videoPlayView.titleText.getText().toString());
    }

    /** The YouTube library's view, whose player needs the network here: it keeps the listener the app hands it. */
    @Implements(YouTubePlayerView.class)
    public static class ShadowYouTubePlayerView extends ShadowViewGroup {
        /**
         * Static, so the test method can reach the listener the shadow took from the app.
         */
        static YouTubePlayerListener listener;

        @Implementation
        protected void initialize(YouTubePlayerListener listener) {
            // Replaces the library's initialize: the listener is only kept, and no player is
            // started.
            ShadowYouTubePlayerView.listener = listener;
        }
    }

    @Test
    public void theTestRouteShowsTheBundledShortVideos() throws Exception {
        HomeActivity home = app.home();
        // ARouter builds the fragment registered at the "/vod/test" route.
        TestVodFragment test = (TestVodFragment) ARouter.getInstance().build("/vod/test").navigation();
        // commitNow adds the fragment at once, so its list exists when row 1 is read on the next
        // line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, test).commitNow();
        assertEquals("Test video 2", text(row(test.videoListLayout.getRvVideoList(), 1), R.id.tv_short_video_title));
    }

    private static ClassifyChildFragment films(HomeActivity home) throws Exception {
        VodClassifyFragment classify = tab(home, R.id.navigation_classify, "VOD_CLASSIFY_TAG");
        // The classify tab loads its two categories after it is shown, so the test waits for both.
        await(() -> classify.fragments.size() == 2);
        assertEquals(Arrays.asList("Films", "Series"), classify.titles);
        ClassifyChildFragment films = (ClassifyChildFragment) classify.fragments.get(0);
        // The first category's films also arrive after it is created; returning only once there
        // are three lets callers read them at once.
        await(() -> films.videos.size() == 3);
        return films;
    }

    private static List<String> titles(List<VideoInfo> videos) {
        List<String> out = new ArrayList<>();
        // Keeps the order of the list, since callers compare against an ordered list of titles.
        for (VideoInfo v : videos) out.add(v.title);
        return out;
    }
}
