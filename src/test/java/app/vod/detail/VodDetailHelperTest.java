/*
 * Tests VodDetailHelper on DetailInfo parsed from JSON. One feature with several URLs makes a
 * series, and those URLs are its episodes in order. Several single-URL features make a movie, and
 * those features are alternative sources. The movie starts on the source whose provider_id matches
 * the detail's.
 */
package app.vod.detail;

import com.google.gson.Gson;
import com.lornevik.vod.net.response.info.DetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The series/movie rule VodPlayActivity builds its episode and source lists on. */
@RunWith(RobolectricTestRunner.class)
public class VodDetailHelperTest {

    private static VodDetailHelper detail(String json) {
        return new VodDetailHelper("1", new Gson().fromJson(json, DetailInfo.class));
    }

    @Test
    public void aFeatureOfSeveralEpisodesIsASeriesPlayedEpisodeAfterEpisode() {
        VodDetailHelper series = detail("{\"title\":\"Harbour Lights\",\"features\":[{\"title\":\"A\",\"provider_id\":\"p1\",\"urls\":["
                + "{\"name\":\"E1\",\"source\":\"e1.mp4\"},{\"name\":\"E2\",\"source\":\"e2.mp4\"}]}]}");
        // One feature holding two URLs counts as a series.
        assertEquals(VodDetailHelper.SOURCE_SERIES, series.getSourceType());
        assertEquals("e1.mp4", series.getCurrentUrl());
        // The next URL is the following episode in the feature's list.
        assertEquals("e2.mp4", series.getNextUrl());
        // Selecting feature 0, URL 1 moves to E2. The title becomes the show title, a space, then
        // the episode name. The last episode has no next URL, so the result is null.
        series.selectFeatureUrl(0, 1);
        assertEquals("Harbour Lights E2", series.getDisplayTitle());
        assertNull(series.getNextUrl());
    }

    @Test
    public void singleVideoFeaturesAreSourcesOfAMovieStartingOnTheNamedProvider() {
        VodDetailHelper movie = detail("{\"title\":\"The Long Coast\",\"provider_id\":\"p2\",\"features\":["
                + "{\"title\":\"A\",\"provider_id\":\"p1\",\"urls\":[{\"name\":\"Full\",\"source\":\"a.mp4\"}]},"
                + "{\"title\":\"B\",\"provider_id\":\"p2\",\"urls\":[{\"name\":\"Full\",\"source\":\"b.mp4\"}]}]}");
        assertEquals(VodDetailHelper.SOURCE_MOVIE, movie.getSourceType());
        // The detail's provider_id p2 matches the second feature, so playback starts on b.mp4
        // rather than the first entry.
        assertEquals("b.mp4", movie.getCurrentUrl());
        // A movie shows the bare title, without the URL name "Full".
        assertEquals("The Long Coast", movie.getDisplayTitle());
    }
}
