/*
 * Resolves a video link into stream URLs through a multi-step exchange, and loads short-video
 * categories. parseVideoLink downloads the page at the link and sends its text to the parse
 * service as step 1. When the answer reports step 2, it hands off to parseStep. parseStep posts
 * the returned postdata to the first returned URL, sends that reply back for parsing, and repeats
 * while the answer sets next. parseDisposable and stepDisposable hold the newest observer of each
 * stage, so starting that stage again disposes the previous one.
 */
package app.shortvideo;

import com.lornevik.vod.net.response.ShortVideoClassifyResponse;
import com.lornevik.vod.net.response.info.YoutubeLinkInfo;
import com.lornevik.vod.net.response.info.YoutubeParseResponse;

import app.mvp.base.BasePresenter;
import app.util.Logger;
import app.vod.base2.ApiObserver;

import okhttp3.ResponseBody;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class ShortVideoPresenter extends BasePresenter<ShortVideoContract.View2> implements ShortVideoContract.Presenter {

    public final VideoRepository repository;

    /**
     * Latest observers of the initial parse and of the step chain. Each is disposed only when its
     * own stage starts again.
     */
    public Disposable parseDisposable, stepDisposable;

    public ShortVideoPresenter() {
        repository = new VideoRepository();
    }

    @Override
    public void parseVideoLink(final String videoId, String link) {
        // A new parse cancels the previous initial request only. A step chain that is already
        // running is cancelled only when parseStep runs again.
        if (parseDisposable != null)
            parseDisposable.dispose();
        ApiObserver<YoutubeParseResponse> observer = new ApiObserver<YoutubeParseResponse>() {

            @Override
            public void onSuccess(YoutubeParseResponse youtubeParseResponse) {
                // Status 1 means the parse service accepted the input. Any other status is passed
                // to onRequestFailure as the code, so showParseError receives it.
                if (youtubeParseResponse.status == 1) {
                    YoutubeLinkInfo youtubeLinkInfo = youtubeParseResponse.data;
                    Logger.log("step:" + youtubeLinkInfo.step);
                    // Only step 2 starts the step chain; a successful answer with any other step
                    // produces no view call.
                    if (youtubeLinkInfo.step == 2) {
                        parseStep(videoId, youtubeLinkInfo);
                    }
                } else {
                    onRequestFailure(youtubeParseResponse.status, youtubeParseResponse.message);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (getView() != null)
                    getView().showParseError(code);
            }
        };
        // flatMap chains the page download into the parse request, so the step-1 parse starts only
        // after the whole body has been read as a string.
        repository.fetchLinkContent(link).flatMap(new Function<ResponseBody, ObservableSource<YoutubeParseResponse>>() {
            @Override
            public ObservableSource<YoutubeParseResponse> apply(@NonNull ResponseBody responseBody) throws Exception {
                // The step-1 request uses the caller's videoId together with the downloaded text.
                return repository.parseYoutube(videoId, 1, responseBody.string());
            }
        }).subscribe(observer);
        parseDisposable = observer;
        addDisposable(observer);
    }

    @Override
    public void loadClassify() {
        ApiObserver<ShortVideoClassifyResponse> observer = new ApiObserver<ShortVideoClassifyResponse>() {


            @Override
            public void onSuccess(ShortVideoClassifyResponse shortVideoClassifyResponse) {
                if (getView() != null)
                    getView().showClassify(shortVideoClassifyResponse.data);
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (getView() != null)
                    getView().showClassifyError();
            }
        };
        // Category loads have no dedicated disposable field, so repeated calls run side by side
        // and each one delivers to the view.
        addDisposable(observer);
        repository.fetchShortVideoCategories().subscribe(observer);
    }

    /**
     * Performs one step of the chain: it posts info.postdata to the first URL in info.url, then
     * sends the reply to the parse service tagged with info.step, and recurses while the answer's
     * next flag is true. For example, a step-2 answer whose url list is non-empty leads to a post
     * whose reply is parsed as step 2. If that answer has next true and step 3, the following
     * reply is parsed as step 3. An answer with next false hands its url list to showVideoUrls.
     */
    private void parseStep(final String vid, final YoutubeLinkInfo info) {
        if (stepDisposable != null)
            stepDisposable.dispose();
        // info.url must be non-null because size() is called on it. An empty list ends the chain
        // with no view call.
        if (info.url.size() < 1)// 没有可请求的地址
            return;
        ApiObserver<YoutubeParseResponse> observer = new ApiObserver<YoutubeParseResponse>() {

            @Override
            public void onSuccess(YoutubeParseResponse youtubeParseResponse) {
                YoutubeLinkInfo nextInfo = youtubeParseResponse.data;
                int status = youtubeParseResponse.status;
                if (status == 1) {
                    // next takes priority: while it is true, any urls in the answer are not shown
                    // and the chain continues.
                    if (nextInfo.next) {
                        parseStep(vid, nextInfo);
                    } else {
                        // A final answer with a null url list ends the chain without notifying the
                        // view.
                        if (nextInfo.url != null) {
                            if (getView() != null) {
                                getView().showVideoUrls(vid, nextInfo.url);
                            }
                        }
                    }
                } else {
                    onRequestFailure(status, youtubeParseResponse.message);
                }
            }

            @Override
            public void onRequestFailure(int code,String msg) {
                if (getView() != null)
                    getView().showParseError(code);
            }

        };
        // Only the first URL is used; any further entries in info.url are ignored.
        repository.postLinkContent(info.url.get(0), info.postdata).flatMap(new Function<ResponseBody, ObservableSource<YoutubeParseResponse>>() {
            @Override
            public ObservableSource<YoutubeParseResponse> apply(@NonNull ResponseBody responseBody) throws Exception {
                return repository.parseYoutube(vid, info.step, responseBody.string());
            }
        }).subscribe(observer);
        stepDisposable = observer;
        addDisposable(observer);
    }
}
