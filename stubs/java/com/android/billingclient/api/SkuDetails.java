// Stand-in for Google Play Billing Library 4.x (com.android.billingclient.api, not served): the members this app calls.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String price;
    private final String title;

    SkuDetails(String sku, String price, String title) {
        this.sku = sku;
        this.price = price;
        this.title = title;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginalJson() {
        return "{\"productId\":\"" + sku + "\",\"price\":\"" + price + "\",\"title\":\"" + title + "\"}";
    }
}
