/*
 * Ties a membership screen to its presenter. The presenter offers three separate loads, and each
 * load has its own show and error pair on the view.
 */
package app.membership;

import com.lornevik.login.net.response.info.UserInfo;
import com.lornevik.login.net.response.info.UserMembership;
import com.lornevik.login.net.response.info.VirtualComboInfo;

import app.mvp.contract.MvpContract;

import java.util.List;

public interface MembershipContract {

    interface MembershipView extends MvpContract.BaseView {
        void showVirtualCombos(List<VirtualComboInfo> list);
        void onVirtualComboError(String msg);

        void showMembership(UserMembership.Membership membership);
        void onMembershipError(String msg);

        void showUser(UserInfo info);
        void onUserError(String msg);
    }


    interface MembershipPresenter extends MvpContract.Presenter<MembershipView> {
        /**
         * page and limit are passed unchanged to the virtual combo request as its paging values.
         */
        void loadVirtualCombos(int page, int limit);
        void loadMembership();
        void loadUser();
    }
}
