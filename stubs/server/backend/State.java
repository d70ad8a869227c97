// Stand-in for the app's backend hosts (not served here): the state the stand-in server holds,
// seeded from stubs/server/seed.json and changed by the requests it answers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class State {

    static final long DAY = 24L * 60 * 60 * 1000;

    /** Seed lists and objects; every change is made in these objects. */
    final JsonObject root;
    /** Codes mailed and not yet used, under "email|type". */
    final Map<String, String> codes = new HashMap<>();
    /** The last code mailed to each address: the stand-in's outbox. */
    final Map<String, String> outbox = new HashMap<>();
    /** Steps passed: "register|email", "reset|email", "third|email". */
    final Set<String> verified = new HashSet<>();
    /** Uploaded files under their path. */
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();

    State(JsonObject seed) {
        root = seed.deepCopy();
        resolveDays(root, System.currentTimeMillis());
        for (JsonElement u : list("users")) unpaid(u.getAsJsonObject());
    }

    /** What an account holds before it buys anything: no coins, no membership (fields the seed leaves out). */
    static void unpaid(JsonObject u) {
        if (!u.has("longcoinQty")) u.addProperty("longcoinQty", 0);
        if (u.has("member")) return;
        JsonObject member = new JsonObject();
        member.addProperty("due", 0L);
        member.addProperty("is_subscribe", 0);
        member.addProperty("type_name", "");
        u.add("member", member);
    }

    /** The seed from -Dlornevik.seed, else stubs/server/seed.json here or in a parent directory. */
    static JsonObject loadSeed() {
        try {
            String path = System.getProperty("lornevik.seed");
            File file = path != null ? new File(path) : null;
            for (File dir = new File("").getAbsoluteFile(); file == null && dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/seed.json");
                if (f.isFile()) file = f;
            }
            if (file != null) {
                return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            InputStream in = State.class.getResourceAsStream("/seed.json");
            if (in == null) throw new IllegalStateException("seed.json not found");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** "due_days": n in a record becomes "due": now + n days (epoch ms). */
    static void resolveDays(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) resolveDays(c, now);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("due_days")) o.addProperty("due", now + o.remove("due_days").getAsLong() * DAY);
            for (Map.Entry<String, JsonElement> c : o.entrySet()) resolveDays(c.getValue(), now);
        }
    }

    JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    /** First entry of a list whose field equals value (case-insensitive), or null. */
    JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            if (value.equalsIgnoreCase(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonArray filter(String list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            if (value != null && value.equalsIgnoreCase(str(e.getAsJsonObject(), field))) out.add(e);
        }
        return out;
    }

    /** One more than the largest numeric value of field in the list. */
    String nextId(String list, String field, long first) {
        long max = first - 1;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), field).replaceAll("\\D", "")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** The code mailed to an address for one purpose; a code not yet used is sent again. */
    String mail(String email, int type) {
        String key = email.toLowerCase(Locale.US) + "|" + type;
        String code = codes.get(key);
        if (code == null) {
            code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            codes.put(key, code);
        }
        outbox.put(email.toLowerCase(Locale.US), code);
        if (StandInBackend.verbose) System.out.println("mail to " + email + " (type " + type + "): code " + code);
        return code;
    }

    /** True once for the right code; the code is then used up. */
    boolean useCode(String email, int type, String code) {
        String key = email.toLowerCase(Locale.US) + "|" + type;
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String field) {
        try {
            return Long.parseLong(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(long millis) {
        return millis <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** The later of due and now, plus n units ("day", "month" = 30 days, "year" = 365 days). */
    static long extend(long due, long n, String unit) {
        long days = unit.startsWith("year") ? 365 : unit.startsWith("month") ? 30 : 1;
        return Math.max(due, System.currentTimeMillis()) + n * days * DAY;
    }
}
