/*
 * Stand-in for the payments REST server (pay_api_url): the products a facility sells
 * (GET /v1/products, facility from the x-mwapps-facilityid header or ?facilityId), the checkout that
 * turns a CheckoutPrepareBody into purchases and answers a CheckoutPrepareResponse
 * (POST /v1/checkout/prepare), the payment's state
 * (GET /v1/checkout/payments/{paymentId}/status) and the user's purchases (GET /v1/purchases,
 * /v1/purchases/{id}). No payment provider stands behind it: a purchase is made unpaid and stays
 * unpaid; a test may mark one paid through Store.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayArea implements StandInServer.Area {

    @Override
    public StandInServer.Reply handle(StandInServer.Call call) {
        String[] s = call.segments;
        if (s.length < 2 || !"v1".equals(s[0])) {
            return null;
        }
        String userId = call.userId();
        if ("GET".equals(call.method) && s.length == 2 && "products".equals(s[1])) {
            String facilityId = call.query.getOrDefault("facilityId", call.facilityHeader);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : call.store.products.values()) {
                if (facilityId == null || facilityId.equals(p.get("facilityId").getAsString())) {
                    out.add(p);
                }
            }
            // the ProductGroup model: { products }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("products", out);
            return StandInServer.Reply.envelope(group, null);
        }
        if ("POST".equals(call.method) && s.length == 3 && "checkout".equals(s[1]) && "prepare".equals(s[2])) {
            if (userId == null) {
                return StandInServer.Reply.unauthorized();
            }
            return prepare(call, userId);
        }
        if ("GET".equals(call.method) && s.length == 5 && "checkout".equals(s[1]) && "payments".equals(s[2]) && "status".equals(s[4])) {
            if (userId == null) {
                return StandInServer.Reply.unauthorized();
            }
            List<Store.Purchase> of = paymentOf(call.store, userId, s[3]);
            if (of.isEmpty()) {
                return StandInServer.Reply.error(404, "PaymentNotFound", "No such payment");
            }
            return StandInServer.Reply.envelope(state(of), null);
        }
        if ("GET".equals(call.method) && "purchases".equals(s[1]) && s.length <= 3) {
            if (userId == null) {
                return StandInServer.Reply.unauthorized();
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Purchase p : call.store.purchasesOf(userId)) {
                if (s.length == 2 || p.id.equals(s[2])) {
                    out.add(purchase(call.store, p));
                }
            }
            if (s.length == 3) {
                return out.isEmpty() ? StandInServer.Reply.error(404, "PurchaseNotFound", "No such purchase")
                        : StandInServer.Reply.envelope(out.get(0), null);
            }
            return StandInServer.Reply.envelope(out, null);
        }
        return null;
    }

    /** One payment for the listed products: a purchase per product, unpaid. */
    private StandInServer.Reply prepare(StandInServer.Call call, String userId) {
        if (call.body == null || !call.body.has("products") || call.body.getAsJsonArray("products").size() == 0) {
            return StandInServer.Reply.error(400, "NoProducts", "The checkout names no product");
        }
        String paymentId = java.util.UUID.randomUUID().toString();
        List<Store.Purchase> made = new ArrayList<>();
        for (JsonElement e : call.body.getAsJsonArray("products")) {
            String productId = e.getAsJsonObject().get("id").getAsString();
            JsonObject product = call.store.products.get(productId);
            if (product == null) {
                return StandInServer.Reply.error(404, "ProductNotFound", "No such product: " + productId);
            }
            Store.Purchase p = new Store.Purchase();
            p.userId = userId;
            p.productId = productId;
            p.facilityId = product.get("facilityId").getAsString();
            p.paymentId = paymentId;
            p.createdOn = OffsetDateTime.now(ZoneOffset.UTC).toString();
            made.add(p);
        }
        call.store.purchases.addAll(made);
        // the CheckoutPrepareResponse model: result { ref, paymentId, connectedAccountId }
        Map<String, Object> prepared = new LinkedHashMap<>();
        prepared.put("ref", made.get(0).id);
        prepared.put("paymentId", paymentId);
        prepared.put("connectedAccountId", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", prepared);
        return StandInServer.Reply.envelope(data, null);
    }

    private static List<Store.Purchase> paymentOf(Store store, String userId, String paymentId) {
        List<Store.Purchase> out = new ArrayList<>();
        for (Store.Purchase p : store.purchasesOf(userId)) {
            if (paymentId.equals(p.paymentId)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The PaymentState model: paid only when every purchase of the payment is paid. */
    private static Map<String, Object> state(List<Store.Purchase> purchases) {
        boolean paid = true;
        for (Store.Purchase p : purchases) {
            paid &= "Paid".equals(p.status);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", paid ? "Paid" : "Unpaid");
        m.put("url", null);
        return m;
    }

    /** The Purchase model's fields that the store knows. */
    private static Map<String, Object> purchase(Store store, Store.Purchase p) {
        JsonObject product = store.products.get(p.productId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("productId", p.productId);
        m.put("name", product.has("name") ? product.get("name").getAsString() : null);
        m.put("description", product.has("description") ? product.get("description").getAsString() : "");
        m.put("isPackage", product.has("isPackage") && product.get("isPackage").getAsBoolean());
        m.put("status", p.status);
        m.put("purchasedOn", p.createdOn);
        m.put("images", new ArrayList<>());
        return m;
    }
}
