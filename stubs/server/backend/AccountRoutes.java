// Stand-in for the app's backend hosts (not served here): the account paths of LoginApi (login,
// register, e-mail codes, password, profile, coins, membership, redeem codes, subscriptions,
// virtual goods, devices), answered from the stand-in's state.
package backend;

import static backend.Routes.ok;
import static backend.Routes.page;
import static backend.Routes.user;

import backend.StandInBackend.Fail;
import backend.StandInBackend.Req;
import backend.StandInBackend.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;
import java.util.Map;

class AccountRoutes {

    static void register(Map<String, Route> m, State s) {
        // Passwords arrive as the app's digest (lower-case MD5 hex) and are stored and compared so.
        m.put("api/customer/login/index", r -> {
            JsonObject u = s.find("users", "email", r.get("email"));
            if (u == null) throw new Fail("this e-mail is not registered");
            if (r.get("password").isEmpty() || !r.get("password").equalsIgnoreCase(State.str(u, "password"))) {
                throw new Fail("wrong password");
            }
            return ok(0, userInfo(u));
        });
        // step 1: a new address gets a code; 2: the code is checked; 3: the account is made.
        m.put("api/customer/register/phonesecond", r -> {
            String email = email(r);
            switch (r.integer("step", 0)) {
                case 1:
                    if (s.find("users", "email", email) != null) throw new Fail("this e-mail is already registered");
                    s.mail(email, 0);
                    return StandInBackend.reply(0, "the verification code has been sent to " + email, new JsonObject());
                case 2:
                    if (!s.useCode(email, r.integer("type_id", 0), r.get("code"))) throw new Fail("wrong verification code");
                    s.verified.add("register|" + email);
                    return ok(0, null);
                case 3:
                    if (!s.verified.contains("register|" + email)) throw new Fail("please verify the e-mail first");
                    if (s.find("users", "email", email) != null) throw new Fail("this e-mail is already registered");
                    JsonObject u = newUser(s, email, password(r));
                    u.addProperty("source_member", r.get("source_member"));
                    s.verified.remove("register|" + email);
                    return ok(0, idOnly(u));
                default:
                    throw new Fail("unknown step");
            }
        });
        // type_id 0 register (a new address), 1 unverified login and 2 forgotten password (a known one).
        m.put("api/customer/register/getsendemail", r -> {
            String email = email(r);
            int type = r.integer("type_id", 0);
            boolean known = s.find("users", "email", email) != null;
            if (type == 0 && known) throw new Fail("this e-mail is already registered");
            if (type != 0 && !known) throw new Fail("this e-mail is not registered");
            s.mail(email, type);
            return StandInBackend.reply(0, "the verification code has been sent to " + email, new JsonObject());
        });
        m.put("api/customer/register/getsendemailthirdlogin", r -> {
            String email = email(r);
            s.mail(email, 3);
            return StandInBackend.reply(0, "the verification code has been sent to " + email, new JsonObject());
        });
        // Forgotten password. step 1: code to a known address; 2: code checked; 3: new password.
        m.put("api/customer/login/forget", r -> {
            String email = email(r);
            JsonObject u = s.find("users", "email", email);
            if (u == null) throw new Fail("this e-mail is not registered");
            switch (r.integer("step", 0)) {
                case 1:
                    s.mail(email, 2);
                    return ok(0, userInfo(u));
                case 2:
                    if (!r.get("customer_id").equals(State.str(u, "customer_id"))) throw new Fail("unknown user");
                    if (!s.useCode(email, r.integer("type_id", 2), r.get("code"))) throw new Fail("wrong verification code");
                    s.verified.add("reset|" + email);
                    return ok(0, null);
                case 3:
                    if (!s.verified.remove("reset|" + email)) throw new Fail("please verify the e-mail first");
                    u.addProperty("password", password(r));
                    return ok(0, userInfo(u));
                default:
                    throw new Fail("unknown step");
            }
        });
        // Third-party sign-in: open ids are kept per type on the account they are bound to.
        m.put("api/customer/login/thirdpartylogin", r -> {
            if (r.get("open_id").isEmpty()) throw new Fail("missing open_id");
            JsonObject d = new JsonObject();
            d.addProperty("open_id", r.get("open_id"));
            return ok(0, d);
        });
        m.put("api/customer/login/thirdpartyloginbindingemailjudged", r -> {
            JsonObject u = byOpenId(s, r.get("type"), r.get("open_id"));
            JsonObject d = new JsonObject();
            d.addProperty("boundStatus", u == null ? 0 : 1);
            d.addProperty("is_set_password", u == null || State.str(u, "password").isEmpty() ? 0 : 1);
            d.addProperty("customer_id", u == null ? "" : State.str(u, "customer_id"));
            return ok(0, d);
        });
        // step 2: the mailed code binds the open id to the address; 3: sets the password.
        m.put("api/customer/login/thirdpartylogin2", r -> {
            String email = email(r);
            if (r.get("open_id").isEmpty()) throw new Fail("missing open_id");
            JsonObject u = s.find("users", "email", email);
            int step = r.integer("step", 0);
            if (step == 2) {
                if (!s.useCode(email, 3, r.get("code"))) throw new Fail("wrong verification code");
                s.verified.add("third|" + email);
            } else if (step != 3 || !s.verified.contains("third|" + email)) {
                throw new Fail(step == 3 ? "please verify the e-mail first" : "unknown step");
            }
            if (u == null) u = newUser(s, email, "");
            u.getAsJsonObject("open_ids").addProperty(r.get("type"), r.get("open_id"));
            JsonObject d = idOnly(u);
            if (step == 3) {
                u.addProperty("password", password(r));
                u.addProperty("source_member", r.get("source_member"));
                s.verified.remove("third|" + email);
            } else {
                d.addProperty("is_set_password", State.str(u, "password").isEmpty() ? 0 : 1);
            }
            return ok(0, d);
        });
        m.put("api/customer/password/changepassword", r -> {
            JsonObject u = user(s, r.get("customer_id"));
            if (!r.get("oldpassword").equalsIgnoreCase(State.str(u, "password"))) throw new Fail("the old password is wrong");
            u.addProperty("password", password(r));
            return StandInBackend.reply(0, "the password has been changed", new JsonObject());
        });
        m.put("api/customer/login/logout", r -> {
            user(s, r.get("customer_id"));
            return ok(0, null);
        });
        m.put("api/customer/index/aboutus", r -> ok(0, new JsonPrimitive(State.str(s.root, "about_us"))));
        m.put("api/customer/register/agreement", r -> ok(0, new JsonPrimitive(State.str(s.root, "agreement"))));

        // Profile (status 1): customerInfo is read both as UserInfo and as ProfileInfo.
        m.put("api/v2_2_1/customer/longcoin/customerinfo", r -> ok(1, userInfo(user(s, r.get("customer_id")))));
        m.put("api/v2_2_1/customer/longcoin/customerinfosetup", r -> {
            JsonObject u = user(s, r.get("customer_id"));
            for (String k : new String[]{"name", "image", "birthday", "gender"}) {
                String v = r.p.get(k);
                if (v != null && !v.equals("null")) {
                    if (k.equals("gender")) u.addProperty(k, r.integer(k, 2));
                    else u.addProperty(k, v);
                }
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"name", "image", "birthday", "gender", "email"}) d.add(k, u.get(k));
            return ok(1, d);
        });
        // Avatar upload: the file is kept and served by GET at the url returned.
        m.put("api/v2_2_1/customer/image/post", r -> {
            JsonObject u = user(s, r.get("customer_id"));
            if (r.file == null || r.file.length == 0) throw new Fail("no image");
            String path = "upload/avatar/" + State.str(u, "customer_id") + "-" + (s.files.size() + 1) + ".jpg";
            s.files.put(path, r.file);
            JsonObject d = new JsonObject();
            d.addProperty("url", r.base + "/" + path);
            return ok(1, d);
        });
        // Coin (LGP) ledger, newest first.
        m.put("api/v2_2_1/customer/longcoin/datahistory", r -> {
            JsonArray mine = s.filter("lgp_history", "customer_id", State.str(user(s, r.get("customer_id")), "customer_id"));
            JsonArray newest = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) newest.add(mine.get(i));
            return ok(1, page(newest, r, "limit", 20));
        });

        // Membership of the app (member level host), status 1.
        m.put("api/bigmemberlevel/customerbigmemberinfo", r -> {
            JsonObject member = user(s, r.get("customer_id")).getAsJsonObject("member");
            long due = State.num(member, "due");
            JsonObject info = new JsonObject();
            info.addProperty("membership_status", due > System.currentTimeMillis() ? 1 : 0);
            info.addProperty("is_subscribe", State.num(member, "is_subscribe"));
            info.addProperty("due_time", State.fmt(due));
            info.addProperty("type_name", State.str(member, "type_name"));
            JsonObject d = new JsonObject();
            d.add("member_info", info);
            return ok(1, d);
        });
        m.put("api/v2_2_1/customer/bigmemberlevel/openmembershiptime", r -> {
            JsonObject u = user(s, r.get("customer_id"));
            JsonObject code = s.find("redeem_codes", "code", r.get("code"));
            if (code == null) throw new Fail("invalid redeem code");
            if (!State.str(code, "used_by").isEmpty()) throw new Fail("the redeem code has been used");
            code.addProperty("used_by", State.str(u, "customer_id"));
            addMemberTime(u, State.num(code, "time_number"), State.str(code, "time_unit"));
            JsonObject d = new JsonObject();
            d.addProperty("time_number", State.str(code, "time_number"));
            d.addProperty("time_unit", State.str(code, "time_unit"));
            return ok(1, d);
        });
        m.put("api/bigmemberlevel/getcontentinfo", r -> h5(s.obj("contents"), r.get("type_id")));
        m.put("api/bigmemberlevel/getlgpinfo", r -> h5(s.obj("lgp_pages"), r.get("type_id")));
        m.put("api/bigmemberlevel/membershipactivationmethod", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("vip_methods")) {
                JsonObject v = e.getAsJsonObject();
                if (r.get("member_type_id").isEmpty() || r.get("member_type_id").equals(State.str(v, "member_type_id"))) list.add(v);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return ok(1, d);
        });
        // A Google Play purchase token, checked against the purchases Play recorded (here only a test's
        // recordPurchaseForTest): each once; grants a month and an auto-renewing subscription.
        m.put("api/bigmemberlevel/memberlevelgetandroiddata", r -> {
            JsonObject u = user(s, r.get("customer_id"));
            JsonObject purchase = s.find("purchases", "token", r.get("android_post"));
            if (purchase == null) throw new Fail("the purchase could not be verified");
            if (purchase.has("customer_id")) throw new Fail("this purchase has already been used");
            purchase.addProperty("customer_id", State.str(u, "customer_id"));
            addMemberTime(u, 1, "month");
            u.getAsJsonObject("member").addProperty("is_subscribe", 1);
            JsonObject method = s.list("vip_methods").size() > 0 ? s.list("vip_methods").get(0).getAsJsonObject() : new JsonObject();
            JsonObject sub = new JsonObject();
            sub.addProperty("customer_id", State.str(u, "customer_id"));
            sub.addProperty("id", s.nextId("subscriptions", "id", 1));
            sub.addProperty("goods_name", State.str(method, "goods_name"));
            sub.addProperty("subscribe_type", "month");
            sub.addProperty("subscribe_method", "google");
            sub.addProperty("currency", State.str(method, "currency"));
            sub.addProperty("price", State.str(method, "price"));
            sub.addProperty("start_time", State.fmt(System.currentTimeMillis()).substring(0, 10));
            sub.addProperty("next_subscribe_time", State.fmt(State.num(u.getAsJsonObject("member"), "due")).substring(0, 10));
            sub.addProperty("Unsubscribe", "Yes");
            sub.add("AutomaticRenewalAgreement_h5_url", s.obj("contents").get("2"));
            sub.addProperty("HowToUnsubscribe_h5_url", State.str(s.root, "renewal_help"));
            s.list("subscriptions").add(sub);
            return ok(1, null);
        });
        m.put("api/bigmemberlevel/getsubscribebenefitslist", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.filter("subscriptions", "customer_id", State.str(user(s, r.get("customer_id")), "customer_id"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "goods_name", "goods_image", "next_subscribe_time", "subscribe_type"}) {
                    o.addProperty(k, State.str(e.getAsJsonObject(), k));
                }
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", page(list, r, "limit", 12));
            return ok(1, d);
        });
        m.put("api/bigmemberlevel/getsubscribebenefitsinfo", r -> {
            String id = State.str(user(s, r.get("customer_id")), "customer_id");
            for (JsonElement e : s.filter("subscriptions", "customer_id", id)) {
                JsonObject sub = e.getAsJsonObject();
                if (State.str(sub, "id").equals(r.get("id"))) {
                    JsonObject d = sub.deepCopy();
                    d.addProperty("next_times_due_time", State.str(sub, "next_subscribe_time"));
                    return ok(1, d);
                }
            }
            throw new Fail("no such subscription");
        });
        // Cancel auto-renewal (is_subscribe=0) of the subscriptions paid by type_name.
        m.put("api/bigmemberlevel/membershipsubscribe", r -> {
            JsonObject u = user(s, r.get("customer_id"));
            boolean found = false;
            for (JsonElement e : s.filter("subscriptions", "customer_id", State.str(u, "customer_id"))) {
                JsonObject sub = e.getAsJsonObject();
                if (State.str(sub, "subscribe_method").equalsIgnoreCase(r.get("type_name")) && State.str(sub, "Unsubscribe").equals("Yes")) {
                    sub.addProperty("Unsubscribe", "No");
                    found = true;
                }
            }
            if (!found) throw new Fail("no subscription to cancel");
            u.getAsJsonObject("member").addProperty("is_subscribe", r.integer("is_subscribe", 0));
            return StandInBackend.reply(1, "the subscription has been cancelled", new JsonObject());
        });

        // Virtual goods bought with coins (mall host); list and detail answer status 0.
        m.put("api/longapi/virtualization", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("goods")) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"goods_id", "goods_image", "goods_name", "long_coin"}) o.add(k, e.getAsJsonObject().get(k));
                list.add(o);
            }
            return ok(0, page(list, r, "limit", 20));
        });
        m.put("api/longapi/virtualizationdetail", r -> {
            JsonObject g = goods(s, r);
            JsonObject d = new JsonObject();
            d.addProperty("goodsName", State.str(g, "goods_name"));
            d.add("goodsImages", g.get("goods_images"));
            d.addProperty("longCoin", State.str(g, "long_coin"));
            d.addProperty("goodContentUrl", State.str(g, "content_url"));
            return ok(0, d);
        });
        m.put("api/v2_2_1/customer/lgp/buygettime", r -> {
            JsonObject u = user(s, r.get("customer_id"));
            JsonObject g = goods(s, r);
            long price = State.num(g, "long_coin"), balance = State.num(u, "longcoinQty");
            if (balance < price) throw new Fail("not enough LGP");
            u.addProperty("longcoinQty", balance - price);
            JsonObject h = new JsonObject();
            h.addProperty("customer_id", State.str(u, "customer_id"));
            h.addProperty("title", State.str(g, "goods_name"));
            h.addProperty("qty", String.valueOf(price));
            h.addProperty("add_subtraction", 0);
            h.addProperty("date_added", State.fmt(System.currentTimeMillis()));
            s.list("lgp_history").add(h);
            addMemberTime(u, State.num(g, "time_number"), State.str(g, "time_unit"));
            return ok(1, null);
        });

        // Devices bound to the account; a TV shows a login code, the phone scans and binds it.
        m.put("api/v2_2_2/iptv/customer/equipment", r ->
                ok(1, s.filter("devices", "customer_id", State.str(user(s, r.get("customer_id")), "customer_id"))));
        m.put("api/v2_2_2/iptv/customer/getequipment", r -> ok(1, device(s, r)));
        m.put("api/v2_2_2/iptv/customer/equipment/save", r -> {
            JsonObject d = device(s, r);
            d.addProperty("title", r.get("title"));
            if (!r.get("equipment_code").isEmpty()) d.addProperty("equipment_code", r.get("equipment_code"));
            return StandInBackend.reply(1, "saved", new JsonObject());
        });
        m.put("api/v2_2_2/iptv/customer/equipment/delete", r -> {
            s.list("devices").remove(device(s, r));
            return StandInBackend.reply(1, "the device has been unbound", new JsonObject());
        });
        m.put("api/v2_2_1/customer/login/scanstatus", r -> {
            user(s, r.get("customer_id"));
            tvCode(s, r).addProperty("scanned", true);
            return ok(1, null);
        });
        m.put("api/v2_2_1/customer/login/scanpost", r -> {
            JsonObject u = user(s, r.get("customer_id"));
            JsonObject code = tvCode(s, r);
            String id = State.str(u, "customer_id");
            boolean first = s.filter("devices", "customer_id", id).size() == 0;
            JsonObject dev = new JsonObject();
            dev.addProperty("customer_id", id);
            dev.addProperty("id", "d" + s.nextId("devices", "id", 1));
            for (String k : new String[]{"equipment_code", "equipment_type", "title"}) dev.add(k, code.get(k));
            s.list("devices").add(dev);
            s.list("tv_codes").remove(code);
            JsonObject d = new JsonObject();
            d.addProperty("title", "Bound successfully");
            d.addProperty("subTitle", State.str(code, "title"));
            d.addProperty("first_binding", first ? 1 : 0);
            d.addProperty("is_company_box", State.num(code, "is_company_box"));
            return ok(1, d);
        });
    }

    private static String email(Req r) {
        String email = r.get("email").toLowerCase(Locale.US);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("please enter a valid e-mail");
        return email;
    }

    /** The password digest, which must equal confirm when confirm is sent. */
    private static String password(Req r) {
        String pw = r.get("password");
        if (pw.isEmpty()) throw new Fail("please enter a password");
        if (r.p.containsKey("confirm") && !pw.equals(r.get("confirm"))) throw new Fail("the passwords differ");
        return pw;
    }

    private static JsonObject newUser(State s, String email, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("customer_id", s.nextId("users", "customer_id", 1001));
        u.addProperty("email", email);
        u.addProperty("password", password);
        u.addProperty("name", email.substring(0, email.indexOf('@')));
        u.addProperty("image", "");
        u.addProperty("birthday", "1970-01-01"); // PersonalDataActivity reads a date; the picker's first day
        u.addProperty("gender", 2);
        u.addProperty("is_send_email", 1);
        u.add("open_ids", new JsonObject());
        State.unpaid(u);
        s.list("users").add(u);
        return u;
    }

    /** UserInfo and ProfileInfo fields of an account (never the password). */
    static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"customer_id", "email", "is_send_email", "name", "image", "birthday", "gender", "longcoinQty"}) {
            if (u.has(k)) o.add(k, u.get(k));
        }
        return o;
    }

    private static JsonObject idOnly(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("customer_id", State.str(u, "customer_id"));
        return o;
    }

    private static JsonObject byOpenId(State s, String type, String openId) {
        if (openId.isEmpty()) throw new Fail("missing open_id");
        for (JsonElement e : s.list("users")) {
            if (openId.equals(State.str(e.getAsJsonObject().getAsJsonObject("open_ids"), type))) return e.getAsJsonObject();
        }
        return null;
    }

    private static void addMemberTime(JsonObject u, long n, String unit) {
        JsonObject member = u.getAsJsonObject("member");
        member.addProperty("due", State.extend(State.num(member, "due"), n, unit));
        if (State.str(member, "type_name").isEmpty()) member.addProperty("type_name", unit);
    }

    private static JsonObject h5(JsonObject pages, String typeId) {
        if (!pages.has(typeId)) throw new Fail("no such page");
        JsonObject d = new JsonObject();
        d.add("h5_url", pages.get(typeId));
        return ok(1, d);
    }

    private static JsonObject goods(State s, Req r) {
        JsonObject g = s.find("goods", "goods_id", r.get("goods_id"));
        if (g == null) throw new Fail("no such goods");
        return g;
    }

    private static JsonObject device(State s, Req r) {
        for (JsonElement e : s.filter("devices", "customer_id", State.str(user(s, r.get("customer_id")), "customer_id"))) {
            if (State.str(e.getAsJsonObject(), "id").equals(r.get("id"))) return e.getAsJsonObject();
        }
        throw new Fail("no such device");
    }

    private static JsonObject tvCode(State s, Req r) {
        JsonObject code = s.find("tv_codes", "loginCode", r.get("loginCode"));
        if (code == null) throw new Fail("the code is invalid or has expired");
        return code;
    }
}
