/*
 * Declares the subscription detail screen: the presenter loads one subscription by id and cancels
 * one by code, and the view has a success and an error callback for each action.
 */
package app.login.subscribedetail;

import com.lornevik.login.net.response.info.SubscribeDetailInfo;

import app.mvp.contract.MvpContract;

public interface SubscribeDetailContract  {

    interface SubscribeDetailView extends MvpContract.BaseView{
        void showSubscribeDetail(SubscribeDetailInfo info);

        void showDetailError(String text);

        void showCancelSuccess();

        void showCancelError(String text);
    }

    interface SubscribeDetailPresenter extends MvpContract.Presenter<SubscribeDetailView>{

        void loadSubscribeDetail(String id);

        void cancelSubscribe(String code);
    }
}
