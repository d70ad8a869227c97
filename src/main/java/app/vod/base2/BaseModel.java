package app.vod.base2;

import app.network.sign.RemoteRequest;
import app.network.api.ApiService;
import app.network.client.ApiClient;

public class BaseModel extends RemoteRequest<ApiService> {

    /**
     * Repositories in this package fetch through getInfo(); the createService variants go through
     * the ApiClient singleton.
     */
    @Override
    public ApiService getInfo() {
        return super.getInfo();
    }

    @Override
    public ApiService createService() {
        return ApiClient.getInstance().getApi();
    }

    @Override
    public ApiService createService(String url) {
        return ApiClient.getInstance().getApi(url);
    }

}
