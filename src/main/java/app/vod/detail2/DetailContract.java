/*
 * MVP contract for the detail screen: the presenter loads a product's detail and related videos
 * and reports playback progress and history, while the view shows the detail, the related list or
 * a detail error and hears when a play record is uploaded.
 */
package app.vod.detail2;

import com.lornevik.vod.net.response.info.DetailInfo;
import com.lornevik.vod.net.response.info.VideoInfo;

import app.mvp.contract.MvpContract;

import java.util.List;

public interface DetailContract {

    interface Presenter extends MvpContract.Presenter<View2> {

        void loadDetail(String id);

        void loadRelated(String id);

        void uploadPlayRecord(String productId, long playPosition, long videoDuration, int episodes,
                              String providerId, String source, String listSort);

        void addPlayHistory(String productId);

    }

    interface View2 extends MvpContract.BaseView {

        void showDetailError();

        void showDetail(DetailInfo info);

        void showRelated(List<VideoInfo> videoList);

        void onPlayRecordUploaded();

    }

}
