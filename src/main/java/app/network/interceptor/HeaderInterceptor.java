/*
 * Adds device, locale, time and IP-location headers to each request and forces a form-urlencoded
 * Content-Type, keeping the original method and body.
 */
package app.network.interceptor;

import androidx.annotation.NonNull;

import com.lornevik.bll.net.response.IPInfo;

import app.base2.BaseApplication;
import app.ipinfo.IpInfoApp;
import app.util.DeviceInfo2;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 头部拦截器
 *
 * - 添加公共请求头
 * - 设置 Content-Type
 * - 保留原有请求方法
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // 构建请求头
        Headers.Builder builder = new Headers.Builder();
        builder.add("lang", DeviceInfo2.getLanguage());
        builder.add("log-system-type", DeviceInfo2.getSystemType());
        // The mac header carries the device id, the same value as log-phone-id below.
        builder.add("mac", DeviceInfo2.getDeviceId(BaseApplication.getApp()));
        // The IpInfoApp.getIpInfo() result and each field used must be non-null: the result is
        // dereferenced, and OkHttp's Headers.Builder.add rejects null values.
        IPInfo ipInfo = IpInfoApp.getIpInfo();
        builder.add("ip", ipInfo.ip);
        builder.add("common-country", ipInfo.country);
        builder.add("common-region", ipInfo.region);
        builder.add("common-city", ipInfo.city);
        builder.add("common-isp",ipInfo.isp);
        builder.add("common-org", ipInfo.org);
        builder.add("common-lat", ipInfo.lat);
        builder.add("common-lon", ipInfo.lon);

        builder.add("log-phone-id", DeviceInfo2.getDeviceId(BaseApplication.getApp()));
        builder.add("time", String.valueOf(System.currentTimeMillis()));

        // 构建新请求
        Request original = chain.request();
        // headers(...) replaces every header the request already had with the built set, so any
        // earlier header is dropped before Content-Type is set.
        Response response = chain.proceed(original.newBuilder()
            .headers(builder.build())
            .header("Content-Type", "application/x-www-form-urlencoded")
            .method(original.method(), original.body())
            .build());

        return response;
    }
}
