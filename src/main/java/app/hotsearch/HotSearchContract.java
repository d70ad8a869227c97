/*
 * Declares the hot-search contract: one load request on the presenter, and the view receiving the
 * resulting HotSearchInfo list.
 */
package app.hotsearch;

import com.lornevik.vod.net.response.info.HotSearchInfo;

import app.mvp.contract.MvpContract;

import java.util.List;

public interface HotSearchContract {

    interface View2 extends MvpContract.BaseView {
        void showHotSearch(List<HotSearchInfo> data);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadHotSearch();
    }
}
