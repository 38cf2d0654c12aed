// Stand-in for the rewards API server that Utils.ApiService posts to; the real server is not given.
// It keeps its users, points and payout requests in memory, seeded from rewards-data.json beside it,
// and listens on 127.0.0.1 (port from the command line, default 8085, ApiModule's default).
package rewardsapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the rewards API as plain HTTP: each request's form body is parsed in handle, routed by
 * the last segment of its path through answer to one endpoint method, and written back as JSON.
 * All users, balances, point entries and payout requests live only in this object's maps and
 * lists, so they are lost when it stops. Every reply is built by ok or fail, so it always carries
 * a "status" of "1" or "0" and a "message". Pass port 0 to get a free port, then read it back with
 * port().
 */
public class RewardsApiServer {
    public static final int DEFAULT_PORT = 8085;

    /**
     * Gson fills these fields by name from the JSON file; settings is merged into the register and
     * setvalue replies, and the three lists are sent as they are.
     */
    public static class Data {
        public Map<String, String> settings;
        List<Map<String, String>> paypal, paytm, offers;
    }

    /**
     * balance is in whole points; entries are kept newest first; last_daily is the "yyyy-MM-dd"
     * day of the last daily claim, or null if there has been none.
     */
    static class User {
        String user_id, login_id, name, login_type, invite_code, last_daily;
        int balance;
        boolean invite_applied;
        final List<Map<String, String>> entries = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    public final Data data;
    /**
     * Keyed by user_id; ids are given out as size + 1, so they run "1", "2", "3" in sign-up order.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Holds the payout requests of all users, newest first.
     */
    private final List<Map<String, String>> payouts = new ArrayList<>();
    private final HttpServer server;

