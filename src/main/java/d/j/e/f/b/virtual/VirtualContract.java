/*
 * Declares a presenter that claims goods or loads their details by a string id, and a view with a
 * success and an error callback for each of those two requests.
 */
package d.j.e.f.b.virtual;

import app.mvp.contract.MvpContract;
import com.lornevik.login.net.response.info.VirtualDetailInfo;

public interface VirtualContract {

    interface Presenter extends MvpContract.Presenter<View2> {

        void claimGoods(String goodsId);

        void loadVirtualDetail(String goodsId);
    }

    interface View2 extends MvpContract.BaseView {

        void onGoodsSuccess();

        void showGoodsError(String message);

        void showVirtualDetail(VirtualDetailInfo data);

        void showDetailError(String message);
    }
}
