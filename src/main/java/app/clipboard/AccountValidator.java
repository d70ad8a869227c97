package app.clipboard;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks the account (an e-mail address) and password typed on the login screens before any
 * request is sent.
 */
public class AccountValidator {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** A password is 6 to 20 characters with no blank in it. */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");

    public static boolean isValidAccount(String account) {
        return !TextUtils.isEmpty(account) && EMAIL.matcher(account.trim()).matches();
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
