/*
 * Response whose data is the LiveData root of the live category tree.
 */
package com.lornevik.live.net.response;

import com.lornevik.live.net.response.info.LiveData;

public class LiveCategoryResponse extends BaseResponse {
    public LiveData data;
}
