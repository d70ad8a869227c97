/*
 * Binds RemoteRequest to LiveApi. The default and path-based services come from ApiFactory's live
 * API, and getSupplierLiveApi returns the category-caching variant keyed by supplier name.
 */
package app.live.net;

import app.network.sign.RemoteRequest;
import app.live.api.LiveApi;
import app.net.factory.ApiFactory;

public class CategoryModelProvider extends RemoteRequest<LiveApi> {
	@Override
	public LiveApi getInfo() {
		return super.getInfo();
	}

	@Override
	public LiveApi createService() {
		return ApiFactory.getInstance().getLiveApi();
	}

	@Override
	public LiveApi createService(String apiPath) {
		return ApiFactory
				.getInstance()
				.getLiveApi(apiPath);
	}

	public LiveApi getSupplierLiveApi(String supplierName) {
		return ApiFactory
				.getInstance()
				.getCategoryCachingLiveApi(supplierName);
	}

}