    public RewardsApiServer(int port) throws IOException {
        // The data file is read from the classpath root; the server is started only after it has
        // been parsed.
        data = gson.fromJson(new InputStreamReader(RewardsApiServer.class.getResourceAsStream("/rewards-data.json"),
                StandardCharsets.UTF_8), Data.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        RewardsApiServer server = new RewardsApiServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Rewards API stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * synchronized, so requests are answered one at a time and the shared maps and lists change
     * under a single lock.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // A pair is kept only if its '=' comes after at least one character, so an empty body adds
        // nothing; for a repeated key, the last value wins.
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> reply;
        try {
            // Only the last path segment counts, so "/api/apiser_addpoints.php" and
            // "/apiser_addpoints.php" reach the same endpoint; any NumberFormatException thrown
            // while answering becomes a failure reply.
            reply = answer(path.substring(path.lastIndexOf('/') + 1), form);
        } catch (NumberFormatException e) {
            reply = fail("Points must be a whole number");
        }
        byte[] json = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The HTTP code is 200 even for failures; callers must read "status" in the body.
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private Map<String, Object> answer(String endpoint, Map<String, String> form) {
        // These three endpoints need no user; all the others need a user_id that register has
        // returned.
        if (endpoint.equals("apiser_reglogin.php")) return register(form);
        if (endpoint.equals("apiser_appslist.php")) return ok("offer_list", data.offers);
        if (endpoint.equals("apiser_recent_paidusers.php")) return recentPaidUsers();
        User user = users.get(form.get("user_id"));
        if (user == null) return fail("Unknown user, please sign in again");
        switch (endpoint) {
            case "apiser_setvalue.php":
                // The reply has the balance first, then every settings entry, then both payout
                // option lists.
                Map<String, Object> settings = ok("user_point_balance", String.valueOf(user.balance));
                settings.putAll(data.settings);
                settings.put("paypal", data.paypal);
                settings.put("paytm", data.paytm);
                return settings;
            case "apiser_addpoints.php":
                return addPoints(user, form);
            case "apiser_userpoint_history.php":
                Map<String, Object> history = ok("offer_list", user.entries);
                history.put("user_balance", String.valueOf(user.balance));
                return history;
            case "apiser_user_payment_req.php":
                return paymentRequest(user, form);
            case "apiser_use_phistory.php":
                List<Map<String, String>> own = new ArrayList<>();
                for (Map<String, String> payout : payouts)
                    if (payout.get("user_id").equals(user.user_id)) own.add(payout);
                Map<String, Object> payments = ok("payment_history", own);
                // An empty history still succeeds, but with this message in place of "Success".
                if (own.isEmpty()) payments.put("message", "No payout requests yet");
                return payments;
            case "apiser_apply_icode.php":
                return applyInviteCode(user, form.get("invite_code"));
            default:
                return fail("Unknown request");
        }
    }

    private Map<String, Object> register(Map<String, String> form) {
        String loginId = form.get("login_id");
        if (loginId == null || loginId.isEmpty()) return fail("login_id is required");
        User user = null;
        // A login_id seen before returns its existing user with is_user_new "0"; the name and
        // login_type sent with that later call are ignored.
        for (User u : users.values()) if (u.login_id.equals(loginId)) user = u;
        boolean created = user == null;
        if (created) {
            user = new User();
            // The first user gets id "1" and invite code "FC1001", the second gets "2" and
            // "FC1002".
            user.user_id = String.valueOf(users.size() + 1);
            user.invite_code = "FC" + (1000 + users.size() + 1);
            user.login_id = loginId;
            user.login_type = form.get("login_type");
            user.name = form.getOrDefault("name", "");
            users.put(user.user_id, user);
        }
        Map<String, Object> reply = ok("user_id", user.user_id);
        reply.putAll(data.settings);
        reply.put("invite_code", user.invite_code);
        reply.put("is_user_new", created ? "1" : "0");
        reply.put("user_point_balance", String.valueOf(user.balance));
        return reply;
    }

    private Map<String, Object> addPoints(User user, Map<String, String> form) {
        int points = Integer.parseInt(form.get("points"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean daily = "daily_earn".equals(form.get("offer_type"));
        // Only daily_earn is limited, to one claim per calendar day of the server's clock; other
        // offer types can be credited any number of times.
        if (daily && today.equals(user.last_daily)) return fail("You have already claimed today's points");
        if (daily) user.last_daily = today;
        credit(user, form.get("offer_name"), form.get("offer_type"), points);
        return ok("user_balance", String.valueOf(user.balance));
    }

    private Map<String, Object> paymentRequest(User user, Map<String, String> form) {
        int points = Integer.parseInt(form.get("points"));
        // Spending the whole balance is allowed: with balance 500, a request for 500 leaves 0, but
        // 501 fails and the balance is unchanged.
        if (points > user.balance) return fail("Not enough points for this payout");
        user.balance -= points;
        Map<String, String> payout = new LinkedHashMap<>();
        payout.put("user_id", user.user_id);
        payout.put("date", now());
        payout.put("payment_type", form.get("payment_type"));
        payout.put("amount", form.get("amount"));
        payout.put("payment_id", form.get("payment_id"));
        // Every new payout starts as "0" (pending) and goes to the front of payouts.
        payout.put("status", "0");
        payouts.add(0, payout);
        return ok("user_balance", String.valueOf(user.balance));
    }

    private Map<String, Object> applyInviteCode(User user, String code) {
        // Checks run in this order: already applied, own code, then a search for the owner of the
        // code.
        if (user.invite_applied) return fail("You have already applied an invite code");
        if (user.invite_code.equals(code)) return fail("You can't apply your own invite code");
        for (User referrer : users.values()) {
            if (referrer.invite_code.equals(code)) {
                // Both sides get invite_point_rate: with a rate of "50", the user goes from 0 to
                // 50 and the referrer also gains 50; only the user's invite_applied is set, so the
                // referrer may still apply a code of their own once.
                int points = Integer.parseInt(data.settings.get("invite_point_rate"));
                user.invite_applied = true;
                credit(user, "Invite Point Applied", "invite_point_applied", points);
                credit(referrer, "Invite Point Refer", "invite_point_refer", points);
                return ok("user_balance", String.valueOf(user.balance));
            }
        }
        return fail("This invite code does not exist");
    }

    private Map<String, Object> recentPaidUsers() {
        List<Map<String, String>> recent = new ArrayList<>();
        // Since payouts are kept newest first, this lists at most the 20 latest payouts of all
        // users, with each payer's current name and login details.
        for (Map<String, String> payout : payouts.subList(0, Math.min(20, payouts.size()))) {
            User user = users.get(payout.get("user_id"));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("name", user.name);
            row.put("login_type", user.login_type);
            row.put("login_id", user.login_id);
            row.put("payment_type", payout.get("payment_type"));
            row.put("amount", payout.get("amount"));
            recent.add(row);
        }
        return ok("recent_paid_users", recent);
    }

    /**
     * The new entry goes to the front, so point histories read newest first.
     */
    private void credit(User user, String offerName, String offerType, int points) {
        user.balance += points;
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("offer_name", offerName);
        entry.put("offer_type", offerType);
        entry.put("points", String.valueOf(points));
        entry.put("date", now());
        user.entries.add(0, entry);
    }

    private static String now() {
        // Uses the JVM's default time zone; the same format is used for point entries and payouts.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> ok(String key, Object value) {
        // LinkedHashMap keeps "status" and "message" first in the JSON; a caller's later put with
        // the same key replaces its value in place.
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "1");
        reply.put("message", "Success");
        reply.put(key, value);
        return reply;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "0");
        reply.put("message", message);
        return reply;
    }
}
