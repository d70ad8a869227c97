/*
 * Builds the signed parameter map for the init request, turns parameter maps into key=value query
 * strings, and holds the URLs that DecryptInterceptor checks. buildInitParams fills device,
 * account, time and locale entries, then encrypts the query string of those entries with AesCrypto
 * and stores the result under "sign".
 */
package app.network.config;

import app.base2.BaseApplication;
import app.util.ActivityUtils;
import app.util.AesCrypto;
import app.util.DeviceInfo2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * API 配置类 - ApiConfig.java
 */
public class ApiConfig {
    // ==================== YouTube URL ====================

    public static final String YOUTUBE_INFO_URL = "https://www.youtube.com/get_video_info?";
    /**
     * DecryptInterceptor matches request URLs against this and YOUTUBE_INFO_URL by substring and
     * returns those responses without decrypting them.
     */
    public static final String YOUTUBE_WATCH_URL = "https://www.youtube.com/watch?";
    public static final String YOUTUBE_VIDEO_INFO_FORMAT = "https://www.youtube.com/get_video_info?video_id=%s&html5=1&eurl=https://youtube.googleapis.com/v/%s";

    // ==================== 路径常量 ====================
    /** 初始化接口路径 */
    public static final String INIT_PATH = "app/v1.1/init";

    // ==================== 构建初始化参数 ====================
    /**
     * 构建初始化参数
     *
     * @return 包含基础设备信息和签名的 HashMap
     */
    public static HashMap<String, String> buildInitParams() {
        HashMap<String, String> params = new HashMap<>();

        // ==================== 设备信息 ====================
        params.put("log-phone-model", DeviceInfo2.getPhoneModel());
        params.put("log-system-version", DeviceInfo2.getSystemVersion());
        params.put("log-phone-id", DeviceInfo2.getDeviceId(BaseApplication.getApp()));
        params.put("type", "android");
        params.put("version", ActivityUtils.getVersionName(ActivityUtils.getContext()));

        // ==================== 账户信息 ====================
        params.put("cid", "0");

        // ==================== 时间戳和签名 ====================
        params.put("time", System.currentTimeMillis() + "");
        params.put("mac", DeviceInfo2.getMacAddress());
        // Every entry must be put before the signing step below: toQueryString runs before "sign"
        // is added, so the signed text covers all entries except "sign" itself.
        params.put("lang", DeviceInfo2.getLanguage());

        // 签名：对参数查询字符串加密
        params.put("sign", AesCrypto.encrypt(
            toQueryString(params),
            "YOUR_INIT_SIGN_KEY",
            "YOUR_INIT_SIGN_IV"));

        return params;
    }

    // ==================== 参数转查询字符串 ====================
    /**
     * 将参数映射转换为查询字符串
     *
     * @param map 参数映射
     * @return 查询字符串，格式如 "key1=value1&key2=value2"
     */
    public static String toQueryString(HashMap<String, String> map) {
        // A null map gives an empty string, and so does an empty map, because the loop never runs.
        if (map == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        Set<Map.Entry<String, String>> entrySet = map.entrySet();

        // Entries come in HashMap iteration order, which is not insertion order, and keys and
        // values are appended without URL encoding; a null value is written as the text null.
        for (Iterator<Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Entry<String, String> entry = iterator.next();
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());

            // The & goes only between entries, so entries a=1 and b=2 give a=1&b=2 with no
            // trailing separator.
            if (iterator.hasNext()) {
                builder.append("&");
            }
        }

        return builder.toString();
    }
}
