/*
 * Builds the request for one EPG detail: the id goes into a signed parameter set that is encrypted
 * with a fixed key and IV and sent as the rsv_t query through the live API picked by the stored
 * supplier name. Failed attempts go through RetryHandler, network work runs on the IO scheduler
 * and results arrive on the main thread.
 */
package app.epg.detail;

import app.account.DataStore;
import app.network.sign.SignedParams;
import app.network.RetryHandler;
import app.live.net.CategoryModelProvider;

import com.lornevik.live.net.response.EpgDetailResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EpgDetailModel extends CategoryModelProvider {
    public Observable<EpgDetailResponse> requestEpgDetail(String epgId) {
        String supplierName = DataStore.getInstance().getSupplierName();
        String encode = new SignedParams()
            .addParam("epg_id", epgId)
            .encryptWithKeyIv("YOUR_AES_KEY", "YOUR_AES_IV");
        
        return getSupplierLiveApi(supplierName)
            .getEpgDetail(encode)
            .retryWhen(new RetryHandler("get epg detail"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
