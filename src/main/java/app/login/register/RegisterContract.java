/*
 * Declares the first registration step: the presenter takes an email, and the view either moves on
 * with that email or shows an error text.
 */
package app.login.register;

import app.mvp.contract.MvpContract;

public interface RegisterContract {

    interface RegisterView extends MvpContract.BaseView {
        void showNextStep(String email);

        void showError(String result);
    }

    interface RegisterPresenter extends MvpContract.Presenter<RegisterView> {
        void registerStepOne(String email);
    }
}
