/*
 * Loads contacts via ContactModel and passes the result to the view. NewResponseObserver unwraps
 * the BaseNewResponse, so handleData receives the list itself, and failures arrive as an error
 * code plus a message.
 */
package app.iptv.contact;

import app.login.presenter.NewResponseObserver;
import app.mvp.base.BasePresenter;
import app.util.Logger;

import com.lornevik.login.net.response.info.ContactInfo;

import java.util.List;

public class ContactPresenter extends BasePresenter<ContactContract.ContactView> implements
    ContactContract.ContactPresenterContract {

    public ContactModel model;

    public ContactPresenter() {
        model = new ContactModel();
    }

    @Override
    public void loadContacts(String url) {
        NewResponseObserver observer = new NewResponseObserver<List<ContactInfo>>() {
            @Override
            public void handleError(int errorCode, String msg) {
                // Errors are logged with their code first; the view, if still attached, is shown
                // only the message.
                Logger.log("errorCode:" + errorCode + ",msg:" + msg);
                if (getView() != null) {
                    getView().showError(msg);
                }
            }

            @Override
            public void handleData(List<ContactInfo> list) {
                if (getView() != null) {
                    getView().showContacts(list);
                }
            }
        };

        // The observer is tracked by addDisposable ahead of subscribe, as in the other presenters.
        addDisposable(observer);
        model.fetchContacts(url).subscribe(observer);
    }

}
