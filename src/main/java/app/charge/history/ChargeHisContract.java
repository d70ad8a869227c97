/*
 * Pairs a view that shows a charge history list or an error message with a presenter that requests
 * that history for an id.
 */
package app.charge.history;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.info.ChargeInfo;

import java.util.List;

public interface ChargeHisContract {

    interface ChargeHisView extends MvpContract.BaseView {

        void showError(String msg);
        void showChargeHis(List<ChargeInfo> list);

    }

    interface ChargeHisPresenterContract extends MvpContract.Presenter<ChargeHisView> {

        void getHis(String id);

    }

}
