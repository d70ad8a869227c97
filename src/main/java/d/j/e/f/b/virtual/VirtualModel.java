/*
 * Encrypts the current customer id and a goods id into one string with SignedParams for both goods
 * requests. It then returns an observable scheduled on an IO thread and observed on the Android
 * main thread. Neither request retries on failure.
 */
package d.j.e.f.b.virtual;

import app.login.presenter.ApiPresenter;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.VirtualDetailResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VirtualModel extends ApiPresenter {

    public Observable<BaseResponse> claimGoods(String goodsId) {
        String encrypted = new SignedParams()
                .addParam("customer_id", RemoteRequest.customerId)
                .addParam("goods_id", goodsId)
                .encryptWithKeyIv("REPLACE_WITH_KEY", "REPLACE_WITH_IV");
        // Claims go through the default service and its buyTime call.
        return createService()
                .buyTime(encrypted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VirtualDetailResponse> getVirtualDetail(String goodsId) {
        String encrypted = new SignedParams()
                .addParam("customer_id", RemoteRequest.customerId)
                .addParam("goods_id", goodsId)
                .encryptWithKeyIv("REPLACE_WITH_KEY", "REPLACE_WITH_IV");
        // Details come from a separate host passed to createService, with the same encrypted
        // parameters as claimGoods.
        return createService("http://shop.example/")
                .getVirtualDetail(encrypted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
