/*
 * Declares the MVP roles: a marker view interface, the presenter lifecycle that BasePresenter
 * implements (view binding plus subscription tracking), and a data source that builds a service of
 * type T for a given base URL or for a default one.
 */
package app.mvp.contract;

import io.reactivex.disposables.Disposable;

public interface MvpContract {

    /* view基类*/
    interface BaseView {
    }

    /*Presenter基类*/
    interface Presenter<V extends BaseView> {
        /* 取消当前的请求*/
        void removeDisposable(Disposable disposable);
        /* 绑定当前的view */
        void attachView(V view);
        void addDisposable(Disposable disposable);

        boolean isViewAttached();
        /* 解绑当前的view*/
        void detachView();
        void clearDisposables();

        // 获取附加的View
        V getView();
    }


    interface DataSource<T> {
        T createService(String baseUrl);
        T createService();
    }
}
