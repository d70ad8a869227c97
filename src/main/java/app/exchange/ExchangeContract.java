package app.exchange;

import com.lornevik.login.net.response.info.ExchangeInfo;

import app.mvp.contract.MvpContract;

/**
 * Redeeming an activation code for the playback privileges of one stored IPTV supplier.
 */
public interface ExchangeContract {

    interface View2 extends MvpContract.BaseView {
        void showExchangeResult(ExchangeInfo exchangeInfo);

        void showExchangeError(String error);
    }

    interface Presenter2 extends MvpContract.Presenter<View2> {
        void exchange(String code, String iptvId);
    }
}
