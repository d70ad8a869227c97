/*
 * Ties a presenter to the fragment's lifecycle: onCreate builds it through the subclass's
 * createPresenter and attaches this fragment as its view, and onDestroy detaches it. A null
 * presenter skips both steps.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mvp.base.BasePresenter;
import app.mvp.contract.MvpContract;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Mvp框架Fragment基类
 */
public abstract class MvpFragment<P extends BasePresenter<V>, V extends MvpContract.BaseView> extends BaseFragment {

    public P presenter;
    public CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        attachPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachPresenter();
    }


    private void detachPresenter() {
        if (presenter != null) presenter.detachView();
    }

    private void attachPresenter() {
        // The cast is unchecked, so the subclass must itself implement V.
        if (presenter != null) presenter.attachView((V) this);
    }

    public abstract P createPresenter();
}
