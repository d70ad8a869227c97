/*
 * Builds the EPG list request: the live id is sent as live_cont_id inside a signed parameter set,
 * encrypted with a fixed key and IV, as the rsv_t query of the supplier's live API. Retries go
 * through RetryHandler, work runs on IO and results reach the main thread.
 */
package app.epg.list;

import app.account.DataStore;
import app.network.sign.SignedParams;
import app.network.RetryHandler;
import app.live.net.CategoryModelProvider;

import com.lornevik.live.net.response.EpgListResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EpgListModel extends CategoryModelProvider {
    public Observable<EpgListResponse> requestEpgList(String liveId) {
        String supplierName = DataStore.getInstance().getSupplierName();
        String encode = new SignedParams()
            .addParam("live_cont_id", liveId)
            .encryptWithKeyIv("YOUR_AES_KEY", "YOUR_AES_IV");
        
        return getSupplierLiveApi(supplierName)
            .getEpgList(encode)
            .retryWhen(new RetryHandler("get epg list"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
