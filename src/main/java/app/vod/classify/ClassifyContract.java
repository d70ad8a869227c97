/*
 * MVP contract for the classify screen: the presenter loads the classifications, and the view gets
 * either an error or the class list with its matching filter lists.
 */
package app.vod.classify;

import com.lornevik.vod.net.response.info.ClassifyInfo;
import com.lornevik.vod.net.response.info.FilterInfo;

import app.mvp.contract.MvpContract;

import java.util.List;

public interface ClassifyContract {

    interface Presenter extends MvpContract.Presenter<View2> {

        void loadClassify();

    }

    interface View2 extends MvpContract.BaseView {

        void showError();

        void showClassifyList(List<ClassifyInfo> classifyList, List<List<FilterInfo>> filterList);

    }

}
