/*
 * Runs the three membership requests through MembershipRemote and turns each response into a call
 * on the attached view. Every load builds an observer, registers it with addDisposable, and then
 * subscribes. A success with usable data goes to the matching show method. Anything else,
 * including a response whose data is missing, goes through that observer's own handleError to the
 * matching error method. The remote delivers on the Android main thread, so view calls happen on
 * that thread.
 */
package app.membership;

import com.lornevik.login.net.response.UserMembershipResponse;
import com.lornevik.login.net.response.UserResponse;
import com.lornevik.login.net.response.VirtualComboListResponse;

import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;

public class MembershipPresenterImpl extends BasePresenter<MembershipContract.MembershipView>
        implements MembershipContract.MembershipPresenter {

    /**
     * Each presenter gets one remote, created in the constructor. It is final, so all three loads
     * always share it.
     */
    public final MembershipRemote remote;

    public MembershipPresenterImpl(){
        remote = new MembershipRemote();
    }


    @Override
    public void loadVirtualCombos(int page, int limit) {
        BaseResponseObserver<VirtualComboListResponse> observer
                = new BaseResponseObserver<VirtualComboListResponse>() {
            @Override
            public void handleSuccess(VirtualComboListResponse response) {
                // A successful response with null data counts as a failure. handleError is called
                // with the server's status and message, so the view gets onVirtualComboError with
                // that message.
                if (response.data != null){
                    // The view can be gone by the time the asynchronous response arrives. Without
                    // this check the callback would dereference null.
                    if (getView() != null){
                        getView().showVirtualCombos(response.data);
                    }
                }
                else{
                    handleError(response.status, response.message);
                }
            }

            @Override
            public void handleError(int errno, String message) {
                if (getView() != null){
                    getView().onVirtualComboError(message);
                }
            }
        };
        // The observer is registered before subscribe, so the presenter tracks it from the moment
        // the request starts.
        addDisposable(observer);
        remote.getVirtualCombos(page, limit)
                .subscribe(observer);
    }

    @Override
    public void loadMembership() {
        BaseResponseObserver<UserMembershipResponse> observer =
                new BaseResponseObserver<UserMembershipResponse>(1) {
            @Override
            public void handleSuccess(UserMembershipResponse response) {
                // Both data and its member_info must be present. If either is missing, the result
                // goes to onMembershipError.
                if (response.data != null
                        && response.data.member_info != null){
                    if (getView() != null){
                        getView().showMembership(response.data.member_info);
                    }
                }
                else{
                    handleError(response.status, response.message);
                }
            }

            @Override
            public void handleError(int errno, String message) {
                if (getView() != null){
                    getView().onMembershipError(message);
                }
            }
        };
        addDisposable(observer);
        remote.getMembership()
                .subscribe(observer);
    }

    @Override
    public void loadUser() {
        BaseResponseObserver<UserResponse> observer
                = new BaseResponseObserver<UserResponse>(1) {
            @Override
            public void handleSuccess(UserResponse response) {
                if (response.data != null){
                    if (getView() != null){
                        getView().showUser(response.data);
                    }
                }
                else{
                    handleError(response.status, response.message);
                }
            }

            @Override
            public void handleError(int errno, String message) {
                if (getView() != null){
                    getView().onUserError(message);
                }
            }
        };
        addDisposable(observer);
        // fetchUserInfo is the user-info request; its data is what reaches showUser.
        remote.fetchUserInfo()
                .subscribe(observer);
    }


}
