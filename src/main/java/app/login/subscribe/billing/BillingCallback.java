package app.login.subscribe.billing;

/**
 * SubscriptionManager skips every call here when it was built with no callback.
 */
public interface BillingCallback {

    /**
     * Billing ready status changed
     *
     * @param ready ready status, true :ready,   otherwise not ready
     */
    void onReadyChanged(boolean ready);

    /**
     * purchase is acknowledged
     */
    void onPurchaseAcknowledged(String purchaseToken);

    void onPurchaseError(int errorCode);

    void onUserCancelled();
}
