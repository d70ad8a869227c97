/*
 * Pairs the introduce screen's presenter, which loads content for a type, with the view that
 * receives the info or an error message.
 */
package app.introduce;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.info.LGPIntroduceInfo;

public interface IntroduceContract {
    interface IntroduceView extends MvpContract.BaseView {
	void showIntroduce(LGPIntroduceInfo info);
	void showIntroduceError(String message);
    }

    interface IntroducePresenter extends MvpContract.Presenter<IntroduceView> {
        void loadIntroduce(int type);
    }
}
