/*
 * Bridges membership data to the view. Three operations go through MembershipModel and the
 * membership lookup goes through MembershipRemote. Each method registers a fresh
 * BaseResponseObserver with addDisposable and then subscribes it. The three loading handlers treat
 * a response with missing data as a failure by calling their own handleError with the response's
 * status and message, so the view gets its error callback instead of a null. Every view call is
 * guarded by getView() because results may arrive after the view has detached.
 */
package d.j.e.f.b.membership;

import app.mvp.base.BasePresenter;
import app.login.presenter.BaseResponseObserver;
import app.membership.MembershipRemote;
import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.ProtocolInfoResponse;
import com.lornevik.login.net.response.UserMembershipResponse;
import com.lornevik.login.net.response.VipMethodInfoResponse;

public class MembershipPresenter extends BasePresenter<MembershipContract.View2>
        implements MembershipContract.Presenter {
    public final MembershipModel model = new MembershipModel();
    /**
     * Only loadMembership uses this source; every other method talks to model.
     */
    public final MembershipRemote userModel = new MembershipRemote();

    @Override
    public void loadProtocol(int goodsId) {
        BaseResponseObserver<ProtocolInfoResponse> protocolObserver =
                new BaseResponseObserver<ProtocolInfoResponse>(1) {
                    @Override
                    public void handleSuccess(ProtocolInfoResponse response) {
                        // The data check comes before the view check, so a missing payload is
                        // still turned into an error when no view is attached; the error path then
                        // does its own view check.
                        if (response.data != null) {
                            if (getView() != null) {
                                getView().showProtocolInfo(goodsId, response.data);
                            }
                        } else {
                            // For example, a response whose data is null and whose message is "not
                            // found" ends in showProtocolError("not found"). The status is passed
                            // along, but handleError does not use it.
                            handleError(response.status, response.message);
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) {
                            getView().showProtocolError(message);
                        }
                    }
                };
        addDisposable(protocolObserver);
        model.getProtocol(goodsId).subscribe(protocolObserver);
    }

    @Override
    public void loadVipMethods(int memberTypeId) {
        BaseResponseObserver<VipMethodInfoResponse> vipObserver =
                new BaseResponseObserver<VipMethodInfoResponse>(1) {
                    @Override
                    public void handleSuccess(VipMethodInfoResponse response) {
                        if (response.data != null) {
                            if (getView() != null) {
                                getView().showVipMethods(response.data);
                            }
                        } else {
                            // Same rerouting as the protocol load: missing VIP data reaches the
                            // view through showVipError with the response's message.
                            handleError(response.status, response.message);
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) {
                            getView().showVipError(message);
                        }
                    }
                };
        addDisposable(vipObserver);
        model.getVipMethods(memberTypeId).subscribe(vipObserver);
    }

    @Override
    public void loadMembership() {
        BaseResponseObserver<UserMembershipResponse> membershipObserver =
                new BaseResponseObserver<UserMembershipResponse>(1) {
                    @Override
                    public void handleSuccess(UserMembershipResponse response) {
                        // Both levels must be present. A response whose data exists but whose
                        // member_info is null goes to showMembershipError, the same as a response
                        // with no data at all.
                        if (response.data != null && response.data.member_info != null) {
                            if (getView() != null) {
                                getView().showMembership(response.data.member_info);
                            }
                        } else {
                            handleError(response.status, response.message);
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) {
                            getView().showMembershipError(message);
                        }
                    }
                };
        addDisposable(membershipObserver);
        // The observable comes from MembershipRemote, so its threading and retry behaviour are set
        // there, not in MembershipModel.
        userModel.getMembership().subscribe(membershipObserver);
    }

    @Override
    public void postAndroid(String androidPost) {
        BaseResponseObserver<BaseResponse> postObserver =
                new BaseResponseObserver<BaseResponse>(1) {
                    @Override
                    public void handleSuccess(BaseResponse response) {
                        // postAndroid only needs to know the call succeeded, so the response body
                        // is not inspected and no data check applies.
                        if (getView() != null) {
                            getView().onPostSuccess();
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) {
                            getView().showPostError(message);
                        }
                    }
                };
        addDisposable(postObserver);
        model.postAndroid(androidPost).subscribe(postObserver);
    }
}
