/*
 * Declares the account, membership, device and IPTV endpoints as a Retrofit interface whose calls
 * return RxJava observables. Three request styles appear: form-encoded POSTs with named fields,
 * GETs with a query parameter, and one multipart upload. Most calls send a single rsv_t string
 * that the caller prepares, while the rest send plain fields such as email, password and
 * customer_id. Several paths are shared by a few methods that differ only in the step value and
 * the set of fields they send.
 */
package app.login.network;

import com.lornevik.login.net.response.AboutUsResponse;
import com.lornevik.login.net.response.AccountResponse;
import com.lornevik.login.net.response.BaseNewResponse;
import com.lornevik.login.net.response.BaseResponse;
import com.lornevik.login.net.response.BindDeviceResponse;
import com.lornevik.login.net.response.BindEmailResponse;
import com.lornevik.login.net.response.ChangePwdResponse;
import com.lornevik.login.net.response.ChargeHisResponse;
import com.lornevik.login.net.response.DeviceInfoResponse;
import com.lornevik.login.net.response.DeviceListResponse;
import com.lornevik.login.net.response.ExchangeResponse;
import com.lornevik.login.net.response.ForgetResponse;
import com.lornevik.login.net.response.IPTVRecommendResponse;
import com.lornevik.login.net.response.LGPHistoryResponse;
import com.lornevik.login.net.response.LGPIntroduceResponse;
import com.lornevik.login.net.response.LogOutResponse;
import com.lornevik.login.net.response.PrivilegesResponse;
import com.lornevik.login.net.response.ProtocolInfoResponse;
import com.lornevik.login.net.response.ProtocolResponse;
import com.lornevik.login.net.response.RealWebResponse;
import com.lornevik.login.net.response.RedeemCodeResponse;
import com.lornevik.login.net.response.RegisterResponse;
import com.lornevik.login.net.response.ShowMallResponse;
import com.lornevik.login.net.response.SnacaResponse;
import com.lornevik.login.net.response.SubscribeDetailResponse;
import com.lornevik.login.net.response.SubscribeListResponse;
import com.lornevik.login.net.response.ThirdLoginResponse;
import com.lornevik.login.net.response.TryOutResponse;
import com.lornevik.login.net.response.UpdateResponse;
import com.lornevik.login.net.response.UserMembershipResponse;
import com.lornevik.login.net.response.UserResponse;
import com.lornevik.login.net.response.VipMethodInfoResponse;
import com.lornevik.login.net.response.VirtualComboListResponse;
import com.lornevik.login.net.response.VirtualDetailResponse;
import com.lornevik.login.net.response.info.ContactInfo;
import com.lornevik.login.net.response.info.IptvDetailInfo;
import com.lornevik.login.net.response.info.PhotoInfo;
import com.lornevik.login.net.response.info.ProfileInfo;

