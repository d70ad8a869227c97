/*
 * Response carrying a list of LGPHistoryInfo entries in its data field.
 */
package com.lornevik.login.net.response;

import java.util.List;

public class LGPHistoryResponse extends BaseResponse {
    public List<LGPHistoryInfo> data;
}
