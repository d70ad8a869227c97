package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over the key and IV strings the caller gives, taken as UTF-8 bytes and
 * fitted to 16 bytes. Ciphertext travels as Base64 without line breaks.
 */
public class AesCrypto {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /** Returns Base64 ciphertext, or null when the data or the key cannot be used. */
    public static String encrypt(String data, String key, String iv) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error("aes encrypt failed: " + e.getMessage());
            return null;
        }
    }

    /** Returns the plain text; "" for "", null when the input does not decrypt with this key. */
    public static String decrypt(String data, String key, String iv) {
        if (data != null && data.isEmpty()) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.error("aes decrypt failed: " + e.getMessage());
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            throw new IllegalArgumentException("empty key or iv");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(fit16(key), "AES"), new IvParameterSpec(fit16(iv)));
        return cipher;
    }

    /** UTF-8 bytes cut at 16, or padded with zero bytes up to 16. */
    private static byte[] fit16(String s) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
    }
}
