/*
 * Pairs an email-binding presenter, which takes an email, a code and a target email, with a view
 * that is told either the bound email or an error message.
 */
package d.j.e.f.b.email;

import app.mvp.contract.MvpContract;

public interface EmailContract {

    interface Presenter extends MvpContract.Presenter<View2> {

        void bindEmail(String email, String code, String targetEmail);
    }

    interface View2 extends MvpContract.BaseView {

        void showBindEmailSuccess(String email);

        void showBindEmailError(String message);
    }
}
