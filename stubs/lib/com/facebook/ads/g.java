package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's interstitial: a() loads, b() shows; no ad is fetched or drawn.
 */
public class g implements a_2 {
    /** True while an ad is loaded and not yet shown. */
    public boolean a;
    public i b;
    private final String placementId;

    public g(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a() {
        a = true;
    }

    public void b() {
        a = false;
        Log.i("ads", "interstitial shown: " + placementId);
        if (b != null) {
            b.a(this);
        }
    }
}
