/*
 * Provides the network calls behind short-video link resolution and the category list. Page
 * fetches and posts return a raw ResponseBody, so the presenter can forward the text. parseYoutube
 * sends that text, with an encrypted token derived from the video id, to a separate parse service.
 * fetchShortVideoCategories uses the usual encrypted SignedParams payload. Every method applies
 * RetryHandler and delivers on the Android main thread.
 */
package app.shortvideo;

import com.lornevik.vod.net.response.ShortVideoClassifyResponse;
import com.lornevik.vod.net.response.info.YoutubeParseResponse;

import app.network.RetryHandler;
import app.network.sign.SignedParams;
import app.util.AesCrypto;
import app.util.Logger;
import app.vod.base2.BaseModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoRepository extends BaseModel {

    public Observable<YoutubeParseResponse> parseYoutube(String videoId, int step, String responseBody) {
        // The token is the video id with a fixed suffix appended, AES-encrypted with the key and
        // IV. The log line below prints the salted id before encryption.
        String saltVideoId = videoId + "iptv";
        String videoPsd = AesCrypto.encrypt(saltVideoId, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
        Logger.log("saltVideoId:" + saltVideoId + ", step:" + step);

        // The service is built with createService for its own base address rather than taken from
        // getInfo(), and the same address is also passed as the first request argument.
        return createService("http://parser.example:9182/").parseYoutube("http://parser.example:9182/",
                        videoId, step, responseBody, videoPsd)
                .retryWhen(new RetryHandler("get Youtube Url"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResponseBody> postLinkContent(String url, String linkInfo) {
        // linkInfo goes out unchanged, labelled as UTF-8 JSON, along with a fixed browser
        // User-Agent value.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), linkInfo);
        return getInfo().postRaw(url, requestBody,
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36")
                .retryWhen(new RetryHandler("get link content"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResponseBody> fetchLinkContent(String url) {
        // Fetches the given URL as a raw body, with no payload encryption; it shares its retry tag
        // with postLinkContent.
        return getInfo().getUrl(url)
                .retryWhen(new RetryHandler("get link content"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取短视频分类
    public Observable<ShortVideoClassifyResponse> fetchShortVideoCategories() {
        // A SignedParams with no added parameters is still encrypted, so the categories call gets
        // the same payload format as the other encrypted requests.
        String encryptedParams = new SignedParams().encryptWithKeyIv("AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
        return getInfo().getShortVideoCategory(encryptedParams)
                .retryWhen(new RetryHandler("get short video classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
