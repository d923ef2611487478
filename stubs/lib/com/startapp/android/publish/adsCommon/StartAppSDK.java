package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad service's start: it does nothing.
 */
public class StartAppSDK {
    /**
     * appId and returnAds are ignored here; StartApp's own init starts its SDK for that app id.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
