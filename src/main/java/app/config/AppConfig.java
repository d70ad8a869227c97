/*
 * Central constants grouped into nested classes: preference file names and keys, extra keys,
 * status and option codes, share channels and type codes. The only behavior is getSupplierId,
 * which delegates to the DataStore singleton and so rereads the supplier file on each call.
 */
package app.config;

import app.account.DataStore;

public class AppConfig {

    public static final String PREF_LOGIN = "SP_LOGIN";
    public static final String PREF_COMMON = "SP_COMMON";

    public static final String VERSION_NAME = "0.1";

    /**
     * Both timeouts are 20 * 1000 = 20000.
     */
    public static final long CONNECT_TIMEOUT = 20 * 1000;
    public static final long READ_TIMEOUT = 20 * 1000;

    /**
     * 本地key值
     */
    public static final class PrefKeys {
        public static final String PLAY_WITH_4G_KEY = "PLAY_WITH_4G";
        public static final String DOWNLOAD_WITH_4G_KEY = "DOWNLOAD_WITH_4G";
        public static final String SKU_ID_KEY = "SKU_ID";
        public static final String PROMOTION_ADDON_KEY = "PROMOTION_ADDON";
        public static final String SOURCE_MEMBER_KEY = "SOURCE_MEMBER";
        public static final String PROMOTION_TYPE_KEY = "PROMOTION_TYPE";
        public static final String DETAIL_ID_KEY = "DETAIL_ID";
        public static final String MALL_URL_KEY = "MALL_URL";
        public static final String IP_INFO_KEY = "KEY_IP_INFO";
        public static final String MALL_INFO_KEY = "KEY_MALL_INFO";
        public static final String CLICK_LOGOUT_KEY = "KEY_CLICK_LOGOUT";
    }

    public static class VersionCode {
        public static final int VERSION_CODE = 196613;
    }

    /**
     * supplier id
     */
    public static String getSupplierId() {
        // The first call here creates the DataStore singleton, whose constructor needs the
        // application context.
        return DataStore.getInstance().getSupplierId();
    }

    /**
     * 提取参数
     */
    public static class ExtraKeys {
        public static final String ID_KEY = "id";
        public static final String SKU_ID = "sku_id";
        public static final String PROMOTION_TYPE = "promotion_type";
        public static final String SOURCE_MEMBER = "source_member";
        public static final String APP_HOST = "app.example";
        public static final String QR_TYPE = "long_mall_qr_type";
        public static final String PROMOTION_ADDON = "promotion_addon";
        public static final String ENCRYPT = "encript";
    }

    /**
     * DataStore compares its stored login and membership fields against these values; its login
     * check needs emailStatus equal to YES + YES, which is 2.
     */
    public static class Status {
        public static final int NO = 0;
        public static final int YES = 1;
    }

    public static class Switch2 {
        public static final int ON = 1;
        public static final int OFF = 0;
    }

    public static class Category {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
    }

    /**
     * Values overlap across names: FLAG_OFF and STATE_INITIAL are both 0, and MODE_PRIMARY,
     * FLAG_ON and STATE_ACTIVE are all 1. A stored int therefore can't tell which constant was
     * meant.
     */
    public static class Option {
        public static final int FLAG_OFF = 0;
        public static final int STATE_INITIAL = 0;
        public static final int MODE_PRIMARY = 1;
        public static final int FLAG_ON = 1;
        public static final int STATE_ACTIVE = 1;
        public static final int MODE_SECONDARY = 2;
    }

    public static class ShareChannel {
        public static final String WEIXIN = "weixin";
        public static final String FACEBOOK = "facebook";
    }

    public static final class TypeCode {
        public static final String TYPE_1 = "1";
        public static final String TYPE_2 = "2";
    }

    public static class Flag {
        public static final int VALUE = 1;
    }
}
