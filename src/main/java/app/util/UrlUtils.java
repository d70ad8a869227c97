package app.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * IPTV supplier domains and external links. A domain is kept as a base address
 * "scheme://host[:port]/" in lower case: it is the Retrofit base of the supplier's calls, and its
 * digest is the IPTV id, so every screen that parses the same input gets the same id.
 */
public class UrlUtils {

    private static final Pattern HOST = Pattern.compile("^[a-z0-9]([a-z0-9-]*[a-z0-9])?(\\.[a-z0-9]([a-z0-9-]*[a-z0-9])?)*$");

    public static class UrlParts {
        public final String domain;

        UrlParts(String domain) {
            this.domain = domain;
        }

        /** The normalised base address, "" when the input is not a domain. */
        public String getHost() { return domain; }

        public String getDomain() { return domain; }

        public String getDomainName() { return domain; }

        public boolean isValid() { return !TextUtils.isEmpty(domain); }

        public boolean isLegal() { return isValid(); }
    }

    public static class UrlResult extends UrlParts {
        UrlResult(String domain) { super(domain); }
    }

    public static class DomainResult extends UrlParts {
        DomainResult(String domain) { super(domain); }
    }

    public static UrlResult parse(String url) {
        return new UrlResult(normalise(url));
    }

    public static DomainResult parseDomain(String url) {
        return new DomainResult(normalise(url));
    }

    /** "example.com/x" and "HTTP://Example.com" both give "http://example.com/"; junk gives "". */
    private static String normalise(String url) {
        if (url == null) return "";
        String s = url.trim();
        if (s.isEmpty() || s.contains(" ")) return "";
        if (!s.contains("://")) s = "http://" + s;
        Uri uri = Uri.parse(s);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.US);
        if (!("http".equals(scheme) || "https".equals(scheme)) || !HOST.matcher(host).matches()) return "";
        return scheme + "://" + host + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + "/";
    }

    /** Adds customer_id to the link's query; an empty id leaves the link as it is. */
    public static String appendCustomerId(String url, String customerId) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(customerId)) return url;
        return url + (url.contains("?") ? "&" : "?") + "customer_id=" + Uri.encode(customerId);
    }

    public static String buildUrl(String url, String customerId) {
        return appendCustomerId(url, customerId);
    }

    public static String appendParams(String url, String customerId) {
        return appendCustomerId(url, customerId);
    }
}
