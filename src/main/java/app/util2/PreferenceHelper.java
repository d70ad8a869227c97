/*
 * Stores values in the "SP_LOGIN" preferences file as encrypted strings. Every put turns the value
 * into text and encrypts it with AesCrypto using this instance's key and iv. Every get reads the
 * stored text (default empty), decrypts it, then parses it. Numbers fall back to -1 and booleans
 * to false when the decrypted text is empty or unparsable.
 */
package app.util2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.AesCrypto;

/**
 * <b>描述：</b>sp辅助类<br/>
 */
public class PreferenceHelper {

    public static PreferenceHelper instance;

    public static PreferenceHelper getInstance() {
        if (instance == null) { instance = new PreferenceHelper(); }
        return instance;
    }

    /**
     * Both directions use the same key and iv, so values written with one pair must be read with
     * that pair.
     */
    public String key = "PLACEHOLDER_KEY1";
    public String iv = "PLACEHOLDER_IV01";
    /**
     * Fetched through the SpUtils cache, so it shares one wrapper with any other user of
     * "SP_LOGIN".
     */
    public final SpUtils prefs = SpUtils.getNamedInstance("SP_LOGIN");

    private String decrypt(String value) {
        return AesCrypto.decrypt(value, key, iv);
    }

    private String encrypt(String value) {
        return AesCrypto.encrypt(value, key, iv);
    }

    public int getInt(@NonNull String key) {
        String value = getString(key);
        // TextUtils.isEmpty covers null as well as "". A missing, empty or malformed value gives
        // -1: "abc" fails parsing and also yields -1. A stored -1 cannot be told apart from a
        // missing value.
        if (TextUtils.isEmpty(value)) { value = "-1"; }
        int result;
        try { result = Integer.parseInt(value); } catch (NumberFormatException e) { result = -1;}
        return result;
    }

    public long getLong(@NonNull String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) { value = "-1"; }
        long result;
        try { result = Long.parseLong(value); } catch (NumberFormatException e) { result = -1;}
        return result;
    }

    public String getString(@NonNull String key) {
        // 解密
        String post = prefs.getString(key, "");
        post = decrypt(post);
        return post;
    }

    public void putString(@NonNull String key, String value) {
        value = encrypt(value);
        // Writes asynchronously with apply.
        prefs.putString(key, value, false);
    }

    public void putInt(@NonNull String key, int value) {
        putString(key, String.valueOf(value));
    }

    public void putLong(@NonNull String key, long value) {
        putString(key, String.valueOf(value));
    }

    public void putBoolean(@NonNull String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public boolean getBoolean(@NonNull String key) {
        String value = getString(key);
        // Boolean.parseBoolean is true only for "true" in any case, so every other text, including
        // a number stored by putInt, reads as false.
        if (TextUtils.isEmpty(value)) { value = String.valueOf(false); }

        boolean result;
        result = Boolean.parseBoolean(value);

        return result;
    }
}
