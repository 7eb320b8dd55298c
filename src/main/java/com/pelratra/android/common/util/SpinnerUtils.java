package com.pelratra.android.common.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adapters for spinners in the platform's simple spinner layout (one line shown, a drop-down list
 * of items when opened).
 */
public final class SpinnerUtils {

    private SpinnerUtils() {
    }

    /** An adapter over a string-array resource. */
    public static ArrayAdapter<CharSequence> createAdapter(Context context, int arrayResId) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, arrayResId, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /** An adapter over the given items, each shown with its toString(). */
    public static <T> ArrayAdapter<T> createAdapter(Context context, List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
