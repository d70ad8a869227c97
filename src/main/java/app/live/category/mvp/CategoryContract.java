package app.live.category.mvp;

import com.lornevik.live.net.response.BaseResponse;
import com.lornevik.live.net.response.info.ChildCategoryData;

import app.mvp.contract.MvpContract;

import java.util.List;

/**
 * 类说明: 栏目的 Contract
 */
public interface CategoryContract {

    /**
     * 加载栏目和添加删除喜爱
     */
    interface CategoryPresenterContract extends MvpContract.Presenter<CategoryView> {

        /**
         * Results arrive through CategoryView. showCategories can be called twice: first with
         * cached data (fromNetwork false), then with network data.
         */
        void loadCategories();

        /**
         * The id is handed back in onAddFavoriteSuccess or onRemoveFavoriteSuccess so the view
         * knows which channel changed.
         */
        void addFavorite(int id);

        void removeFavorite(int id);
    }

    /**
     * 显示
     */
    interface CategoryView extends MvpContract.BaseView {

        /**
         * 显示栏目列表，fromNetwork 标志是否来自网络
         * @param categories 栏目列表
         * @param fromNetwork 是否来自网络
         */
        void showCategories(List<ChildCategoryData> categories, boolean fromNetwork);

        /**
         * 加载出错
         * @param errorMsg 错误信息
         */
        void onCategoriesError(String errorMsg);


        /**
         * 成功添加到我的喜爱
         * @param response 回应
         */
        void onAddFavoriteSuccess(BaseResponse response, int id);

        /**
         * 添加到我的喜爱出错
         * @param errorMsg 错误信息
         */
        void onAddFavoriteError(String errorMsg);


        /**
         * 成功从我的喜爱删除
         * @param response 回应
         */
        void onRemoveFavoriteSuccess(BaseResponse response, int id);

        /**
         * 从我的喜爱移除出错
         * @param errorMsg 错误信息
         */
        void onRemoveFavoriteError(String errorMsg);

    }

}
