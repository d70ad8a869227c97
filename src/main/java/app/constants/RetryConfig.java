package app.constants;

public class RetryConfig {
    /**
     * 重试次数
     */
    public static final int RETRY_COUNT = 3;
    /**
     *  重试间隔
     */
    public static final int RETRY_DELAY_MILLIS = 1000;
    /**
     * 所有的客户端handler消息code
     */
    public static final class MessageCodes {
        /**
         * MSG_ORIENTATION_ANGLE carries the sensor orientation angle from OrientationSensorListener
         * to OrientationHandler; NetStateChangeReceiver posts MSG_NETWORK_TO_4G and
         * MSG_NETWORK_FROM_4G.
         */
        public static final int MSG_NETWORK_TO_4G = 0x40001;  // 262145
        public static final int MSG_NETWORK_FROM_4G = 0x40002;  // 262146
        public static final int MSG_ORIENTATION_ANGLE = 0x40003;  // 262147
        public static final int MSG_CODE_4 = 0x40004;  // 262148
        public static final int MSG_CODE_5 = 0x40005;  // 262149
    }
}
