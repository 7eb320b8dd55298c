/*
 * Sends bag-estimator events to the tracking manager's GA tracker, each under one fixed category
 * with an action, an optional label and an optional number. Each public method maps one user or
 * scan event to a fixed action string. The scan failure is the only event that carries a number,
 * its reason code, and only it and the scan-result and launch events carry a label.
 */
package com.android.kayak.arbaggage;

import com.pelratra.android.tracking.analytics.TrackingManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wrapper around our tracking manager
 */
public final class BaggageTrackingLogger implements ArBaggageLogger {

    public static final Companion Companion = new Companion(null);

    private final TrackingManager trackingManager;
    private final static String UNRELIABLE_LABEL = "invalid-height";
    private final static String RELIABLE_LABEL = "insufficient-points";
    private final static String FITS_LABEL = "fits";
    private final static String TOO_BIG_LABEL = "too big";
    private final static String CATEGORY = "baggage-size-estimator";

    private void trackEvent(String action, String label, Integer value) {
        trackingManager.trackGAEvent(CATEGORY, action, label, value);
    }

    @Override
    public void logScanBagFailed(int reason, boolean unreliable) {
        // A true flag selects the "invalid-height" label and false selects "insufficient-points";
        // the reason code is sent as the event value.
        trackEvent("baggage-scan-failure", unreliable ? UNRELIABLE_LABEL : RELIABLE_LABEL, reason);
    }

    public void trackTutorialConfirmed() {
        trackEvent("tutorial-confirmed", null, null);
    }

    public void trackBaggageInfo() {
        trackEvent("baggage-info", null, null);
    }

    public void trackBaggageScanned(boolean fits) {
        // A bag that fits is labelled "fits"; any other result is labelled "too big".
        trackEvent("baggage-scanned", fits ? FITS_LABEL : TOO_BIG_LABEL, null);
    }

    public void trackTutorialInfo() {
        trackEvent("tutorial-info", null, null);
    }

    public void trackLaunched() {
        // The launch event always carries the fixed "front-door" label.
        trackEvent("launched", "front-door", null);
    }

    public void trackFloorSelected() {
        trackEvent("floor-selected", null, null);
    }

    public void trackRescanBag() {
        trackEvent("rescan-bag", null, null);
    }

    public void trackReset() {
        trackEvent("reset", null, null);
    }

    public BaggageTrackingLogger(TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        this.trackingManager = trackingManager;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
