/*
 * Constants for player retries: a retry limit of five and three error code values.
 */
package app.endpoints;

public class PlayerConfig {
    public static final int RETRY_LIMIT = 5;

    public static final class ErrorCodes {
        public static final int ERROR_CODE_ONE = 262145;
        public static final int ERROR_CODE_TWO = 262146;
        public static final int ERROR_CODE_THREE = 262147;
    }
}
