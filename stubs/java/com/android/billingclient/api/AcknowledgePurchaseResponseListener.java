// Stand-in for Google Play Billing Library 4.x (com.android.billingclient.api, not served): the members this app calls.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
