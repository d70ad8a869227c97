/*
 * Tracks the network type across connectivity broadcasts and posts an Integer code on the shared
 * EventManager when the type changes into or out of 4G. The starting type is read at construction,
 * so the first broadcast is compared against it, and each connectivity broadcast then replaces
 * lastNetworkType.
 */
package com.lornevik.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornevik.common.utils.NetworkUtils;

import app.event2.EventManager;
import app.constants.RetryConfig;

/**
 * Posts an event when the network type switches to or away from 4G.
 */
public class NetStateChangeReceiver extends android.content.BroadcastReceiver
{
    public NetworkUtils.NetworkType lastNetworkType;

    public NetStateChangeReceiver() {
        lastNetworkType = NetworkUtils.getNetworkType();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
        {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            // Changes between non-4G types, e.g. WIFI to none, post nothing.
            if (lastNetworkType != NetworkUtils.NetworkType.NETWORK_4G && networkType == NetworkUtils.NetworkType.NETWORK_4G) {
                // 四种状态：无网络、WIFI、4G、其他网络 改变成4G
                EventManager.getInstance().post(Integer.valueOf(RetryConfig.MessageCodes.MSG_NETWORK_TO_4G));
            }
            else if (lastNetworkType == NetworkUtils.NetworkType.NETWORK_4G && networkType != NetworkUtils.NetworkType.NETWORK_4G) {
                // 改变成其他 触发一次Event
                EventManager.getInstance().post(Integer.valueOf(RetryConfig.MessageCodes.MSG_NETWORK_FROM_4G));
            }

            // Updated on every connectivity broadcast, even one with no post, so the next
            // comparison uses the latest type.
            lastNetworkType = networkType;
        }
    }
}
