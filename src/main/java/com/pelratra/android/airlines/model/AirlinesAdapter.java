/*
 * Feeds a ListView with AirlineInfo entries from a list the caller supplies. Group entries are
 * drawn as header rows; other entries get an icon, a star checkbox and the name with its code.
 * Click listeners are attached once, when a row is inflated, and find their entry through the
 * position stored in the view's tag on each bind. A star click flips the entry's starred flag and
 * a name click selects it. Both are passed to the OnAirlineRowClickListener if one is set.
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

public class AirlinesAdapter extends BaseAdapter {
    
    private List<AirlineInfo> mItems = null;
	LayoutInflater inflater;
    private Context mContext;
    private OnAirlineRowClickListener airlineRowClickListener = null;
    /**
     * Set once from Utilities.amISpecialOrTablet; it picks the layout for every row this adapter
     * inflates.
     */
    private boolean amISpecial = false;

    /**
     * Leaves mContext and mItems null. setListItems must be called before getCount or getItem, and
     * getView needs a context to inflate rows.
     */
    public AirlinesAdapter() {  }
    
    public AirlinesAdapter(Context context) {
        mContext = context;
        // Starts empty until setListItems replaces the list.
        if(mItems == null) mItems = new ArrayList<AirlineInfo>();  
        if(mContext != null) {
        	amISpecial = Utilities.amISpecialOrTablet(mContext);
        }
    }
    
    public void setOnAirlineRowClickListener(OnAirlineRowClickListener _airlineRowClickListener) {
    	airlineRowClickListener = _airlineRowClickListener;
    }
    
    /**
     * Stores the caller's list itself, not a copy. Later changes to that list, and star toggles on
     * its entries, are shared both ways. It does not call notifyDataSetChanged.
     */
    public void setListItems(List<AirlineInfo> _items) {
    	mItems = _items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewWrapper wrapper = null;
        View row = convertView;
        ImageView ivIcon = null;
        CheckBox cbStar = null;
        TextView  tvName = null;
        TextView tvGroup = null;
        LinearLayout infoLayout = null;
        LinearLayout groupLayout = null;
        
        if (row == null) {
        	inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	row = inflater.inflate(amISpecial ? R.layout.simple_search_airline_item :  R.layout.simple_airline_item, null, true);
        	wrapper = new ViewWrapper(row);
            row.setTag(wrapper);
            ivIcon = wrapper.getAirLineIcon();
            cbStar = wrapper.getAirLineStar();
            tvName = wrapper.getAirLineName();
            tvGroup = wrapper.getAirLineGroup();
            groupLayout = wrapper.getGroupLayout();
            infoLayout = wrapper.getInfoLayout();
            // Attached only on inflation. Because it reads the position from the checkbox tag, a
            // recycled row keeps working once getView updates that tag.
            cbStar.setOnClickListener(new View.OnClickListener() 
			{
			    @Override
			    public void onClick(View button) 
			    {
    				Integer myPosition = (Integer)button.getTag();
    				if(myPosition != null && myPosition.intValue() > -1) {
    					// By the time onClick runs, the CheckBox has already toggled itself, so
    					// flipping the model keeps both in step. An unstarred entry becomes
    					// checked and starred, and the listener receives true.
    					mItems.get(myPosition).setStarred(!mItems.get(myPosition).getIsStarred());
    				}
    		        returnStarredAirline(myPosition, mItems.get(myPosition).getIsStarred());
			    }	
	        });
            tvName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
    				Integer myPosition = (Integer)v.getTag();
    				// Clicks are reported only for a position tag that getView has set.
    				if(myPosition != null && myPosition.intValue() > -1) {
    					returnSelectedAirline(myPosition);
    				}
				}
			});            
        } else {
            wrapper = (ViewWrapper)row.getTag();
            ivIcon = wrapper.getAirLineIcon();
            cbStar = wrapper.getAirLineStar();
            tvName = wrapper.getAirLineName();
            tvGroup = wrapper.getAirLineGroup(); 
            groupLayout = wrapper.getGroupLayout();
            infoLayout = wrapper.getInfoLayout();
        }
        
        try {
        	// A position at or beyond the current list size leaves the row as it was.
        	if(position < getCount()) {
		        // A group entry shows only its name in the group section. The icon, star and name
		        // views keep their old tags and text but are hidden along with the info layout.
		        if(mItems.get(position) != null && mItems.get(position).getIsGroup()) {
		        	tvGroup.setText(mItems.get(position).getName());
		        	groupLayout.setVisibility(View.VISIBLE);
		        	infoLayout.setVisibility(View.GONE);
		        } else {
					Bitmap bm = null;
					// The icon is loaded from assets, keyed by airline code, on every bind;
					// nothing here caches it.
					bm = Utilities.getBitMap(mContext.getApplicationContext().getAssets(), mItems.get(position).getCode(), bm);
					ivIcon.setImageBitmap(bm);
			        // Tags are set on each bind so that listeners attached at inflation report
			        // this row's current position.
			        cbStar.setTag(Integer.valueOf(position));
			        cbStar.setChecked(mItems.get(position).getIsStarred());
			        tvName.setTag(Integer.valueOf(position));
			        tvName.setText(mItems.get(position).getNameWithCode());
			        groupLayout.setVisibility(View.GONE);
			        infoLayout.setVisibility(View.VISIBLE);
		        }
        	}
        } catch (Throwable e) {
        	Utilities.print(e);
        } 

        return row;
    }
    
    /**
     * Looks the entry up again by position and passes it to OnAirlineNameClick. With no listener
     * set the click does nothing. Any exception from the lookup or the listener is caught and
     * dropped.
     */
    private void returnSelectedAirline(int myPosition) {
    	try {
    		if(airlineRowClickListener != null) {
    			AirlineInfo airlineRow = mItems.get(myPosition);
    			airlineRowClickListener.OnAirlineNameClick(airlineRow, myPosition);
    		}
    	} catch (Exception e) {
    		
    	}
    }

    /**
     * Works like returnSelectedAirline, but reports through OnAirlineStarClick along with the new
     * starred state.
     */
    private void returnStarredAirline(int myPosition, boolean starChecked) {
    	try {
    		if(airlineRowClickListener != null) {
    			AirlineInfo aInfo = mItems.get(myPosition);
    			airlineRowClickListener.OnAirlineStarClick(aInfo, myPosition, starChecked);
    		}
    	} catch (Exception e) {
    		
    	}
    }
    
    public AirlineInfo getElementAt(int position) {
    	return mItems.get(position);
    }
    
    /**
     * Holder kept as the row's tag. Each getter finds its child view on first use and caches it,
     * so rebinding a recycled row skips findViewById.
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
