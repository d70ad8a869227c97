// Stand-in for the app's backend hosts (login, portal, member level, mall, upgrade, the IPTV
// supplier domains, the IP lookup), which are not served here. One small HTTP server on the
// JDK's com.sun.net.httpserver; the app reaches it through -Dlornevik.backend=<url()>, which
// rewrites every request's scheme, host and port, so the server routes by path only.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInBackend {

    /** Logs each request and mailed code to stdout (the command-line server, or -Dlornevik.verbose=true). */
    static volatile boolean verbose = Boolean.getBoolean("lornevik.verbose");

    /**
     * The placeholder key/IV pairs the app's call sites pass to SignedParams (encryptWithKeyIv,
     * sign). rsv_t is read with the pair that turns it into the best-formed k=v string.
     */
    static final String[][] PAIRS = {
            {"YOUR_SIGN_KEY", "YOUR_SIGN_IV"}, {"YOUR_SIGN_KEY", "YOUR_SIGN_SECRET"},
            {"REPLACE_WITH_KEY", "REPLACE_WITH_IV"}, {"REPLACE_WITH_KEY", "REPLACE_WITH_IV_"},
            {"YOUR_DES_KEY", "YOUR_DES_IV"}, {"AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"},
            {"<ENCRYPTION_KEY>", "<ENCRYPTION_IV>"}, {"YOUR_AES_KEY", "YOUR_AES_IV"},
            {"ENCRYPTION_KEY_0", "ENCRYPTION_IV_00"}, {"YOUR_INIT_SIGN_KEY", "YOUR_INIT_SIGN_IV"}};

    /**
     * Pairs with the same key differ only in the first cipher block, so both may decrypt. On a tie
     * the pair whose call sites send to the path wins (sign() paths, the live category list).
     */
    static final String[][] PREFER = {
            {"YOUR_SIGN_SECRET", "customerinfo", "virtualization", "bigmemberinfo", "openmembershiptime"},
            {"REPLACE_WITH_IV_", "livepage"}};

    /** Keys SignedParams adds to every request; their presence marks the right pair. */
    static final String[] COMMON_KEYS = {"common-city", "common-country", "common-region", "common-isp", "common-org",
            "common-lat", "common-lon", "log-phone-id", "log-phone-model", "log-system-version", "log-system-type",
            "time", "version", "mac", "device_type", "lang", "ip"};

    /** One request: path (lower case, no leading or trailing '/'), all parameters, an uploaded file. */
    static class Req {
        String method;
        String path;
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        /** "http://host:port" of this server as the client reached it. */
        String base;
        /** The host the app meant (header X-Lornevik-Host), or null. */
        String host;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int integer(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Route {
        JsonObject handle(Req r);
    }

    /** Thrown by a route to answer status 2 with the message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    final State state;
    final Map<String, Route> routes = new HashMap<>();

    private StandInBackend(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        Routes.register(routes, state);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port), seeded from seed.json. */
    public static StandInBackend start(int port) {
        try {
            StandInBackend backend = new StandInBackend(
                    HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), new State(State.loadSeed()));
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code mailed to the address, or null (the stand-in's outbox). */
    public String lastMailCode(String email) {
        synchronized (state) {
            return state.outbox.get(email.toLowerCase(Locale.US));
        }
    }

    /** A copy of the stored account with that e-mail address, or null. */
    public JsonObject user(String email) {
        synchronized (state) {
            JsonObject u = state.find("users", "email", email);
            return u == null ? null : u.deepCopy();
        }
    }

    /**
     * Test-only (the start and the seed never call it): records a purchase made outside the app, as a
     * record of one of the state's lists: "purchases" (a Play token), "iptv_codes" or "redeem_codes" sold,
     * "privileges" paid at a supplier, "lgp_history" coins bought (its qty is added to the buyer's
     * balance). "due_days": n counts from now.
     */
    public void recordPurchaseForTest(String list, String json) {
        synchronized (state) {
            JsonObject record = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            State.resolveDays(record, System.currentTimeMillis());
            state.list(list).add(record);
            if (list.equals("lgp_history")) {
                JsonObject buyer = state.find("users", "customer_id", State.str(record, "customer_id"));
                buyer.addProperty("longcoinQty", State.num(buyer, "longcoinQty") + State.num(record, "qty"));
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        verbose = true;
        StandInBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stand-in backend at " + backend.url() + " (run the app with -Dlornevik.backend=" + backend.url() + ")");
        Thread.currentThread().join();
    }

    private void exchange(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = read(ex);
            JsonObject res;
            synchronized (state) {
                byte[] file = r.method.equals("GET") ? state.files.get(r.path) : null;
                if (file != null) {
                    send(ex, "application/octet-stream", file);
                    return;
                }
                Route route = routes.get(r.path);
                try {
                    res = route != null ? route.handle(r) : reply(404, "no such path: /" + r.path, null);
                } catch (Fail f) {
                    res = reply(2, f.getMessage(), null);
                }
            }
            if (verbose) {
                Map<String, String> shown = new HashMap<>(r.p);
                shown.keySet().removeAll(Arrays.asList(COMMON_KEYS));
                System.out.println(r.method + " /" + r.path + " " + shown + " -> " + res);
            }
            out = res.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            out = reply(500, String.valueOf(e), null).toString().getBytes(StandardCharsets.UTF_8);
        }
        send(ex, type, out);
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        // Always 200: the app's DecryptInterceptor reads a non-200 body as raw JSON text.
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The app's envelope: {"status":..,"message":..,"data":..}. */
    static JsonObject reply(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.US);
        r.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "").toLowerCase(Locale.US);
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        r.host = ex.getRequestHeaders().getFirst("X-Lornevik-Host");
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.contains("multipart/")) {
            parseMultipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
        String rsv = r.p.remove("rsv_t");
        if (rsv != null && !rsv.isEmpty()) r.p.putAll(decryptParams(rsv, r.path));
        return r;
    }

    private static void parseForm(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            // Base64 has no spaces: a '+' sent unencoded comes back here as ' '.
            r.p.put(k, k.equals("rsv_t") ? v.replace(' ', '+') : v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] value = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    r.file = value;
                } else {
                    r.p.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The k=v&k=v string inside rsv_t, read with the best-fitting placeholder pair. */
    static Map<String, String> decryptParams(String rsv, String path) {
        Map<String, String> best = new HashMap<>();
        int bestScore = -1;
        for (String[] pair : PAIRS) {
            String text = decrypt(rsv, pair[0], pair[1]);
            if (text == null || !text.contains("=")) continue;
            Map<String, String> params = new HashMap<>();
            boolean wellFormed = true;
            for (String kv : text.split("&")) {
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq);
                wellFormed &= k.matches("[A-Za-z0-9_\\-]+");
                params.put(k, eq < 0 ? "" : kv.substring(eq + 1));
            }
            int score = (wellFormed ? 100 : 0) + (text.matches("[^\\p{Cntrl}]*") ? 50 : 0) + (preferred(pair, path) ? 1 : 0);
            for (String k : COMMON_KEYS) score += params.containsKey(k) ? 2 : 0;
            if (score > bestScore) {
                bestScore = score;
                best = params;
            }
        }
        return best;
    }

    private static boolean preferred(String[] pair, String path) {
        for (String[] p : PREFER) {
            for (int i = 1; i < p.length; i++) {
                if (path.contains(p[i])) return pair[1].equals(p[0]);
            }
        }
        return pair[1].equals("YOUR_SIGN_IV") || pair[1].equals("REPLACE_WITH_IV");
    }

    /** AES/CBC/PKCS5Padding, key and IV as UTF-8 bytes cut or zero-padded to 16; null unless UTF-8 text. */
    static String decrypt(String base64, String key, String iv) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(fit16(key), "AES"), new IvParameterSpec(fit16(iv)));
            byte[] plain = c.doFinal(Base64.getMimeDecoder().decode(base64));
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(java.nio.ByteBuffer.wrap(plain)).toString();
        } catch (CharacterCodingException | java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] fit16(String s) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
    }
}
