/*
 * STAND-IN for the Fawry payment API (a billing service that can't be had here).
 * Not part of the SDK: it is compiled with the tests and the example only.
 *
 * A small HTTP server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 with a free port; the SDK is
 * given baseUrl() = "http://127.0.0.1:<port>/" as its base URL. Merchants, fees, coupons, instalment
 * plans and couriers come from merchants.json beside this file. Every answer is computed from the
 * request (no canned receipts); the endpoints are those of the Fawry API that the SDK calls:
 *   POST fawrypay-api/api/service/                        messagCode GetMerchantInfoRq
 *   POST fawrypay-api/api/payments/charge                 by paymentMethod (signature checked)
 *   POST fawrypay-api/api/merchant/promo/coupons/validate
 *   POST fawrypay-api/api/cards/cardToken
 *   GET  fawrypay-api/api/merchant/installment-plans?accountNumber=
 *   POST fawrypay-api/api/couriers/
 *   GET  3ds/<referenceNumber>   the 3-D Secure page: redirects to the charge's returnUrl
 * Anything else answers HTTP 404. requests() / lastCharge() let tests see what the SDK sent.
 */
package fawry.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class FawryStandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String CHARGE = "fawrypay-api/api/payments/charge";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Map<String, JsonObject> merchants = new LinkedHashMap<>();
    private final List<Map<String, Object>> requests = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> pending3ds = new ConcurrentHashMap<>();
    private final AtomicLong lastReference = new AtomicLong(1000000000L);
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;

    /** Binds 127.0.0.1 on a free port, starts serving and returns. */
    public static FawryStandInServer start() {
        try {
            return new FawryStandInServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private FawryStandInServer() throws IOException {
        try (Reader in = new InputStreamReader(
                FawryStandInServer.class.getResourceAsStream("merchants.json"), StandardCharsets.UTF_8)) {
            for (JsonElement m : GSON.fromJson(in, JsonObject.class).getAsJsonArray("merchants")) {
                merchants.put(m.getAsJsonObject().get("code").getAsString(), m.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fawry-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Every request received, oldest first, refused ones too: {method, path, query (map), body (the JSON
     * body as a Gson map, numbers as Double, or null)}.
     */
    public List<Map<String, Object>> requests() {
        return new ArrayList<>(requests);
    }

    /** The parsed body of the last POST to payments/charge, or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> lastCharge() {
        for (int i = requests.size() - 1; i >= 0; i--) {
            Map<String, Object> r = requests.get(i);
            if (("/" + CHARGE).equals(r.get("path"))) return (Map<String, Object>) r.get("body");
        }
        return null;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ dispatch

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? null : GSON.fromJson(text, JsonObject.class);

            Map<String, Object> seen = new LinkedHashMap<>();
            seen.put("method", method);
            seen.put("path", path);
            seen.put("query", query);
            seen.put("body", body == null ? null : GSON.fromJson(body, Map.class));
            requests.add(seen);

            String route = method + " " + path.replaceAll("^/+|/+$", "");
            if (route.startsWith("GET 3ds/")) {
                threeDSecure(ex, route.substring("GET 3ds/".length()));
            } else if (route.equals("POST fawrypay-api/api/service")) {
                service(ex, body);
            } else if (route.equals("POST " + CHARGE)) {
                send(ex, 200, charge(body));
            } else if (route.equals("POST fawrypay-api/api/merchant/promo/coupons/validate")) {
                coupon(ex, body, query);
            } else if (route.equals("POST fawrypay-api/api/cards/cardToken")) {
                send(ex, 200, addCard(body));
            } else if (route.equals("GET fawrypay-api/api/merchant/installment-plans")) {
                JsonObject m = merchants.get(query.get("accountNumber"));
                send(ex, 200, m == null ? new JsonArray() : m.getAsJsonArray("installmentPlans").deepCopy());
            } else if (route.equals("POST fawrypay-api/api/couriers")) {
                JsonObject m = merchants.get(str(body, "merchantAccountNumber"));
                String type = s(body, "serviceTypeCode");
                JsonElement list = m == null ? null : m.getAsJsonObject("couriers").get(type);
                send(ex, 200, list == null ? new JsonArray() : list.deepCopy());
            } else {
                send(ex, 404, status(404, "The stand-in has no " + method + " " + path));
            }
        } catch (Exception e) {
            send(ex, 500, status(500, "Stand-in error: " + e));
        }
    }

    // ------------------------------------------------------------------ merchant info

    private void service(HttpExchange ex, JsonObject body) throws IOException {
        if (!"GetMerchantInfoRq".equals(str(body, "messagCode"))) {
            send(ex, 404, status(404, "The stand-in has no messagCode " + str(body, "messagCode")));
            return;
        }
        JsonObject sent = body.has("merchant") && body.get("merchant").isJsonObject() ? body.getAsJsonObject("merchant") : null;
        String code = firstNonNull(str(sent, "accountNo"), str(sent, "accountNumber"),
                str(body, "accountNumber"), str(body, "merchantCode"));
        JsonObject m = merchants.get(code);
        if (m == null) {
            send(ex, 200, status(404, "Merchant not found: " + code));
            return;
        }
        JsonObject r = status(200, "Operation done successfully");
        r.addProperty("type", "GetMerchantInfoRs");
        r.addProperty("messagCode", "GetMerchantInfoRq");
        JsonObject merchant = new JsonObject();
        merchant.addProperty("accountNo", code);
        r.add("merchant", merchant);
        r.addProperty("shippingStatus", str(m, "shippingStatus"));
        r.add("paymentMethods", m.getAsJsonArray("paymentMethods").deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("accountNumber", code);
        data.addProperty("nameEnglish", str(m, "nameEnglish"));
        data.addProperty("nameArabic", str(m, "nameArabic"));
        data.addProperty("promoPartnerId", str(m, "promoPartnerId"));
        data.addProperty("royalPartner", false);
        data.addProperty("shippingOptionNever", "No_Shippment".equals(str(m, "shippingStatus")));
        r.add("merchantDataModel", data);
        JsonObject accTypes = new JsonObject();
        accTypes.addProperty("MC", true);
        accTypes.addProperty("VC", true);
        accTypes.addProperty("MEEZACARD", true);
        accTypes.addProperty("VLU", paymentMethod(m, "VALU") != null);
        accTypes.addProperty("WCA", paymentMethod(m, "MWALLET") != null);
        r.add("accTypesInfo", accTypes);
        r.addProperty("cyberSourceEnabled", false);
        send(ex, 200, r);
    }

    // ------------------------------------------------------------------ charge

    private JsonObject charge(JsonObject b) {
        JsonObject m = merchants.get(str(b, "merchantCode"));
        if (m == null) return status(404, "Merchant not found: " + str(b, "merchantCode"));
        String method = String.valueOf(str(b, "paymentMethod"));
        String feesCode;
        switch (method) {
            case "CARD": feesCode = b.has("installmentPlanId") ? "Installment" : "PayUsingCC"; break;
            case "MWALLET": case "VALU": case "PayAtFawry": case "CashOnDelivery": case "CashAccount": case "Loyalty":
                feesCode = method; break;
            default: return status(400, "Unsupported paymentMethod: " + method);
        }
        BigDecimal amount = number(b, "amount");
        if (amount == null) return status(400, "amount is missing or not a number");
        if (!sha256(signatureText(b, method, str(m, "secret"))).equals(str(b, "signature"))) {
            return status(9946, "Signature is invalid");
        }
        JsonObject pm = paymentMethod(m, feesCode);
        if (pm == null && feesCode.equals("Installment")) pm = paymentMethod(m, "PayUsingCC");
        if (pm == null) return status(400, "Payment method " + feesCode + " is not available for " + str(m, "code"));
        if (b.has("installmentPlanId") && !hasPlan(m, str(b, "installmentPlanId"))) {
            return status(400, "Installment plan not found: " + str(b, "installmentPlanId"));
        }
        BigDecimal fees = money(fees(pm, amount.doubleValue()));
        boolean valuPlans = method.equals("VALU") && !b.has("valUBillData");
        if (valuPlans) return valuPlans(b, amount.add(fees));
        if (method.equals("VALU") && str(b.getAsJsonObject("valUBillData"), "otpValue") == null) {
            return status(400, "Invalid OTP");
        }

        long now = System.currentTimeMillis();
        JsonObject r = status(200, "Operation done successfully");
        r.addProperty("type", "ChargeResponse");
        r.addProperty("referenceNumber", String.valueOf(lastReference.incrementAndGet()));
        r.addProperty("merchantRefNumber", str(b, "merchantRefNum"));
        r.addProperty("orderAmount", amount);
        r.addProperty("fawryFees", fees);
        r.addProperty("paymentAmount", amount.add(fees));
        r.addProperty("paymentMethod", method);
        r.addProperty("paymentTime", now);
        switch (method) {
            case "CARD":
                if (isTrue(b, "enable3DS")) {
                    if (str(b, "returnUrl") == null) return status(400, "returnUrl is required with enable3DS");
                    r.addProperty("orderStatus", "PAID");
                    r.addProperty("returnUrl", str(b, "returnUrl"));
                    String ref = str(r, "referenceNumber");
                    pending3ds.put(ref, r);
                    JsonObject next = new JsonObject();
                    next.addProperty("type", "THREE_D_SECURE");
                    next.addProperty("redirectUrl", baseUrl() + "3ds/" + ref);
                    JsonObject answer = status(200, "Operation done successfully");
                    answer.addProperty("type", "ChargeResponse");
                    answer.add("nextAction", next);
                    return answer;
                }
                // A card charge without 3-D Secure is marked PAID with no check of the card, so a
                // decline can't be seen here, unlike Fawry's real service, which can decline a
                // card.
                r.addProperty("orderStatus", "PAID");
                break;
            case "MWALLET":
                if (str(b, "debitMobileWalletNo") == null) {
                    r.addProperty("orderStatus", "UNPAID");
                    r.addProperty("walletQr", "fawry-wallet-qr:" + str(r, "referenceNumber") + ":" + amount.add(fees));
                } else {
                    r.addProperty("orderStatus", "PAID");
                }
                break;
            case "VALU":
                r.addProperty("orderStatus", "PAID");
                break;
            default: // PayAtFawry, CashOnDelivery, CashAccount, Loyalty
                r.addProperty("orderStatus", method.equals("CashOnDelivery") ? "NEW" : "UNPAID");
                r.addProperty("expirationTime", now + 3 * DAY_MS);
        }
        return r;
    }

    /** The signature string the SDK hashes; customerProfileId is "" when absent, the secret comes last. */
    private static String signatureText(JsonObject b, String method, String secret) {
        String head = s(b, "merchantCode") + s(b, "merchantRefNum") + s(b, "customerProfileId") + method + s(b, "amount");
        switch (method) {
            case "CARD":
                String card = b.has("cardToken") ? s(b, "cardToken") + s(b, "cvv")
                        : s(b, "cardNumber") + s(b, "cardExpiryYear") + s(b, "cardExpiryMonth") + s(b, "cvv");
                String tail = b.has("installmentPlanId") ? s(b, "installmentPlanId")
                        : isTrue(b, "enable3DS") ? s(b, "returnUrl") : "";
                return head + card + tail + secret;
            case "MWALLET": return head + s(b, "debitMobileWalletNo") + secret;
            case "VALU": return head + s(b, "valuCustomerCode") + secret;
            default: return head + secret;
        }
    }

    /** ValuInstalmentPlanResponse: tenures of 6 and 12 months over the amount with fees. */
    private JsonObject valuPlans(JsonObject b, BigDecimal total) {
        JsonObject r = status(200, "Operation done successfully");
        r.addProperty("type", "ChargeResponse");
        r.addProperty("merchantRefNumber", str(b, "merchantRefNum"));
        JsonObject verification = new JsonObject();
        verification.addProperty("TRANSACTION_ID", String.valueOf(lastReference.incrementAndGet()));
        verification.addProperty("TOTAL_FINANCED_AMOUNT", total.setScale(0, RoundingMode.CEILING).intValue());
        JsonArray tenures = new JsonArray();
        for (int months : new int[] {6, 12}) {
            JsonObject t = new JsonObject();
            t.addProperty("EMI", total.divide(BigDecimal.valueOf(months), 0, RoundingMode.CEILING).intValue());
            t.addProperty("TENURE_MONTH", months);
            tenures.add(t);
        }
        verification.add("TENURE_LIST", tenures);
        r.add("valUCustomerVerificationResponse", verification);
        return r;
    }

    /** Same rule as the SDK's FeesUtils.calculateFees, so the fees it shows are the fees charged. */
    private static double fees(JsonObject pm, double cost) {
        JsonArray tiers = pm.has("paymentMethodExtraFees") && pm.get("paymentMethodExtraFees").isJsonArray()
                ? pm.getAsJsonArray("paymentMethodExtraFees") : new JsonArray();
        if (tiers.size() == 0) return d(pm, "fixedFees") + percentage(pm, cost);
        for (JsonElement e : tiers) {
            JsonObject tier = e.getAsJsonObject();
            if ("CAF".equals(str(tier, "feesTypeLookup")) && tier.has("maxTierAmount") && tier.has("minTierAmount")
                    && cost <= d(tier, "maxTierAmount") && cost >= d(tier, "minTierAmount")) {
                return d(tier, "fixedFees") + percentage(tier, cost);
            }
        }
        return 0.0;
    }

    private static double percentage(JsonObject f, double cost) {
        double p = d(f, "percentageFees") * cost / 100, min = d(f, "minPercentageFees"), max = d(f, "maxPercentageFees");
        if (p >= min && p <= max) return p;
        if (p >= max) return max;
        return min;
    }

    // ------------------------------------------------------------------ 3-D Secure page

    private void threeDSecure(HttpExchange ex, String ref) throws IOException {
        JsonObject c = pending3ds.get(ref);
        if (c == null) {
            send(ex, 404, status(404, "No 3-D Secure payment " + ref));
            return;
        }
        String returnUrl = str(c, "returnUrl");
        // The page redirects at once and always with statusCode=200, so 3-D Secure never fails
        // here, unlike the real flow, where the card issuer's authentication can fail.
        String location = returnUrl + (returnUrl.contains("?") ? "&" : "?")
                + "statusCode=200"
                + "&referenceNumber=" + enc(str(c, "referenceNumber"))
                + "&orderAmount=" + enc(str(c, "orderAmount"))
                + "&fawryFees=" + enc(str(c, "fawryFees"))
                + "&paymentAmount=" + enc(str(c, "paymentAmount"))
                + "&paymentTime=" + System.currentTimeMillis();
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    // ------------------------------------------------------------------ coupon

    private void coupon(HttpExchange ex, JsonObject b, Map<String, String> query) throws IOException {
        String code = firstNonNull(str(b, "coupon"), str(b, "couponCode"), query.get("coupon"));
        String partner = firstNonNull(str(b, "partnerId"), query.get("partnerId"));
        for (JsonObject m : merchants.values()) {
            if (partner == null || !partner.equals(str(m, "promoPartnerId"))) continue;
            for (JsonElement e : m.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "code").equalsIgnoreCase(String.valueOf(code))) continue;
                BigDecimal purchase = number(b, "purchaseAmount");
                if (purchase == null) purchase = itemsTotal(b == null ? null : b.get("purchaseItems"));
                BigDecimal discount = c.has("percentage")
                        ? purchase.multiply(c.get("percentage").getAsBigDecimal()).divide(BigDecimal.valueOf(100))
                        : c.get("fixed").getAsBigDecimal().min(purchase);
                JsonObject r = new JsonObject();
                r.addProperty("statusCode", 200);
                r.addProperty("discountAmount", discount.setScale(2, RoundingMode.HALF_UP));
                r.addProperty("giftDescription", str(c, "giftDescription"));
                send(ex, 200, r);
                return;
            }
        }
        send(ex, 404, status(404, "Coupon not found"));
    }

    private static BigDecimal itemsTotal(JsonElement items) {
        BigDecimal total = BigDecimal.ZERO;
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                BigDecimal price = number(e.getAsJsonObject(), "price"), qty = number(e.getAsJsonObject(), "quantity");
                if (price != null) total = total.add(price.multiply(qty == null ? BigDecimal.ONE : qty));
            }
        }
        return total;
    }

    // ------------------------------------------------------------------ card token

    private JsonObject addCard(JsonObject b) {
        if (merchants.get(str(b, "merchantCode")) == null) return status(404, "Merchant not found: " + str(b, "merchantCode"));
        String number = s(b, "cardNumber").replace(" ", "");
        if (!number.matches("\\d{16}")) return status(400, "Invalid card number");
        byte[] token = new byte[16];
        random.nextBytes(token);
        JsonObject card = new JsonObject();
        card.addProperty("token", hex(token));
        card.addProperty("lastFourDigits", number.substring(12));
        card.addProperty("firstSixDigits", number.substring(0, 6));
        card.addProperty("brand", number.startsWith("4") ? "Visa Card" : number.startsWith("5") ? "MasterCard" : "Card");
        card.addProperty("expiryYear", str(b, "expiryYear"));
        card.addProperty("expiryMonth", str(b, "expiryMonth"));
        JsonObject r = status(200, "Operation done successfully");
        r.add("card", card);
        return r;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject paymentMethod(JsonObject merchant, String code) {
        for (JsonElement e : merchant.getAsJsonArray("paymentMethods")) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean hasPlan(JsonObject merchant, String id) {
        for (JsonElement e : merchant.getAsJsonArray("installmentPlans")) {
            JsonObject plan = e.getAsJsonObject();
            if (id.equals(str(plan, "id")) || id.equals(str(plan.getAsJsonObject("installmentPlan"), "id"))) return true;
        }
        return false;
    }

    private static JsonObject status(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("statusDescription", description);
        return o;
    }

    private static void send(HttpExchange ex, int http, JsonElement json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A field as a string (numbers as written), or null when absent, JSON null or empty. */
    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v.isEmpty() ? null : v;
    }

    private static String s(JsonObject o, String key) {
        String v = str(o, key);
        return v == null ? "" : v;
    }

    private static double d(JsonObject o, String key) {
        BigDecimal v = number(o, key);
        return v == null ? 0.0 : v.doubleValue();
    }

    private static BigDecimal number(JsonObject o, String key) {
        try {
            String v = str(o, key);
            return v == null ? null : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isTrue(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    private static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    private static String firstNonNull(String... values) {
        for (String v : values) if (v != null) return v;
        return null;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String enc(String v) {
        return URLEncoder.encode(String.valueOf(v), StandardCharsets.UTF_8);
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
