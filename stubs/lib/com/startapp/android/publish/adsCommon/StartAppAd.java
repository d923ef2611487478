package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad service's ads: no ad is fetched or shown.
 */
public class StartAppAd {
    /**
     * The context is ignored here; StartApp's own showAd displays an ad over it.
     */
    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }
}