import okhttp3.MultipartBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface LoginApi {

    @FormUrlEncoded
    @POST("api/customer/login/logout")
    Observable<LogOutResponse> logout(@Field("customer_id") String id);

    @Multipart
    @POST("api/v2_2_1/customer/image/post")
    Observable<BaseNewResponse<PhotoInfo>> uploadAvatar(
            @Part MultipartBody.Part customerIdPart, @Part MultipartBody.Part filePart);

    /**
     * Sends the caller-prepared rsv_t string as a form field; the GET methods send the same kind
     * of value as a query parameter instead.
     */
    @FormUrlEncoded
    @POST("api/v2_2_1/Customer/Longcoin/dataHistory")
    Observable<LGPHistoryResponse> getLgpHistory(@Field("rsv_t") String param);

    /**
     * A path starting with a slash is resolved from the host root and drops any path in the base
     * URL, unlike the relative paths around it.
     */
    @GET("/api/LongApi/virtualizationDetail")
    Observable<VirtualDetailResponse> getVirtualDetail(@Query("rsv_t") String param);

    /**
     * Sends plain customer_id and code fields rather than an rsv_t string.
     */
    @FormUrlEncoded
    @POST("api/customer/Iptv_Management/getBuyIptvPlaybackPrivileges")
    Observable<ExchangeResponse> getBuyPlaybackPrivileges(
            @Field("customer_id") String customerId, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/customer/login/ThirdPartyLoginBindingEmailJudged")
    Observable<AccountResponse> checkEmailBinding(
            @Field("open_id") String openId, @Field("type") String type);

    /**
     * typeId is an int, which Retrofit writes as decimal text, so a value of 2 is sent as
     * type_id=2.
     */
    @FormUrlEncoded
    @POST("api/customer/Register/getSendEmail")
    Observable<BaseResponse> sendEmailCode(@Field("email") String email, @Field("type_id") int typeId);

    @FormUrlEncoded
    @POST("api/v2_2_1/Customer/Longcoin/customerInfo")
    Observable<UserResponse> getUserInfo(@Field("rsv_t") String param);

    /**
     * ThirdPartyLogin2 is shared by thirdPartyLoginStep, thirdPartyRegister and
     * bindThirdPartyEmail. On the wire, the calls differ only in the step value and the fields
     * sent, while each method reads its own response type.
     */
    @FormUrlEncoded
    @POST("api/customer/Login/ThirdPartyLogin2")
    Observable<BaseResponse> thirdPartyLoginStep(@Field("email") String email, @Field("step") int step, @Field("open_id") String openId,
                                       @Field("type") String type);

    @GET("api/v2_2_1/iptv/OpenMembership/settingList")
    Observable<BaseNewResponse<List<ContactInfo>>> getSettingList(@Query("rsv_t") String param);

    /**
     * Shares the forget path with sendForgetEmail and verifyForgetCode, and adds customer_id,
     * confirm and password. The parameter is named account, but the field sent is still email.
     */
    @FormUrlEncoded
    @POST("api/customer/login/forget")
    Observable<UserResponse> resetPassword(@Field("email") String account,
                                           @Field("step") int step,
                                           @Field("customer_id") String id,
                                           @Field("confirm") String confirm,
                                           @Field("password") String password);

    @POST("api/customer/Register/Agreement")
    Observable<ProtocolResponse> getAgreement();

    /**
     * Typed as the plain BaseResponse, so callers only see the fields that class declares.
     */
    @GET("api/BigMemberLevel/memberlevelGetAndroidData")
    Observable<BaseResponse> getAndroidData(@Query("rsv_t") String param);

    /**
     * The ThirdPartyLogin2 variant carrying password fields; inviteCode is sent under the name
     * source_member.
     */
    @FormUrlEncoded
    @POST("api/customer/Login/ThirdPartyLogin2")
    Observable<RegisterResponse> thirdPartyRegister(@Field("email") String email,
                                                    @Field("step") int step,
                                                    @Field("source_member") String inviteCode,
                                                    @Field("password") String password,
                                                    @Field("confirm") String confirm,
                                                    @Field("open_id") String openId,
                                                    @Field("type") String type);

    @GET("api/customer/index/Aboutus")
    Observable<AboutUsResponse> getAboutUs();

    /**
     * Uses the ThirdPartyLogin path, not ThirdPartyLogin2, and sends only open_id and type.
     */
    @FormUrlEncoded
    @POST("api/customer/Login/ThirdPartyLogin")
    Observable<ThirdLoginResponse> thirdPartyLogin(@Field("open_id") String openId, @Field("type") String type);

    /**
     * rsv_t POST whose result is read as BindDeviceResponse; getScanStatus posts to the
     * neighbouring scanStatus path.
     */
    @FormUrlEncoded
    @POST("api/v2_2_1/customer/login/scanPost")
    Observable<BindDeviceResponse> scanLoginPost(@Field("rsv_t") String param);

    /**
     * phoneSecond is shared by verifyPhoneCode, sendPhoneCode and registerWithPhone, which differ
     * by step and fields sent. RegisterModel calls sendPhoneCode with step 1.
     */
    @FormUrlEncoded
    @POST("api/customer/Register/phoneSecond")
    Observable<BaseResponse> verifyPhoneCode(@Field("email") String email, @Field("code") String code, @Field("step") int step,
                                   @Field("type_id") int typeId);

    @FormUrlEncoded
    @POST("api/customer/Login/ThirdPartyLogin2")
    Observable<BindEmailResponse> bindThirdPartyEmail(@Field("open_id") String openId, @Field("type") String type,
                                            @Field("step") int step, @Field("email") String email,
                                            @Field("code") String code);

    @FormUrlEncoded
    @POST("api/v2_2_1/Customer/BigMemberLevel/OpenMembershipTime")
    Observable<RedeemCodeResponse> openMembershipTime(@Field("rsv_t") String param);

    /**
     * Takes a plain customer_id field, like the other calls under api/customer/Iptv_Management.
     */
    @FormUrlEncoded
    @POST("api/customer/Iptv_Management/tryToSee")
    Observable<TryOutResponse> requestTrial(@Field("customer_id") String customerId);

    /**
     * SubscribeDetailModel reaches this through createService with an explicit base URL.
     */
    @GET("api/BigMemberLevel/getSubscribeBenefitsInfo")
    Observable<SubscribeDetailResponse> getSubscribeInfo(@Query("rsv_t") String param);

    @FormUrlEncoded
    @POST("api/customer/Register/getSendEmailThirdLogin")
    Observable<BaseResponse> sendThirdLoginEmail(@Field("email") String email);

    /**
     * Email and password go as plain form fields, not inside an rsv_t string.
     */
    @FormUrlEncoded
    @POST("api/customer/login/index")
    Observable<UserResponse> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/customer/Register/phoneSecond")
    Observable<BaseResponse> sendPhoneCode(@Field("email") String email, @Field("step") int step);

    /**
     * sendForgetEmail, verifyForgetCode and resetPassword share the forget path and differ by step
     * and fields sent.
     */
    @FormUrlEncoded
    @POST("api/customer/login/forget")
    Observable<ForgetResponse> sendForgetEmail(@Field("email") String email, @Field("step") int step);

    @FormUrlEncoded
    @POST("api/customer/Register/phoneSecond")
    Observable<RegisterResponse> registerWithPhone(@Field("email") String email, @Field("step") int step,
                                         @Field("source_member") String inviteCode,
                                         @Field("password") String password, @Field("confirm") String confirm);

    @FormUrlEncoded
    @POST("api/customer/login/forget")
    Observable<BaseResponse> verifyForgetCode(@Field("email") String email, @Field("customer_id") String customerId,
                                    @Field("code") String code, @Field("step") int step,
                                    @Field("type_id") int type_id);

    @FormUrlEncoded
    @POST("api/customer/Password/changePassword")
    Observable<ChangePwdResponse> changePassword(@Field("oldpassword") String oldPwd, @Field("password") String newPwd,
                                       @Field("confirm") String confirm, @Field("customer_id") String userId);

    /**
     * The parameter named paramMap is one string, sent as rsv_t.
     */
    @FormUrlEncoded
    @POST("api/iv221/customer/Iptv_Management/iptvUrlPost")
    Observable<SnacaResponse> postIptvUrl(@Field("rsv_t") String paramMap);

    /**
     * checkAppInit and checkAppUpdate issue the same GET to app/v1.1/init and read the same
     * UpdateResponse type.
     */
    @GET("app/v1.1/init")
    Observable<UpdateResponse> checkAppInit(@Query("rsv_t") String param);

    @GET("app/v1.1/init")
    Observable<UpdateResponse> checkAppUpdate(@Query("rsv_t") String param);

    @GET("api/v2_2_2/iptv/longmall/status")
    Observable<ShowMallResponse> getMallStatus(@Query("rsv_t") String param);

    @GET("api/BigMemberLevel/getSubscribeBenefitsList")
    Observable<SubscribeListResponse> getSubscribeBenefitsList(@Query("rsv_t") String param);

    /**
     * Decoded into the generic BaseNewResponse envelope with IptvDetailInfo as payload, the same
     * envelope used by the avatar, settings and profile calls.
     */
    @GET("api/v2_2_1/iptv/paypage")
    Observable<BaseNewResponse<IptvDetailInfo>> getPayPage(@Query("rsv_t") String param);

    /**
     * GET variant: the rsv_t string travels as a query parameter, so it becomes part of the
     * request URL.
     */
    @GET("api/v2_2_2/iptv/customer/equipment")
    Observable<DeviceListResponse> getDeviceList(@Query("rsv_t") String param);

    @FormUrlEncoded
    @POST("api/customer/Iptv_Management/queryIptvPlaybackPrivileges")
    Observable<PrivilegesResponse> getPlaybackPrivileges(@Field("customer_id") String customerId);

    @GET("api/v2_2_2/customer/Iptv_Management/Recommend_list")
    Observable<IPTVRecommendResponse> getRecommendList(@Query("rsv_t") String param);

    @FormUrlEncoded
    @POST("api/customer/Iptv_Management/getBuyIptvPlaybackPrivilegesList")
    Observable<ChargeHisResponse> getChargeHistory(@Field("customer_id") String customerId);

    @GET("api/BigMemberLevel/customerBigMemberInfo")
    Observable<UserMembershipResponse> getUserMembership(@Query("rsv_t") String param);

    @GET("api/BigMemberLevel/MembershipActivationMethod")
    Observable<VipMethodInfoResponse> getVipMethod(@Query("rsv_t") String param);

    @GET("api/BigMemberLevel/getContentInfo")
    Observable<ProtocolInfoResponse> getContentInfo(@Query("rsv_t") String param);

    @FormUrlEncoded
    @POST("api/v2_2_1/Customer/Longcoin/customerInfoSetUp")
    Observable<BaseNewResponse<ProfileInfo>> setUserProfile(@Field("rsv_t") String param);

    /**
     * Leading slash, so the path is absolute from the host root. SubscribeDetailModel's cancel
     * request calls subscribeMembership with is_subscribe 0 packed into rsv_t.
     */
    @FormUrlEncoded
    @POST("/api/BigMemberLevel/MembershipSubscribe")
    Observable<BaseResponse> subscribeMembership(@Field("rsv_t") String param);

    @GET("api/LongApi/virtualization")
    Observable<VirtualComboListResponse> getVirtualComboList(@Query("rsv_t") String param);

    @GET("api/v2_2_1/iptv/webInfo")
    Observable<RealWebResponse> getWebInfo(@Query("rsv_t") String param);

    /**
     * Posts to the same customerInfo path as getUserInfo, but reads the reply into
     * BaseNewResponse<ProfileInfo> instead of UserResponse.
     */
    @FormUrlEncoded
    @POST("api/v2_2_1/Customer/Longcoin/customerInfo")
    Observable<BaseNewResponse<ProfileInfo>> getProfileInfo(@Field("rsv_t") String param);

    @FormUrlEncoded
    @POST("api/v2_2_1/customer/login/scanStatus")
    Observable<BaseResponse> getScanStatus(@Field("rsv_t") String param);

    /**
     * Leading slash again, so the path is resolved against the host root.
     */
    @FormUrlEncoded
    @POST("/api/v2_2_1/Customer/lgp/buyGetTime")
    Observable<BaseResponse> buyTime(@Field("rsv_t") String param);

    /**
     * DeviceModel.requestDeviceInfo fetches through this GET; the device id travels inside rsv_t,
     * not as its own query parameter.
     */
    @GET("api/v2_2_2/iptv/customer/getEquipment")
    Observable<DeviceInfoResponse> getDeviceDetail(@Query("rsv_t") String param);

    @FormUrlEncoded
    @POST("api/v2_2_2/iptv/customer/equipment/delete")
    Observable<BaseResponse> deleteDevice(@Field("rsv_t") String param);

    /**
     * DeviceModel.requestEditDevice calls this with id, equipment_code and title packed into
     * rsv_t; deleteDevice uses the sibling delete path.
     */
    @FormUrlEncoded
    @POST("api/v2_2_2/iptv/customer/equipment/save")
    Observable<BaseResponse> saveDevice(@Field("rsv_t") String param);

    @GET("api/BigMemberLevel/getLGPInfo")
    Observable<LGPIntroduceResponse> getLgpIntroduce(@Query("rsv_t") String param);
}
