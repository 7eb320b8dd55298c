/*
 * Supplies a wheel's rows from a fixed array. Each request builds or reuses a TextView, resets its
 * gravity and sp size, and fills in the element's text or an empty string. Registered observers
 * are only kept in a list.
 */
package com.pelratra.android.common.uicomponents.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A wheel adapter over an array: each item is shown as a centred line of text, in sp of the set text size. */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private static final int DEFAULT_TEXT_SIZE = 24;

    private final Context context;
    private final T[] items;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();
    private int textSize = DEFAULT_TEXT_SIZE;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Affects only the rows produced after this call, because the size is applied when a row is
     * built or reused.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        view.setText("");
        return view;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside the array gives null instead of an exception.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = textView(convertView);
        T item = items[index];
        // A null element shows as blank text, the same as the empty item.
        view.setText(item == null ? "" : item.toString());
        return view;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as zero items, so getItem returns null for every index.
        return items == null ? 0 : items.length;
    }

    private TextView textView(View convertView) {
        // A convertView that is not a TextView is dropped for a new one. Gravity and size are set
        // again on every call, so a reused row always matches the current textSize.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return view;
    }
}
