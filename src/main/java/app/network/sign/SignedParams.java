/*
 * Collects request parameters in a key-sorted map, serializes them as key=value pairs joined by &
 * and encrypts that string into one signed value. The constructor fills device, locale, time and
 * IP-location entries and primes the static key and IV caches; callers add entries with addParam,
 * put or addParams, then call an encrypt method. encryptWithKeyIv, sign and encryptTypedTagged
 * refill the device entries at encryption time; buildEncrypted, encryptLogged and encryptTagged
 * use the map as it stands.
 */
package app.network.sign;

import android.text.TextUtils;

import com.lornevik.bll.net.response.IPInfo;

import app.base2.BaseApplication;
import app.ipinfo.IpInfoApp;
import app.util.ActivityUtils;
import app.util.AesCrypto;
import app.util.DeviceInfo2;
import app.util.Logger;

import app.crypto.Cipher256;

import java.security.GeneralSecurityException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名参数
 *
 * 加密参数构建器，支持链式调用
 */
public class SignedParams {
    /**
     * Sorting by String.compareTo makes the serialized order deterministic: common-city comes
     * before ip, which comes before time. A null key throws in compare.
     */
    public Map<String, String> params = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String arg0, String arg1) {
            return arg0.compareTo(arg1);
        }
    });
    public static boolean enabled = true;
    /**
     * An empty string marks the value as not yet computed; the getters below fill it on first use
     * and keep it for later calls.
     */
    public static String secretKey = "";
    public static String secretIv = "";
    public static String deviceToken = "";

    public static String getSecretKey() {
        if(TextUtils.isEmpty(secretKey)){
           // Decrypts the same string with the same arguments as DecryptInterceptor's init path,
           // so this is the key that path uses; if the result is empty, the next call decrypts
           // again.
           secretKey = AesCrypto.decrypt("cd1UViZGkAw/rC2NyiwjRQRagaNLFZity81wByoDusi="
               ,"YOUR_AES_IV","YOUR_AES_KEY");

        }
        return secretKey;
    }

    public static String getSecretIv(){
        if(TextUtils.isEmpty(secretIv)){
            secretIv = AesCrypto.decrypt("1XyLDWF2pXKLJf4HUOuKbt7CeNVzRpJMt/JtHe7k7v0=",
                "YOUR_AES_IV","YOUR_AES_KEY");
        }
        return secretIv;
    }

    public static String getDeviceToken() {
        if(TextUtils.isEmpty(deviceToken)){
            // Caches the MAC address from DeviceInfo2, unlike the mac parameter, which holds the
            // device id.
            deviceToken = DeviceInfo2.getMacAddress();
        }
        return deviceToken;
    }

    public SignedParams() {
        // Default entries are filled first, so they exist before any addParam call; the key and IV
        // lookups only prime the static caches.
        fillDefaultParams();
        getSecretKey();
        getSecretIv();
    }


    private void fillDefaultParams() {
        if(params == null) {
            params = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String arg0, String arg1) {
                    return arg0.compareTo(arg1);
                }
            });
        }
        params.put("log-phone-id", DeviceInfo2.getDeviceId(BaseApplication.getApp()));
        params.put("log-phone-model", DeviceInfo2.getPhoneModel());
        params.put("log-system-version", DeviceInfo2.getSystemVersion());
        params.put("log-system-type", DeviceInfo2.getSystemType());
        // time is the construction time for the methods that do not refill the map.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("version", ActivityUtils.getVersionName(ActivityUtils.getContext()));
        params.put("mac", DeviceInfo2.getDeviceId(BaseApplication.getApp()));
        params.put("device_type", DeviceInfo2.getDeviceType());
        params.put("lang", ActivityUtils.getLanguage());
        IPInfo ipInfo = IpInfoApp.getIpInfo();
        params.put("ip", ipInfo.ip);
        params.put("common-country", ipInfo.country);
        params.put("common-region", ipInfo.region);
        params.put("common-city", ipInfo.city);
        params.put("common-isp",ipInfo.isp);
        params.put("common-org", ipInfo.org);
        params.put("common-lat", ipInfo.lat);
        params.put("common-lon", ipInfo.lon);
    }

    private void fillTypedParams() {
        if(params == null) {
            params = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String arg0, String arg1) {
                    return arg0.compareTo(arg1);
                }
            });
        }
        params.put("log-phone-id", DeviceInfo2.getDeviceId(BaseApplication.getApp()));
        params.put("log-phone-model", DeviceInfo2.getPhoneModel());
        params.put("log-system-version", DeviceInfo2.getSystemVersion());
        // Differs from fillDefaultParams only by this type entry; because it puts every default
        // key again, calling it overwrites caller values for those keys and resets time.
        params.put("type", DeviceInfo2.getSystemType());
        params.put("log-system-type", DeviceInfo2.getSystemType());
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("version", ActivityUtils.getVersionName(ActivityUtils.getContext()));
        params.put("mac", DeviceInfo2.getDeviceId(BaseApplication.getApp()));
        params.put("device_type", DeviceInfo2.getDeviceType());
        params.put("lang", ActivityUtils.getLanguage());
        IPInfo ipInfo = IpInfoApp.getIpInfo();
        params.put("ip", ipInfo.ip);
        params.put("common-country", ipInfo.country);
        params.put("common-region", ipInfo.region);
        params.put("common-city", ipInfo.city);
        params.put("common-isp",ipInfo.isp);
        params.put("common-org", ipInfo.org);
        params.put("common-lat", ipInfo.lat);
        params.put("common-lon", ipInfo.lon);
    }



    public SignedParams addParam(String key, String value) {
        // A repeated key replaces the earlier value; a null value is later written as the text
        // null.
        this.params.put(key, value);
        return this;
    }

    /**
     * Same as addParam, under the name the login-side models use.
     */
    public SignedParams put(String key, String value) {
        return addParam(key, value);
    }

    /**
     * Same as encryptWithKeyIv, under the name the login-side models use.
     */
    public String sign(String secretKey, String secretIv) {
        return encryptWithKeyIv(secretKey, secretIv);
    }

    public SignedParams addParams(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public String buildEncrypted() {
        String parms =  toQueryString(params);
        // Uses the cached key and IV with no refill, so the string holds the construction-time
        // defaults plus the added entries.
        String paramsSign = AesCrypto.encrypt(parms, getSecretKey(),getSecretIv());
        Logger.debug("parms:" + parms + ",\n encrypt:" + paramsSign);
        return paramsSign;
    }

    private  String toQueryString(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Entries come in the TreeMap's sorted key order without URL encoding, so {time=5, ip=1}
        // gives ip=1&time=5.
        for (Iterator<Map.Entry<String, String>> iterator = map.entrySet()
            .iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> pairs = iterator.next();
            builder.append(pairs.getKey());
            builder.append("=");
            builder.append(pairs.getValue());
            if (iterator.hasNext()) {
                builder.append("&");
            }
        }
        return builder.toString();
    }

    public String encryptTypedTagged(String tag, String secretKey,String secretIv) {
        fillTypedParams();
        String parms =  toQueryString(params);
        String paramsSign = AesCrypto.encrypt(parms, secretKey,secretIv);
        Logger.debug(tag + " parms:" + parms + ", encrypt:" + paramsSign);
        return paramsSign;
    }

    public String encryptWithKeyIv(String secretKey,String secretIv) {
       // Refilling here means an addParam value for a default key, such as lang, is replaced, and
       // time is taken now.
       fillTypedParams();
        String parms =  toQueryString(params);
        String paramsSign = AesCrypto.encrypt(parms, secretKey, secretIv);
        Logger.debug( "parms :"+ parms +
            "\nencrypt:" + paramsSign);
        return paramsSign;
    }

    public String encryptLogged(String tag) {
        String parms =  toQueryString(params);
        String paramsSign = AesCrypto.encrypt(parms, getSecretKey(), getSecretIv());
        Logger.debug(tag + " parms:" + parms + ", encrypt:" + paramsSign);
        return paramsSign;
    }

    public String encryptTagged(String tag, String secretKey,String secretIv) {
        String parms =  toQueryString(params);
        String paramsSign = null;
        try {
            // Uses Cipher256 with key, IV, text argument order instead of AesCrypto; on a
            // GeneralSecurityException it logs and returns null.
            paramsSign = Cipher256.encrypt(secretKey,secretIv, parms);
        } catch (GeneralSecurityException e) {
            Logger.error("createParameters256 :" + e.getMessage());
            e.printStackTrace();
        }
        Logger.debug(tag + " parms:" + parms + ", encrypt:" + paramsSign);
        return paramsSign;
    }
}
