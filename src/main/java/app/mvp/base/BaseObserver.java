/*
 * Base RxJava observer that sends every onError to the abstract handleError, ignores completion,
 * and adds onFailure as a second abstract hook that takes a result code and message.
 */
package app.mvp.base;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T>{

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    /**
     * 处理请求过程中出现的错误
     */
    public abstract void handleError(Throwable e);

    @Override
    public void onComplete() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //网络失败
    public abstract void onFailure(int resultCode, String msg);
}
