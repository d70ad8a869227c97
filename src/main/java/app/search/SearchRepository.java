/*
 * Builds encrypted search payloads and calls the same searchResult service method for both paged
 * results and suggestions. The two methods differ only in the parameters they encrypt and in their
 * retry tag.
 */
package app.search;

import com.lornevik.vod.net.response.SearchResultResponse;

import app.network.RetryHandler;
import app.network.sign.SignedParams;
import app.vod.base2.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchRepository extends BaseModel {
    // 分页获取搜索结果
    public Observable<SearchResultResponse> fetchResults(int page, int pageSize, String title) {
        // Paged search sends page and pageSize as decimal strings, together with the title.
        String originalData = new SignedParams()
                .addParam("page", String.valueOf(page))
                .addParam("pageSize", String.valueOf(pageSize))
                .addParam("title", title)
                .encryptWithKeyIv("AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
        return getInfo().searchResult(originalData)
                .retryWhen(new RetryHandler("get search result"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Suggestions send only the title, without paging fields, to the same searchResult call used
     * for full results.
     */
    public Observable<SearchResultResponse> fetchSuggestions(String title) {
        String originalData = new SignedParams()
                .addParam("title", title)
                .encryptWithKeyIv("AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
        return getInfo().searchResult(originalData)
                .retryWhen(new RetryHandler("get search result ：" + title))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
