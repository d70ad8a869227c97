/*
 * Callback interface that receives a subscription result as an order-info string.
 */
package app.login.subscribe.listener;

public interface SubscribeListener {

    void onResult(String orderInfo);
}
