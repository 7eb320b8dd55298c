/*
 * Supplies the list rows for location suggestions. getView inflates one of two row layouts, sets
 * the text from getCityNameFull and shows an icon chosen by location type. The layout choice and
 * the divider rule depend on a flag that the constructor reads once from
 * Utilities.amISpecialOrTablet. setListItems replaces the list reference, so later addItem and
 * removeAll calls act on the caller's list.
 */
package com.pelratra.android.smarty.model;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.smarty.SmartyFragment;

import java.util.ArrayList;
import java.util.List;

public class SmartyAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private Context mContext;
    private List<AirportInfo> mItems = null;
    boolean isSpecailMod = false;
    
    public SmartyAdapter(Context c) {
        mContext = c;
        // Read only once, so a later change in device state does not switch layouts for this
        // adapter.
        isSpecailMod = Utilities.amISpecialOrTablet(mContext);
        if(mItems == null) {
            mItems = new ArrayList<AirportInfo>();
        }
    }
    
    public void addItem(AirportInfo bt){
        mItems.add(bt);
    }
    
    public void setListItems(List<AirportInfo> bti){
     mItems = bti;
    }
    
    /**
     * The cast succeeds only when the held list is an ArrayList, as the constructor's list is; a
     * list of another type passed to setListItems fails here.
     */
    public ArrayList<AirportInfo> getListItems(){
        return (ArrayList<AirportInfo>) mItems;
       }
    
    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }
    
    public void removeAll() {
        if(mItems != null) {
            // Removing the list from itself empties it in place, so a list shared through
            // setListItems is also cleared for its owner.
            mItems.removeAll(mItems);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view =  convertView;
        // Reuses convertView when the list supplies one and inflates a layout only for new rows.
        if(view == null) {
            if(inflater == null) {
                inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            view = inflater.inflate(isSpecailMod ? R.layout.smarty_drop_down_item_pro : R.layout.smarty_drop_down_item, null, true);
        }
        View viewVLine = view.findViewById(R.id.viewVLine);
        // In landscape with the special layout, the vertical divider shows only at even positions
        // such as 0 and 2; in every other case it is hidden.
        if (isSpecailMod && viewVLine != null
                && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewVLine.setVisibility(position % 2 == 0 ? View.VISIBLE: View.GONE);
        } else {
            viewVLine.setVisibility(View.GONE);
        }
        
        AirportInfo data = getElementAt(position);
        TextView textView = (TextView)view.findViewById(R.id.textViewValue);
        textView.setText(data.getCityNameFull());
        
        int imageId = 0;
        // Flight entries never get an icon. Otherwise the location type picks one of four
        // drawables, and an unknown type leaves imageId at 0, which hides the image.
        if(!Utilities.isEmpty(data.getLocationType()) && data.getSmartyType() != SmartyFragment.SMARTY_TYPE.FLIGHT) {
            if(data.getLocationType().equals(AirportInfo.TYPE_NAME_CITY)) {
                imageId = R.drawable.smarty_city;
            } else if(data.getLocationType().equals(AirportInfo.TYPE_NAME_AIRPORT)) {
                imageId = R.drawable.smarty_airport;
            } else if(data.getLocationType().equals(AirportInfo.TYPE_NAME_HOTEL)) {
                imageId = R.drawable.smarty_hotel;
            } else if(data.getLocationType().equals(AirportInfo.TYPE_NAME_LANDMARK)) {
                imageId = R.drawable.smarty_landmark;
            }
        }
        ImageView imageView = (ImageView)view.findViewById(R.id.imageViewIcon);
        imageView.setVisibility(imageId == 0 ? View.GONE : View.VISIBLE);
        if(imageId != 0) {
            imageView.setImageResource(imageId);
        }
        
        return view;
    }
    
    public AirportInfo getElementAt(int index) {
        return mItems.get(index);
    }
}
