package com.pelratra.android.streamingsearch.results.list.hotel.badge;

import java.io.Serializable;

/**
 * A review category badge (for example a highly rated location); holds only the display text.
 */
public class CategoryBadge implements Serializable {
    private static final long serialVersionUID = 0;

    private final String text;

    public CategoryBadge(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
