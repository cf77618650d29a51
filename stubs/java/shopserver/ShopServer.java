/*
 * Stand-in for the shop's REST server (<endpoint>/index.php?action_type=... and
 * <endpoint>/stripes/cart-session.php), which can't be had. It does the real work on its own data:
 * a seed file (stubs/seed.json) loaded at start and kept in memory, so every change a call makes
 * shows in later answers. It answers only the calls the app makes (data/network/UserApi.java and
 * ProductsApi.java), reads the parameter names they send and answers the JSON the app's DTOs read:
 * {"status":1,"data":...} on success; on failure HTTP 400 (404 for an unknown call) with
 * {"status":0,"data":"<message>"}, which the app's managers read as data.error.Error.
 *
 * Run: java shopserver.ShopServer [port, default 8080] [seed path, default stubs/seed.json]
 * Tests: ShopServer s = ShopServer.start(0, "stubs/seed.json"); s.baseUrl(); ... s.stop();
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {

    /** Order statuses by updateorderstatus's status_id (the app sends spinner position + 1). */
    static final List<String> ORDER_STATUSES = Arrays.asList("Pending", "Rejected", "Shipped", "Delivered");
    static final List<String> REFUND_STATUSES = Arrays.asList("Replace", "Repair", "Refund");

    private final JsonObject db;
    private final Map<String, byte[]> images = new HashMap<>();
    /** Payment intents made by cart-session.php, by client secret. */
    private final Map<String, JsonObject> intents = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private int nextId = 10000;

    /** A failure, answered with this HTTP code and {"status":0,"data":message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(400, message);
        }
    }

    private ShopServer(int port, JsonObject seed) throws IOException {
        db = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Loads the seed and listens on 127.0.0.1:port; port 0 takes a free port (see port()). */
    public static ShopServer start(int port, String seedPath) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            return new ShopServer(port, JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The endpoint to give the app, e.g. http://127.0.0.1:8080. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/seed.json";
        ShopServer server = start(port, seed);
        System.out.println("Shop server stand-in on " + server.baseUrl() + " with seed " + seed);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String answer;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.contains("/images/")) {
                serveImage(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new HashMap<>();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                Multipart.parse(body, type, p, files);
            } else if (body.length > 0) {
                p.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            synchronized (this) {
                if (path.endsWith("/stripes/cart-session.php")) {
                    answer = cartSession(p).toString();
                } else if (path.endsWith("/index.php")) {
                    answer = action(String.valueOf(p.get("action_type")), p, files).toString();
                } else {
                    throw new Fail(404, "Not found");
                }
            }
        } catch (Fail f) {
            code = f.code;
            answer = reply(0, new JsonPrimitive(f.getMessage())).toString();
        } catch (RuntimeException e) {
            code = 500;
            answer = reply(0, new JsonPrimitive("Server error: " + e)).toString();
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(ex, code, answer.getBytes(StandardCharsets.UTF_8));
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = images.get(name);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        send(ex, 200, bytes);
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Reads a query or form body. A value that starts with "{" is JSON the app sends unencoded
     * (encodeValue = false), so it takes the rest of the body as it is.
     */
    static Map<String, String> parse(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        while (text != null && !text.isEmpty()) {
            int eq = text.indexOf('=');
            int amp = text.indexOf('&');
            if (eq < 0 || (amp >= 0 && amp < eq)) {
                map.put(decode(amp < 0 ? text : text.substring(0, amp)), "");
            } else if (text.startsWith("{", eq + 1)) {
                map.put(decode(text.substring(0, eq)), text.substring(eq + 1).trim());
                break;
            } else {
                map.put(decode(text.substring(0, eq)), decode(amp < 0 ? text.substring(eq + 1) : text.substring(eq + 1, amp)));
            }
            text = amp < 0 ? "" : text.substring(amp + 1);
        }
        return map;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static JsonObject reply(int status, JsonElement data) {
        return obj("status", status, "data", data);
    }

    static JsonObject ok(Object data) {
        return reply(1, data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(String.valueOf(data)));
    }

    // ---- the calls ----

    private JsonElement action(String action, Map<String, String> p, Map<String, byte[]> files) {
        switch (action) {
            case "login": return login(p);
            case "forgotpassword": return forgotPassword(String.valueOf(p.get("email")).trim());
            case "changepassword": return changePassword(p);
            case "sellerProfile": return ok(seller(p.get("seller_id")).get("profile"));
            case "editSellerProfile": return editProfile(p);
            case "getUnreadCount": return counts(seller(p.get("seller_id")));
            case "messagelist": return ok(array(ofSeller("messages", seller(p.get("seller_id")))));
            case "deleteMessage":
                remove("messages", "message_seller_id", p.get("message_id"), "Message not found.");
                return ok("Message deleted successfully.");
            case "orderlist": return orderList(seller(p.get("seller_id")));
            case "orderdetails": return ok(orderDetail(order(p.get("order_id"), p.get("seller_id"))));
            case "updateorderstatus": return updateOrderStatus(p);
            case "refundlist": return ok(array(ofSeller("refunds", seller(p.get("seller_id")))));
            case "filterRefundlist": return filterRefunds(p);
            case "changeRefundStatus": return changeRefundStatus(json(p.get("refund")));
            case "reviewlist": return ok(reviews(seller(p.get("seller_id"))));
            case "paymentlist": return ok(payments(seller(p.get("seller_id")), null));
            case "filterpaymentlist": return filterPayments(p);
            case "requestforpaymentlist": return awaitingPayment(seller(p.get("seller_id")));
            case "requestforpayment": return requestPayment(p);
            case "productlist": return productList(seller(p.get("seller_id")));
            case "productdetail": return ok(productDetail(product(p.get("product_id"), p.get("seller_id"))));
            case "updateproductdetail": return updateProduct(json(p.get("product")));
            case "deleteProduct":
                remove("products", "product_id", p.get("product_id"), "Product not found.");
                return ok("Product deleted successfully.");
            case "addProduct": return addProduct(p, files.get("image"));
            case "categoryList": return categoryList();
            case "getLeafCategories": return leafCategories(category(p.get("category_id")));
            case "getSectionOfCategory": return sections(category(p.get("category_id")));
            case "productListingFeePayment": return listingFeePayment(p);
            default: throw new Fail(404, "Unknown action " + action);
        }
    }

    private JsonElement login(Map<String, String> p) {
        for (JsonObject s : list("sellers")) {
            if (s(s, "user_name").equals(p.get("username")) && s(s, "password_md5").equalsIgnoreCase(String.valueOf(p.get("password")))) {
                return ok(obj("artist_id", s(s, "seller_id")));
            }
        }
        throw new Fail("Invalid username or password.");
    }

    private JsonElement forgotPassword(String email) {
        for (JsonObject s : list("sellers")) {
            if (s(s.getAsJsonObject("profile"), "email").equalsIgnoreCase(email)) {
                return ok("A link to reset your password has been sent to " + email + ".");
            }
        }
        throw new Fail("No seller is registered with this e-mail address.");
    }

    private JsonElement changePassword(Map<String, String> p) {
        JsonObject s = seller(p.get("artist_id"));
        if (!s(s, "password_md5").equalsIgnoreCase(String.valueOf(p.get("old_password")))) {
            throw new Fail("The old password is incorrect.");
        }
        String md5 = String.valueOf(p.get("new_password")).toLowerCase(Locale.ROOT);
        if (!md5.matches("[0-9a-f]{32}")) {
            throw new Fail("The new password is not valid.");
        }
        s.addProperty("password_md5", md5);
        return ok("Password changed successfully.");
    }

    /** Stores the sent fields; the user name (artist_name) is the login name and stays. */
    private JsonElement editProfile(Map<String, String> p) {
        JsonObject profile = seller(p.get("seller_id")).getAsJsonObject("profile");
        if (!String.valueOf(p.get("email")).contains("@")) {
            throw new Fail("A valid e-mail address is required.");
        }
        for (String key : profile.keySet()) {
            if (p.containsKey(key) && !key.equals("artist_name")) {
                profile.addProperty(key, p.get(key));
            }
        }
        return ok("Profile updated successfully.");
    }

    /** The drawer's counts: products, reviews, pending orders, unsettled refunds, pending payments, messages. */
    private JsonElement counts(JsonObject s) {
        long orders = ofSeller("orders", s).stream().filter(o -> s(o, "order_status").equals("Pending")).count();
        long refunds = ofSeller("refunds", s).stream().filter(r -> s(r, "status").isEmpty()).count();
        return ok(obj("product_count", "" + ofSeller("products", s).size(), "review_count", "" + reviews(s).size(),
                "order_count", "" + orders, "refund_count", "" + refunds, "payment_count", "" + payments(s, "P").size(),
                "message_count", "" + ofSeller("messages", s).size(), "enableProductAdd", s.get("enableProductAdd").getAsInt()));
    }

    // orders

    private JsonElement orderList(JsonObject s) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : ofSeller("orders", s)) {
            rows.add(obj("order_id", s(o, "order_id"), "order_total", money(orderTotal(o)), "order_status", s(o, "order_status")));
        }
        return ok(rows);
    }

    private JsonObject order(String orderId, String sellerId) {
        for (JsonObject o : ofSeller("orders", seller(sellerId))) {
            if (s(o, "order_id").equals(orderId)) {
                return o;
            }
        }
        throw new Fail("Order not found.");
    }

    static double lineTotal(JsonObject line) {
        return num(s(line, "price")) * num(s(line, "product_quantity")) - num(s(line, "discount"));
    }

    static double orderTotal(JsonObject o) {
        double total = num(s(o, "order_shipping_total")) + num(s(o, "tax_total"));
        for (JsonObject line : objects(o.getAsJsonArray("products"))) {
            total += lineTotal(line);
        }
        return total;
    }

    /** The order's detail: its products each wrapped under "productDetail", the buyer's addresses. */
    private JsonObject orderDetail(JsonObject o) {
        JsonObject d = pick(o, "order_id", "order_status", "order_date", "order_shipping_total", "tax_total");
        d.addProperty("order_total_price", money(orderTotal(o)));
        JsonArray products = new JsonArray();
        for (JsonObject line : objects(o.getAsJsonArray("products").deepCopy())) {
            line.addProperty("total", money(lineTotal(line)));
            products.add(obj("productDetail", line));
        }
        d.add("products", products);
        JsonObject buyer = db.getAsJsonObject("buyers").getAsJsonObject(s(o, "buyer"));
        d.addProperty("order_by", s(buyer, "first_name") + " " + s(buyer, "last_name"));
        for (String key : buyer.keySet()) {
            d.add("shipping_" + key, buyer.get(key));
            d.add("billing_" + key, buyer.get(key));
        }
        return d;
    }

    private JsonElement updateOrderStatus(Map<String, String> p) {
        JsonObject o = order(p.get("order_id"), p.get("seller_id"));
        int id = (int) num(p.get("status_id"));
        if (id < 1 || id > ORDER_STATUSES.size()) {
            throw new Fail("Unknown order status.");
        }
        if (s(o, "order_status").equals("Delivered")) {
            throw new Fail("A delivered order can not be changed.");
        }
        o.addProperty("order_status", ORDER_STATUSES.get(id - 1));
        return ok("Order status changed to " + ORDER_STATUSES.get(id - 1) + ".");
    }

    // refunds

    private JsonElement filterRefunds(Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : ofSeller("refunds", seller(p.get("seller_id")))) {
            if (s(r, "status").equalsIgnoreCase(String.valueOf(p.get("refund_status")))) {
                rows.add(r);
            }
        }
        if (rows.isEmpty()) {
            throw new Fail("No results found");
        }
        return ok(rows);
    }

    /** Settles a refund from the JSON RefundUpdateFragment sends. */
    private JsonElement changeRefundStatus(JsonObject change) {
        String status = s(change, "status");
        for (JsonObject r : ofSeller("refunds", seller(s(change, "seller_id")))) {
            if (!s(r, "refund_id").equals(s(change, "refund_id"))) {
                continue;
            }
            if (!s(r, "status").isEmpty()) {
                throw new Fail("This refund request is already settled.");
            }
            if (!REFUND_STATUSES.contains(status)) {
                throw new Fail("Unknown refund status.");
            }
            r.addProperty("status", status);
            r.addProperty("seller_remarks", s(change, "feedback"));
            if (status.equals("Refund")) {
                r.addProperty("refund_mode", s(change, "rmmode"));
                r.addProperty("reference_no", s(change, "referance_no"));
            }
            return ok("Refund status changed to " + status + ".");
        }
        throw new Fail("Refund request not found.");
    }

    /** The reviews of the seller's products (name is the product's name). */
    private JsonArray reviews(JsonObject s) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : list("reviews")) {
            JsonObject product = find("products", "product_id", s(r, "product_id"));
            if (product != null && s(product, "seller_id").equals(s(s, "seller_id"))) {
                rows.add(obj("name", s(product, "product_name"), "des", s(r, "des"), "image", imageUrl(product),
                        "active", s(r, "active"), "user_name", s(r, "user_name")));
            }
        }
        return rows;
    }

    // payments

    /** The seller's payments (all, or those of one status), their amounts taken from the orders. */
    private JsonArray payments(JsonObject s, String status) {
        double percent = num(s(s, "commission_percentage"));
        JsonArray rows = new JsonArray();
        for (JsonObject pay : ofSeller("payments", s)) {
            if (status != null && !s(pay, "payment_status").equalsIgnoreCase(status)) {
                continue;
            }
            JsonObject o = order(s(pay, "order_id"), s(s, "seller_id"));
            double total = orderTotal(o);
            double discount = 0;
            for (JsonObject line : objects(o.getAsJsonArray("products"))) {
                discount += num(s(line, "discount"));
            }
            JsonObject row = pick(pay, "artist_payment_id", "order_id", "payment_status", "payment_method",
                    "payment_date", "date_marked_for_payment", "comments");
            rows.add(merge(row, obj("artist_id", s(s, "seller_id"), "artist_name", s(s.getAsJsonObject("profile"), "artist_name"),
                    "seller_order_total_amount", money(total), "commission_percentage", s(s, "commission_percentage"),
                    "admin_commision_amount", money(total * percent / 100), "amount_paid", money(total - total * percent / 100),
                    "discount_amount", money(discount), "seller_viewed_status", "1")));
        }
        return rows;
    }

    private JsonElement filterPayments(Map<String, String> p) {
        JsonArray rows = payments(seller(p.get("seller_id")), String.valueOf(p.get("status")));
        if (rows.isEmpty()) {
            throw new Fail("No payments found.");
        }
        return ok(rows);
    }

    /** The orders still awaiting a payment request, with total, commission and receivable. */
    private JsonElement awaitingPayment(JsonObject s) {
        double percent = num(s(s, "commission_percentage"));
        JsonArray rows = new JsonArray();
        for (JsonObject o : ofSeller("orders", s)) {
            if (o.get("awaiting_payment_request").getAsBoolean()) {
                double total = orderTotal(o);
                rows.add(obj("order_id", s(o, "order_id"), "namount", money(total), "admin_count", money(total * percent / 100),
                        "amount_receivable", money(total - total * percent / 100), "payment_completed_status", "P"));
            }
        }
        return ok(rows);
    }

    /** Records a pending payment for each listed order that awaits a request. */
    private JsonElement requestPayment(Map<String, String> p) {
        JsonObject s = seller(p.get("seller_id"));
        int requested = 0;
        for (String orderId : String.valueOf(p.get("order_list")).split(",")) {
            JsonObject o = find("orders", "order_id", orderId.trim());
            if (o == null || !s(o, "seller_id").equals(s(s, "seller_id")) || !o.get("awaiting_payment_request").getAsBoolean()) {
                continue;
            }
            o.addProperty("awaiting_payment_request", false);
            db.getAsJsonArray("payments").add(obj("artist_payment_id", newId(), "seller_id", s(s, "seller_id"),
                    "order_id", s(o, "order_id"), "payment_status", "P", "payment_method", "PayPal",
                    "date_marked_for_payment", LocalDate.now().toString(), "payment_date", "", "comments", ""));
            requested++;
        }
        if (requested == 0) {
            throw new Fail("None of these orders can be requested for payment.");
        }
        return ok("Payment request sent for " + requested + (requested == 1 ? " order." : " orders."));
    }

    // products

    private String imageUrl(JsonObject product) {
        String image = s(product, "image");
        return image.isEmpty() ? "" : baseUrl() + "/images/" + image;
    }

    /** The name of a main category or of a sub-category, "" when unknown. */
    private String categoryName(String categoryId) {
        for (JsonObject c : list("categories")) {
            List<JsonObject> all = objects(c.getAsJsonArray("sub_categories"));
            all.add(c);
            for (JsonObject one : all) {
                if (s(one, "category_id").equals(categoryId)) {
                    return s(one, "category_name");
                }
            }
        }
        return "";
    }

    private JsonElement productList(JsonObject s) {
        JsonArray rows = new JsonArray();
        for (JsonObject pr : ofSeller("products", s)) {
            int stock = 0;
            for (JsonObject option : objects(pr.getAsJsonArray("options"))) {
                stock += (int) num(s(option, "product_stock"));
            }
            rows.add(merge(pick(pr, "product_id", "product_name", "product_price"), obj("product_stock", "" + stock,
                    "product_image_small", imageUrl(pr), "category_name", categoryName(s(pr, "category_id")),
                    "primary_status", s(pr, "payment_status"))));
        }
        return merge(ok(rows), obj("enableProductAdd", s.get("enableProductAdd").getAsInt(),
                "product_listing_fee", s(db, "listing_fee"), "stripe_payment_enable", "1",
                "stripe_payment_test_mode", "1", "stripe_publish_key", s(db, "stripe_publish_key")));
    }

    private JsonObject product(String productId, String sellerId) {
        JsonObject pr = find("products", "product_id", productId);
        if (pr == null || !s(pr, "seller_id").equals(s(seller(sellerId), "seller_id"))) {
            throw new Fail("Product not found.");
        }
        return pr;
    }

    /** The product detail; the default_* values are those of its first option. */
    private JsonObject productDetail(JsonObject pr) {
        JsonObject first = pr.getAsJsonArray("options").get(0).getAsJsonObject();
        JsonObject d = pick(pr, "product_id", "product_name", "product_code", "product_description", "product_price",
                "payment_status", "date_added");
        merge(d, obj("product_artist_id", s(pr, "seller_id"),
                "seller_name", s(seller(s(pr, "seller_id")).getAsJsonObject("profile"), "artist_name"),
                "product_category", categoryName(s(pr, "category_id")), "default_imageSmall", imageUrl(pr),
                "default_optionId", s(first, "product_option_id"), "default_additional_price", s(first, "additional_price"),
                "default_discount", s(first, "discount"), "default_stock", s(first, "product_stock"),
                "default_shipping_weight", s(pr, "shipping_weight"), "options", pr.getAsJsonArray("options").deepCopy()));
        return d;
    }

    /** Applies the UpdateProduct JSON ProductDetailFragment sends. */
    private JsonElement updateProduct(JsonObject change) {
        JsonObject pr = product(s(change, "product_id"), s(change, "seller_id"));
        String price = s(change, "product_price").replace("$", "").trim();
        if (num(price) <= 0) {
            throw new Fail("Price cannot be zero");
        }
        if (s(change, "product_name").isEmpty()) {
            throw new Fail("The product name is required.");
        }
        merge(pr, obj("product_name", s(change, "product_name"), "product_code", s(change, "product_code"), "product_price", price));
        JsonArray changes = change.has("options") ? change.getAsJsonArray("options") : new JsonArray();
        for (JsonObject oc : objects(changes)) {
            for (JsonObject option : objects(pr.getAsJsonArray("options"))) {
                if (!s(option, "product_option_id").equals(s(oc, "product_option_id"))) {
                    continue;
                }
                for (String key : new String[]{"additional_price", "discount", "product_stock"}) {
                    if (oc.has(key)) {
                        option.addProperty(key, s(oc, key).replace("$", "").trim());
                    }
                }
                if (oc.has("optionsvalues") && oc.get("optionsvalues").isJsonArray()) {
                    oc.getAsJsonArray("optionsvalues").forEach(v -> setAttribute(option, v));
                }
            }
        }
        return ok("Product updated successfully.");
    }

    /** Sets one attribute, given as {"optionName":..,"optionValue":..} or as text "Name: Value". */
    private static void setAttribute(JsonObject option, JsonElement v) {
        String name;
        String value;
        if (v.isJsonObject()) {
            name = s(v.getAsJsonObject(), "optionName");
            value = s(v.getAsJsonObject(), "optionValue");
        } else {
            String text = v.getAsString().replace("\"", "");
            int colon = text.indexOf(':');
            name = colon < 0 ? text.trim() : text.substring(0, colon).trim();
            value = colon < 0 ? "" : text.substring(colon + 1).trim();
        }
        for (JsonObject a : objects(option.getAsJsonArray("optionAttributes"))) {
            if (s(a, "optionName").equals(name)) {
                a.addProperty("optionValue", value);
            }
        }
    }

    /** Stores a product sent as addProduct's parts, with its image served back under /images/. */
    private JsonElement addProduct(Map<String, String> p, byte[] image) {
        JsonObject s = seller(p.get("sellerId"));
        if (s.get("enableProductAdd").getAsInt() == 0) {
            throw new Fail("Adding products is not enabled for this seller.");
        }
        for (String key : new String[]{"pName", "catId", "price", "stock"}) {
            if (p.get(key) == null || p.get(key).trim().isEmpty()) {
                throw new Fail("Missing " + key + ".");
            }
        }
        if (categoryName(p.get("catId")).isEmpty()) {
            throw new Fail("Unknown category.");
        }
        if (num(p.get("price")) <= 0) {
            throw new Fail("Price cannot be zero");
        }
        if (image == null || image.length == 0) {
            throw new Fail("Please upload image");
        }
        String id = newId();
        String imageName = "product-" + id + (image.length > 3 && image[1] == 'P' && image[2] == 'N' ? ".png" : ".jpg");
        images.put(imageName, image);
        JsonObject option = obj("product_option_id", newId(), "additional_price", orZero(p.get("additionalPrice")),
                "discount", orZero(p.get("discount")), "product_stock", p.get("stock").trim(), "optionAttributes", new JsonArray());
        JsonObject pr = obj("product_id", id, "seller_id", s(s, "seller_id"), "payment_status", "Pending",
                "date_added", LocalDate.now().toString(), "image", imageName, "options", array(List.of(option)));
        String[] parts = {"pName", "product_name", "pCode", "product_code", "des", "product_description",
            "price", "product_price", "catId", "category_id", "section_id", "section_ids", "shipWeight", "shipping_weight",
            "length", "length", "width", "width", "height", "height"};
        for (int i = 0; i < parts.length; i += 2) {
            pr.addProperty(parts[i + 1], p.getOrDefault(parts[i], "").trim());
        }
        db.getAsJsonArray("products").add(pr);
        return ok("Product added successfully.");
    }

    // categories

    private JsonElement categoryList() {
        JsonArray rows = new JsonArray();
        list("categories").forEach(c -> rows.add(pick(c, "category_id", "category_name")));
        return ok(rows);
    }

    private JsonObject category(String categoryId) {
        JsonObject c = find("categories", "category_id", categoryId);
        if (c == null) {
            throw new Fail("Category not found.");
        }
        return c;
    }

    private JsonElement leafCategories(JsonObject c) {
        JsonArray rows = new JsonArray();
        for (JsonObject sub : objects(c.getAsJsonArray("sub_categories"))) {
            rows.add(merge(pick(sub, "category_id", "category_name"),
                    obj("path", s(c, "category_name") + " > " + s(sub, "category_name"))));
        }
        if (rows.isEmpty()) {
            throw new Fail("No sub categories found.");
        }
        return ok(rows);
    }

    private JsonElement sections(JsonObject c) {
        if (c.getAsJsonArray("sections").isEmpty()) {
            throw new Fail("No sections found.");
        }
        return ok(c.getAsJsonArray("sections").deepCopy());
    }

    // listing fee

    /** Makes a payment intent for this seller and amount; only these are accepted as paid. */
    private JsonElement cartSession(Map<String, String> p) {
        JsonObject s = seller(p.get("user_id"));
        if (num(p.get("amount")) <= 0) {
            throw new Fail("Invalid amount.");
        }
        String secret = "pi_" + newId() + "_secret_" + UUID.randomUUID().toString().replace("-", "");
        intents.put(secret, obj("seller_id", s(s, "seller_id"), "amount", p.get("amount"), "used", false));
        return obj("paymentIntent", secret, "ephemeralKey", "ek_test_" + UUID.randomUUID().toString().replace("-", ""),
                "customer", "cus_seller" + s(s, "seller_id"), "publishableKey", s(db, "stripe_publish_key"));
    }

    /** Marks the product's listing fee paid, given an unused intent this server made for the seller. */
    private JsonElement listingFeePayment(Map<String, String> p) {
        JsonObject intent = intents.get(String.valueOf(p.get("transaction_id")));
        if (intent == null || !s(intent, "seller_id").equals(p.get("user_id"))) {
            throw new Fail("Unknown payment.");
        }
        if (num(p.get("amount_paid")) != num(s(intent, "amount"))) {
            throw new Fail("The amount paid is not the amount of the payment.");
        }
        if (intent.get("used").getAsBoolean()) {
            throw new Fail("This payment has already been used.");
        }
        JsonObject pr = product(p.get("product_id"), p.get("user_id"));
        if (s(pr, "payment_status").equalsIgnoreCase("Completed")) {
            throw new Fail("The listing fee of this product is already paid.");
        }
        intent.addProperty("used", true);
        merge(pr, obj("payment_status", "Completed", "listing_fee_paid", s(intent, "amount")));
        return ok("Listing fee paid.");
    }

    // ---- data helpers ----

    /** A JSON object of key, value pairs (values: String, Number, Boolean or JsonElement). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    /** A new object holding these keys of o, as text. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            copy.addProperty(key, s(o, key));
        }
        return copy;
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private List<JsonObject> list(String name) {
        return objects(db.getAsJsonArray(name));
    }

    private JsonObject find(String name, String key, String value) {
        return list(name).stream().filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    private void remove(String name, String key, String value, String notFound) {
        JsonObject o = find(name, key, value);
        if (o == null) {
            throw new Fail(notFound);
        }
        db.getAsJsonArray(name).remove(o);
    }

    private JsonObject seller(String sellerId) {
        JsonObject s = find("sellers", "seller_id", sellerId);
        if (s == null) {
            throw new Fail("Seller not found.");
        }
        return s;
    }

    /** The rows of a collection that belong to this seller (the stored objects themselves). */
    private List<JsonObject> ofSeller(String name, JsonObject seller) {
        List<JsonObject> rows = list(name);
        rows.removeIf(o -> !s(o, "seller_id").equals(s(seller, "seller_id")));
        return rows;
    }

    /** Parses JSON sent raw (encodeValue = false) or, failing that, URL-encoded. */
    private static JsonObject json(String text) {
        if (text == null) {
            throw new Fail("Missing JSON.");
        }
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            try {
                return JsonParser.parseString(decode(text)).getAsJsonObject();
            } catch (RuntimeException again) {
                throw new Fail("Malformed JSON.");
            }
        }
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(String text) {
        try {
            return Double.parseDouble(String.valueOf(text).replace("$", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String orZero(String text) {
        return text == null || text.trim().isEmpty() ? "0" : text.trim();
    }

    /** Reads a multipart/form-data body (addProduct): text parts into fields, file parts into files. */
    static final class Multipart {
        static void parse(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) {
                throw new Fail("Missing multipart boundary.");
            }
            byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                int next = indexOf(body, delimiter, start);
                int headersEnd = indexOf(body, blank, start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headersEnd + blank.length, Math.max(headersEnd + blank.length, next - 2));
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
                String key = name.find() ? name.group(1) : "";
                if (headers.contains("filename=")) {
                    files.put(key, data);
                } else {
                    fields.put(key, new String(data, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
