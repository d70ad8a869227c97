/*
 * Response carrying a list of ChargeInfo entries in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.ChargeInfo;

import java.util.List;

public class ChargeHisResponse extends BaseResponse {
    public List<ChargeInfo> data;
}
