/*
 * Builds the signed requests for the membership screen. Each method builds a SignedParams string
 * from customer_id plus any fields for that call. It sends the string through a service obtained
 * from ApiPresenter and returns an Observable. The network work runs on the RxJava io scheduler,
 * and results are delivered to the Android main thread. Nothing is sent until a caller subscribes.
 */
package app.membership;

import com.lornevik.login.net.response.UserMembershipResponse;
import com.lornevik.login.net.response.UserResponse;
import com.lornevik.login.net.response.VirtualComboListResponse;

import app.login.presenter.ApiPresenter;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MembershipRemote extends ApiPresenter {

    public Observable<VirtualComboListResponse> getVirtualCombos(int page, int limit){
        String mallEndpoint = "https://mall.example/";
        String params = new SignedParams()
                .put("customer_id", RemoteRequest.customerId)
                .put("time", String.valueOf(System.currentTimeMillis()))
                .put("page", String.valueOf(page))
                .put("limit", String.valueOf(limit))
                .sign("YOUR_SIGN_KEY", "YOUR_SIGN_SECRET");

        // Only this call and getMembership go through createService with their own endpoint; the other
        // requests use createLoginService.
        return createService(mallEndpoint)
                .getVirtualComboList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserResponse> fetchUserInfo(){
        String params = new SignedParams()
                .put("customer_id", RemoteRequest.customerId)
                .sign("YOUR_SIGN_KEY", "YOUR_SIGN_SECRET");

        return createLoginService()
                .getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserMembershipResponse> getMembership(){
        String memberEndpoint = "https://memberlevel.example/";
        String params = new SignedParams()
                .put("customer_id", RemoteRequest.customerId)
                .sign("YOUR_SIGN_KEY", "YOUR_SIGN_SECRET");

        return createService(memberEndpoint)
                .getUserMembership(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
