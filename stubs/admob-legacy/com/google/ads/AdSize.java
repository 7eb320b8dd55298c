/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves here; not the real one.
 * Ads: it requests and shows no ad; the ad view stays an empty layout and its listener is never called.
 */
package com.google.ads;

/** Ad sizes in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
