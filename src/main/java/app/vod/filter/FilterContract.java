/*
 * MVP contract for filtered video lists: the presenter takes a parameter map, and the view
 * receives the videos with their total or an error.
 */
package app.vod.filter;

import com.lornevik.vod.net.response.info.VideoInfo;

import app.mvp.contract.MvpContract;

import java.util.List;
import java.util.Map;

public interface FilterContract {

    interface Presenter extends MvpContract.Presenter<View2> {

        void loadVideos(Map<String, String> params);

    }

    interface View2 extends MvpContract.BaseView {

        void showError();

        void showVideos(List<VideoInfo> videoList, int total);

    }

}
