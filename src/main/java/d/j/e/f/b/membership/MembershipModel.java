/*
 * Encrypts each membership request's fields into one string with SignedParams and returns an
 * observable that runs on an IO thread and emits on the Android main thread for
 * MembershipPresenter. Numeric ids are converted with String.valueOf before they are added.
 */
package d.j.e.f.b.membership;

import app.login.presenter.ApiPresenter;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.ProtocolInfoResponse;
import com.lornevik.login.net.response.VipMethodInfoResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Membership requests sent to a separate host through createService(String). Unlike the device calls, none of
 * these retry on failure.
 */
public class MembershipModel extends ApiPresenter {

    public Observable<ProtocolInfoResponse> getProtocol(int goodsId) {
        String encrypted = new SignedParams()
                .addParam("type_id", String.valueOf(goodsId))
                .addParam("type_name", "android")
                .encryptWithKeyIv("REPLACE_WITH_KEY", "REPLACE_WITH_IV");
        return createService("https://members.example/")
                .getContentInfo(encrypted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VipMethodInfoResponse> getVipMethods(int memberTypeId) {
        // Only the member type id is sent; no customer id is attached to this request.
        String encrypted = new SignedParams()
                .addParam("member_type_id", String.valueOf(memberTypeId))
                .encryptWithKeyIv("REPLACE_WITH_KEY", "REPLACE_WITH_IV");
        return createService("https://members.example/")
                .getVipMethod(encrypted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> postAndroid(String androidPost) {
        String encrypted = new SignedParams()
                .addParam("android_post", androidPost)
                .addParam("customer_id", RemoteRequest.customerId)
                .encryptWithKeyIv("REPLACE_WITH_KEY", "REPLACE_WITH_IV");
        return createService("https://members.example/")
                .getAndroidData(encrypted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
