/*
 * Supplies LoginApi instances from ServiceFactory, either on the factory's default host or on a
 * given base URL; createLoginService pins the base URL to the login host. getInfo adds nothing to
 * the parent's behaviour.
 */
package app.login.presenter;

import app.network.sign.RemoteRequest;
import app.login.AppConfig;
import app.login.network.LoginApi;
import login.net.api.ServiceFactory;

public class ApiPresenter extends RemoteRequest<LoginApi> {

    public LoginApi createLoginService() {
        return createService(AppConfig.LOGIN_HOST);
    }

    @Override
    public LoginApi getInfo() {
        return super.getInfo();
    }

    @Override
    public LoginApi createService() {
        return ServiceFactory.getInstance().createService();
    }

    @Override
    public LoginApi createService(String baseUrl) {
        return ServiceFactory.getInstance().createService(baseUrl);
    }

}
