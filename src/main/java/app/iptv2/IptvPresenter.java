/*
 * Drives the home screen's start-up and refresh work through IptvModel and hands each result to
 * the attached IptvView. Every request gets its own observer, registered with addDisposable before
 * it is subscribed. Replies are handled on the main thread, and when no view is attached they are
 * dropped. Start-up covers the IP lookup, the database and the upgrade check. Refreshing covers a
 * supplier domain, the mall with the privileges, and the trial.
 */
package app.iptv2;

import app.config.AppConfig;
import app.ipinfo.IpInfoApp;
import app.login.presenter.BaseResponseObserver;
import app.mvp.base.BasePresenter;
import app.network.sign.ErrorHandler;
import app.util.Logger;
import app.util2.SpUtils;

import com.google.gson.Gson;
import com.lornevik.bll.net.response.IPInfo;
import com.lornevik.login.database.DbManager;
import com.lornevik.login.net.response.PrivilegesResponse;
import com.lornevik.login.net.response.ShowMallResponse;
import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.TryOutResponse;
import com.lornevik.login.net.response.UpdateResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

public class IptvPresenter extends BasePresenter<IptvContract.IptvView> implements IptvContract.Presenter2 {

    public final IptvModel model = new IptvModel();

    /**
     * Looks up the public IP and keeps it for the request headers, and in the preferences, where
     * IpInfoApp reads it at the next start.
     */
    @Override
    public void lookupIpInfo() {
        DisposableObserver<IPInfo> observer = new DisposableObserver<IPInfo>() {
            @Override
            public void onNext(IPInfo info) {
                // Only a reply marked success is kept, so a failed lookup leaves the earlier
                // IpInfoApp value and the stored JSON untouched.
                if (info.success) {
                    IpInfoApp.setIpInfo(info);
                    // The whole IPInfo is stored as Gson JSON under IP_INFO_KEY and replaces any
                    // earlier value.
                    SpUtils.getDefaultInstance().putString(AppConfig.PrefKeys.IP_INFO_KEY, new Gson().toJson(info));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed lookup is only logged, and the view is not told.
                Logger.error("ip lookup:" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        addDisposable(observer);
        // The result is moved to the main thread before onNext sets IpInfoApp.
        model.lookupIp().observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Opens the IPTV database, which every later step reads on the main thread.
     */
    @Override
    public void initDatabase() {
        // Reading every stored entry is the only work done here; the count is logged and not kept.
        Logger.d("iptv count:" + DbManager.getInstance().getAllIPTV().size());
    }

    /**
     * The player needs no set-up before its first screen.
     */
    @Override
    public void initPlayer() {
    }

    /**
     * update 1 offers the new version and 2 forces it; anything else only passes the message on.
     */
    @Override
    public void initUpgrade() {
        ErrorHandler<UpdateResponse> observer = new ErrorHandler<UpdateResponse>() {
            @Override
            public void onNext(UpdateResponse response) {
                if (getView() == null) return;
                // Update info is shown only for status 1 with data whose update is 1 or 2. For
                // example, status 1 with update 0 leads to showUpdateMessage(msg), and any other
                // status also shows the message.
                if (response.status == 1 && response.data != null
                        && (response.data.update == 1 || response.data.update == 2)) {
                    getView().showUpdateInfo(response.data);
                } else {
                    getView().showUpdateMessage(response.msg);
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                // A failed check also goes to showUpdateMessage, so every outcome other than an
                // offered update ends in the same view method.
                if (getView() != null) getView().showUpdateMessage(msg);
            }
        };
        addDisposable(observer);
        model.fetchUpdate().subscribe(observer);
    }

    @Override
    public void loadDomain(String domain) {
        BaseResponseObserver<SnacaResponse> observer = new BaseResponseObserver<SnacaResponse>() {
            @Override
            public void handleSuccess(SnacaResponse response) {
                // Without data, the server's status and message go to showUpdateIptvError. With
                // data, the whole response is passed on, not only its data field.
                if (response.data == null) {
                    handleError(response.status, response.message);
                    return;
                }
                if (getView() != null) getView().showIptvUpdated(response);
            }

            @Override
            public void handleError(int code, String message) {
                if (getView() != null) getView().showUpdateIptvError(message);
            }
        };
        addDisposable(observer);
        model.fetchSnaca(domain).subscribe(observer);
    }

    @Override
    public void refreshHome() {
        // The mall and privileges requests start one after the other without waiting, so their
        // results can reach the view in either order.
        BaseResponseObserver<ShowMallResponse> mallObserver = new BaseResponseObserver<ShowMallResponse>(1) {
            @Override
            public void handleSuccess(ShowMallResponse response) {
                // Missing data is not an error here: it shows mall status 0, unlike the privileges
                // reply below, where missing data leads to showPrivilegesError.
                if (getView() != null) getView().showMall(response.data == null ? 0 : response.data.status);
            }

            @Override
            public void handleError(int code, String message) {
                if (getView() != null) getView().showMallError(message);
            }
        };
        addDisposable(mallObserver);
        model.fetchMallStatus().subscribe(mallObserver);

        BaseResponseObserver<PrivilegesResponse> observer = new BaseResponseObserver<PrivilegesResponse>() {
            @Override
            public void handleSuccess(PrivilegesResponse response) {
                if (response.data == null) {
                    handleError(response.status, response.message);
                    return;
                }
                if (getView() != null) getView().showPrivileges(response.data);
            }

            @Override
            public void handleError(int code, String message) {
                if (getView() != null) getView().showPrivilegesError(message);
            }
        };
        addDisposable(observer);
        model.fetchPrivileges().subscribe(observer);
    }

    @Override
    public void requestRefresh() {
        BaseResponseObserver<TryOutResponse> observer = new BaseResponseObserver<TryOutResponse>() {
            @Override
            public void handleSuccess(TryOutResponse response) {
                // The trial data is passed on even when it is null, because this handler has no
                // data check.
                if (getView() != null) getView().showTryOut(response.data);
            }

            @Override
            public void handleError(int code, String message) {
                if (getView() != null) getView().showTryOutError(message);
            }
        };
        addDisposable(observer);
        model.fetchTryOut().subscribe(observer);
    }
}
