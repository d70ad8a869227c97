/*
 * Ties the redeem screen to a presenter that submits one code and reports either the redeem result
 * or an error message.
 */
package app.redeem;

import com.lornevik.login.net.response.info.RedeemCodeInfo;

import app.mvp.contract.MvpContract;

public interface RedeemCodeContract {

    interface RedeemCodeView extends MvpContract.BaseView {
        void showRedeemResult(RedeemCodeInfo data);
        void onRedeemError(String msg);
    }

    interface RedeemCodePresenter extends MvpContract.Presenter<RedeemCodeView> {
        void redeem(String code);
    }

}
