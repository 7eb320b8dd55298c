/*
 * Lists candidate item names as checkable rows, each built from a plain string by fillAdapter. The
 * row layout's root is itself the CheckedTextView, which ViewWrapper stores and tags onto the row
 * so it is found again when the row is recycled.
 */
package com.pelratra.android.packinglist.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

import java.util.ArrayList;

public class PackingListNewItemAdapter extends BaseAdapter {

    LayoutInflater inflater;

    private Context context = null;
    private ArrayList<ItemData> data = new ArrayList<ItemData>();

    public PackingListNewItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ItemData getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        return (position < data.size() ? data.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return Long.parseLong("" + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewWrapper wrapper = null;

        View row = convertView;

        if (row == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.packinglisteditnewitemrow, null, true);
        }

        // A recycled row already carries its wrapper, and a new row gets one from the ViewWrapper
        // constructor, which sets the tag itself.
        wrapper = (ViewWrapper) row.getTag();
        if (wrapper == null) {
            wrapper = new ViewWrapper(row);
        }

        try {
            if (position < getCount()) {
                ItemData item = getItem(position);

                wrapper.itemName.setText(item.getName());
                wrapper.itemName.setChecked(item.getCheckd());

            }
        }
        catch (Throwable t) {
            Utilities.print(t);
        }

        return row;
    }


    /**
     * A null or empty list leaves the current entries in place. Otherwise each string becomes an
     * unchecked ItemData.
     */
    public void fillAdapter(ArrayList<String> newItemsList) {
        if ((newItemsList != null) && (newItemsList.size() > 0)) {
            data.clear();

            for (String s : newItemsList) {
                data.add(new ItemData(s));
            }
        }

    }

    /**
     * Pairs a name with a check flag. The constructor always starts the flag as false, and nothing
     * here sets it.
     */
    public static class ItemData {
        private String name = "";
        private boolean flag = false;

        public ItemData(String strName) {
            this.name = strName;
            flag = false;
        }

        public String getName() {
            return this.name;
        }

        public boolean getCheckd() {
            return flag;
        }
    }

    public static class ViewWrapper {
        public CheckedTextView itemName = null;

        View base;

        /**
         * The root view is cast directly, so the row layout's root must be a CheckedTextView or
         * this throws ClassCastException.
         */
        public ViewWrapper(View _view) {
            _view.setTag(this);
            base = _view;
            itemName = (CheckedTextView) base;
        }

    }

}
