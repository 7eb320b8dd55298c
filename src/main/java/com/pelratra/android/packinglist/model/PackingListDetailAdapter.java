/*
 * Backs a list of packing-list items in which each row is a checkable text line. Tapping a row
 * flips both the check mark and the item's packed state, restyles the text, and optionally
 * re-sorts and reports the change to a registered listener. The data list is shared between the
 * adapter and whoever passes it in through setItemList or getItemsList. Each item's order field is
 * kept equal to its list index when items are added. The sortFlag field chooses between sorting
 * unpacked items first and sorting by order alone.
 */
package com.pelratra.android.packinglist.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.packinglist.OnPackingListItemRowClickListener;

import java.util.ArrayList;
import java.util.Collections;

public class PackingListDetailAdapter extends BaseAdapter {

    LayoutInflater inflater;

    private Context context = null;
    /**
     * Replaced wholesale by setItemList, which keeps the caller's list object rather than a copy,
     * so changes made here show up in that list.
     */
    private ArrayList<PackingListItem> data = new ArrayList<PackingListItem>();
    private OnPackingListItemRowClickListener packingListItemRowClickListener = null;
    /**
     * When true, sort puts unpacked items before packed ones and each tap re-sorts. When false,
     * sort keeps the stored order only.
     */
    private boolean sortFlag = false;

    public PackingListDetailAdapter(Context context) {
        this.context = context;
    }

    public void setOnPackingListItemRowClickListener(OnPackingListItemRowClickListener _packingListItemRowClickListener) {
        this.packingListItemRowClickListener = _packingListItemRowClickListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PackingListItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Parsing the string form of position yields the position itself, so ids are simply row
        // indices.
        return Long.parseLong("" + position);
    }

    /**
     * New items go to the top, and every item is then renumbered. For example, adding X to [A,B]
     * gives [X,B...] orders X=0, A=1, B=2.
     */
    public void addItem(PackingListItem pli) {
        if (data != null) {
            data.add(0, pli);
            updateIndices();
        }
    }

    /**
     * Rewrites each item's order to its current index, so later order-based sorts reproduce the
     * list as it stands now.
     */
    private void updateIndices() {
        if (data != null) {
            data.size();
            for (int i = 0; i < data.size(); i++) {
                PackingListItem pli = data.get(i);
                pli.setOrder(i);
            }
        }
    }

    public ArrayList<PackingListItem> getItemsList() {
        return data;
    }

    /**
     * Sorts right away so the new list is shown in the mode picked by sortFlag.
     */
    public void setItemList(ArrayList<PackingListItem> newList) {
        this.data = newList;
        sort();
    }

    /**
     * Unpacks every item, then re-sorts. With sortFlag set, the list falls back to pure order
     * because all packed states are now equal.
     */
    public void resetItems() {
        if (data != null) {
            for (PackingListItem pli : data) {
                pli.setPacked(false);
            }
            sort();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewWrapper wrapperFireData = null;

        View row = convertView;
        final CheckedTextView itemPacked;

        // The click listener is attached only when a row is first inflated. Recycled rows keep it,
        // and it finds its item through the tag rewritten on every bind.
        if (row == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(Utilities.amISpecialOrTablet(context) ? R.layout.packinglistdetailrow_special : R.layout.packinglistdetailrow,
                null,
                true);

            wrapperFireData = new ViewWrapper(row);
            row.setTag(wrapperFireData);

            itemPacked = wrapperFireData.getItemPackedCheckedTextView();
            itemPacked.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v instanceof CheckedTextView) {
                        // The tag holds the index this row was last bound to, set below before the
                        // row is shown.
                        Integer myPosition = (Integer) v.getTag();
                        CheckedTextView thisView = (CheckedTextView) v;
                        if (thisView != null) {
                            thisView.setChecked(!thisView.isChecked());
                            // The item's packed state is toggled independently of the view, so the
                            // two stay in step only while they agreed before the tap.
                            data.get(myPosition).setPacked(data.get(myPosition).getPacked() ? false : true);
                            if (thisView.isChecked()) {
                                thisView.setTextColor(Color.DKGRAY);
                                thisView.setPaintFlags(thisView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                            else {
                                thisView.setTextColor(Color.BLACK);
                                // XOR flips the strike-through bit, removing it here because the
                                // row had just been checked and so carried it.
                                thisView.setPaintFlags(thisView.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
                            }

                            // Sorting may move the tapped item, so myPosition passed to the
                            // listener below is its index before this re-sort.
                            if (sortFlag) {
                                sort();
                            }
                            if (packingListItemRowClickListener != null) {
                                packingListItemRowClickListener.OnPackingListItemClicked(myPosition, thisView.isChecked());
                            }
                        }
                    }
                }
            });
        }
        else {
            // Recycled rows already carry their ViewWrapper from the inflate branch, so the
            // CheckedTextView is reused without another lookup.
            wrapperFireData = (ViewWrapper) row.getTag();
            itemPacked = wrapperFireData.getItemPackedCheckedTextView();
        }

        try {
            if (position < getCount()) {
                // Updating the tag on every bind keeps the shared click listener pointing at the
                // item now shown in this row.
                itemPacked.setTag(Integer.valueOf(position));
                PackingListItem pli = getItem(position);
                itemPacked.setChecked(pli.getPacked());
                if (pli.getPacked()) {
                    itemPacked.setPaintFlags(itemPacked.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemPacked.setTextColor(Color.DKGRAY);
                }
                else {
                    // Assigning the flags outright, rather than clearing one bit, drops any
                    // strike-through left by the row's previous item.
                    itemPacked.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                    itemPacked.setTextColor(Color.BLACK);
                }
                itemPacked.setText(pli.getName());
            }
        }
        catch (IndexOutOfBoundsException iob) {
            iob.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Copies into the existing data list. A null or empty argument leaves the current items
     * untouched, and orders are neither renumbered nor sorted here.
     */
    public void fillAdapter(ArrayList<PackingListItem> pList) {
        if ((pList != null) && (pList.size() > 0)) {
            data.clear();

            for (PackingListItem pli : pList) {
                data.add(pli);
            }
        }
    }

    public void setSortFlag(boolean flag) {
        this.sortFlag = flag;
    }

    /**
     * Sorts data in place with the comparator mode chosen by sortFlag; any exception is ignored
     * and the list keeps whatever order it reached. The list view sees the new order only after a
     * notify or redraw.
     */
    public void sort() {
        try {
            PackingListItemComparator plic = null;
            if (sortFlag) {
                plic = new PackingListItemComparator();
            }
            else {
                plic = new PackingListItemComparator(true);
            }
            Collections.sort(data, plic);
        }
        catch (Exception e) {

        }
    }

    /**
     * Caches the row's CheckedTextView on first request so later binds skip findViewById.
     */
    public class ViewWrapper {
        CheckedTextView itemPacked = null;
        View base;

        public ViewWrapper(View _view) {
            base = _view;
        }

        public CheckedTextView getItemPackedCheckedTextView() {
            if (itemPacked == null) {
                itemPacked = (CheckedTextView) (base.findViewById(R.id.list_item_packed));
            }
            return itemPacked;
        }
    }

}
