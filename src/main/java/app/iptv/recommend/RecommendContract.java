/*
 * A recommendation view with two separate error channels, showError for the snaca request and
 * showRecommendError for the list, and a presenter that triggers each request.
 */
package app.iptv.recommend;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.info.IPTVInfo;

import java.util.List;

public interface RecommendContract {

    interface RecommendView extends MvpContract.BaseView {
        void showError(String msg);
        void showSnaca(SnacaResponse response);
        void showRecommend(List<IPTVInfo> list);
        void showRecommendError(String msg);
    }

    interface RecommendPresenterContract extends MvpContract.Presenter<RecommendView> {
        void fetchSnaca(String url);
        void loadRecommend();
    }

}
