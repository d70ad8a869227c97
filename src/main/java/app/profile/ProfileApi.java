package app.profile;

import app.login.presenter.ApiPresenter;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import app.util.Logger;

import com.lornevik.login.net.response.BaseNewResponse;
import com.lornevik.login.net.response.info.PhotoInfo;
import com.lornevik.login.net.response.info.ProfileInfo;

import g.c0;
import g.x;
import g.y;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ProfileApi extends ApiPresenter {
    public Observable<BaseNewResponse<ProfileInfo>> updateProfile(String name, String imageUrl, String birthday, int gedu){
        String params=new SignedParams().addParam("customer_id", RemoteRequest.customerId)
                .addParam("name", name)
                .addParam("image",imageUrl)
                .addParam("birthday",birthday)
                .addParam("gender",String.valueOf(gedu))
                .encryptWithKeyIv("YOUR_DES_KEY","YOUR_DES_IV");
        Observable<BaseNewResponse<ProfileInfo>>  up=requestIpApi().updateProfile(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return up;
    }
    public Observable<BaseNewResponse<PhotoInfo>> uploadPhoto(String path){
        File file = new File(path);
        Logger.log("customerId:"+RemoteRequest.customerId);
        c0 fileBody=c0.a(x.b("image/jpg"),file);
        y.b_2 filePart=y.b_2.a("file", file.getName(), fileBody);
        y.b_2 ti = y.b_2.a("customer_id", RemoteRequest.customerId);

        Observable<BaseNewResponse<PhotoInfo>>  up=requestIpApi().uploadPhoto(ti,filePart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return up;
    }

    public Observable<BaseNewResponse<ProfileInfo>> requestExtremeIp() {

        String params = new SignedParams()
                .addParam("customer_id", RemoteRequest.customerId)
                .encryptWithKeyIv("YOUR_DES_KEY", "YOUR_DES_IV");
        Observable<BaseNewResponse<ProfileInfo>> userObservable
                = requestIpApi().getProfile(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return userObservable;
    }

}
