// Stand-in for Google Play Billing Library 4.x (com.android.billingclient.api, not served): the members this app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no Play Store here: setup succeeds, every query answers OK with an empty list, and a
 * purchase flow cannot be launched (BILLING_UNAVAILABLE). Only a test may record a purchase, with
 * {@link #recordPurchaseForTest}; purchase queries then return it.
 */
public class BillingClient {

    private static final List<Purchase> TEST_PURCHASES = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient() {
    }

    /** Test hook: makes the next purchase queries return a purchased, unacknowledged subscription. */
    public static void recordPurchaseForTest(String sku, String purchaseToken) {
        TEST_PURCHASES.add(new Purchase(sku, purchaseToken));
    }

    /** Test hook: forgets every recorded purchase. */
    public static void clearPurchasesForTest() {
        TEST_PURCHASES.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(0, ""));
            }
        });
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        final List<Purchase> purchases = new ArrayList<>(TEST_PURCHASES);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(new BillingResult(0, ""), purchases);
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(0, ""), new ArrayList<SkuDetails>());
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(3, "Google Play is not available");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        int code = 8;
        for (Purchase purchase : TEST_PURCHASES) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.acknowledged = true;
                code = 0;
            }
        }
        final BillingResult result = new BillingResult(code, "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    public static class Builder {

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
