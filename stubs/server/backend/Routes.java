// Stand-in for the app's backend hosts (not served here): the app start (upgrade check, IP
// lookup) and the IPTV supplier paths, answered from the stand-in's state.
package backend;

import backend.StandInBackend.Fail;
import backend.StandInBackend.Req;
import backend.StandInBackend.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Routes {

    static void register(Map<String, Route> m, State s) {
        // Upgrade check (UPGRADE_HOST). update: 0 none, 1 offered, 2 forced (older than app.version).
        m.put("app/v1.1/init", r -> {
            JsonObject app = s.obj("app");
            JsonObject d = new JsonObject();
            d.addProperty("version", State.str(app, "version"));
            int update = !r.get("version").isEmpty() && compareVersions(r.get("version"), State.str(app, "version")) < 0
                    ? (app.has("force") && app.get("force").getAsBoolean() ? 2 : 1) : 0;
            d.addProperty("update", update);
            for (String k : new String[]{"app_url", "app_md5_value", "document", "internal_protocol_version"}) {
                d.addProperty(k, State.str(app, k));
            }
            JsonObject res = StandInBackend.reply(1, update == 0 ? "latest version" : "new version", d);
            res.addProperty("msg", State.str(res, "message"));
            return res;
        });
        // IP lookup (ip-api.com shape), for the start's RemoteRequest.lookupIp when pointed here.
        m.put("json", r -> s.obj("ip").deepCopy());

        // Recommended suppliers (default host): every listed supplier; page/limit when sent.
        m.put("api/v2_2_2/customer/iptv_management/recommend_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("suppliers")) {
                JsonObject sup = e.getAsJsonObject();
                if (!sup.has("listed") || sup.get("listed").getAsBoolean()) out.add(supplierInfo(sup));
            }
            return ok(1, page(out, r, "limit", 100));
        });
        // Domain lookup on the supplier's own domain: its IPTVInfo, status 0.
        m.put("api/iv221/customer/iptv_management/iptvurlpost", r -> {
            if (r.host != null && supplierOf(s, r.host) == null) throw new Fail("not an IPTV supplier domain: " + r.host);
            return ok(0, supplierInfo(supplier(s, r)));
        });
        m.put("api/v2_2_1/iptv/paypage", r -> {
            JsonObject sup = supplier(s, r);
            JsonObject pr = privilege(s, sup, optionalUser(s, r.get("customer_id")));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"image", "name", "description", "short_description", "video_list", "image_list", "pay_status"}) {
                d.add(k, sup.get(k));
            }
            long due = State.num(pr, "due");
            d.addProperty("membership_status", due > System.currentTimeMillis() ? 1 : 0);
            d.addProperty("due_time", State.fmt(due));
            d.addProperty("try_see", State.num(sup, "trial_days"));
            d.addProperty("try_to_see", State.str(pr, "trial_used").equals("true") ? 1 : 0);
            return ok(1, d);
        });
        m.put("api/v2_2_1/iptv/openmembership/settinglist", r -> ok(1, supplier(s, r).get("contacts")));
        m.put("api/v2_2_1/iptv/webinfo", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("web_url", State.str(supplier(s, r), "web_url"));
            return ok(1, d);
        });
        m.put("api/v2_2_2/iptv/longmall/status", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("status", State.num(supplier(s, r), "mall"));
            return ok(1, d);
        });
        // Playback privileges of the user at the supplier (status 0). A free supplier counts as member.
        m.put("api/customer/iptv_management/queryiptvplaybackprivileges", r -> {
            JsonObject sup = supplier(s, r);
            JsonObject pr = privilege(s, sup, optionalUser(s, r.get("customer_id")));
            long due = State.num(pr, "due"), now = System.currentTimeMillis();
            boolean used = State.str(pr, "trial_used").equals("true");
            JsonObject d = new JsonObject();
            d.addProperty("membership_status", due > now || State.num(sup, "pay_status") == 0 ? 1 : 0);
            d.addProperty("days_remaining", due > now ? (due - now + State.DAY - 1) / State.DAY : 0);
            d.addProperty("try_to_see_days", used ? 0 : State.num(sup, "trial_days"));
            d.addProperty("try_to_see", used ? 1 : 0);
            d.addProperty("url", State.str(sup, "url"));
            return ok(0, d);
        });
        // A trial is the supplier's own grant: the stand-in starts none and refuses the request.
        m.put("api/customer/iptv_management/trytosee", r -> {
            user(s, r.get("customer_id"));
            throw new Fail("no trial can be started here");
        });
        // Activation code of a supplier: adds its days and a purchase record.
        m.put("api/customer/iptv_management/getbuyiptvplaybackprivileges", r -> {
            JsonObject sup = supplier(s, r);
            JsonObject u = user(s, r.get("customer_id"));
            JsonObject code = s.find("iptv_codes", "code", r.get("code"));
            if (code == null || !State.str(code, "supplier").equalsIgnoreCase(State.str(sup, "domain_name"))) {
                throw new Fail("invalid activation code");
            }
            if (!State.str(code, "used_by").isEmpty()) throw new Fail("the activation code has been used");
            code.addProperty("used_by", State.str(u, "customer_id"));
            JsonObject pr = privilege(s, sup, u);
            long start = Math.max(State.num(pr, "due"), System.currentTimeMillis());
            pr.addProperty("due", State.extend(start, State.num(code, "days"), "day"));
            JsonObject charge = new JsonObject();
            charge.addProperty("customer_id", State.str(u, "customer_id"));
            charge.addProperty("supplier", State.str(sup, "domain_name"));
            charge.addProperty("date_added", State.fmt(System.currentTimeMillis()));
            charge.addProperty("start_time", State.fmt(start));
            charge.addProperty("due_time", State.fmt(State.num(pr, "due")));
            s.list("charges").add(charge);
            JsonObject d = new JsonObject();
            d.addProperty("membership_status", 1);
            return ok(0, d);
        });
        m.put("api/customer/iptv_management/getbuyiptvplaybackprivilegeslist", r -> {
            JsonObject sup = supplier(s, r);
            JsonObject u = user(s, r.get("customer_id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.filter("charges", "customer_id", State.str(u, "customer_id"))) {
                JsonObject c = e.getAsJsonObject();
                if (State.str(c, "supplier").equalsIgnoreCase(State.str(sup, "domain_name"))) out.add(c);
            }
            return ok(0, out);
        });
        AccountRoutes.register(m, s);
        MediaRoutes.register(m, s);
    }

    static JsonObject ok(int status, JsonElement data) {
        return StandInBackend.reply(status, "ok", data == null ? new JsonObject() : data);
    }

    /** The stored account with that id; a request without one, or with an unknown one, fails. */
    static JsonObject user(State s, String customerId) {
        if (noUser(customerId)) throw new Fail("please log in first");
        JsonObject u = s.find("users", "customer_id", customerId);
        if (u == null) throw new Fail("unknown user");
        return u;
    }

    /** The account, or null when none is named; an unknown id fails. */
    static JsonObject optionalUser(State s, String customerId) {
        return noUser(customerId) ? null : user(s, customerId);
    }

    /** "", "0" and "null" (SignedParams writes a missing id so) name no account. */
    private static boolean noUser(String customerId) {
        return customerId.isEmpty() || customerId.equals("0") || customerId.equals("null");
    }

    /**
     * The supplier the request was meant for: the one whose domain has the host in
     * X-Lornevik-Host; without that header (the rewrite drops the host), or for a host that is no
     * supplier's (the app's default hosts), the first supplier.
     */
    static JsonObject supplier(State s, Req r) {
        JsonObject sup = supplierOf(s, r.host);
        if (sup != null) return sup;
        JsonArray all = s.list("suppliers");
        if (all.size() == 0) throw new Fail("no IPTV supplier");
        return all.get(0).getAsJsonObject();
    }

    /** The supplier whose domain has this host, or null. */
    static JsonObject supplierOf(State s, String host) {
        for (JsonElement e : s.list("suppliers")) {
            String domain = State.str(e.getAsJsonObject(), "domain_name").replaceAll("^[a-zA-Z]+://", "").replaceAll("[:/].*$", "");
            if (host != null && domain.equalsIgnoreCase(host.replaceAll(":.*$", ""))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The supplier's IPTVInfo fields. */
    static JsonObject supplierInfo(JsonObject sup) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"domain_name", "name", "image", "big_image", "url", "is_live", "is_vod", "is_shorttv",
                "is_web", "payment_method", "is_free", "is_recommended"}) {
            if (sup.has(k)) o.add(k, sup.get(k));
        }
        return o;
    }

    /** The user's latest rights at a supplier (due epoch ms, trial_used); a fresh record for no user. */
    static JsonObject privilege(State s, JsonObject sup, JsonObject user) {
        String domain = State.str(sup, "domain_name");
        JsonObject latest = null;
        if (user != null) {
            for (JsonElement e : s.filter("privileges", "customer_id", State.str(user, "customer_id"))) {
                if (State.str(e.getAsJsonObject(), "supplier").equalsIgnoreCase(domain)) latest = e.getAsJsonObject();
            }
        }
        if (latest != null) return latest;
        JsonObject pr = new JsonObject();
        pr.addProperty("customer_id", user == null ? "" : State.str(user, "customer_id"));
        pr.addProperty("supplier", domain);
        pr.addProperty("due", 0L);
        pr.addProperty("trial_used", false);
        if (user != null) s.list("privileges").add(pr);
        return pr;
    }

    /** One page of a list: page (from 1) and the size under sizeKey. */
    static JsonArray page(JsonArray all, Req r, String sizeKey, int defaultSize) {
        int page = Math.max(1, r.integer("page", 1));
        int size = Math.max(1, r.integer(sizeKey, defaultSize));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    /** Dotted numeric versions; a missing or odd part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
