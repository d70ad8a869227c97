/*
 * Drives the category screen: loadCategories shows any cached category list first and then always
 * fetches it from the network, while addFavorite and removeFavorite each send one request and
 * report back with the channel id. Each result goes through a ResponseObserver, so only a status
 * equal to its success code reaches onSuccess and anything else reaches onError. Every callback
 * checks getView() first, so a result that arrives after the view is gone is dropped.
 */
package app.live.category.mvp;

import com.lornevik.live.net.response.BaseResponse;
import com.lornevik.live.net.response.LiveCategoryResponse;
import com.lornevik.live.net.response.info.LiveCategoryData;
import com.lornevik.live.net.response.info.LiveData;

import app.mvp.base.BasePresenter;
import app.live.net.ResponseObserver;

import java.util.List;

/**
 * 类说明: 栏目
 */
public class CategoryPresenter extends BasePresenter<CategoryContract.CategoryView>
        implements CategoryContract.CategoryPresenterContract {

    /**
     * Created with the presenter; all three operations route through this one instance.
     */
    public CategoryRepository repository = new CategoryRepository();

    @Override
    public void removeFavorite(int id) {
        ResponseObserver<BaseResponse> observer = new ResponseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (getView() != null) {
                    // Hands back the id captured from the call, so the view knows which channel
                    // changed.
                    getView().onRemoveFavoriteSuccess(response, id);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().onRemoveFavoriteError(errorMsg);
                }
            }
        };
        addDisposable(observer);
        // The repository takes string ids, so the int is converted here.
        repository.deleteFavorite(String.valueOf(id)).subscribe(observer);
    }

    @Override
    public void loadCategories() {
        ResponseObserver<LiveCategoryResponse> observer = new ResponseObserver<LiveCategoryResponse>() {
            @Override
            public void onSuccess(LiveCategoryResponse response) {
                LiveData data = response.data;
                if (getView() != null) {
                    // Only the first top-level category's child list is shown. A null or empty
                    // data, category list, first category or child list counts as a failure.
                    // Example: status 0 with categorys empty calls onCategoriesError with the
                    // server's message.
                    if (data == null || data.categorys == null || data.categorys.size() == 0 ||
                            data.categorys.get(0) == null || data.categorys.get(0).childCategorys == null
                            || data.categorys.get(0).childCategorys.size() == 0) {
                        getView().onCategoriesError(response.message);
                    } else {
                        getView().showCategories(data.categorys.get(0).childCategorys, true);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().onCategoriesError(errorMsg);
                }
            }
        };

        addDisposable(observer);
        // No scheduler is set on the cache read, so it runs on the thread calling loadCategories.
        // The network fetch then runs on io and reports on the main thread.
        repository.loadCachedCategories()
                .flatMap(response -> {
                    // Both branches end in fetchCategories, so the network is queried whether or
                    // not a cache exists. The cache only decides whether something is shown early.
                    if (response.data == null) {
                        return repository.fetchCategories();
                    } else {
                        if (getView() != null) {
                            List<LiveCategoryData> categorys = response.data.categorys;
                            if (categorys != null && categorys.size() > 0) {
                                // The cached list is shown with fromNetwork false. A valid network
                                // result later calls showCategories again with true.
                                getView().showCategories(response.data.categorys.get(0).childCategorys, false);
                            }
                        }

                        return repository.fetchCategories();
                    }
                }).subscribe(observer);
    }

    @Override
    public void addFavorite(int id) {
        ResponseObserver<BaseResponse> baseResponseResponseObserver =
                new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (getView() != null) {
                            getView().onAddFavoriteSuccess(response, id);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().onAddFavoriteError(errorMsg);
                        }
                    }
                };
        addDisposable(baseResponseResponseObserver);
        // Same shape as removeFavorite: the int id is sent as a string, and success echoes it
        // back.
        repository.addFavorite(String.valueOf(id)).subscribe(baseResponseResponseObserver);
    }
}
