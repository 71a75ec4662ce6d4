/*
 * Stand-in for the payments REST server (pay_api_url): the products a facility sells
 * (GET /v1/products, facility from the x-mwapps-facilityid header or ?facilityId, packages or not
 * by ?isPackage), the checkout that
 * turns a CheckoutPrepareBody into purchases and answers a CheckoutPrepareResponse
 * (POST /v1/checkout/prepare), the payment's state
 * (GET /v1/checkout/payments/{paymentId}/status) and the user's purchases (GET /v1/purchases,
 * /v1/purchases/{id}); a coupon tried on a product (POST /v1/checkout/coupons/prevalidate: the
 * seeded coupon's discount on the product's price), the customer's saved payment methods
 * (GET /v1/checkout/payment-methods), the methods a checkout takes (GET /v1/checkout/cart-rules,
 * seeded), a subscription cancelled at the end of its month (DELETE /v1/subscriptions/{id}) and
 * whether the facility sells anything (GET /v1/permissions/can-show-pay: 403 when it doesn't).
 * No payment provider stands behind it: a purchase is made unpaid and stays unpaid, and no payment
 * method is saved by it; a test may mark a purchase paid, or save a method, through Store.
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
            String isPackage = call.query.get("isPackage");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : call.store.products.values()) {
                boolean kind = isPackage == null || isPackage.equals(String.valueOf(p.get("isPackage").getAsBoolean()));
                if (kind && (facilityId == null || facilityId.equals(p.get("facilityId").getAsString()))) {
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
        if ("GET".equals(call.method) && s.length == 3 && "permissions".equals(s[1]) && "can-show-pay".equals(s[2])) {
            for (JsonObject p : call.store.products.values()) {
                if (p.get("facilityId").getAsString().equals(call.facilityHeader)) {
                    return StandInServer.Reply.ok(new JsonObject());
                }
            }
            return StandInServer.Reply.error(403, "PayNotAvailable", "The facility sells nothing");
        }
        if ("GET".equals(call.method) && s.length == 3 && "checkout".equals(s[1]) && "cart-rules".equals(s[2])) {
            return StandInServer.Reply.envelope(call.store.cartRules.values(), null);
        }
        if ("GET".equals(call.method) && s.length == 3 && "checkout".equals(s[1]) && "payment-methods".equals(s[2])) {
            if (userId == null) {
                return StandInServer.Reply.unauthorized();
            }
            // the CustomerPaymentMethodsResponse model: { customer, paymentMethods }
            Map<String, Object> methods = new LinkedHashMap<>();
            methods.put("customer", userId);
            methods.put("paymentMethods", call.store.paymentMethods.getOrDefault(userId, new ArrayList<>()));
            return StandInServer.Reply.envelope(methods, null);
        }
        if ("POST".equals(call.method) && s.length == 4 && "checkout".equals(s[1]) && "coupons".equals(s[2]) && "prevalidate".equals(s[3])) {
            return userId == null ? StandInServer.Reply.unauthorized() : prevalidate(call);
        }
        if ("DELETE".equals(call.method) && s.length == 3 && "subscriptions".equals(s[1])) {
            return userId == null ? StandInServer.Reply.unauthorized() : cancel(call, userId, s[2]);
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

    /** The seeded coupon of that code, if it is good for the product: its discount on the product's price. */
    private StandInServer.Reply prevalidate(StandInServer.Call call) {
        String code = call.str("couponCode");
        String productId = call.str("product");
        JsonObject coupon = null;
        for (JsonObject c : call.store.coupons.values()) {
            if (c.get("code").getAsString().equalsIgnoreCase(code == null ? "" : code.trim())) {
                coupon = c;
            }
        }
        JsonObject product = productId == null ? null : call.store.products.get(productId);
        if (coupon == null || product == null) {
            return StandInServer.Reply.error(404, "CouponNotFound", "No such coupon");
        }
        boolean forProduct = false;
        for (JsonElement e : coupon.getAsJsonArray("productIds")) {
            forProduct |= e.getAsString().equals(productId);
        }
        if (!forProduct) {
            return StandInServer.Reply.error(400, "CouponNotApplicable", "The coupon is not good for this product");
        }
        JsonObject price = product.getAsJsonObject("price");
        int total = price.get("amount").getAsInt();
        int amount = coupon.get("amount").getAsInt();
        int discount = "Percentage".equals(coupon.get("type").getAsString()) ? total * amount / 100 : Math.min(amount, total);
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("totalAmount", total - discount);
        details.put("netAmount", total - discount);
        details.put("taxAmount", 0);
        details.put("discountAmount", discount);
        Map<String, Object> c = new LinkedHashMap<>();
        for (String key : new String[]{"id", "name", "description", "type", "amount"}) {
            c.put(key, coupon.get(key).getAsString());
        }
        // the CouponsPrevalidateResponse model
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isZeroDecimal", price.get("isZeroDecimal").getAsBoolean());
        data.put("currency", price.get("currency").getAsString());
        data.put("totalDiscountDetails", details);
        data.put("coupon", c);
        return StandInServer.Reply.envelope(data, null);
    }

    /** Cancels the user's subscription (a purchase of a recurring product): it runs to the end of its month. */
    private StandInServer.Reply cancel(StandInServer.Call call, String userId, String purchaseId) {
        Store.Purchase p = null;
        for (Store.Purchase mine : call.store.purchasesOf(userId)) {
            if (mine.id.equals(purchaseId)) {
                p = mine;
            }
        }
        JsonObject product = p == null ? null : call.store.products.get(p.productId);
        if (product == null || !product.has("recurring") || !product.get("recurring").getAsBoolean()) {
            return StandInServer.Reply.error(404, "SubscriptionNotFound", "No such subscription");
        }
        if ("Canceled".equals(p.status)) {
            return StandInServer.Reply.error(409, "SubscriptionCanceled", "The subscription is already cancelled");
        }
        OffsetDateTime start = OffsetDateTime.parse(p.createdOn);
        OffsetDateTime end = start;
        while (!end.isAfter(OffsetDateTime.now(ZoneOffset.UTC))) {
            end = end.plusMonths(1);
        }
        p.status = "Canceled";
        p.expiresOn = end.toString();
        // the Subscription model
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("userId", userId);
        m.put("facilityId", p.facilityId);
        m.put("subscriptionId", p.id);
        m.put("status", p.status);
        m.put("startDate", p.createdOn);
        m.put("currentPeriodStart", end.minusMonths(1).toString());
        m.put("currentPeriodEnd", p.expiresOn);
        m.put("expirationTime", p.expiresOn);
        m.put("name", product.get("name").getAsString());
        m.put("description", product.get("description").getAsString());
        m.put("currency", product.getAsJsonObject("price").get("currency").getAsString());
        m.put("interval", "month");
        m.put("intervalCount", 1);
        return StandInServer.Reply.envelope(m, null);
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
        m.put("recurring", product.has("recurring") && product.get("recurring").getAsBoolean());
        m.put("allowUserCancelSub", product.has("recurring") && product.get("recurring").getAsBoolean() && !"Canceled".equals(p.status));
        m.put("expiresOn", p.expiresOn);
        m.put("status", p.status);
        m.put("purchasedOn", p.createdOn);
        m.put("images", new ArrayList<>());
        return m;
    }
}
