/*
 * Requests the hot-search list with an encrypted payload, retries failures through RetryHandler,
 * and delivers the response on the Android main thread.
 */
package app.hotsearch;

import com.lornevik.vod.net.response.HotSearchResponse;

import app.network.RetryHandler;
import app.network.sign.SignedParams;
import app.vod.base2.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HotSearchRepository extends BaseModel {

    // 获取热搜记录
    public Observable<HotSearchResponse> fetchHotSearch() {
        // No parameters are added, so the request carries only the encrypted form of a bare
        // SignedParams.
        String originalData = new SignedParams().encryptWithKeyIv("AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");

        return getInfo().getHotSearch(originalData)
                .retryWhen(new RetryHandler("get hot search"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
