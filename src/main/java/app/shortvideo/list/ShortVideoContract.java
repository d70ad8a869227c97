/*
 * Pairs the short-video list screen with its presenter: the presenter loads one page of a category
 * and answers with either the list or an error.
 */
package app.shortvideo.list;

import app.mvp.contract.MvpContract;

import com.lornevik.vod.net.response.info.ShortVideoItemInfo;

import java.util.List;

public interface ShortVideoContract {
    interface View extends MvpContract.BaseView {
        void showVideos(List<ShortVideoItemInfo> list);
        void showError();
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void loadVideos(String categoryId, int page, int limit);
    }
}
