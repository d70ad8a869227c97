/*
 * Wraps a Play Billing BillingClient for two fixed subscription SKUs. The constructor builds the
 * client and starts connecting at once; a successful setup caches the SKU details and scans
 * existing subscriptions. launchPurchase needs both the ready flag and the cached details.
 * Purchase results arrive in purchasesListener, which passes each purchase to handlePurchase for
 * acknowledgement. A successful acknowledgement re-runs the purchase query and reports the token
 * through BillingCallback. Readiness, cached details, the subscribed flag and the pending token
 * are mutable fields shared by these asynchronous callbacks.
 */
package app.login.subscribe.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lornevik.login.R;

import app.util.ToastUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: connects to the billing service, queries the subscription details and purchases,
 * launches subscription purchases and acknowledges them.
 */

public class SubscriptionManager {

    /**
     * Needed by launchBillingFlow. The constructor guarantees it is non-null.
     */
    private final Activity activity;
    /**
     * May be null. Every notification checks it before use.
     */
    private final BillingCallback callback;
    private BillingClient billingClient;

    /**
     * Set true only by a successful setup and false by a disconnect. It gates queryProductDetails
     * and launchPurchase.
     */
    private boolean billingReady = false;
    /**
     * Holds only the token of the latest acknowledge request, which the acknowledge listener
     * reports on success.
     */
    private String pendingToken = "";
    /**
     * Null until the first SKU details response arrives, and replaced by every later response,
     * including a null list.
     */
    private List<SkuDetails> productDetails;
    /**
     * Reset to false each time a purchase query starts. It is set true once any purchased
     * subscription is seen in the response.
     */
    private boolean subscribed = false;


    //**********Constructors**********//

    public SubscriptionManager(Activity activity, BillingCallback callback) {
        // A null callback is accepted, but a null activity fails fast, because launching the
        // billing flow needs one.
        if (activity == null) {
            throw new IllegalArgumentException("Activity can't be null, Initialize the subscription environment needs activity");
        }
        this.activity = activity;
        this.callback = callback;
        // Connecting starts immediately, so readiness changes may reach the callback soon after
        // construction.
        init(activity);
    }

    /**
     * initialize
     *
     * @param context context
     */
    private void init(Context context) {
        buildBillingClient(context);
        connectBilling();
    }

    /**
     * build BillingClient instance,
     * register listener for purchase events
     *
     * @param context context
     */

    private void buildBillingClient(Context context) {
        // purchasesListener is a field initializer, which Java runs before the constructor body,
        // so it is already set when this builder reads it.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesListener)
                .enablePendingPurchases()
                .build();
    }

    /**
     * connect billing service
     */
    private void connectBilling() {
        // The connection result arrives asynchronously through this listener.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // A new connection is not started here, so the manager stays not ready after a
                // disconnect.
                billingReady = false;
                notifyReady(billingReady);
                Logger.b("onBillingServiceDisconnected,please restart this connection");
            }

