/*
 * A detail view that shows a SnacaResponse, an IptvDetailInfo or an error message, with a
 * presenter offering one fetch for each of the two results.
 */
package app.iptv.detail;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.info.IptvDetailInfo;

public interface DetailContract {

    interface DetailView extends MvpContract.BaseView {
        void showSnaca(SnacaResponse response);
        void showDetail(IptvDetailInfo info);
        void showError(String msg);
    }

    interface DetailPresenterContract extends MvpContract.Presenter<DetailView> {
        void fetchSnaca(String url);
        void loadDetail(String url);
    }

}
