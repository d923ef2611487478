package com.facebook.ads;

/**
 * Stand-in for the ad service's interstitial listener: a is told when the ad is shown.
 */
public interface i {
    void a(a_2 ad);
}