            /**
             * When you've successfully connected to Google Play,
             * BillingClient instance becomes ready to make further requests
             * to query and update the following:
             * • User subscriptions and one-time product purchases.
             * • Product pricing, descriptions, and other information.
             * • Purchase transaction history.
             */
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // 0: response OK
                if (billingResult.getResponseCode() == 0) {
                    // The flag is set before queryProductDetails runs, because that method returns
                    // early unless billingReady is true.
                    billingReady = true;
                    notifyReady(billingReady);
                    queryProductDetails();
                    queryPurchases();
                } else {
                    // On a failed setup the callback hears false, while the field keeps whatever
                    // value it already had.
                    notifyReady(false);
                    Logger.b("code:" + billingResult.getResponseCode() + ",msg:" + billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * notify billing client state
     *
     * @param ready ready
     */
    private void notifyReady(boolean ready) {
        if (callback != null) {
            callback.onReadyChanged(ready);
        }
    }


    /**
     * query purchase info
     */
    private void queryPurchases() {
        //query subscribe purchase list
        subscribed = false;
        // subscribed reads false until this asynchronous response arrives.
        billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                Logger.a("code:" + billingResult.getResponseCode() + ",msg:" + billingResult.getDebugMessage() + ",size:" + purchases.size());
                // States 1, 2 and 0 are the library's purchased, pending and unspecified values.
                // Only purchased entries are passed for acknowledgement and mark the user as
                // subscribed; the others are just logged.
                for (Purchase purchase : purchases) {
                    switch (purchase.getPurchaseState()) {
                        case 2:
                            Logger.a("state:PENDING,original json:" + purchase.getOriginalJson());
                            break;
                        case 1:
                            handlePurchase(purchase);
                            subscribed = true;
                            Logger.a("state:PURCHASED,original json:" + purchase.getOriginalJson() + ",state：" + purchase.getPurchaseState());
                            break;
                        case 0:
                            Logger.a("state:UNSPECIFIED_STATE,original json:" + purchase.getOriginalJson());
                            break;
                        default:
                            break;
                    }

                }


            }
        });
    }

    /**
     * query productDetails
     */
    private void queryProductDetails() {
        // Guarding here lets launchPurchase call this method without checking readiness first.
        if (!billingReady) {
            Logger.a("billing is not ready,can't to query Subscribe Detail List");
            return;
        }
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        // Requests details of type "subs" for the two ids from getSubscriptionSkus.
        builder.setSkusList(getSubscriptionSkus()).setType("subs");
        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // The cache is overwritten whatever the response code is. A null list clears it,
                // so launchPurchase falls back to re-querying.
                productDetails = skuDetailsList;
                if (skuDetailsList == null) {
                    return;
                }
                // Apart from logging each entry's original JSON, the loop leaves the details
                // unchanged.
                for (SkuDetails productDetails : skuDetailsList) {
                    productDetails.getPrice();
                    productDetails.getTitle();
                    Logger.a("originalJson:" + productDetails.getOriginalJson());
                }
            }
        });
    }

    /**
     * get sku list
     *
     * @return sku list
     */
    private List<String> getSubscriptionSkus() {
        // A sku passed to launchPurchase can only be found if it is one of these ids and the query
        // returned details for it.
        List<String> skuList = new ArrayList<>();
        skuList.add("com.lornevik.subscribe.month");
        skuList.add("com.lornevik.subscribe.year");
        return skuList;
    }


    /**
     * Returns true only when the flow launched with response 0. The purchase outcome itself
     * arrives later in purchasesListener. For example, an unknown sku returns false without a
     * toast, while an empty cache starts a new query, shows a toast and returns false, so the
     * caller can retry once details arrive.
     */
    public boolean launchPurchase(String sku) {
        if (!billingReady) {
            Logger.a("billing is not ready,can't to pay");
            ToastUtils.showShortResToast(R.string.login_subscribe_env_failed);
            return false;
        }
        if (productDetails != null && productDetails.size() > 0) {
            SkuDetails detail = null;
            // The loop does not stop at a match, so the last entry with an equal sku wins.
            for (SkuDetails temp : productDetails) {
                if (temp.getSku().equals(sku)) {
                    detail = temp;
                }
            }
            if (detail == null) {
                return false;
            }
            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(detail)
                    .build();
            int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
            Logger.a("launch Billing Flow responseCode is " + responseCode);
            if (responseCode == 0) {
                return true;
            }
            return false;
        }
        // Reached when the cache is null or empty; the details query is re-run for a later
        // attempt.
        queryProductDetails();
        ToastUtils.showShortResToast(R.string.login_subscribe_launch_failed);
        Logger.b("available subscribe detail list is empty");
        return false;
    }


    /**
     * handle purchase
     *
     * @param purchase purchase
     */
    private void handlePurchase(Purchase purchase) {
        Logger.a("purchase originalJson:" + purchase.getOriginalJson() + ",state:" + purchase.getPurchaseState() + ",isAcknowledged:" + purchase.isAcknowledged());
        // 1: purchased
        if (purchase.getPurchaseState() == 1) {
            boolean isAcknowledged = purchase.isAcknowledged();
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!isAcknowledged) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // Stored before the asynchronous request so acknowledgeListener can report which
                // token was acknowledged.
                pendingToken = purchase.getPurchaseToken();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            } else {
                Logger.e("this purchase has already acknowledged");
            }
        }
    }


    //**********Listeners**********//

    private final PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
            // Code 0 with a list handles each purchase, code 1 reports a user cancel, and any
            // other code is normalized and reported as an error. Code 0 with a null list also
            // falls to the error branch.
            if (billingResult.getResponseCode() == 0 && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == 1) {
                // Handle an error caused by a user cancelling the purchase flow.
                Logger.a("USER_CANCELED");
                if (callback != null) {
                    callback.onUserCancelled();
                }
            } else {
                // Handle any other error codes.
                Logger.a("other error codes:" + billingResult.getResponseCode());
                if (callback != null) {
                    // For example, code 12 is mapped to 6, while -2 passes through unchanged.
                    callback.onPurchaseError(ResponseCode.normalize(billingResult.getResponseCode()));
                }
            }
        }
    };


    /**
     * Also a field initializer, so it exists before any acknowledgement can be requested.
     */
    private final AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            Logger.a("onAcknowledgePurchaseResponse:" + billingResult.getResponseCode());
            // Re-querying refreshes subscribed. The purchase now comes back acknowledged, so
            // handlePurchase only logs it and no second acknowledgement is sent.
            if (billingResult.getResponseCode() == 0) {
                queryPurchases();
                if (callback != null) {
                    callback.onPurchaseAcknowledged(pendingToken);
                }
            } else {
                // A failed acknowledgement is only logged; the callback is not told.
                Logger.b("Acknowledge occur error, response code is " + billingResult.getResponseCode() + ",msg:" + billingResult.getDebugMessage());
            }
        }
    };

    /**
     * code response
     */
    public static class ResponseCode {
        /**
         * The constants mirror the raw numeric codes from -3 to 8, which toKnownCode uses as its
         * set of known values.
         */
        public static final int CODE_NEG_3 = -3;
        public static final int CODE_NEG_2 = -2;
        public static final int CODE_NEG_1 = -1;
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;


        /**
         * keeps a known response code, maps any other code to CODE_6
         *
         * @param code api code
         * @return known code
         */
        public static int toKnownCode(int code) {
            // Each code from -3 to 8 returns itself, and anything else collapses to 6. For
            // example, 7 stays 7 and 42 becomes 6.
            switch (code) {
                case CODE_NEG_3:
                    return CODE_NEG_3;
                case CODE_NEG_2:
                    return CODE_NEG_2;
                case CODE_NEG_1:
                    return CODE_NEG_1;
                case CODE_0:
                    return CODE_0;
                case CODE_1:
                    return CODE_1;
                case CODE_2:
                    return CODE_2;
                case CODE_3:
                    return CODE_3;
                case CODE_4:
                    return CODE_4;
                case CODE_5:
                    return CODE_5;
                case CODE_6:
                    return CODE_6;
                case CODE_7:
                    return CODE_7;
                case CODE_8:
                    return CODE_8;
                default:
                    return CODE_6;
            }
        }

        /**
         * normalize response code
         *
         * @param code code
         */
        public static int normalize(int code) {
            // Delegates to toKnownCode, so both methods give the same result for every input.
            return toKnownCode(code);
        }
    }

    /**
     * Reflects the last completed purchase query. It is false before the first response and while
     * a re-query is in flight.
     */
    public boolean isSubscribed() {
        return subscribed;
    }
}
