/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves here; not the real one.
 * Ads: it requests and shows no ad; the ad view stays an empty layout and its listener is never called.
 */
package com.google.ads.searchads;

import com.google.ads.AdRequest;

/** A search ad request: the query and the colours and sizes of the ad text. */
public class SearchAdRequest extends AdRequest {
    private String query;
    private int backgroundColor;
    private int headerTextColor;
    private int descriptionTextColor;
    private int anchorTextColor;
    private int headerTextSize;
    private int borderThickness;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setHeaderTextColor(int color) {
        headerTextColor = color;
    }

    public void setDescriptionTextColor(int color) {
        descriptionTextColor = color;
    }

    public void setAnchorTextColor(int color) {
        anchorTextColor = color;
    }

    public void setHeaderTextSize(int size) {
        headerTextSize = size;
    }

    public void setBorderThickness(int thickness) {
        borderThickness = thickness;
    }
}
