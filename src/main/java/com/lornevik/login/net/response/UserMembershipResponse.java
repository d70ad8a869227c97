/*
 * Response carrying one UserMembership object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.UserMembership;

public class UserMembershipResponse extends BaseResponse {
    public UserMembership data;
}
