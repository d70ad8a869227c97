/*
 * Declares the search contract, which has two request kinds. A title-only lookup is answered
 * through showSuggestions, and a paged search is answered through showResultPage or showNoResults.
 */
package app.search;

import com.lornevik.vod.net.response.info.SearchResultInfo;

import app.mvp.contract.MvpContract;

public interface SearchContract {

    interface View2 extends MvpContract.BaseView {
        void showSuggestions(SearchResultInfo result);

        void showResultPage(SearchResultInfo result);

        void showNoResults();
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void searchByTitle(String title);

        void search(int pageIndex, int pageSize, String title);
    }
}
