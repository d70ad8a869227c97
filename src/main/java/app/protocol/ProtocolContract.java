/*
 * Ties the protocol screen to a presenter whose single load returns either the protocol text or an
 * error message.
 */
package app.protocol;

import app.mvp.contract.MvpContract;

public interface ProtocolContract {

    interface ProtocolView extends MvpContract.BaseView {
        void showProtocol(String data);
        void onProtocolError(String msg);
    }

    interface ProtocolPresenter extends MvpContract.Presenter<ProtocolView>{
        void loadProtocol();
    }

}
