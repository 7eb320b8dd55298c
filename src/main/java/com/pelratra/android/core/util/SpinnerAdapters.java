package com.pelratra.android.core.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Helper methods for retrieving spinner adapters.
 */
public final class SpinnerAdapters {

    private SpinnerAdapters() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Creates a standard adapter with the standard drop down view resources set.
     *
     * @param context The context to use.
     * @param list The data for the adapter.
     */
    public static <T> ArrayAdapter<T> createAdapter(Context context, List<T> list) {
        final ArrayAdapter<T> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Creates a very similar adapter as {@link #createAdapter(Context, List)} but removes some padding from the left.
     *
     * @param context The context to use.
     * @param list The data for the adapter.
     */
    public static <T> ArrayAdapter<T> createNoLeftPaddingAdapter(Context context, List<T> list) {
        final ArrayAdapter<T> adapter = new NoLeftPaddingAdapter<>(context, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Adapter without left padding that logs its items when a view is requested for an out-of-range position.
     */
    private static class NoLeftPaddingAdapter<T> extends ArrayAdapter<T> {

        public NoLeftPaddingAdapter(Context context, int resource, List<T> list) {
            super(context, resource, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Logs every item first, so the crash report carries the adapter contents before
            // super.getView fails on the invalid position.
            if (position >= getCount()) {
                for (int i = 0; i < getCount(); i++) {
                    final String value = "Item " + i + " : " + getItem(i);
                    KayakLogger.crashlyticsLogExtra("NoLeftPaddingArrayAdapter", value);
                    KayakLogger.debug("NoLeftPaddingArrayAdapter", value);
                }
            }

            final View view = super.getView(position, convertView, parent);
            // Only the left padding is cleared; top, right and bottom keep the layout's values.
            // Drop-down rows are untouched, since only getView is overridden.
            view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            return view;
        }
    }

}
