/*
 * Base for request models that adds shared network helpers: it picks the service by supplier name,
 * builds request bodies, runs a two-step public IP lookup and sends support mail. lookupIp runs
 * the first lookup and moves to the second only when the first result is unsuccessful. Each lookup
 * emits one IPInfo and completes on the io scheduler. customerId and supplierName are static and
 * shared by every instance; they are seeded from DataStore at class load and overwritten by
 * DataStore whenever a user or supplier is written.
 */
package app.network.sign;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lornevik.bll.net.response.IP1;
import com.lornevik.bll.net.response.IP2;
import com.lornevik.bll.net.response.IPInfo;

import app.account.DataStore;
import app.mvp.base.BaseModel;
import app.net.client.HttpClientFactory;
import app.util.Logger;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lib.mail.MailInfo;
import lib.mail.MailSender;

public abstract class RemoteRequest<T> extends BaseModel<T> {

    public static final String EXTREME_IP_URL = "https://extreme-ip-lookup.com/json/";
    /**
     * Seeded at class load, which triggers DataStore.getInstance and a read of the user file;
     * DataStore.writeUser keeps it current afterwards.
     */
    public static String customerId = DataStore.getInstance().getCustomerId();
    /**
     * Seeded from the stored supplier domain at class load; DataStore.saveSupplier overwrites it.
     */
    public static String supplierName = DataStore.getInstance().getSupplierName();
    public static final String IP_API_URL = "http://ip-api.com/json/";

    /**
     * Static route into the private second lookup, called from the anonymous function in lookupIp
     * through RemoteRequest.this.
     */
    public static Observable getExtremeIp(final RemoteRequest request) {
        return request.requestExtremeIp();
    }

