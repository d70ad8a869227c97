package app.retry;

import com.zoe.android.exoplayer2.ParserException;
import com.zoe.android.exoplayer2.upstream.HttpDataSource;
import com.zoe.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

public class DefaultLoadErrorPolicy implements LoadErrorHandlingPolicy {

  /**
   * The default minimum number of times to retry loading prior to propagating the error.
   *
   * <p>See {@link #getMinimumLoadableRetryCount} for default values for specific media types.
   */
  public static final int DEFAULT_MIN_RETRY_COUNT = 8;

  /**
   * The default minimum number of times to retry loading data prior to propagating the error when
   * the data type is 7 (progressive live media).
   *
   * <p>See {@link #getMinimumLoadableRetryCount} for default values for specific media types.
   */
  public static final int DEFAULT_MIN_RETRY_COUNT_PROGRESSIVE_LIVE = 6;

  /** The duration for which a track is excluded in milliseconds. */
  public static final long BLACKLIST_DURATION_MS = 60 * 1000;

  /**
   * Sentinel that selects the per-type defaults in getMinimumLoadableRetryCount.
   */
  public static final int NO_MIN_RETRY_COUNT = -1;

  public final int minRetryCount;

  /** Creates an instance with default behavior. */
  public DefaultLoadErrorPolicy() {
    this.minRetryCount = NO_MIN_RETRY_COUNT;
  }

  @Override
  public int getMinimumLoadableRetryCount(int dataType) {
    // With the default constructor, dataType 7 gets 6 retries and every other type gets 8. A count
    // passed to the int constructor applies to all types.
    if (minRetryCount == NO_MIN_RETRY_COUNT) {
      return dataType == 7
          ? DEFAULT_MIN_RETRY_COUNT_PROGRESSIVE_LIVE
          : DEFAULT_MIN_RETRY_COUNT;
    }
    return minRetryCount;
  }

  /** Returns the retry delay in milliseconds. */
  @Override
  public long getRetryDelayMsFor(
      int dataType, long loadDurationMs, IOException exception, int errorCount) {
    // Parser errors always get the unset value, whatever errorCount is.
    if(exception instanceof ParserException){
      // Time unset.
      return -9223372036854775807L;
    }
    if (errorCount > 3) {
      return 1000;
    }
    // Delays by errorCount: 1 gives 0 ms, 2 gives 1000 ms, 3 gives 2000 ms, and 4 or more gives
    // 1000 ms.
    return Math.min((errorCount - 1) * 1000, 3000);
  }

  /** Returns the blacklist duration in milliseconds. */
  @Override
  public long getBlacklistDurationMsFor(
      int dataType, long loadDurationMs, IOException exception, int errorCount) {
    // Only HTTP 404 and 410 give a 60 s exclusion. Every other error returns the unset value.
    return exception instanceof HttpDataSource.InvalidResponseCodeException
        && (((HttpDataSource.InvalidResponseCodeException) exception).responseCode == 404 ||
        ((HttpDataSource.InvalidResponseCodeException) exception).responseCode == 410)
        ? BLACKLIST_DURATION_MS
        : -9223372036854775807L;
  }

  /**
   * @param minRetryCount The minimum number of times to retry a load in the case of a load error,
   *     before propagating the error.
   */
  public DefaultLoadErrorPolicy(int minRetryCount) {
    this.minRetryCount = minRetryCount;
  }
}
