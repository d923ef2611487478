package com.facebook.ads;

/**
 * Stand-in for the ad service's ad, the type its listener is told about.
 */
public interface a_2 {
}