    /**
     * First lookup: only a 200 response that parses yields the nine-argument IPInfo marked
     * successful. Any other status or any exception emits new IPInfo() instead, so the stream gets
     * an item rather than an error.
     */
    private Observable<IPInfo> requestIpApi() {
        return Observable.create(new ObservableOnSubscribe<IPInfo>() {
            @Override
            public void subscribe(ObservableEmitter<IPInfo> emitter) throws Exception {
                HttpURLConnection urlConnection = null;
                try {
                    // The fixed URL goes through HttpClientFactory.toBackend before the connection
                    // is opened.
                    URL requestUrl = HttpClientFactory.toBackend(HttpUrl.get(IP_API_URL)).url();
                    urlConnection = (HttpURLConnection) requestUrl.openConnection();
                    // Five seconds each for connect and read, so a failed lookup ends quickly
                    // before the fallback runs.
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = urlConnection.getInputStream();
                        // inputStream 转 byteArrayOutputStream
                        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                        // The body is copied in chunks of up to 1024 bytes until read returns -1,
                        // then decoded as UTF-8.
                        byte[] buffer = new byte[1024];
                        int length;//每次读取的字节长度，如果为 - 1，代表全部读取完毕
                        while ((length = inputStream.read(buffer)) != -1) {
                            //根据读取的长度写入到os内
                            arrayOutputStream.write(buffer, 0, length);
                        }
                        inputStream.close();
                        String result = arrayOutputStream.toString("UTF-8");
                        // Gson returns null for an empty body; the toString call below then
                        // throws, and the catch emits an empty IPInfo.
                        IP1 locationDetail = new Gson().fromJson(result, IP1.class);
                        Logger.info("ip1 result:"+ locationDetail.toString());
                        // regionName fills the region slot, and the final true marks the result
                        // successful.
                        emitter.onNext(new IPInfo(locationDetail.query,
                                locationDetail.country,
                                locationDetail.city,
                                locationDetail.regionName,
                                locationDetail.isp, locationDetail.org, locationDetail.lat, locationDetail.lon, true));
                    } else {
                        emitter.onNext(new IPInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(new IPInfo());

                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                // Reached on every path after one onNext, so subscribers see one item and then
                // completion.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    // request ip2
    private Observable<IPInfo> requestExtremeIp() {
        // Second lookup with the same flow as requestIpApi; it differs only in sending a browser
        // user-agent header and mapping IP2's region field.
        return Observable.create(new ObservableOnSubscribe<IPInfo>() {
            @Override
            public void subscribe(ObservableEmitter<IPInfo> emitter) throws Exception {
                HttpURLConnection urlConnection = null;
                try {
                    URL requestUrl = HttpClientFactory.toBackend(HttpUrl.get(EXTREME_IP_URL)).url();
                    urlConnection = (HttpURLConnection) requestUrl.openConnection();
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);
                    urlConnection.setRequestProperty("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.93 Safari/537.36");
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = urlConnection.getInputStream();
                        // inputStream 转 byteArrayOutputStream
                        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int length;//每次读取的字节长度，如果为 - 1，代表全部读取完毕
                        while ((length = inputStream.read(buffer)) != -1) {
                            //根据读取的长度写入到os内
                            arrayOutputStream.write(buffer, 0, length);
                        }
                        inputStream.close();
                        String result = arrayOutputStream.toString("UTF-8");
                        IP2 locationSummary = new Gson().fromJson(result, IP2.class);
                        Logger.info("ip2 result:"+ locationSummary.toString());
                        emitter.onNext(new IPInfo(locationSummary.query,
                                locationSummary.country,
                                locationSummary.city,
                                locationSummary.region,
                                locationSummary.isp, locationSummary.org, locationSummary.lat, locationSummary.lon, true));
                    } else {
                        emitter.onNext(new IPInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(new IPInfo());
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Uses the createService overload that takes a name when a supplier name is stored, and the
     * no-argument one when the name is null or empty.
     */
    public T getInfo() {
        if (!TextUtils.isEmpty(supplierName)) {
            return createService(supplierName);
        }
        return createService();
    }

    /**
     * Subscribes to the second lookup only when the first result's success flag is false; a
     * successful first result passes through unchanged via Observable.just.
     */
    public Observable<IPInfo> lookupIp() {
        return requestIpApi().flatMap(new Function<IPInfo, ObservableSource<IPInfo>>() {
            @Override
            public ObservableSource<IPInfo> apply(@NonNull IPInfo ipInfo) throws Exception {
                if (!ipInfo.success) {
                    return getExtremeIp(RemoteRequest.this);
                }
                return Observable.just(ipInfo);
            }
        });
    }

    /**
     * 请求拼接参数
     */
    public RequestBody toJsonBody(Object object) {
        // Whatever parser.toJson returns is sent with a UTF-8 JSON media type.
        Gson parser = new Gson();
        String json = parser.toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * 发送邮件
     */
    public Observable<Boolean> sendMail(String title, String content) {
        // Builds the mail settings from fixed server, port, account and recipient values on each
        // call, then sends title as the subject and content as the body.
        ObservableOnSubscribe<Boolean> observableOnSubscribe = new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                MailInfo mailInfo = new MailInfo();
                mailInfo.setServerHost("smtp.163.com");
                mailInfo.setServerPort("25");
                mailInfo.setValidate(true);

                mailInfo.setUserName("mailuser");
                mailInfo.setPassword("YOUR_MAIL_PASSWORD");
                mailInfo.setFromAddress("mailuser@mail.example");
                mailInfo.setToAddress("support@company.example");

                // 邮件主题
                mailInfo.setSubject(title);
                // 邮件文本
                mailInfo.setContent(content);
                MailSender mailManager = new MailSender();
                // Emits the Boolean returned by sendTextMail, then completes; an exception thrown
                // while sending reaches the subscriber as an error through Observable.create.
                emitter.onNext(mailManager.sendTextMail(mailInfo));
                emitter.onComplete();
            }
        };
        // With two subscribeOn calls the one nearest the source takes effect, so the send runs on
        // the io scheduler.
        return Observable.create(observableOnSubscribe).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the string as-is under a JSON media type, without quoting or encoding it.
     */
    public RequestBody toTextBody(String orderId) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderId);
    }

    //带附件发送邮件
    public Observable<Boolean> sendMailWithFile(String title, String content, String filePath) {
        // Same settings and flow as sendMail, but the file at filePath is sent as an attachment.
        ObservableOnSubscribe<Boolean> observableOnSubscribe = new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                MailInfo mailInfo = new MailInfo();
                mailInfo.setServerHost("smtp.163.com");
                mailInfo.setServerPort("25");
                mailInfo.setValidate(true);

                mailInfo.setUserName("mailuser");
                mailInfo.setPassword("YOUR_MAIL_PASSWORD");
                mailInfo.setFromAddress("mailuser@mail.example");
                mailInfo.setToAddress("support@company.example");

                // 邮件主题
                mailInfo.setSubject(title);
                // 邮件文本
                mailInfo.setContent(content);
                MailSender mailManager = new MailSender();
                emitter.onNext(mailManager.sendMailWithAttachment(mailInfo, new File(filePath)));
                emitter.onComplete();
            }
        };
        // As in sendMail, the io scheduler is the one that takes effect.
        return Observable.create(observableOnSubscribe).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread());
    }

}
