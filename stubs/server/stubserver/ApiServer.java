// Stands in for the app's backend server, which can't be had here. It answers the form POSTs of
// com.quarovex.network.ApiInterface in the JSON that the app's models read, keeps its own state
// in memory (seeded from stubs/server/seed.json) and serves the placeholder images of stubs/server/images.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Every request is a form POST dispatched on its {@code action} field (falling back to the last path
 * segment). Every reply is HTTP 200 with {@code {"status":1|0,"message":...,"data":...}}; the one
 * exception is sp_gethospitaldata, whose data travels with status 0 (the app only shows it then) and
 * whose errors use status 2. What a real server would send by SMS or mail is printed and kept for
 * {@link #lastOtp} and {@link #lastMail}.
 */
public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private final HttpServer http;
    private final File images;
    private final int pageSize;
    private final JsonObject settings;
    private final List<JsonObject> countries, cities, sectors, utilities, categories, sos, schemes;
    private final Map<Integer, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Provider> providers = new LinkedHashMap<>();
    private final Map<String, Org> orgs = new LinkedHashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>(), mails = new HashMap<>();
    private final Random random = new Random();
    private int nextCustomer, nextProvider, nextOrg;

    private static final class Customer {
        int id;
        String mobile, otp, first = "", last = "", email = "", address = "";
        boolean verified;
    }

    private static final class Provider {
        String id, email, password, first, last;
    }

    /** An organisation: the approved record customers see, and a pending one awaiting approval. */
    private static final class Org {
        String id, userId, reason;
        JsonObject approved, pending;
        final Map<String, Double> ratings = new LinkedHashMap<>();
    }

    /** A refused request: its message goes back to the app. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message, null, false, false);
        }
    }

    private ApiServer(HttpServer http, File seedFile) throws IOException {
        this.http = http;
        images = new File(seedFile.getAbsoluteFile().getParentFile(), "images");
        JsonObject seed;
        try (Reader reader = new InputStreamReader(new FileInputStream(seedFile), UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        pageSize = seed.get("page_size").getAsInt();
        settings = seed.getAsJsonObject("settings");
        countries = list(seed, "countries");
        cities = list(seed, "cities");
        sectors = list(seed, "sectors");
        utilities = list(seed, "utilities");
        categories = list(seed, "categories");
        sos = list(seed, "sos");
        schemes = list(seed, "schemes");
        for (JsonObject p : list(seed, "providers")) {
            Provider v = new Provider();
            v.id = s(p, "id");
            v.email = s(p, "email");
            v.password = s(p, "password");
            v.first = s(p, "first_name");
            v.last = s(p, "last_name");
            providers.put(v.id, v);
        }
        for (JsonObject k : list(seed, "customers")) {
            Customer c = new Customer();
            c.id = k.get("customer_id").getAsInt();
            c.mobile = s(k, "mobile_number");
            c.first = s(k, "first_name");
            c.last = s(k, "last_name");
            c.email = s(k, "email");
            c.address = s(k, "address");
            c.verified = true;
            customers.put(c.id, c);
        }
        nextCustomer = customers.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        for (JsonObject o : list(seed, "organisations")) {
            Org g = new Org();
            g.id = s(o, "id");
            g.userId = o.has("user_id") ? s(o, "user_id") : null;
            g.approved = o;
            if (o.has("ratings")) {
                for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("ratings").entrySet()) {
                    g.ratings.put(e.getKey(), e.getValue().getAsDouble());
                }
            }
            orgs.put(g.id, g);
        }
        nextProvider = providers.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
        nextOrg = orgs.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
    }

    /** Starts a server on 127.0.0.1 ({@code port} 0 picks a free port) with the seed's state. */
    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ApiServer server = new ApiServer(http, new File(System.getProperty("quarovex.server.seed", "stubs/server/seed.json")));
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(Integer.getInteger("quarovex.server.port", 8080));
        System.out.println("Quarovex stand-in server listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last OTP "sent by SMS" to this mobile number (as the app sent it, e.g. "919876543210"). */
    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** The last mail "sent" to this address; a password reset mail ends with the new password. */
    public synchronized String lastMail(String email) {
        return mails.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** The feedback received so far, oldest first, each as "time customer id: comments". */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The admin step the app has no screen for: the provider's pending data becomes the approved data. */
    public synchronized boolean approve(String userId) {
        Org o = orgOf(userId);
        if (o == null || o.pending == null) return false;
        o.approved = o.pending;
        o.pending = null;
        o.reason = null;
        return true;
    }

    /** Rejects the provider's pending data; the app shows "Rejected: reason" until it is updated. */
    public synchronized boolean reject(String userId, String reason) {
        Org o = orgOf(userId);
        if (o == null || o.pending == null) return false;
        o.reason = reason;
        return true;
    }

    // ---------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                image(ex, path.substring("/images/".length()));
                return;
            }
            String action = "";
            JsonObject reply;
            try {
                need("POST".equals(ex.getRequestMethod()), "Only form POST requests are accepted");
                Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                action = p(f, "action");
                if (action.isEmpty()) action = path.substring(path.lastIndexOf('/') + 1);
                need(!p(f, "token").isEmpty(), "Session token missing. Please restart the app.");
                String host = ex.getRequestHeaders().getFirst("Host");
                synchronized (this) {
                    reply = dispatch(action, f, host != null ? "http://" + host + "/" : baseUrl());
                }
            } catch (Fail e) {
                reply = reply("sp_gethospitaldata".equals(action) ? 2 : 0, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = reply(0, "Server error: " + e, null);
            }
            byte[] body = GSON.toJson(reply).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    private void image(HttpExchange ex, String name) throws IOException {
        File file = new File(images, name);
        if (!name.matches("[A-Za-z0-9_-]+\\.png") || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return f;
    }

    private JsonObject dispatch(String action, Map<String, String> f, String base) {
        switch (action) {
            case "login": return login(f);
            case "verify_otp": return verifyOtp(f);
            case "get_customer_data": return ok(obj("customer_data", customerData(customer(f))));
            case "customer_sign": return signUp(f);
            case "customer_new_otp": return newOtp(f);
            case "get_country_list": return ok(obj("country_data", arr(countries)));
            case "get_advertisement": return advertisement(f, base);
            case "city_list": return cityList(f);
            case "get_utility_list": return utilityList(f);
            case "get_utility_category_list": return utilityCategoryList(f);
            case "sector_list": return ok(obj("sector_data", arr(sectors), "settings_data", settings));
            case "get_hospital_list":
            case "get_hospital_list_v2": return hospitalList(f);
            case "get_hospital_detail": return detail(f, "hospital_id", "success");
            case "update_ratings": return updateRatings(f);
            case "search_result_by_city": return search(f);
            case "customer_feedback": return feedback(f);
            case "sp_sosnumbers": return ok(arr(sos));
            case "sp_schemes": return schemes(f, base);
            case "sp_login": return spLogin(f);
            case "sp_register": return spRegister(f);
            case "sp_utility_list": return ok(obj("utility_data", arr(utilities)));
            case "sp_category_list": return ok(obj("category_data", arr(categoriesOf(s(find(utilities, "utility_id", p(f, "utility_id"), "Utility"), "utility_id")))));
            case "sp_category_bloodbank_list": return bloodBankList(f);
            case "sp_city_list": return ok(obj("city_data", arr(sortedCities(""))));
            case "sp_gethospitaldata": return hospitalData(f);
            case "sp_update_hospital": return updateHospital(f);
            case "sp_getmyprofile": return ok(obj("user_data", userData(provider(f))));
            case "sp_setmyprofile": return setProfile(f);
            case "sp_forgotpassword": return forgotPassword(f);
            case "sp_resetpassword": return resetPassword(f);
            default: throw new Fail("Unknown action: " + action);
        }
    }

    // ----------------------------------------------------------------------------- customers

    private JsonObject login(Map<String, String> f) {
        String mobile = p(f, "mobile_number");
        need(mobile.matches("\\d{10,15}"), "Please enter a valid mobile number");
        Customer c = customers.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
        if (c == null) {
            c = new Customer();
            c.id = nextCustomer++;
            c.mobile = mobile;
            customers.put(c.id, c);
        }
        sendOtp(c);
        return reply(1, "OTP sent to " + mobile, obj("customer_data", customerData(c)));
    }

    private void sendOtp(Customer c) {
        String previous = c.otp;
        do {
            c.otp = String.valueOf(1000 + random.nextInt(9000));
        } while (c.otp.equals(previous));
        otps.put(c.mobile, c.otp);
        System.out.println("[SMS to " + c.mobile + "] Your Quarovex verification code is " + c.otp + ". Do not share it with anyone.");
    }

    private JsonObject verifyOtp(Map<String, String> f) {
        Customer c = customer(f);
        need(c.otp != null && c.otp.equals(p(f, "customer_otp")), "Invalid OTP");
        c.otp = null;
        c.verified = true;
        return reply(1, "OTP verified", obj("customer_data", customerData(c)));
    }

    private JsonObject newOtp(Map<String, String> f) {
        Customer c = customer(f);
        sendOtp(c);
        return reply(1, "A new OTP has been sent", obj("customer_otp", obj("customer_otp", Integer.parseInt(c.otp), "customer_id", String.valueOf(c.id))));
    }

    private JsonObject signUp(Map<String, String> f) {
        Customer c = customer(f);
        need(c.verified, "Please verify your mobile number first");
        need(!p(f, "first_name").isEmpty() && !p(f, "last_name").isEmpty(), "Please enter your first and last name");
        need(p(f, "email").isEmpty() || p(f, "email").matches(EMAIL), "Please enter a valid email address");
        c.first = p(f, "first_name");
        c.last = p(f, "last_name");
        c.email = p(f, "email");
        c.address = p(f, "address");
        return reply(1, "Profile saved", obj("customer_data", customerData(c)));
    }

    private Customer customer(Map<String, String> f) {
        Customer c = null;
        try {
            c = customers.get(Integer.parseInt(p(f, "customer_id")));
        } catch (NumberFormatException ignored) {
        }
        need(c != null, "Customer not found. Please log in again.");
        return c;
    }

    private static JsonObject customerData(Customer c) {
        return obj("customer_id", c.id, "first_name", c.first, "last_name", c.last, "email", c.email,
                "address", c.address, "mobile_number", c.mobile);
    }

    private JsonObject feedback(Map<String, String> f) {
        String comments = p(f, "comments");
        need(!comments.isEmpty(), "Please enter your feedback");
        feedback.add(Instant.now() + " customer " + p(f, "customer_id") + ": " + comments);
        System.out.println("[feedback] " + feedback.get(feedback.size() - 1));
        return reply(1, "Thank you for your feedback.", null);
    }

    // ------------------------------------------------------------------------ customer lists

    private JsonObject advertisement(Map<String, String> f, String base) {
        double lat = num(p(f, "lat")), lng = num(p(f, "long"));
        JsonObject city = lat == 0 && lng == 0 ? null : cities.stream()
                .min(Comparator.comparingDouble(c -> km(lat, lng, num(s(c, "lat")), num(s(c, "lng"))))).orElse(null);
        String image = s(city, "advert_image");
        JsonObject data = obj("city_id", city == null ? "0" : s(city, "city_id"), "city_name", s(city, "city_name"),
                "advert_image", image.isEmpty() ? "" : base + "images/" + image,
                "city_list_records_per_age", pageSize, "utility_list_records_per_age", pageSize);
        return image.isEmpty() ? reply(0, "No advertisement for this location", data) : reply(1, "success", data);
    }

    private JsonObject cityList(Map<String, String> f) {
        return paged(f, sortedCities(p(f, "city_search_text")), "city_data", obj("settings_data", settings));
    }

    private List<JsonObject> sortedCities(String text) {
        String q = text.toLowerCase(Locale.ROOT);
        return cities.stream().filter(c -> s(c, "city_name").toLowerCase(Locale.ROOT).contains(q))
                .sorted(Comparator.comparing(c -> s(c, "city_name")))
                .map(c -> obj("city_id", s(c, "city_id"), "city_name", s(c, "city_name"))).toList();
    }

    private JsonObject utilityList(Map<String, String> f) {
        JsonObject city = find(cities, "city_id", p(f, "city_id"), "City");
        return paged(f, utilities, "utility_data", obj("city_data", obj("city_id", s(city, "city_id"),
                "city_name", s(city, "city_name")), "settings_data", settings));
    }

    private JsonObject utilityCategoryList(Map<String, String> f) {
        JsonObject utility = find(utilities, "utility_id", p(f, "utility_id"), "Utility");
        return paged(f, categoriesOf(s(utility, "utility_id")), "category_data",
                obj("utility_data", utility, "settings_data", settings));
    }

    private JsonObject hospitalList(Map<String, String> f) {
        String u = p(f, "utility_id"), c = p(f, "category_id").isEmpty() ? "0" : p(f, "category_id");
        String sector = p(f, "sector_id"), city = p(f, "city_id");
        JsonObject utility = find(utilities, "utility_id", u, "Utility");
        double lat = num(p(f, "lat")), lng = num(p(f, "lng"));
        boolean located = lat != 0 || lng != 0;
        Comparator<Org> order = located
                ? Comparator.comparingDouble((Org o) -> km(lat, lng, num(s(o.approved, "lat")), num(s(o.approved, "long"))))
                : Comparator.comparing((Org o) -> s(o.approved, "hospital_name"));
        List<JsonObject> rows = approvedOrgs()
                .filter(o -> has(o.approved, "utility_id", u) && ("0".equals(c) || has(o.approved, "category_id", c))
                        && s(o.approved, "sector_id").equals(sector) && s(o.approved, "city_id").equals(city))
                .sorted(order).map(o -> {
                    JsonObject row = row(o, u, c);
                    if (located) row.addProperty("distance", String.format(Locale.ROOT, "%.1f",
                            km(lat, lng, num(s(o.approved, "lat")), num(s(o.approved, "long")))));
                    return row;
                }).toList();
        return paged(f, rows, "hospital_data", obj("utility_data", utility, "settings_data", settings));
    }

    /** One organisation seen in one utility/category context: the keys of every list and the detail. */
    private JsonObject row(Org o, String u, String c) {
        JsonObject r = o.approved, utility = findOrNull(utilities, "utility_id", u);
        JsonObject category = "0".equals(c) ? null : findOrNull(categories, "cat_id", c);
        JsonObject contact = null;
        for (JsonObject k : list(r, "contacts")) {
            if (category != null ? s(k, "type").equals("category") && s(k, "master_id").equals(c)
                    : s(k, "type").equals("utility") && s(k, "master_id").equals(u)) contact = k;
        }
        String title = category != null ? s(category, "category_title") : s(utility, "utility_title");
        String phone = s(contact, "contact_number").isEmpty() ? s(r, "phone_number") : s(contact, "contact_number");
        double average = o.ratings.values().stream().mapToDouble(Double::doubleValue).average().orElse(0);
        return obj("hospital_id", o.id, "utility_id", u, "category_id", c,
                "hospital_name", s(r, "hospital_name"), "name", s(r, "hospital_name"),
                "doctor_name", s(contact, "contact_person_name"), "category_title", title, "category_name", title,
                "utility_title", s(utility, "utility_title"),
                "sector_title", s(findOrNull(sectors, "sector_id", s(r, "sector_id")), "sector_title"),
                "address", s(r, "address"), "city_name", s(findOrNull(cities, "city_id", s(r, "city_id")), "city_name"),
                "phone_number", phone, "description", s(contact, "description").isEmpty() ? null : s(contact, "description"),
                "is_hours", "1".equals(s(r, "is_24_hours")) ? "Yes" : "No",
                "rating", String.valueOf(Math.round(average)), "rating_count", o.ratings.size(),
                "latitude", s(r, "lat"), "longitude", s(r, "long"), "is_blood_bank", bloodBank(r) ? 1 : 0);
    }

    private JsonObject detail(Map<String, String> f, String idKey, String message) {
        Org o = orgs.get(p(f, idKey));
        need(o != null && o.approved != null, "Hospital not found");
        String u = has(o.approved, "utility_id", p(f, "utility_id")) ? p(f, "utility_id") : csv(o.approved, "utility_id").get(0);
        JsonObject data = row(o, u, p(f, "category_id").isEmpty() ? "0" : p(f, "category_id"));
        data.addProperty("is_rating_given", o.ratings.containsKey(p(f, "customer_id")) ? 1 : 0);
        data.add("blood_bank_cat", bloodCats(o.approved));
        return reply(1, message, obj("hospital_data", data));
    }

    private JsonObject updateRatings(Map<String, String> f) {
        Customer c = customer(f);
        Org o = orgs.get(p(f, "id"));
        need(o != null && o.approved != null, "Hospital not found");
        double rating = num(p(f, "rating"));
        need(rating > 0 && rating <= 5, "Please provide your ratings");
        o.ratings.put(String.valueOf(c.id), rating);
        return detail(f, "id", "Ratings updated");
    }

    private JsonObject search(Map<String, String> f) {
        String q = p(f, "search_text").toLowerCase(Locale.ROOT);
        need(!q.isEmpty(), "Please enter text to search");
        String city = s(find(cities, "city_id", p(f, "city_id"), "City"), "city_id");
        List<JsonObject> rows = new ArrayList<>();
        approvedOrgs().filter(o -> s(o.approved, "city_id").equals(city))
                .sorted(Comparator.comparing((Org o) -> s(o.approved, "hospital_name"))).forEach(o -> {
                    for (String u : csv(o.approved, "utility_id")) {
                        List<String> cs = csv(o.approved, "category_id").stream()
                                .filter(c -> s(findOrNull(categories, "cat_id", c), "utility_id").equals(u)).toList();
                        for (String c : cs.isEmpty() ? List.of("0") : cs) {
                            JsonObject row = row(o, u, c);
                            if (Stream.of("hospital_name", "doctor_name", "utility_title", "category_title", "address")
                                    .anyMatch(k -> s(row, k).toLowerCase(Locale.ROOT).contains(q))) rows.add(row);
                        }
                    }
                });
        return reply(1, rows.isEmpty() ? "No records found" : "success", obj("total_page", 1, "hospital_data", arr(rows)));
    }

    private JsonObject schemes(Map<String, String> f, String base) {
        String type = p(f, "scheme_type").isEmpty() ? "1" : p(f, "scheme_type");
        return ok(arr(schemes.stream().filter(x -> s(x, "scheme_type").equals(type)).map(x -> obj("title", s(x, "title"),
                "description", s(x, "description"), "image", s(x, "image").isEmpty() ? "" : base + "images/" + s(x, "image"))).toList()));
    }

    // ---------------------------------------------------------------------- service providers

    private JsonObject spLogin(Map<String, String> f) {
        Provider v = providerByEmail(p(f, "email"));
        need(v != null && v.password.equals(p(f, "password")), "Invalid email or password");
        return reply(1, "Login successful", obj("user_data", userData(v)));
    }

    private JsonObject spRegister(Map<String, String> f) {
        String email = p(f, "email"), password = p(f, "password");
        need(email.matches(EMAIL), "Please enter a valid email address");
        need(providerByEmail(email) == null, "This email address is already registered");
        need(validPassword(password), "Password must be 8 to 12 characters with letters and digits");
        need(!p(f, "first_name").isEmpty() && !p(f, "last_name").isEmpty(), "Please enter your first and last name");
        JsonObject record = record(f);
        Provider v = new Provider();
        v.id = String.valueOf(nextProvider++);
        v.email = email;
        v.password = password;
        v.first = p(f, "first_name");
        v.last = p(f, "last_name");
        providers.put(v.id, v);
        Org o = new Org();
        o.id = String.valueOf(nextOrg++);
        o.userId = v.id;
        o.pending = record;
        orgs.put(o.id, o);
        return reply(1, "Registration successful. Your information is pending approval.", null);
    }

    /** The organisation fields of sp_register / sp_update_hospital, validated. */
    private JsonObject record(Map<String, String> f) {
        JsonObject r = new JsonObject();
        for (String k : List.of("sector_id", "utility_id", "category_id", "city_id", "hospital_name", "address",
                "lat", "long", "phone_number", "is_24_hours")) {
            r.addProperty(k, p(f, k));
        }
        find(sectors, "sector_id", s(r, "sector_id"), "Sector");
        need(!s(r, "utility_id").isEmpty(), "Please select a utility");
        csv(r, "utility_id").forEach(u -> find(utilities, "utility_id", u, "Utility"));
        if (s(r, "category_id").isEmpty()) r.addProperty("category_id", "0");
        if (!"0".equals(s(r, "category_id"))) csv(r, "category_id").forEach(c -> find(categories, "cat_id", c, "Category"));
        find(cities, "city_id", s(r, "city_id"), "City");
        need(!s(r, "hospital_name").isEmpty(), "Please enter the name");
        need(!s(r, "address").isEmpty(), "Please enter the address");
        need(s(r, "phone_number").matches("\\+?\\d{10,15}"), "Please enter a valid phone number");
        need(isNum(s(r, "lat")) && isNum(s(r, "long")), "Please enter a valid location");
        need(s(r, "is_24_hours").matches("[01]"), "Please tell whether it is open 24 hours");
        JsonArray contacts = new JsonArray(), blood = new JsonArray();
        for (JsonObject k : jsonArray(f.get("categoryArr"), "contact information")) {
            contacts.add(obj("type", s(k, "type"), "master_id", s(k, "master_id"), "contact_person_name", s(k, "contact_person_name"),
                    "contact_number", s(k, "contact_number"), "description", s(k, "description")));
        }
        for (JsonObject b : jsonArray(f.get("bloodbank_arr"), "blood bank quantities")) {
            JsonObject group = findOrNull(categories, "cat_id", s(b, "cat_id"));
            need(group != null && "1".equals(s(findOrNull(utilities, "utility_id", s(group, "utility_id")), "is_blood_bank")),
                    "Unknown blood group");
            blood.add(obj("cat_id", s(b, "cat_id"), "qty", s(b, "qty").trim()));
        }
        r.add("contacts", contacts);
        r.add("bloodbank", blood);
        return r;
    }

    private JsonObject bloodBankList(Map<String, String> f) {
        JsonObject utility = find(utilities, "utility_id", p(f, "utility_id"), "Utility");
        need("1".equals(s(utility, "is_blood_bank")), "This utility is not a blood bank");
        return ok(obj("category_data", arr(categoriesOf(s(utility, "utility_id")))));
    }

    /** Data goes with status 0: the app's presenter only hands it to the Approved tab then (API.md E26). */
    private JsonObject hospitalData(Map<String, String> f) {
        Org o = orgOf(provider(f).id);
        return reply(0, o == null ? "No hospital information yet" : "success", obj(
                "approved_data", o == null ? null : info(o.approved, null),
                "unapproved_data", o == null ? null : info(o.pending, o.reason)));
    }

    private JsonElement info(JsonObject r, String reason) {
        if (r == null) return JsonNull.INSTANCE;
        JsonArray contacts = new JsonArray();
        for (JsonObject k : list(r, "contacts")) {
            JsonObject named = k.deepCopy();
            named.addProperty("name", s(s(k, "type").equals("category")
                    ? findOrNull(categories, "cat_id", s(k, "master_id")) : findOrNull(utilities, "utility_id", s(k, "master_id")),
                    s(k, "type").equals("category") ? "category_title" : "utility_title"));
            contacts.add(named);
        }
        return obj("hospital_name", s(r, "hospital_name"), "phone_number", s(r, "phone_number"), "address", s(r, "address"),
                "latitude", s(r, "lat"), "longitude", s(r, "long"), "is_hours", "1".equals(s(r, "is_24_hours")) ? "Yes" : "No",
                "sector_id", s(r, "sector_id"), "utility_id", s(r, "utility_id"), "city_id", s(r, "city_id"),
                "category_id", s(r, "category_id"), "is_blood_bank", bloodBank(r) ? 1 : 0,
                "category_arr", contacts, "bloodbank_arr", bloodCats(r), "reason", reason);
    }

    private JsonObject updateHospital(Map<String, String> f) {
        Provider v = provider(f);
        JsonObject record = record(f);
        Org o = orgOf(v.id);
        if (o == null) {
            o = new Org();
            o.id = String.valueOf(nextOrg++);
            o.userId = v.id;
            orgs.put(o.id, o);
        }
        o.pending = record;
        o.reason = null;
        return reply(1, "Your hospital information has been submitted for approval.", null);
    }

    private JsonObject setProfile(Map<String, String> f) {
        Provider v = provider(f);
        need(!p(f, "first_name").isEmpty() && !p(f, "last_name").isEmpty(), "Please enter your first and last name");
        v.first = p(f, "first_name");
        v.last = p(f, "last_name");
        return reply(1, "Profile information updated", null);
    }

    private JsonObject forgotPassword(Map<String, String> f) {
        Provider v = providerByEmail(p(f, "username"));
        need(v != null, "No service provider account is registered with this email address");
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 10; i++) password.append(i < 5 ? (char) ('a' + random.nextInt(26)) : (char) ('0' + random.nextInt(10)));
        v.password = password.toString();
        String mail = "Dear " + v.first + " " + v.last + ", your password has been reset. Your new password is " + v.password;
        mails.put(v.email.toLowerCase(Locale.ROOT), mail);
        System.out.println("[mail to " + v.email + "] " + mail);
        return reply(1, "A new password has been sent to " + v.email, null);
    }

    private JsonObject resetPassword(Map<String, String> f) {
        Provider v = provider(f);
        need(v.password.equals(p(f, "old_password")), "Old password is incorrect");
        need(validPassword(p(f, "password")), "Password must be 8 to 12 characters with letters and digits");
        v.password = p(f, "password");
        return reply(1, "Password changed successfully", null);
    }

    private Provider provider(Map<String, String> f) {
        Provider v = providers.get(p(f, "user_id"));
        need(v != null, "Service provider not found. Please log in again.");
        return v;
    }

    private Provider providerByEmail(String email) {
        return providers.values().stream().filter(v -> v.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private static JsonObject userData(Provider v) {
        return obj("id", v.id, "name", v.first + " " + v.last, "first_name", v.first, "last_name", v.last, "email", v.email);
    }

    private Org orgOf(String userId) {
        return orgs.values().stream().filter(o -> userId.equals(o.userId)).findFirst().orElse(null);
    }

    // ------------------------------------------------------------------------------- helpers

    private Stream<Org> approvedOrgs() {
        return orgs.values().stream().filter(o -> o.approved != null);
    }

    private boolean bloodBank(JsonObject r) {
        return csv(r, "utility_id").stream().anyMatch(u -> "1".equals(s(findOrNull(utilities, "utility_id", u), "is_blood_bank")));
    }

    private JsonArray bloodCats(JsonObject r) {
        JsonArray a = new JsonArray();
        for (JsonObject b : list(r, "bloodbank")) {
            a.add(obj("cat_id", s(b, "cat_id"), "cat_name", s(findOrNull(categories, "cat_id", s(b, "cat_id")), "category_title"),
                    "qty", s(b, "qty")));
        }
        return a;
    }

    private List<JsonObject> categoriesOf(String utilityId) {
        return categories.stream().filter(c -> s(c, "utility_id").equals(utilityId)).toList();
    }

    /** A page of {@code all} (1-based {@code page}); past the end an empty list, still status 1. */
    private JsonObject paged(Map<String, String> f, List<JsonObject> all, String key, JsonObject data) {
        int page;
        try {
            page = Integer.parseInt(p(f, "page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        need(page >= 1, "Invalid page number");
        int from = (page - 1) * pageSize;
        data.addProperty("total_page", (all.size() + pageSize - 1) / pageSize);
        data.add(key, arr(from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + pageSize))));
        return reply(1, all.isEmpty() ? "No records found" : "success", data);
    }

    private static JsonObject find(List<JsonObject> list, String key, String id, String what) {
        JsonObject o = findOrNull(list, key, id);
        need(o != null, what + " not found");
        return o;
    }

    private static JsonObject findOrNull(List<JsonObject> list, String key, String id) {
        return list.stream().filter(o -> s(o, key).equals(id)).findFirst().orElse(null);
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static List<JsonObject> jsonArray(String text, String what) {
        if (text == null || text.trim().isEmpty()) return List.of();
        try {
            List<JsonObject> l = new ArrayList<>();
            new JsonParser().parse(text).getAsJsonArray().forEach(e -> l.add(e.getAsJsonObject()));
            return l;
        } catch (RuntimeException e) {
            throw new Fail("Invalid " + what);
        }
    }

    private static List<String> csv(JsonObject r, String key) {
        return Arrays.stream(s(r, key).split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    }

    private static boolean has(JsonObject r, String key, String id) {
        return csv(r, key).contains(id);
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String p(Map<String, String> f, String key) {
        return f.getOrDefault(key, "").trim();
    }

    private static boolean isNum(String x) {
        try {
            return Double.isFinite(Double.parseDouble(x));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static double num(String x) {
        return isNum(x) ? Double.parseDouble(x) : 0;
    }

    private static boolean validPassword(String x) {
        return x.length() >= 8 && x.length() <= 12 && x.matches(".*[A-Za-z].*") && x.matches(".*[0-9].*");
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private static void need(boolean condition, String message) {
        if (!condition) throw new Fail(message);
    }

    private static JsonObject ok(JsonElement data) {
        return reply(1, "success", data);
    }

    private static JsonObject reply(int status, String message, JsonElement data) {
        JsonObject o = obj("status", status, "message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    /** A JSON object from key/value pairs: Strings and Numbers become primitives, null becomes JSON null. */
    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
