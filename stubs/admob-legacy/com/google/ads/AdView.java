/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves here; not the real one.
 * Ads: it requests and shows no ad; the ad view stays an empty layout and its listener is never called.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

/** The ad view: an empty RelativeLayout. loadAd fetches nothing and the listener is never called. */
public class AdView extends RelativeLayout implements Ad {
    private final AdSize adSize;
    private final String adUnitId;
    private AdListener adListener;

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    @Override
    public void loadAd(AdRequest request) {
    }

    @Override
    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
