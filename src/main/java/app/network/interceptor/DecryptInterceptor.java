/*
 * Rewrites response bodies into the app's status/message/data JSON shape and decrypts the data
 * field when it holds ciphertext. Non-200 responses are wrapped into that shape with code 200,
 * YouTube URLs pass through, and other bodies are parsed as BaseNewResponse. Decryption happens
 * only for status 1 with a non-empty string data that lacks "{": init-path responses use a key and
 * IV that are first decrypted from CryptoKeys, other paths use the LEGACY pair.
 */
package app.network.interceptor;

import static app.network.config.NetConstants.CryptoKeys.AES_IV;
import static app.network.config.NetConstants.CryptoKeys.AES_KEY;
import static app.network.config.NetConstants.CryptoKeys.LEGACY_IV;
import static app.network.config.NetConstants.CryptoKeys.LEGACY_KEY;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lornevik.bll.net.response.BaseNewResponse;

import app.network.config.ApiConfig;
import app.network.config.NetConstants.CryptoKeys;
import app.util.AesCrypto;
import app.util.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

/**
 * 解密拦截器 - DecryptInterceptor.java
 *
 * 用于解密响应数据的拦截器
 *
 * 功能：
 * 1. 检查响应码，非 200 时包装错误响应
 * 2. 跳过 YouTube 相关 URL（不加密）
 * 3. 解析原始 JSON 响应
 * 4. 根据状态码判断是否需要解密
 * 5. 根据 URL 选择不同的解密方式
 * 6. 构建新的响应体返回
 *
 * 解密策略：
 * - app/v1.1/init 路径：使用从加密密钥解出的密钥和 IV
 * - 其他路径：使用固定的密钥和 IV
 */
public class DecryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request goes out unchanged; all work here is on the response.
        Response originalResponse = chain.proceed(request);

        // 获取响应码，非 200 时包装为错误响应
        int responseCode = originalResponse.code();
        // A non-200 body is placed unquoted as message, so a 404 with body {"e":1} becomes
        // {"status":404,"message":{"e":1},"data":404}, and the code is set to 200 so callers parse
        // this wrapper instead of failing on the status.
        if (responseCode != 200) {
            Logger.warn("responseCode:" + responseCode + " ,url:" + request.url().url().toString());
            // 包装为统一错误格式
            String data = originalResponse.body().string();
            ResponseBody errBody = ResponseBody.create(
                originalResponse.body().contentType(),
                "{\"status\":" + responseCode + ",\"message\":" + data + ",\"data\":" + responseCode + "}");
            return originalResponse.newBuilder().body(errBody).code(200).build();
        }

        // 获取响应体
        MediaType contentType = originalResponse.body().contentType();
        // string() consumes the body stream, which is why each return below builds a fresh
        // ResponseBody from the text with the saved content type.
        String responseText = originalResponse.body().string();
        String url = request.url().toString();

        // YouTube 相关 URL 跳过解密
        if (url.contains(ApiConfig.YOUTUBE_INFO_URL) || url.contains(ApiConfig.YOUTUBE_WATCH_URL)) {
            ResponseBody newBody = ResponseBody.create(contentType, responseText);
            return originalResponse.newBuilder().body(newBody).build();
        }

        Logger.debug("json:" + responseText);

        // 解析 BaseNewResponse
        BaseNewResponse response = new Gson().fromJson(responseText, BaseNewResponse.class);

        // 非成功状态，返回原始响应
        if (response.status != 1) {
            // Any status other than 1 returns the text as received, without looking at data.
            ResponseBody newBody = ResponseBody.create(contentType, responseText);
            return originalResponse.newBuilder().body(newBody).build();
        }

        // 检查 data 是否为字符串（加密数据）
        if (response.getData() instanceof String) {
            // A non-empty string without "{" is taken as ciphertext; a string holding "{...}" or
            // an empty one skips decryption.
            String data = (String) response.getData();

            // 判断是否需要解密（不含 { 且不为空）
            if (!TextUtils.isEmpty(data) && !data.contains("{")) {
                String temp;

                // 根据 URL 选择解密方式
                if (request.url().toString().contains(ApiConfig.INIT_PATH)) {
                    // 先解出密钥和 IV，再解密数据
                    String encId = AesCrypto.decrypt(
                        CryptoKeys.ENCRYPTED_AES_KEY,
                            AES_IV, AES_KEY);
                    // The init key and IV are decrypted from their stored encrypted forms on every
                    // init response, with AES_IV and AES_KEY passed in that order;
                    // SignedParams.getSecretKey and getSecretIv decrypt the same strings the same
                    // way.
                    String encIv = AesCrypto.decrypt(
                        CryptoKeys.ENCRYPTED_AES_IV,
                        AES_IV, AES_KEY);
                    temp = AesCrypto.decrypt(data, encId, encIv);
                } else {
                    // 其他路径：使用固定密钥解密
                        temp = AesCrypto.decrypt(data, LEGACY_KEY,LEGACY_IV);
                }
                    
                // 替换 data 为解密后的数据
                response.setData(temp);

                // 构建新的响应体 JSON
                String newJson = "{\"status\":" + response.getStatus() +
                    ",\"message\":\"" + response.getMessage() + "\",\"data\":" + temp + "}";

                Logger.debug("url:" + request.url().url().toString() +
                    " ,decrypt:" + temp + " ,result:" + newJson + ",data:" + data);

                // Decrypted text is inserted unquoted as data and the message goes between quotes,
                // so temp [1,2] with status 1 and message ok yields
                // {"status":1,"message":"ok","data":[1,2]}.
                ResponseBody newBody = ResponseBody.create(contentType, newJson);
                return originalResponse.newBuilder().body(newBody).build();
            }

            // data 为空或已是明文 JSON，直接返回
            Logger.debug("非加密数据 url:" + request.url().url().toString() + " ,data:" + responseText);
            ResponseBody newBody = ResponseBody.create(contentType, responseText);
            return originalResponse.newBuilder().body(newBody).build();
        }

        // data 不是字符串，直接返回原始响应
        Logger.debug("非加密数据 url:" + request.url().url().toString() + " ,result:" + responseText);
        // Reached when data is not a String, for example when it is null.
        ResponseBody newBody = ResponseBody.create(contentType, responseText);
        return originalResponse.newBuilder().body(newBody).build();
    }
}
