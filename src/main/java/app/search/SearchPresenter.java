/*
 * Runs two kinds of search through SearchRepository and routes the results to the attached view.
 * When a view is attached, the paged search always ends with either a result page or a no-results
 * state, even when the request fails. The title lookup calls the view only when data is present.
 * Earlier requests are never disposed here, so overlapping responses reach the view in the order
 * they arrive.
 */
package app.search;

import com.lornevik.vod.net.response.SearchResultResponse;

import app.mvp.base.BasePresenter;
import app.vod.base2.ApiObserver;

public class SearchPresenter extends BasePresenter<SearchContract.View2> implements SearchContract.Presenter {

    public SearchRepository repository;


    public SearchPresenter() {
        this.repository = new SearchRepository();
    }


    @Override
    public void search(int page, int pageSize, String title) {
        ApiObserver<SearchResultResponse> observer = new ApiObserver<SearchResultResponse>() {
            @Override
            public void onSuccess(SearchResultResponse searchResultResponse) {
                if (getView() != null) {
                    // Only a null data object means no results; the contents of a non-null result
                    // are not inspected.
                    if (searchResultResponse.data != null)
                        getView().showResultPage(searchResultResponse.data);
                    else
                        getView().showNoResults();
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                // 报错也显示“无数据”
                if (getView() != null)
                    getView().showNoResults();
            }
        };
        repository.fetchResults(page, pageSize, title).subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void searchByTitle(String title) {
        ApiObserver<SearchResultResponse> observer = new ApiObserver<SearchResultResponse>() {
            @Override
            public void onSuccess(SearchResultResponse searchResultResponse) {
                // Suggestion failures and null data both end without any view call.
                if (getView() != null && searchResultResponse.data != null)
                    getView().showSuggestions(searchResultResponse.data);
            }

            @Override
            public void onRequestFailure(int code, String msg) {
            }
        };
        repository.fetchSuggestions(title).subscribe(observer);
        addDisposable(observer);
    }
}
