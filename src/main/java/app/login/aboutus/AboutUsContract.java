/*
 * Pairs a view that shows the about-us text or an error with a presenter that loads it.
 */
package app.login.aboutus;

import app.mvp.contract.MvpContract;

public interface AboutUsContract {

    interface View2 extends MvpContract.BaseView{

        void showError(String error);
        void showContent(String content);
    }

    interface Presenter extends MvpContract.Presenter<View2>{

        void loadAboutUs();
    }
}
