/*
 * Declares the paged subscription list: the presenter loads one page of a given size, and the view
 * receives the list or an error text.
 */
package app.login.subscribelist;

import com.lornevik.login.net.response.info.SubscribeInfo;

import java.util.List;

import app.mvp.contract.MvpContract;

public interface SubscribeListContract {
    interface SubscribeListView extends MvpContract.BaseView {
        void showSubscribeList(List<SubscribeInfo> infoList);

        void showListError(String text);
    }

    interface SubscribeListPresenter extends MvpContract.Presenter<SubscribeListView> {
        void loadSubscribeList(int page, int limit);
    }
}
