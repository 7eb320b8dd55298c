/*
 * Serializable value holding a badge's display text; the icon drawables it returns never depend on
 * the text, only on whether the light or dark variant is asked for.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.badge;

import com.pelratra.android.checkfelix.R;

import java.io.Serializable;

public class TrustYouBadge implements Serializable {
    private static final long serialVersionUID = 0;

    private final String text;

    public TrustYouBadge(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    int getLightIconResId() {
        return R.drawable.ic_trust_you_badge_trophy;
    }

    public int getDarkIconResId() {
        return R.drawable.ic_trust_you_badge_trophy_dark;
    }
}
