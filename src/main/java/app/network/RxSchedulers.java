/*
 * Supplies a transformer for compose() that subscribes upstream work on RxJava's io scheduler and
 * delivers results on the Android main thread.
 */
package app.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class  RxSchedulers {

    /**
     * Apply schedulers.
     */
    public static ObservableTransformer applySchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())   // 执行在IO线程
                .observeOn(AndroidSchedulers.mainThread());   // 执行在UI线程
    }
}
