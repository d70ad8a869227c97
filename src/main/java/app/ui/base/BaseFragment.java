/*
 * Fragment base that answers account-state questions from the DataStore singleton and can show a
 * fresh login prompt on demand; the Observable update hook is left empty.
 */
package app.ui.base;

import app.account.DataStore;
import app.ui.dialog.LoginRequiredDialog;

import java.util.Observable;

public abstract class BaseFragment extends app.ui.fragment.BaseFragment {

    public boolean isLoggedIn() {
        return DataStore.getInstance().isMemberActive();
    }

    public boolean isVip() {
        return DataStore.getInstance().isLoggedIn();
    }

    public void showLoginRequiredDialog() {
        // A new dialog is built on getContext() for every call.
        new LoginRequiredDialog(getContext()).show();
    }

    @Override
    public void update(Observable observable, Object o) {

    }
}
