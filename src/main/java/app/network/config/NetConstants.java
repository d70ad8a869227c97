/*
 * Groups networking constants as implicitly public static final interface fields: feature
 * switches, retry and timeout values, crypto key strings and request parameter names. TIMEOUT_MS
 * works out to 30000 × 6 = 180000 ms. DecryptInterceptor passes several CryptoKeys values to
 * AesCrypto.
 */
package app.network.config;

/**
 * 网络配置常量
 */
public interface NetConstants {

    // ==================== 网络配置 ====================

    /**
     * 是否开启调试模式
     */
    boolean DEBUG_ENABLED = false;

    /**
     * 是否开启日志
     */
    boolean LOG_ENABLED = false;

    /**
     * 是否开启缓存
     */
    boolean CACHE_ENABLED = true;

    /**
     * 缩放因子
     */
    float SCALE_FACTOR = 1.2f;

    /**
     * 默认重试次数
     */
    int MAX_RETRY = 3;

    /**
     * 默认超时毫秒数
     */
    long TIMEOUT_MS = 30000 * 6;

    /**
     * 默认状态
     */
    int DEFAULT_STATUS = 1;

    // ==================== 加密密钥 ====================

    interface CryptoKeys {
        /** 对称加密 IV */
        String LEGACY_IV = "YOUR_LEGACY_IV";

        /** AES 密钥 */
        String AES_KEY = "YOUR_AES_KEY";

        /** AES IV */
        String AES_IV = "YOUR_AES_IV";

        /** 加密后的主 Key */
        String ENCRYPTED_AES_KEY = "cd1UViZGkAw/rC2NyiwjRQRagaNLFZity81wByoDusi=";

        /** 加密后的主 IV */
        String ENCRYPTED_AES_IV = "1XpRARV5lAMVVl8XQMeVmq0JhAMeRiRSl/MuKm2b6p7=";

        /** 对称加密 Key */
        String LEGACY_KEY = "YOUR_LEGACY_KEY";

        /** 签名密钥 */
        String SIGN_SECRET = "YOUR_SIGN_SECRET";

        /** 密钥 Token */
        String SECRET_TOKEN = "YOUR_SECRET_TOKEN";
    }

    // ==================== 请求参数名 ====================

    interface ParamKeys {
        /**
         * These strings match the literal keys written in ApiConfig, HeaderInterceptor and
         * SignedParams; those classes use the literals, so editing a value here does not change
         * what they send.
         */
        String KEY_PHONE_MODEL = "log-phone-model";
        String KEY_SYSTEM_VERSION = "log-system-version";
        String KEY_PHONE_ID = "log-phone-id";
        /**
         * device_type, type and log-system-type are three distinct keys;
         * SignedParams.fillTypedParams sends both type and log-system-type set to the system type.
         */
        String KEY_DEVICE_TYPE = "device_type";
        String KEY_TYPE = "type";
        String KEY_SYSTEM_TYPE = "log-system-type";
        String KEY_VERSION = "version";
        String KEY_TIME = "time";
        String KEY_CHANNEL = "channel";
        String KEY_LANG_CODE = "lang_code";
        String KEY_LANG = "lang";
        String KEY_MAC = "mac";
        String KEY_SIGN = "sign";

        // 地址参数
        String KEY_IP = "ip";
        /**
         * ip and the common-* keys carry the fields of the IPInfo from IpInfoApp, sent as headers
         * by HeaderInterceptor and as parameters by SignedParams.
         */
        String KEY_COMMON_COUNTRY = "common-country";
        String KEY_COMMON_REGION = "common-region";
        String KEY_COMMON_CITY = "common-city";
        String KEY_COMMON_ISP = "common-isp";
        String KEY_COMMON_ORG = "common-org";
        String KEY_COMMON_LAT = "common-lat";
        String KEY_COMMON_LON = "common-lon";
    }
}
