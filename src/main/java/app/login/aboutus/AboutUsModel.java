/*
 * Fetches the about-us response through the default service from createService(), not the login
 * host, running the request on the io scheduler and delivering it on the Android main thread.
 */
package app.login.aboutus;

import com.lornevik.login.net.response.AboutUsResponse;

import app.login.presenter.ApiPresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutUsModel extends ApiPresenter {


    public Observable<AboutUsResponse> fetchAboutUs() {
        return createService()
                .getAboutUs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
