/*
 * Tests CategoryNavigator on category lists parsed with Gson from JSON in the server's shape.
 * Category 0 holds the favourites, each with a favourite time, and the other categories hold plain
 * channels with their stream URLs. categories() is shared with PlayErrorRetrierTest, which plays
 * the first News channel from it.
 */
package app.live.state;

import com.google.gson.Gson;
import com.lornevik.live.net.response.info.ChildCategoryData;
import com.lornevik.live.net.response.info.LiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The favourites rule the live channel pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class CategoryNavigatorTest {

    /** Favourites category (0) as getAllTwo sends it: Demo World favourited 30 days after Demo News. */
    public static List<ChildCategoryData> categories() {
        // Demo News carries two streams and Demo World one. The retrier tests depend on the
        // two-stream channel to switch sources.
        return Arrays.asList(new Gson().fromJson("[{\"categoryName\":\"Favourites\",\"category_id\":0,\"contents\":["
                + "{\"category_id\":101,\"channelName\":\"Demo News\",\"isFavoriteTime\":\"2024-01-01 10:00:00\",\"live_urls\":[{\"url\":\"n1\"},{\"url\":\"n2\"}]},"
                + "{\"category_id\":102,\"channelName\":\"Demo World\",\"isFavoriteTime\":\"2024-01-31 10:00:00\",\"live_urls\":[{\"url\":\"w1\"}]}]},"
                + "{\"categoryName\":\"News\",\"category_id\":1,\"contents\":["
                + "{\"category_id\":101,\"channelName\":\"Demo News\",\"live_urls\":[{\"url\":\"n1\"},{\"url\":\"n2\"}]},"
                + "{\"category_id\":102,\"channelName\":\"Demo World\",\"live_urls\":[{\"url\":\"w1\"}]}]}]", ChildCategoryData[].class));
    }

    @Test
    public void favouritesAreListedLatestFirst() {
        CategoryNavigator navigator = new CategoryNavigator();
        navigator.setCategories(categories());
        List<String> names = new ArrayList<>();
        // getFavoriteLives orders by favourite time, newest first. Demo World was favourited
        // later, so it leads even though the JSON lists it second.
        for (LiveInfo live : navigator.getFavoriteLives()) names.add(live.channelName);
        assertEquals(Arrays.asList("Demo World", "Demo News"), names);
    }

    @Test
    public void aChannelSentWithoutStreamsHasNoUrlOrTitle() {
        CategoryNavigator navigator = new CategoryNavigator();
        // The Radio channel arrives with no live_urls field at all.
        navigator.setCategories(Arrays.asList(new Gson().fromJson("[{\"categoryName\":\"Favourites\",\"category_id\":0,\"contents\":[]},"
                + "{\"categoryName\":\"Radio\",\"category_id\":2,\"contents\":[{\"category_id\":103,\"channelName\":\"Demo Radio\"}]}]", ChildCategoryData[].class)));
        // Category index 1 is Radio, after the favourites at 0. Its first channel and first stream
        // are selected.
        navigator.setPositions(1, 0, 0);
        assertEquals("Demo Radio", navigator.getChannelName());
        // A channel without streams gives empty strings rather than null, so callers can show them
        // directly.
        assertEquals("", navigator.getStreamUrl());
        assertEquals("", navigator.getStreamTitle());
    }
}
