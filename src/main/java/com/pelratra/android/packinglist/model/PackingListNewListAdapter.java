/*
 * Shows the available packing lists as rows with a name line and a line summarizing their items.
 * fillAdapter rebuilds the data from a Hashtable keyed by title and always puts a blank entry
 * first, which carries one placeholder item taken from string resources. Rows are reused through a
 * ViewWrapper tag whose getters cache the looked-up views.
 */
package com.pelratra.android.packinglist.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class PackingListNewListAdapter extends BaseAdapter {

    LayoutInflater inflater;

    private Context context = null;
    private List<PackingList> data = new ArrayList<PackingList>();

    public PackingListNewListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PackingList getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return Long.parseLong("" + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewWrapper wrapperFireData = null;

        View view = convertView;
        TextView listNameTv = null;
        TextView listItemTv = null;
        LinearLayout itemLayout = null;

        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.newpackinglistitem, null, true);
            wrapperFireData = new ViewWrapper(view);
            view.setTag(wrapperFireData);
            listNameTv = wrapperFireData.getListNameTextView();
            listItemTv = wrapperFireData.getListItemTextView();
            itemLayout = wrapperFireData.getItemLayout();
        }
        else {
            wrapperFireData = (ViewWrapper) view.getTag();
            listNameTv = wrapperFireData.getListNameTextView();
            listItemTv = wrapperFireData.getListItemTextView();
            itemLayout = wrapperFireData.getItemLayout();
        }

        try {
            if (position < getCount()) {
                PackingList pList = getItem(position);
                // Fields are read directly here, which works because the getters above have
                // already looked them up and cached them.
                wrapperFireData.listName.setText(pList.getName());
                wrapperFireData.listItems.setText(pList.getItemsAsString(","));
            }
        }
        catch (IndexOutOfBoundsException iob) {
            iob.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return (view);
    }


    /**
     * Replaces all current rows, so the result is the blank entry followed by every list in the
     * table. An empty table leaves just the blank entry.
     */
    public void fillAdapter(Hashtable<String, PackingList> pList) {
        Vector<PackingList> packingListTemp = new Vector<PackingList>();
        ArrayList<PackingListItem> emptyList = new ArrayList<PackingListItem>();
        // The placeholder entry's name and its single item come from string resources, so they
        // follow the device language.
        emptyList.add(new PackingListItem(context.getResources().getString(R.string.empty_packing_list)));
        PackingList pItem = new PackingList(context.getResources().getString(R.string.blank), emptyList);
        packingListTemp.add(pItem);

        // Get the keys of the dictionary.
        Enumeration<String> e = pList.keys();

        // Iteration through all the
        // pairs of the dictionary.
        while (e.hasMoreElements()) {
            // Hashtable enumeration order is not insertion or alphabetical order, so lists after
            // the blank entry appear in no defined order.
            String title = e.nextElement();
            PackingList packingList = pList.get(title);
            packingListTemp.addElement(packingList);
        }
        // Filling data only after the temporary vector is complete means a failure above leaves
        // the previous rows intact.
        data.clear();
        for (int i = 0; i < packingListTemp.size(); i++) {
            PackingList listItem = packingListTemp.elementAt(i);
            data.add(listItem);
        }
    }

    /**
     * Each getter finds its view once and then returns the cached reference on later binds.
     */
    public class ViewWrapper {
        TextView listName = null;
        TextView listItems = null;
        LinearLayout layoutItems = null;
        View base;

        public ViewWrapper(View _view) {
            base = _view;
        }

        public TextView getListNameTextView() {
            if (listName == null) {
                listName = (TextView) (base.findViewById(R.id.listnameTV));
            }
            return listName;
        }

        public TextView getListItemTextView() {
            if (listItems == null) {
                listItems = (TextView) (base.findViewById(R.id.listitemsTV));
            }
            return listItems;
        }

        public LinearLayout getItemLayout() {
            if (layoutItems == null) {
                layoutItems = (LinearLayout) (base.findViewById(R.id.itemsLayout));
            }
            return layoutItems;
        }

    }

}
