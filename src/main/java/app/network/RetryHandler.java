/*
 * Function for retryWhen that resubscribes a failed Observable up to maxRetries times, waiting
 * retryDelay milliseconds before each attempt, and then passes the last error downstream. Defaults
 * come from RetryConfig; the three-argument constructor overrides both, and tag only labels the
 * log line.
 */
package app.network;

import app.constants.RetryConfig;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

    /**
     * 重试原则:
     * 1.支持最大重试次数.
     * 2.支持重试间隔.
     */
public class RetryHandler implements Function<Observable<? extends Throwable>, Observable<?>> {

        /**
         * Never reset, so one instance hands out its retry budget only once, across every stream
         * it is used with.
         */
        public int retryCount = 0;

        /**
         * 重试时间间隔
         */
        public int retryDelay = RetryConfig.RETRY_DELAY_MILLIS;

        /**
         * 最大重试次数
         */
        public int maxRetries = RetryConfig.RETRY_COUNT;

        public String tag;

        public RetryHandler() {
        }

        public RetryHandler(String tag) {
            this.tag = tag;
        }

        public RetryHandler(int retryDelay, int maxRetries, String tag) {
            this.retryDelay = retryDelay;
            this.maxRetries = maxRetries;
            this.tag = tag;
        }

        @Override
        public Observable<?> apply(final Observable<? extends Throwable> attempts) throws Exception {
            return attempts
                    .flatMap(new Function<Throwable, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(final Throwable throwable) throws Exception {
                            // Pre-increment: with maxRetries 3, errors counted 1, 2 and 3 schedule
                            // a retry, and the fourth error ends the stream.
                            if (++retryCount <= maxRetries) {
                                // 延迟 retryDelay 毫秒后发射，触发重新订阅
                                Logger.d("RetryWhenHandler--retryCount:"+retryCount+",tag:"+tag);
                                // retryWhen resubscribes when this timer emits; the emitted value
                                // itself is ignored.
                                return Observable.timer(retryDelay, TimeUnit.MILLISECONDS);
                            }
                            // 重试次数用完
                            return Observable.error(throwable);
                        }
                    });
        }
}
