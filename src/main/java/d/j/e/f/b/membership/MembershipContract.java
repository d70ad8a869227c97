/*
 * Declares four independent membership operations, each with its own success and error callback on
 * the view, so a failure in one operation is never reported through another operation's method.
 */
package d.j.e.f.b.membership;

import app.mvp.contract.MvpContract;
import com.lornevik.login.net.response.info.ProtocolInfo;
import com.lornevik.login.net.response.info.UserMembership;
import com.lornevik.login.net.response.info.VipMethodInfo;

public interface MembershipContract {

    interface Presenter extends MvpContract.Presenter<View2> {

        void loadProtocol(int goodsId);

        void loadVipMethods(int memberTypeId);

        void loadMembership();

        void postAndroid(String androidMembership);
    }

    interface View2 extends MvpContract.BaseView {

        /**
         * The goods id comes back with the result so the view can tell which request this protocol
         * answers.
         */
        void showProtocolInfo(int goodsId, ProtocolInfo data);

        void showProtocolError(String message);

        void showVipMethods(VipMethodInfo data);

        void showVipError(String message);

        void showMembership(UserMembership.Membership member);

        void showMembershipError(String message);

        void onPostSuccess();

        void showPostError(String message);
    }
}
