package com.pelratra.android.packinglist.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/** 
 * Data Adapter Class for Packing List model data 
 */
public class PackingListAdapter extends BaseAdapter {
	
	// interal context reference for resource acquisition
	private Context context = null;
	private List<PackingList> data = new ArrayList<PackingList>();
	LayoutInflater inflater;
	
	/** Constructor for root context */
	public PackingListAdapter(Context c) {
		context = c;
	}
	
	/** General methods inherited from BaseAdapter */
	
	public int getCount() {
		return data.size();
	}

	public PackingList getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The ID is just the position, so it changes whenever lists are reordered or removed.
		return Long.parseLong(""+position);
	}
	
	public void removeItem(int p) {
		data.remove(p);
	}

	/** view group / adapter supporting classes */
	
	/** View wrapper offers some performance boost by obviating repeat of view lookup */
	public class ViewWrapper {
	    public TextView listName =null;
	    public TextView listItems=null;
	    public TextView packedItemsCount=null;
	    public ImageView listIcon=null;
	}
	
	/** Get a view  - for generic list items
	 *  
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View v, ViewGroup parent) {
		View view = v;
		try {
			if (view == null) {
				// A view is inflated only when no recycled view is passed in.
				inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        view = inflater.inflate( 
		        	  (Utilities.amISpecialOrTablet(context)) ? R.layout.packing_list_item_tablet : R.layout.packing_list_item 
		        	, null, true);
		    }
		} catch (Exception e) {
			e.printStackTrace();
			// If inflation fails, the recycled view is returned as is, which may be null.
			return view;
		}
		// The tag caches the child view lookups, so findViewById runs once per inflated view.
		ViewWrapper wrapper = (ViewWrapper) view.getTag();
	    if (wrapper == null) {
	        wrapper = new ViewWrapper();
	        view.setTag(wrapper);
	        wrapper.listName = (TextView)view.findViewById(R.id.packing_list_item_listName);
	        wrapper.listItems = (TextView)view.findViewById(R.id.packing_list_item_listItems);
	        wrapper.packedItemsCount = (TextView)view.findViewById(R.id.packing_list_item_packedItemCount);
	        wrapper.listIcon = (ImageView)view.findViewById(R.id.packing_list_item_listIcon);
	    }
		try {
			// Guards against a position past the end, for example after removeItem.
			if (position < getCount()) {
				PackingList item = getItem(position);
				if ( item != null) {
					wrapper.listName.setText(item.getName());
					wrapper.listItems.setText(item.getItemsAsString(","));
					wrapper.listIcon.setBackgroundResource(item.getDrawableID());
					// The packed count is shown only when at least one item is packed, and hidden
					// otherwise.
					if ( item.getPackedItemCount() > 0 ) {
						wrapper.packedItemsCount.setText(String.format(context.getString(R.string.packing_list_items_packed,
								item.getPackedItemCount(), item.getItemCount()
						)));
						wrapper.packedItemsCount.setVisibility(View.VISIBLE);
					} else {
						wrapper.packedItemsCount.setVisibility(View.GONE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/** Application Specific Methods */
	
	/** Fill the adapter from a Hashtable of names/packingLists     */
	public void fillAdapter(Hashtable<String,PackingList>pList, String orderedNames) {
		Vector<PackingList> packingListTemp = new Vector<PackingList>();
		// if the list of names is provided, keep the lists in that order
		if (!Utilities.isEmpty(orderedNames)) {
			// Only names present as keys are added, in the given order. Lists not named are left
			// out, and a repeated name adds that list twice. Example: "Beach,Ski" with keys Ski,
			// Beach, Family gives [Beach, Ski].
			String[] namesArray = orderedNames.split(",");
			for(String str : namesArray) {
				if ( pList.containsKey(str)) {
					PackingList pItem = pList.get(str);
					packingListTemp.addElement(pItem);
				}
			}
		}
		// if list of names is not provided, take the lists in hashtable order
		else {
			// Hashtable key order is unspecified, so the order may differ from one fill to the
			// next.
			for(Enumeration<String> e = pList.keys() ; e.hasMoreElements() ;) {
				String title = e.nextElement();
				PackingList pItem = pList.get(title);
				packingListTemp.addElement(pItem);
			}
		}
		// Fully replaces the current contents.
		data.clear();
		for(int i = 0; i < packingListTemp.size(); i++) {
			PackingList listItem = packingListTemp.elementAt(i);
			data.add(listItem);
		}
	}
	
	/** move a list to the first rank */
	public void moveToTop(int index) {
		if (data != null) {
			// The index must be in range, or the get call throws. Example: [A,B,C] with index 2
			// gives [C,A,B].
			PackingList plTemp = data.get(index);
			data.remove(index);
			data.add(0, plTemp);
		}
	}
	
	/** Get an up-to-date string of the names of lists in order */
	public String getListOfNamesString() {
		// Produces the comma-separated form that fillAdapter reads back. A list name containing a
		// comma would split into two names on reload.
		String order = "";
		try {
			if ( data != null ) {
				for(PackingList p : data) {
					order += p.getName() + ",";
				}
			}
			// Strips the trailing comma: [Beach, Ski] gives "Beach,Ski", and an empty adapter
			// gives "".
			int i = order.lastIndexOf(",");
			if ( i == order.length() - 1 ) {
				order = order.substring(0,i);
			}
		} catch(IndexOutOfBoundsException e) {
		} catch(Exception e) {
		}
		return order;
	}
}
