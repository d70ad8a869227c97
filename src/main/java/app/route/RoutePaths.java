/*
 * Holds the route path strings handed to ARouter, grouped as top-level movie and live pages, login
 * screens, the VIP centre, and the mall and scan pages.
 */
package app.route;

public final class RoutePaths {

    /* 一级页面 */
    public static final String LIVE_HOME = "/live/home";
    public static final String MOVIE_HOME = "/movie/home";//影视大厅
    public static final String MOVIE_CLASSIFY = "/movie/classify";//分类
    public static final String MOVIE_MINE = "/movie/mine"; //我的
    public static final String MOVIE_SEARCH = "/movie/search";//搜索
    public static final String MOVIE_SHORT = "/movie/short";
    public static final String MOVIE_ACTIVITY = "/movie/activity";

    public static final String SCANA_HOME = "/scana/home";
    public static final String VOD_TEST = "/vod/test";//test
    /* login 登录注册*/
    public static final String LOGIN_LOGIN = "/login/login";
    public static final String LOGIN_ACTIVATE = "/login/activate";
    public static final String LOGIN_CONTACT_US = "/login/contact_us";
    public static final String VIP_CENTER = "/vip/vip_center";//vip中心

    public static final String MALL_HOME = "/mall/home";//商城

    public static final String SCAN_CODE = "/scan/code";


}
