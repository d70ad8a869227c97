/*
 * Presenter base that holds its view through a WeakReference and tracks RxJava subscriptions in a
 * CompositeDisposable created on first use. detachView drops the view and disposes the tracked
 * subscriptions, and clear leaves the container usable for later addDisposable calls.
 */
package app.mvp.base;

import app.mvp.contract.MvpContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpContract.BaseView> implements MvpContract.Presenter<V>{

    /*管理不再需要的对象*/
    public CompositeDisposable disposables;

    public WeakReference<V> view;


    @Override
    public void attachView(V view) {
        /*使用WeakReference来避免内存泄漏*/
        this.view = new WeakReference<>(view);
    }

    @Override
    public boolean isViewAttached() {
        // Throws rather than returning false when no view is bound or it has been collected, so
        // the method only ever returns true.
        if(view == null || view.get() == null){
            throw new RuntimeException("You have not bound this view");
        }
        return view != null && view.get() != null;
    }

    @Override
    public void detachView() {
        if(view != null){
            view.clear();
            view = null;
        }
        clearDisposables();
    }

    @Override
    public void clearDisposables() {
        if(disposables != null){
           disposables.clear();
        }
    }

    @Override
    public V getView() {
        // Null before attachView or after detachView, and also once the referent is collected, so
        // callers must check.
        if(view == null){
            return null;
        }
        return view.get();
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        if(disposables != null){
            disposables.remove(disposable);
        }
    }


    @Override
    public void addDisposable(Disposable disposable) {
        // Until the first add, removeDisposable and clearDisposables do nothing because the
        // container is still null.
        if(disposables == null){
           disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
