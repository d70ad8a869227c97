// Stand-in for the app's backend hosts (not served here): the VOD, short-video, play-history, live
// channel, favourite and EPG paths of the IPTV supplier domains, and the YouTube link parser,
// answered from the stand-in's state.
package backend;

import static backend.Routes.ok;
import static backend.Routes.page;
import static backend.Routes.supplier;
import static backend.Routes.user;

import backend.StandInBackend.Fail;
import backend.StandInBackend.Req;
import backend.StandInBackend.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers handlers in a route map keyed by request path, and each answers from the shared
 * State's JSON lists. VOD categories, titles, search and play history are limited to the
 * categories of the request's supplier domain, and a title must be in one of those categories to
 * be found. Play-history writes go through history(), which moves the user's entry to the front of
 * a rebuilt play_history list, so listings come newest first. Short videos feed a two-step link
 * parser whose first step checks psw, then names the player request, and whose second step reads
 * stream URLs from the player answer. Live routes join channels with each user's favourites, and
 * the programme routes place entries by day_offset from today's local date.
 */
class MediaRoutes {

    static void register(Map<String, Route> m, State s) {
        // --- VOD (ApiService) ---
        // Categories of the supplier, with one row list of filters per category (same order).
        m.put("api/v2_2_1/lshz/category/index", r -> {
            JsonArray cats = new JsonArray(), filters = new JsonArray();
            for (JsonElement e : vodCategories(s, r)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                JsonElement rows = c.remove("filters");
                c.remove("supplier");
                cats.add(c);
                filters.add(rows == null ? new JsonArray() : rows);
            }
            JsonObject d = new JsonObject();
            d.add("data", cats);
            d.add("search_keyword_list", filters);
            return ok(1, d);
        });
        // Every filter row of the supplier's categories (type echoes the query).
        m.put("api/lshz/category/get_search_keyword_list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : vodCategories(s, r)) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("filters")) rows.addAll(c.getAsJsonArray("filters"));
            }
            JsonObject res = ok(1, rows);
            res.addProperty("type", r.get("type"));
            return res;
        });
        // Titles of category id; a value sent under one of the category's filter types must equal
        // the title's field of that name.
        m.put("api/v2_2_4/lshz/category/product_list", r -> {
            JsonObject cat = null;
            for (JsonElement e : vodCategories(s, r)) {
                if (State.str(e.getAsJsonObject(), "category_id").equals(r.get("id"))) cat = e.getAsJsonObject();
            }
            if (cat == null) throw new Fail("no such category: " + r.get("id"));
            JsonArray all = new JsonArray();
            for (JsonElement e : s.filter("vod", "category", r.get("id"))) {
                JsonObject v = e.getAsJsonObject();
                boolean match = true;
                for (JsonElement f : cat.has("filters") ? cat.getAsJsonArray("filters") : new JsonArray()) {
                    String type = State.str(f.getAsJsonObject(), "type");
                    match &= r.get(type).isEmpty() || r.get(type).equalsIgnoreCase(State.str(v, type));
                }
                if (match) all.add(videoInfo(v));
            }
            JsonObject d = new JsonObject();
            d.add("data", page(all, r, "pageSize", 18));
            d.addProperty("total", all.size());
            return ok(1, d);
        });
        m.put("api/v2_2_4/lshz/catalog/product", r -> ok(1, detail(s, title(s, r), r.get("customer_id"))));
        // Other titles of the same category.
        m.put("api/v2_2_4/lshz/recommend/related_product", r -> {
            JsonObject v = title(s, r);
            JsonArray all = new JsonArray();
            for (JsonElement e : s.filter("vod", "category", State.str(v, "category"))) {
                if (e != v) all.add(videoInfo(e.getAsJsonObject()));
            }
            return ok(1, page(all, r, "pageSize", 9));
        });
        m.put("api/v2_2_4/lshz/search/hot_search_list", r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement e : supplierTitles(s, r)) {
                if (State.num(e.getAsJsonObject(), "hot") > 0) hot.add(e.getAsJsonObject());
            }
            hot.sort((a, b) -> Long.compare(State.num(b, "hot"), State.num(a, "hot")));
            JsonArray out = new JsonArray();
            for (JsonObject v : hot) {
                JsonObject h = new JsonObject();
                h.addProperty("product_id", State.str(v, "product_id"));
                h.addProperty("title", State.str(v, "title"));
                out.add(h);
            }
            return ok(1, out);
        });
        // Titles containing the words sent (case-insensitive): a page of results and the guesses.
        m.put("api/v2_2_4/lshz/search/get_result", r -> {
            String q = r.get("title").toLowerCase(Locale.US);
            JsonArray found = new JsonArray(), guess = new JsonArray();
            for (JsonElement e : supplierTitles(s, r)) {
                JsonObject v = e.getAsJsonObject();
                if (q.isEmpty() || !State.str(v, "title").toLowerCase(Locale.US).contains(q)) continue;
                JsonObject b = new JsonObject();
                b.addProperty("product_id", State.str(v, "product_id"));
                b.addProperty("title", State.str(v, "title"));
                b.addProperty("image", State.str(v, "image"));
                found.add(b);
                JsonObject g = new JsonObject();
                g.addProperty("guess_title", State.str(v, "title"));
                g.addProperty("guess_url", State.str(v, "image"));
                g.addProperty("guess_assetid", State.num(v, "product_id"));
                guess.add(g);
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", found.size());
            d.add("result", page(found, r, "pageSize", 18));
            d.add("guess", guess);
            return ok(1, d);
        });
        // Play history of the user: add (no position yet), the position reached, list, delete.
        m.put("api/v2_2_4/lshz/history/add", r -> {
            JsonObject h = history(s, user(s, r.get("customer_id")), title(s, r));
            if (!h.has("progress")) h.addProperty("progress", "0");
            return ok(0, null);
        });
        m.put("api/v2_2_4/lshz/upload/playback_progress", r -> {
            JsonObject h = history(s, user(s, r.get("customer_id")), title(s, r));
            for (String k : new String[]{"progress", "total_duration", "episodes", "provider_id", "source", "listSort"}) {
                h.addProperty(k, r.get(k));
            }
            return ok(0, null);
        });
        m.put("api/v2_2_4/lshz/upload/product_list", r -> {
            String id = State.str(user(s, r.get("customer_id")), "customer_id");
            JsonArray all = new JsonArray();
            for (JsonElement e : s.filter("play_history", "customer_id", id)) {
                JsonObject h = e.getAsJsonObject();
                JsonObject v = s.find("vod", "product_id", State.str(h, "product_id"));
                if (v != null && isSuppliers(s, r, v)) all.add(historyInfo(h, v));
            }
            return ok(1, page(all, r, "pageSize", 20));
        });
        // delete_type "all", or "single" with the product ids joined by commas.
        m.put("api/v2_2_4/lshz/upload/delete", r -> {
            String id = State.str(user(s, r.get("customer_id")), "customer_id");
            boolean all = r.get("delete_type").equals("all");
            List<String> ids = java.util.Arrays.asList(r.get("id").split(","));
            for (Iterator<JsonElement> it = s.list("play_history").iterator(); it.hasNext(); ) {
                JsonObject h = it.next().getAsJsonObject();
                if (State.str(h, "customer_id").equals(id) && (all || ids.contains(State.str(h, "product_id")))) it.remove();
            }
            return ok(1, null);
        });

        // --- Short videos ---
        m.put("api/v2_2_2/short_tv/category", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.filter("short_video_categories", "supplier", State.str(supplier(s, r), "domain_name"))) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("supplier");
                out.add(c);
            }
            return ok(1, out);
        });
        // A page of one category's videos, asked for by customer_id or by the device's mac.
        m.put("api/v1/short_tv", r -> {
            JsonObject cat = null;
            for (JsonElement e : s.filter("short_video_categories", "category_id", r.get("category_id"))) cat = e.getAsJsonObject();
            if (cat == null) throw new Fail("no such category");
            if (r.get("customer_id").isEmpty() && r.get("mac").isEmpty()) throw new Fail("customer_id or mac required");
            JsonArray all = new JsonArray();
            for (JsonElement e : s.filter("short_videos", "category_id", r.get("category_id"))) {
                JsonObject v = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "video_id", "title", "description", "category_id"}) o.add(k, v.get(k));
                o.addProperty("category_name", State.str(cat, "name"));
                o.addProperty("url", "https://www.youtube.com/watch?v=" + State.str(v, "video_id"));
                JsonObject thumbs = new JsonObject();
                for (String size : new String[]{"default", "medium", "high", "standard", "maxres"}) {
                    JsonObject t = new JsonObject();
                    t.addProperty("url", State.str(v, "image"));
                    t.addProperty("width", 480);
                    t.addProperty("height", 360);
                    thumbs.add(size, t);
                }
                o.add("thumbnails", thumbs);
                all.add(o);
            }
            return ok(1, page(all, r, "limit", 5));
        });
        // The YouTube pages the link parser reads: the watch page and the player answer.
        m.put("watch", r -> {
            // Unlike YouTube, which serves the watch page as HTML, this answers with a JSON object
            // that carries only video_id and title. The id is taken from video_id, or from v when
            // video_id is empty.
            JsonObject v = shortVideo(s, r.get("video_id").isEmpty() ? r.get("v") : r.get("video_id"));
            JsonObject page = new JsonObject();
            page.addProperty("video_id", State.str(v, "video_id"));
            page.addProperty("title", State.str(v, "title"));
            return page;
        });
        // The answer holds only videoId and a streamingData with one format. That format's url is
        // the video's stored stream field. YouTube's player answer carries far more fields than
        // this.
        m.put("youtubei/v1/player", r -> {
            JsonObject v = shortVideo(s, r.get("videoId"));
            JsonObject format = new JsonObject();
            format.addProperty("url", State.str(v, "stream"));
            JsonArray formats = new JsonArray();
            formats.add(format);
            JsonObject streaming = new JsonObject();
            streaming.add("formats", formats);
            JsonObject res = new JsonObject();
            res.addProperty("videoId", State.str(v, "video_id"));
            res.add("streamingData", streaming);
            return res;
        });
        // The parser (http://parser.example:9182/): step 1 reads the watch page and names the player
        // request; step 2 reads the player answer and gives the stream URLs. psw must be the
        // app's AES of videoid + "iptv".
        m.put("", r -> {
            String vid = r.get("videoid");
            if (!(vid + "iptv").equals(StandInBackend.decrypt(r.get("psw"), "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"))) {
                throw new Fail("bad psw");
            }
            JsonObject content;
            try {
                content = JsonParser.parseString(r.get("content")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("unreadable content");
            }
            JsonObject d = new JsonObject();
            JsonArray urls = new JsonArray();
            d.addProperty("step", 2);
            if (r.integer("step", 1) == 1) {
                if (!vid.equals(State.str(content, "video_id"))) throw new Fail("not the watch page of " + vid);
                d.addProperty("next", true);
                urls.add("https://www.youtube.com/youtubei/v1/player?videoId=" + vid);
                JsonObject post = new JsonObject();
                post.addProperty("videoId", vid);
                d.addProperty("postdata", post.toString());
            } else {
                if (!content.has("streamingData")) throw new Fail("no streams for " + vid);
                for (JsonElement f : content.getAsJsonObject("streamingData").getAsJsonArray("formats")) {
                    urls.add(State.str(f.getAsJsonObject(), "url"));
                }
                d.addProperty("next", false);
            }
            d.add("url", urls);
            return ok(1, d);
        });

        // --- Live (LiveApi) ---
        // One top category; its child 0 holds the user's favourites, then the supplier's categories.
        m.put("api/iv221/livepage/category/getalltwo", r -> {
            String domain = State.str(supplier(s, r), "domain_name");
            JsonObject u = Routes.optionalUser(s, r.get("customer_id"));
            JsonArray favs = new JsonArray(), children = new JsonArray();
            JsonObject fav = new JsonObject();
            fav.addProperty("categoryName", "Favourites");
            fav.addProperty("category_id", 0);
            fav.addProperty("sort", 0);
            fav.add("contents", favs);
            children.add(fav);
            for (JsonElement e : s.filter("live_categories", "supplier", domain)) {
                JsonObject c = e.getAsJsonObject(), child = new JsonObject();
                child.add("categoryName", c.get("categoryName"));
                child.add("category_id", c.get("category_id"));
                child.add("sort", c.get("sort"));
                JsonArray contents = new JsonArray();
                for (JsonElement ch : s.filter("channels", "category", State.str(c, "category_id"))) {
                    JsonObject f = u == null ? null : favourite(s, u, State.str(ch.getAsJsonObject(), "category_id"));
                    JsonObject live = liveInfo(ch.getAsJsonObject(), f);
                    contents.add(live);
                    if (f != null) favs.add(live);
                }
                child.add("contents", contents);
                children.add(child);
            }
            JsonObject top = new JsonObject();
            top.addProperty("categoryName", "Live");
            top.add("childCategorys", children);
            JsonArray categorys = new JsonArray();
            categorys.add(top);
            JsonObject d = new JsonObject();
            d.add("categorys", categorys);
            return ok(0, d);
        });
        m.put("api/customer/customer_favorite/livefavoriteadd", r -> {
            JsonObject u = user(s, r.get("customer_id"));
            String live = State.str(channel(s, r.get("live_id")), "category_id");
            if (favourite(s, u, live) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("customer_id", State.str(u, "customer_id"));
                f.addProperty("live_id", live);
                f.addProperty("time", State.fmt(System.currentTimeMillis()));
                s.list("live_favorites").add(f);
            }
            return ok(0, null);
        });
        m.put("api/customer/customer_favorite/livefavoritedelete", r -> {
            JsonObject f = favourite(s, user(s, r.get("customer_id")), r.get("live_id"));
            if (f == null) throw new Fail("not a favourite");
            s.list("live_favorites").remove(f);
            return ok(0, null);
        });
        // The programme of a channel for the coming days, one entry per day that has programmes.
        m.put("api/v2_2_1/live/epg/index", r -> {
            channel(s, r.get("live_cont_id"));
            JsonArray days = new JsonArray();
            for (int offset = 0; offset < 7; offset++) {
                JsonArray list = new JsonArray();
                for (JsonElement e : s.filter("epg", "live_cont_id", r.get("live_cont_id"))) {
                    JsonObject p = e.getAsJsonObject();
                    if (State.num(p, "day_offset") != offset) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"epg_id", "episode_number", "start_time", "title"}) o.add(k, p.get(k));
                    o.addProperty("is_liveing", onNow(p) ? 1 : 0);
                    list.add(o);
                }
                if (list.size() == 0) continue;
                Calendar day = day(offset);
                JsonObject item = new JsonObject();
                item.addProperty("day_of_month", String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                item.addProperty("what_day", day.get(Calendar.DAY_OF_WEEK) - 1);
                item.add("list", list);
                days.add(item);
            }
            return ok(1, days);
        });
        m.put("api/v2_2_1/live/epg/details", r -> {
            JsonObject p = s.find("epg", "epg_id", r.get("epg_id"));
            if (p == null) throw new Fail("no such programme");
            JsonObject d = p.deepCopy();
            d.remove("day_offset");
            d.remove("live_cont_id");
            d.remove("epg_id");
            d.addProperty("what_day", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day((int) State.num(p, "day_offset")).getTime()));
            return ok(1, d);
        });
    }

    private static JsonArray vodCategories(State s, Req r) {
        return s.filter("vod_categories", "supplier", State.str(supplier(s, r), "domain_name"));
    }

    private static boolean isSuppliers(State s, Req r, JsonObject title) {
        for (JsonElement c : vodCategories(s, r)) {
            if (State.str(c.getAsJsonObject(), "category_id").equals(State.str(title, "category"))) return true;
        }
        return false;
    }

    private static JsonArray supplierTitles(State s, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("vod")) {
            if (isSuppliers(s, r, e.getAsJsonObject())) out.add(e);
        }
        return out;
    }

    /** The title named by id (product id) at this supplier. */
    private static JsonObject title(State s, Req r) {
        JsonObject v = s.find("vod", "product_id", r.get("id"));
        if (v == null || !isSuppliers(s, r, v)) throw new Fail("no such title: " + r.get("id"));
        return v;
    }

    private static JsonObject videoInfo(JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", State.num(v, "product_id"));
        for (String k : new String[]{"product_id", "title", "image", "score"}) o.addProperty(k, State.str(v, k));
        o.addProperty("name", State.str(v, "title"));
        o.addProperty("sub_boolean", 0);
        return o;
    }

    /** A series has a feature of several episodes (the app's VodDetailHelper reads it so). */
    private static boolean isSeries(JsonObject v) {
        for (JsonElement f : v.getAsJsonArray("features")) {
            if (f.getAsJsonObject().getAsJsonArray("urls").size() > 1) return true;
        }
        return false;
    }

    private static JsonObject detail(State s, JsonObject v, String customerId) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"title", "area", "directors", "actors", "description", "type"}) d.addProperty(k, State.str(v, k));
        d.addProperty("Score", State.str(v, "score"));
        d.addProperty("onlineYear", State.str(v, "year"));
        d.addProperty("poster", State.str(v, "image"));
        d.addProperty("background", State.str(v, "image"));
        JsonArray features = v.getAsJsonArray("features");
        d.add("features", features.deepCopy());
        d.addProperty("provider_id", State.str(features.get(0).getAsJsonObject(), "provider_id"));
        d.addProperty("episodes", features.get(0).getAsJsonObject().getAsJsonArray("urls").size());
        d.addProperty("episodeStyle", isSeries(v) ? 1 : 0);
        long progress = 0;
        JsonObject u = Routes.optionalUser(s, customerId);
        for (JsonElement e : u == null ? new JsonArray() : s.filter("play_history", "customer_id", State.str(u, "customer_id"))) {
            if (State.str(e.getAsJsonObject(), "product_id").equals(State.str(v, "product_id"))) progress = State.num(e.getAsJsonObject(), "progress");
        }
        d.addProperty("progress", progress);
        return d;
    }

    /** The user's history entry of the title, moved to the top (newest first); made if missing. */
    private static JsonObject history(State s, JsonObject u, JsonObject v) {
        JsonArray list = s.list("play_history");
        JsonObject h = null;
        for (int i = 0; i < list.size(); i++) {
            JsonObject e = list.get(i).getAsJsonObject();
            if (State.str(e, "customer_id").equals(State.str(u, "customer_id"))
                    && State.str(e, "product_id").equals(State.str(v, "product_id"))) {
                h = list.remove(i).getAsJsonObject();
                break;
            }
        }
        if (h == null) {
            h = new JsonObject();
            h.addProperty("customer_id", State.str(u, "customer_id"));
            h.addProperty("product_id", State.str(v, "product_id"));
        }
        JsonArray reordered = new JsonArray();
        reordered.add(h);
        reordered.addAll(list);
        s.root.add("play_history", reordered);
        return h;
    }

    private static JsonObject historyInfo(JsonObject h, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("product_id", State.str(v, "product_id"));
        o.addProperty("title", State.str(v, "title"));
        o.addProperty("image", State.str(v, "image"));
        o.addProperty("type_id", isSeries(v) ? 1 : 0);
        long total = State.num(h, "total_duration");
        o.addProperty("progress_percentage", total > 0 ? State.num(h, "progress") * 100 / total : 0);
        // episodes is the index of the url in the feature of provider_id (else the first feature)
        String name = "";
        for (JsonElement f : v.getAsJsonArray("features")) {
            JsonObject feature = f.getAsJsonObject();
            JsonArray urls = feature.getAsJsonArray("urls");
            int i = (int) State.num(h, "episodes");
            if (name.isEmpty() && i < urls.size() && (State.str(h, "provider_id").isEmpty()
                    || State.str(h, "provider_id").equals(State.str(feature, "provider_id")))) {
                name = State.str(urls.get(i).getAsJsonObject(), "name");
            }
        }
        o.addProperty("episodes_title", name);
        return o;
    }

    private static JsonObject shortVideo(State s, String videoId) {
        JsonObject v = s.find("short_videos", "video_id", videoId);
        if (v == null) throw new Fail("no such video: " + videoId);
        return v;
    }

    private static JsonObject channel(State s, String liveId) {
        JsonObject c = s.find("channels", "category_id", liveId);
        if (c == null) throw new Fail("no such channel: " + liveId);
        return c;
    }

    private static JsonObject favourite(State s, JsonObject u, String liveId) {
        for (JsonElement e : s.filter("live_favorites", "customer_id", State.str(u, "customer_id"))) {
            if (State.str(e.getAsJsonObject(), "live_id").equals(liveId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject liveInfo(JsonObject ch, JsonObject favourite) {
        JsonObject o = ch.deepCopy();
        o.remove("category");
        o.addProperty("channelId", State.num(ch, "category_id"));
        o.addProperty("isFavorite", favourite == null ? 0 : 1);
        o.addProperty("isFavoriteTime", favourite == null ? "" : State.str(favourite, "time"));
        JsonArray urls = new JsonArray();
        for (JsonElement u : ch.getAsJsonArray("live_urls")) {
            JsonObject url = u.getAsJsonObject().deepCopy();
            url.add("category_id", ch.get("category_id"));
            urls.add(url);
        }
        o.add("live_urls", urls);
        return o;
    }

    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    /** Today's programme running now ("HH:mm" start and end, local time). */
    private static boolean onNow(JsonObject p) {
        if (State.num(p, "day_offset") != 0) return false;
        String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        return now.compareTo(State.str(p, "start_time")) >= 0 && now.compareTo(State.str(p, "end_time")) < 0;
    }
}
