package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One one-way digest (lower-case MD5 hex of the UTF-8 bytes) under every name the app calls it
 * by, so an id or password digested in one place matches the same value digested in another.
 */
public class CryptoUtil {

    public static String md5(String s) {
        if (s == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** IPTV ids and the login password. */
    public static String encrypt(String s) { return md5(s); }

    /** Supplier id. */
    public static String hash(String s) { return md5(s); }

    /** IPTV id of a parsed domain. */
    public static String generateId(String s) { return md5(s); }

    /** Cache keys and the change-password fields. */
    public static String encode(String s) { return md5(s); }

    /** Register password. */
    public static String hashPassword(String s) { return md5(s); }
}
