/*
 * Response carrying one LGPIntroduceInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.LGPIntroduceInfo;

public class LGPIntroduceResponse extends BaseResponse {
    public LGPIntroduceInfo data;
}
