/*
 * Connects VirtualModel to the view. claimGoods reports plain success or failure, while
 * loadVirtualDetail also requires a data payload and otherwise reroutes to its error callback.
 * Both methods pass their observer to addDisposable before subscribing and check getView() before
 * every callback.
 */
package d.j.e.f.b.virtual;

import app.mvp.base.BasePresenter;
import app.login.presenter.BaseResponseObserver;
import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.VirtualDetailResponse;

public class VirtualPresenter extends BasePresenter<VirtualContract.View2>
        implements VirtualContract.Presenter {


    public final VirtualModel model = new VirtualModel();

    @Override
    public void claimGoods(String goodsId) {
        BaseResponseObserver<BaseResponse> goodsObserver =
                new BaseResponseObserver<BaseResponse>(1) {
                    @Override
                    public void handleSuccess(BaseResponse response) {
                        // The response body is not read; any response delivered to handleSuccess
                        // counts as a successful claim.
                        if (getView() != null) {
                            getView().onGoodsSuccess();
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) {
                            getView().showGoodsError(message);
                        }

                    }
                };
        addDisposable(goodsObserver);
        model.claimGoods(goodsId).subscribe(goodsObserver);
    }

    @Override
    public void loadVirtualDetail(String goodsId) {
        // Built with the no-argument constructor, unlike the claim observer, which passes 1.
        BaseResponseObserver<VirtualDetailResponse> detailObserver =
                new BaseResponseObserver<VirtualDetailResponse>() {
                    @Override
                    public void handleSuccess(VirtualDetailResponse response) {
                        if (response.data != null) {
                            if (getView() != null) {
                                getView().showVirtualDetail(response.data);
                            }
                        } else {
                            // A response without data becomes a detail error carrying the
                            // response's own message, so the view is never given a null detail.
                            handleError(response.status, response.message);
                        }
                    }

                    @Override
                    public void handleError(int code, String message) {
                        if (getView() != null) {
                            getView().showDetailError(message);
                        }
                    }
                };
        addDisposable(detailObserver);
        model.getVirtualDetail(goodsId).subscribe(detailObserver);
    }
}
