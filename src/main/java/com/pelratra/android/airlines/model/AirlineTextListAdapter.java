/*
 * Feeds a ListView with AirlineRowData rows kept in a static list. Every instance of this adapter
 * therefore reads and writes the same rows: addItem appends, removeAll clears and getView binds by
 * position. getView inflates simple_airline_item for a new row or reuses a recycled one.
 * ViewWrapper, stored as the row's tag, caches the child views. Each bound row shows an icon and
 * the name with its code, with the star and the group section hidden.
 */
package com.pelratra.android.airlines.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.airlines.OnAirlineRowClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.List;

public class AirlineTextListAdapter extends BaseAdapter {
    
    /**
     * Static and shared by all instances. The first constructor call creates it and it is never
     * replaced, so rows added through one adapter appear in every other.
     */
    private static List<AirlineRowData> mItems = null;
	LayoutInflater inflater;
    private Context mContext;
    private static AirlineTextListAdapter adapter = null;
    private OnAirlineRowClickListener airlineRowClickListener = null;

    private AirlineTextListAdapter() { }
    
    /**
     * The context is used both to inflate rows and to reach the assets that icons load from.
     */
    public AirlineTextListAdapter(Context context) {
        mContext = context;
        if(mItems == null) mItems = new ArrayList<AirlineRowData>();
    }
    
    public void addItem(final AirlineRowData bt) {
        mItems.add(bt);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }
    
    /**
     * Empties the shared list for every instance; it does not call notifyDataSetChanged.
     */
    public void removeAll() {
    	if(mItems != null) mItems.clear();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewWrapper wrapper = null;
        View row = convertView;
        ImageView ivIcon = null;
        CheckBox cbStar = null;
        TextView  tvName = null;
        LinearLayout infoLayout = null;
        LinearLayout groupLayout = null;
        
        // Only a fresh row needs inflating and a new ViewWrapper. A recycled row already carries
        // its wrapper as its tag, so its cached views are reused. With a null root, inflate does
        // not attach the row to any parent.
        if (row == null) {
        	inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	row = inflater.inflate(R.layout.simple_airline_item, null, true);
        	wrapper = new ViewWrapper(row);
            row.setTag(wrapper);
            ivIcon = wrapper.getAirLineIcon();
            cbStar = wrapper.getAirLineStar();
            tvName = wrapper.getAirLineName();
            wrapper.getAirLineGroup();
            groupLayout = wrapper.getGroupLayout();
            infoLayout = wrapper.getInfoLayout();
        } else {
            wrapper = (ViewWrapper)row.getTag();
            ivIcon = wrapper.getAirLineIcon();
            cbStar = wrapper.getAirLineStar();
            tvName = wrapper.getAirLineName();
            wrapper.getAirLineGroup(); 
            groupLayout = wrapper.getGroupLayout();
            infoLayout = wrapper.getInfoLayout();
        }
        
        // Any exception while binding is caught and dropped, so the row is returned with whatever
        // was set before the failure.
        try {
	        // An entry with no bullet but with AirlineInfo gets its icon from the app assets
	        // through Utilities.getBitMap, keyed by airline code. Otherwise the given bullet is
	        // shown; a null bullet clears the icon.
	        if(mItems.get(position).getBullet() == null && mItems.get(position).getAirlineInfo() != null) {
				Bitmap bm = null;
				bm = Utilities.getBitMap(mContext.getApplicationContext().getAssets(), mItems.get(position).getAirlineInfo().getCode(), bm);
				ivIcon.setImageBitmap(bm);
	        } else {
	        	ivIcon.setImageBitmap(mItems.get(position).getBullet());
	        }
	        // Star and group section are hidden on every bind, so a recycled row never shows them,
	        // whatever state it came back in.
	        cbStar.setVisibility(View.GONE);
	        tvName.setText(mItems.get(position).getNameWithCode());
	        
	        groupLayout.setVisibility(View.GONE);
	        infoLayout.setVisibility(View.VISIBLE);
        } catch (IndexOutOfBoundsException e) {
        } catch (NullPointerException e) {
        } catch (Exception ex) {
        }

        return row;
    }
    
    public AirlineRowData getElementAt(int position) {
    	return mItems.get(position);
    }
    
    /**
     * Holder kept as the row's tag. Each getter looks up its child view with findViewById on first
     * use and caches it, so later binds of the same row skip the lookup.
     */
    public class ViewWrapper {
    	View base;
    	ImageView airLineIcon = null;
    	CheckBox airLineStar = null;
    	TextView airLineName = null;
    	TextView airLineGroupName = null;
    	LinearLayout airLineGroupLayout = null;
    	LinearLayout airLineInfoLayout = null;

    	public ViewWrapper(View _view) {
    		base = _view;
    	}

    	public ImageView getAirLineIcon() {
    		if (airLineIcon == null) {
    			airLineIcon = (ImageView) base.findViewById(R.id.icon);
    		}
    		return(airLineIcon);
    	}
    	
    	public CheckBox getAirLineStar() {
    		if (airLineStar == null) {
    			airLineStar = (CheckBox) base.findViewById(R.id.airlineStar);
    		}
    		return(airLineStar);
    	}    
    	
    	public TextView getAirLineName() {
    		if (airLineName == null) {
    			airLineName = (TextView) base.findViewById(R.id.airlineName);
    		}
    		return(airLineName);
    	}
    	
    	public TextView getAirLineGroup() {
    		if (airLineGroupName == null) {
    			airLineGroupName = (TextView) base.findViewById(R.id.airlineGroup);
    		}
    		return(airLineGroupName);
    	}
    	
    	public LinearLayout getInfoLayout() {
    		if(airLineInfoLayout == null) {
    			airLineInfoLayout = (LinearLayout) base.findViewById(R.id.icon_ll);
    		}
    		return airLineInfoLayout;
    	}
    	
    	public LinearLayout getGroupLayout() {
    		if(airLineGroupLayout == null) {
    			airLineGroupLayout = (LinearLayout) base.findViewById(R.id.group_ll);
    		}
    		return airLineGroupLayout;
    	}    	
    }    
}
