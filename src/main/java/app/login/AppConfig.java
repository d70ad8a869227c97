/*
 * Build settings and base hosts, all held as compile-time constants.
 */
package app.login;

public final class AppConfig {

    /**
     * DEBUG, like every primitive or String constant here, is inlined into the classes that read
     * it, so a change takes effect only once those classes are recompiled.
     */
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.example.login";
    public static final String PACKAGE_NAME = "com.example.login";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "";
    public static final int SERVER_ID = -1;
    public static final String EXTRA = "";
    /**
     * ApiPresenter.createLoginService builds its service on this host, so every EmailModel request goes
     * here.
     */
    public static final String LOGIN_HOST = "https://login.media.example/";
    /**
     * Each host keeps its trailing slash; the login and member-level hosts use https, and the
     * other hosts use plain http.
     */
    public static final String MAIN_HOST = "http://portal.media.example/";
    public static final String MALL_HOST = "http://mall.media.example/";
    public static final String MEMBER_LEVEL_HOST = "https://memberlevel.media.example/";
    public static final String UPGRADE_HOST = "http://upgrade.media.example/";
}
