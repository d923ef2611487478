package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial: a() loads, b() shows; no ad is fetched or drawn.
 */
public class g implements a_2 {
    /** True while an ad is loaded and not yet shown. */
    public boolean a;
    public i b;

    /**
     * Context and placement id are ignored here; the ad service's interstitial uses them to fetch
     * its ad.
     */
    public g(Context context, String placementId) {
    }

    public void a() {
        a = true;
    }

    public void b() {
        a = false;
        if (b != null) {
            b.a(this);
        }
    }
}
