/*
 * Tests PlayErrorRetrier through a callback that counts its three notifications in told, with a
 * CategoryNavigator as the source of stream positions. An error soon after onPlayStart moves to
 * the next stream of the channel, and once none is left it reports the error. An error with no
 * recent start replays the same stream two seconds later. The retrier's work is posted to the main
 * looper, which the tests advance by hand.
 */
package app.player;

import android.os.Looper;

import app.live.state.CategoryNavigator;
import app.live.state.CategoryNavigatorTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The live player's retry policy (LiveFragment hands every player error to it). */
@RunWith(RobolectricTestRunner.class)
public class PlayErrorRetrierTest {

    /** What LiveFragment is told: errors shown, replays asked for, sources switched. */
    private final int[] told = new int[3];
    private final PlayErrorRetrier retrier = new PlayErrorRetrier(new PlayErrorCallback() {
        @Override public void error() { told[0]++; }
        @Override public void retryPlayback() { told[1]++; }
        @Override public void onSourceSwitched() { told[2]++; }
    }) { };
    private final CategoryNavigator navigator = new CategoryNavigator();

    private void playingDemoNews() {
        navigator.setCategories(CategoryNavigatorTest.categories());
        navigator.setPositions(1, 0, 0); // Demo News: two sources
        // The retrier reads and moves the navigator's stream position.
        retrier.setSource(navigator);
    }

    @Test
    public void aFailureSoonAfterTheStartTriesTheNextSourceThenShowsTheError() {
        playingDemoNews();
        retrier.onPlayStart();
        retrier.onError(new IOException("gone"), 1);
        // The retrier's reactions are posted to the main looper, so nothing is counted until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The stream position moved from 0 to 1, and one replay and one switch were reported with
        // no error.
        assertEquals(1, navigator.getUrlPos());
        assertEquals("[0, 1, 1]", java.util.Arrays.toString(told));

        // Demo News has no third stream, so this second early failure shows the error instead of
        // switching.
        retrier.onError(new IOException("gone too"), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1, 1, 1]", java.util.Arrays.toString(told));
    }

    @Test
    public void aFailureLongAfterTheStartReplaysTheSameSourceTwoSecondsLater() {
        // onPlayStart is never called here, so the failure counts as long after any start.
        playingDemoNews(); // no start within the last minute
        retrier.onError(new IOException("dropped"), 1);
        // At 1900 ms nothing has run. The next 100 ms reaches the 2000 ms delay and the replay
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, told[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[0, 1, 0]", java.util.Arrays.toString(told));
        // The replay keeps the first stream.
        assertEquals(0, navigator.getUrlPos());
    }
}
