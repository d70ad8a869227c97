/*
 * Builds three profile requests. Update and fetch send their fields as one encrypted parameter
 * string, while the photo upload sends a multipart form with the file and the customer id as
 * separate parts. Each method returns an Observable of BaseNewResponse that does its work on an IO
 * thread and delivers on the main thread, and each reads the customer id from RemoteRequest when
 * it is called.
 */
package app.profile;

import app.login.presenter.ApiPresenter;
import app.network.sign.RemoteRequest;
import app.network.sign.SignedParams;
import app.util.Logger;

import com.lornevik.login.net.response.BaseNewResponse;
import com.lornevik.login.net.response.info.PhotoInfo;
import com.lornevik.login.net.response.info.ProfileInfo;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ProfileApi extends ApiPresenter {
    public Observable<BaseNewResponse<ProfileInfo>> updateProfile(String name, String imageUrl, String birthday, int gender){
        // gender is sent as its decimal string, so 2 becomes "2".
        String params=new SignedParams().addParam("customer_id", RemoteRequest.customerId)
                .addParam("name", name)
                .addParam("image",imageUrl)
                .addParam("birthday",birthday)
                .addParam("gender",String.valueOf(gender))
                .encryptWithKeyIv("YOUR_DES_KEY","YOUR_DES_IV");
        return createLoginService().setUserProfile(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<BaseNewResponse<PhotoInfo>> uploadPhoto(String path){
        // Only a File handle is made here, and OkHttp reads the contents when the body is written,
        // so a missing file fails at send time rather than in this method.
        File file = new File(path);
        Logger.log("customerId:"+RemoteRequest.customerId);
        // The media type is always image/jpg, whatever format the file actually has.
        RequestBody fileBody=RequestBody.create(MediaType.parse("image/jpg"),file);
        // The part uses form field "file" with the file's own name, so /sdcard/a/photo.png is sent
        // as photo.png.
        MultipartBody.Part filePart=MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // Here the customer id is sent as a plain form field rather than through SignedParams.
        MultipartBody.Part customerIdPart = MultipartBody.Part.createFormData("customer_id", RemoteRequest.customerId);

        return createLoginService().uploadAvatar(customerIdPart,filePart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseNewResponse<ProfileInfo>> fetchProfile() {

        String params = new SignedParams()
                .addParam("customer_id", RemoteRequest.customerId)
                .encryptWithKeyIv("YOUR_DES_KEY", "YOUR_DES_IV");
        return createLoginService().getProfileInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
