/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves here; not the real one.
 * Ads: it requests and shows no ad; the ad view stays an empty layout and its listener is never called.
 */
package com.google.ads;

/** An ad that can be loaded with a request. */
public interface Ad {
    void loadAd(AdRequest request);

    void setAdListener(AdListener listener);
}
