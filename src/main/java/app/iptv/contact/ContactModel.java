/*
 * Requests the contact setting list from the given base URL. The request is retried through
 * RetryHandler, runs on the IO scheduler and is delivered on the Android main thread.
 */
package app.iptv.contact;

import app.login.presenter.ApiPresenter;
import app.network.RetryHandler;
import app.network.sign.SignedParams;

import com.lornevik.login.net.response.BaseNewResponse;
import com.lornevik.login.net.response.info.ContactInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContactModel extends ApiPresenter {

    public Observable<BaseNewResponse<List<ContactInfo>>> fetchContacts(String url) {
        // Each call adds nowtimeStr, the current epoch time in milliseconds as a decimal string,
        // before the parameters are encrypted, so two calls differ in that value.
        return createService(url).getSettingList(
                new SignedParams().addParam("nowtimeStr", String.valueOf(System.currentTimeMillis()))
                    .encryptWithKeyIv("YOUR_SIGN_KEY", "YOUR_SIGN_IV")
        ).retryWhen(new RetryHandler("iptv Contact")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
