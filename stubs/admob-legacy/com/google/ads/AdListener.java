/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves here; not the real one.
 * Ads: it requests and shows no ad; the ad view stays an empty layout and its listener is never called.
 */
package com.google.ads;

/** Ad event callbacks; the stand-in never calls them. */
public interface AdListener {
    void onReceiveAd(Ad ad);
}
