/*
 * Builds the classify request: a SignedParams with no added fields is encrypted with the key and
 * IV into one params string, sent through getClassify, retried via a RetryHandler, run on the io
 * scheduler and delivered on the Android main thread.
 */
package app.vod.classify;

import com.lornevik.vod.net.response.ClassifyResponse;

import app.network.RetryHandler;
import app.network.sign.SignedParams;
import app.vod.base2.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassifyRepository extends BaseModel {

    public Observable<ClassifyResponse> fetchClassify() {
        String appKey = "<ENCRYPTION_KEY>";
        String appVi = "<ENCRYPTION_IV>";
        String params = new SignedParams().encryptWithKeyIv(appKey, appVi);
        return getInfo()
                .getClassify(params)
                .retryWhen(new RetryHandler("get all classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
