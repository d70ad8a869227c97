/*
 * Adds a presenter to BllBaseActivity. After the parent's onCreate, the presenter comes from
 * createPresenter and this activity is attached to it as its view; after the parent's onDestroy,
 * the presenter is detached.
 */
package com.lornevik.bll.ui.base;

import android.os.Bundle;

import app.mvp.base.BasePresenter;
import app.mvp.contract.MvpContract;

public abstract class BaseMVPActivity<P extends BasePresenter<V>, V extends MvpContract.BaseView> extends BllBaseActivity {
    public P presenter;

    /**
     * May return null; both attach and detach then do nothing.
     */
    public abstract P createPresenter();

    private void attachView(){
        // The cast is unchecked, so the concrete activity must implement V for the presenter to
        // use it as a view.
        if(presenter!=null) presenter.attachView((V) this);
    }

    private void detachView(){
        if(presenter!=null)presenter.detachView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        attachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachView();
    }
}
