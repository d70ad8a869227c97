/*
 * Holds relative endpoint paths, without scheme or host, for equipment, scan login, membership,
 * coin info, IPTV playback and account login requests. Many paths carry a version segment such as
 * v2_2_1 or v2_2_2, so a change of server version means editing the string here. Nothing in the
 * class is computed; it only names strings.
 */
package app.login.constant;

public class ApiPaths {

    /**
     * Saving, reading and deleting equipment all sit under the v2_2_2 iptv customer equipment
     * path, and EQUIPMENT further down holds their common prefix.
     */
    public static final String SAVE_EQUIPMENT = "api/v2_2_2/iptv/customer/equipment/save";
    public static final String GET_EQUIPMENT = "api/v2_2_2/iptv/customer/getEquipment";
    /**
     * SCAN_STATUS and SCAN_POST share the v2_2_1 customer login prefix.
     */
    public static final String SCAN_STATUS = "api/v2_2_1/customer/login/scanStatus";
    public static final String SETTING_LIST = "api/v2_2_1/iptv/OpenMembership/settingList";
    public static final String POST_IMAGE = "api/v2_2_1/customer/image/post";

    public static final String CUSTOMER_INFO_SET_UP = "api/v2_2_1/Customer/Longcoin/customerInfoSetUp";
    /**
     * CUSTOMER_INFO and CUSTOMER_INFO_DETAIL hold the identical string, so an edit to one does not
     * carry over to the other.
     */
    public static final String CUSTOMER_INFO = "api/v2_2_1/Customer/Longcoin/customerInfo";
    public static final String WEB_INFO = "api/v2_2_1/iptv/webInfo";
    public static final String MALL_STATUS = "api/v2_2_2/iptv/longmall/status";
    public static final String CUSTOMER_INFO_DETAIL = "api/v2_2_1/Customer/Longcoin/customerInfo";
    public static final String VIRTUALIZATION = "api/LongApi/virtualization";
    public static final String DATA_HISTORY = "api/v2_2_1/Customer/Longcoin/dataHistory";

    /**
     * The BigMemberLevel paths carry no version segment, unlike most paths in this class.
     */
    public static final String GET_LGP_INFO = "api/BigMemberLevel/getLGPInfo";
    public static final String MEMBERSHIP_ACTIVATION_METHOD = "api/BigMemberLevel/MembershipActivationMethod";
    public static final String MEMBER_LEVEL_ANDROID_DATA = "api/BigMemberLevel/memberlevelGetAndroidData";
    public static final String GET_CONTENT_INFO = "api/BigMemberLevel/getContentInfo";
    /**
     * VIRTUALIZATION_DETAIL, BUY_GET_TIME and MEMBERSHIP_SUBSCRIBE begin with a slash and the
     * other paths do not. Under relative URL resolution, a reference that starts with a slash
     * resolves from the host root, not after any path the base URL already has.
     */
    public static final String VIRTUALIZATION_DETAIL = "/api/LongApi/virtualizationDetail";
    public static final String BUY_GET_TIME = "/api/v2_2_1/Customer/lgp/buyGetTime";
    public static final String CUSTOMER_BIG_MEMBER_INFO = "api/BigMemberLevel/customerBigMemberInfo";

    public static final String OPEN_MEMBERSHIP_TIME = "api/v2_2_1/Customer/BigMemberLevel/OpenMembershipTime";
    public static final String SUBSCRIBE_BENEFITS_LIST = "api/BigMemberLevel/getSubscribeBenefitsList";
    public static final String SUBSCRIBE_BENEFITS_INFO = "api/BigMemberLevel/getSubscribeBenefitsInfo";
    public static final String MEMBERSHIP_SUBSCRIBE = "/api/BigMemberLevel/MembershipSubscribe";

    /**
     * IPTV_URL_POST uses its own iv221 segment rather than the v2_2_x form.
     */
    public static final String IPTV_URL_POST = "api/iv221/customer/Iptv_Management/iptvUrlPost";
    public static final String RECOMMEND_LIST = "api/v2_2_2/customer/Iptv_Management/Recommend_list";

    // 登录页
    public static final String LOGIN_INDEX = "api/customer/login/index";
    /**
     * THIRD_PARTY_LOGIN2, THIRD_PARTY_LOGIN_V2 and THIRD_PARTY_LOGIN_V3 all hold the same path,
     * while THIRD_PARTY_LOGIN points at the unnumbered endpoint.
     */
    public static final String THIRD_PARTY_LOGIN_BINDING_EMAIL_JUDGED = "api/customer/login/ThirdPartyLoginBindingEmailJudged";
    public static final String THIRD_PARTY_LOGIN2 = "api/customer/Login/ThirdPartyLogin2";
    public static final String SCAN_POST = "api/v2_2_1/customer/login/scanPost";
    public static final String LOGOUT = "api/customer/login/logout";

    /**
     * Agreement and about-us each come in two forms: one under Register or index, and one under
     * Phone_Page.
     */
    public static final String REGISTER_AGREEMENT = "api/customer/Register/Agreement";
    public static final String PHONE_AGREEMENT = "api/customer/Phone_Page/Agreement";
    public static final String ABOUT_US = "api/customer/index/Aboutus";
    public static final String PHONE_ABOUT_US = "api/customer/Phone_Page/Aboutus";
    public static final String BUY_IPTV_PLAYBACK_PRIVILEGES_LIST = "api/customer/Iptv_Management/getBuyIptvPlaybackPrivilegesList";
    public static final String THIRD_PARTY_LOGIN = "api/customer/Login/ThirdPartyLogin";
    public static final String PHONE_SECOND = "api/customer/Register/phoneSecond";
    public static final String THIRD_PARTY_LOGIN_V2 = "api/customer/Login/ThirdPartyLogin2";
    public static final String FORGET = "api/customer/login/forget";
    public static final String CHANGE_PASSWORD = "api/customer/Password/changePassword";
    public static final String SEND_EMAIL = "api/customer/Register/getSendEmail";
    public static final String SEND_EMAIL_THIRD_LOGIN = "api/customer/Register/getSendEmailThirdLogin";
    public static final String THIRD_PARTY_LOGIN_V3 = "api/customer/Login/ThirdPartyLogin2";


    public static final String BUY_IPTV_PLAYBACK_PRIVILEGES = "api/customer/Iptv_Management/getBuyIptvPlaybackPrivileges";
    public static final String TRY_TO_SEE = "api/customer/Iptv_Management/tryToSee";
    public static final String QUERY_IPTV_PLAYBACK_PRIVILEGES = "api/customer/Iptv_Management/queryIptvPlaybackPrivileges";
    public static final String PAY_PAGE = "api/v2_2_1/iptv/paypage";

    public static final String EQUIPMENT = "api/v2_2_2/iptv/customer/equipment";

    public static final String DELETE_EQUIPMENT = "api/v2_2_2/iptv/customer/equipment/delete";
}
