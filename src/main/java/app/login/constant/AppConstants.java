/*
 * Groups shared strings and codes into nested holders: page tags, a store package name, an int
 * flag and modes, event codes, key names for a third-party user, and play action and type strings.
 */
package app.login.constant;

public class AppConstants {

    /**
     * Each tag value is distinct from the others in this group.
     */
    public static class Tags {
        public static final String TAG_LIVE = "LIVE_TAG";
        public static final String TAG_VOD_SHORT_VIDEO = "VOD_SHORT_VIDEO_TAG";
        public static final String TAG_VOD_CLASSIFY = "VOD_CLASSIFY_TAG";
        public static final String TAG_VOD_SEARCH = "VOD_SEARCH_TAG";
        public static final String TAG_VOD_MINE = "VOD_MINE_TAG";
        public static final String TAG_WEB = "WEB_TAG";
    }

    public static final class Store {
        public static final String MARKET_PACKAGE = "com.android.vending";
    }

    public static class Flag {
        public static final int ENABLED = 1;
    }

    public static class Mode {
        /**
         * Modes are plain ints from 0 to 2, and nothing here ties a mode to DEFAULT_TYPE or
         * Flag.ENABLED.
         */
        public static final int MODE_NONE = 0;
        public static final int MODE_FIRST = 1;
        public static final int MODE_SECOND = 2;
    }

    public static final int DEFAULT_TYPE = 5;

    public static class Event {
        /**
         * IptvManager posts EVENT_CURRENT_IPTV_CHANGED only after a row is deleted, and
         * EVENT_IPTV_ADDED only after a row is inserted. Keep the codes distinct from one another.
         */
        public static final int EVENT_CURRENT_IPTV_CHANGED = 0x30001;
        public static final int EVENT_IPTV_SORTED = 0x30002;
        public static final int EVENT_FIRST_IPTV_ADDED = 0x30003;
        public static final int EVENT_IPTV_ADDED = 0x30006;
        public static final int EVENT_SHOW_ADD_IPTV = 0x30007;
        /**
         * EVENT_6 is named by position but holds 0x30008.
         */
        public static final int EVENT_6 = 0x30008;
        public static final int EVENT_OPEN_REGISTER = 0x30009;
    }

    public static class ThirdUser {
        /**
         * These strings are key names, so code that writes a value and code that reads it back
         * must use the same constant.
         */
        public static final String THIRD_USER_ICON_KEY = "THIRD_USER_ICON";
        public static final String THIRD_USER_NAME_KEY = "THIRD_USER_NAME";
        public static final String SUBSCRIBE_PAY_LIST_KEY = "KEY_SUBSCRIBE_PAY_LIST";
    }

    public static class Play {

        /**
         * ADD_SNACA_ACTION is lower camel case while VOD_TYPE and LIVE_TYPE are upper case;
         * String.equals compares case-sensitively.
         */
        public static final String ADD_SNACA_ACTION = "addSnaca";
        public static final String VOD_TYPE = "VOD";
        public static final String LIVE_TYPE = "LIVE";

    }
}
