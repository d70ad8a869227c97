/*
 * A contact view that displays a ContactInfo list or an error message, and a presenter that loads
 * those contacts from a URL.
 */
package app.iptv.contact;

import app.mvp.contract.MvpContract;

import com.lornevik.login.net.response.info.ContactInfo;

import java.util.List;

public interface ContactContract {

    interface ContactView extends MvpContract.BaseView {
        void showError(String msg);
        void showContacts(List<ContactInfo> list);
    }

    interface ContactPresenterContract extends MvpContract.Presenter<ContactView> {
        void loadContacts(String url);
    }

}
