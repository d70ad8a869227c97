/*
 * Declares the short-video contract. The presenter loads categories and resolves a video link into
 * playable URLs. The view receives the categories, a category error, the resolved URLs keyed by
 * video id, or a parse error carrying a status code.
 */
package app.shortvideo;

import com.lornevik.vod.net.response.info.ShortVideoClassifyInfo;

import app.mvp.contract.MvpContract;

import java.util.List;

public interface ShortVideoContract {

    interface View2 extends MvpContract.BaseView {
        void showParseError(int status);
        void showClassify(List<ShortVideoClassifyInfo> data);
        void showClassifyError();
        void showVideoUrls(String videoId, List<String> urls);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void parseVideoLink(String videoId, String url);
        void loadClassify();
    }
}
