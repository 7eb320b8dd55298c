/*
 * Supplies currency rows to a list view from a list of CurrencyRowData. getView reuses recycled
 * row views through a ViewWrapper kept in the row's tag, which caches the icon and name views.
 * Rows with a Currency show its full name and, when available, a bitmap loaded from assets by
 * currency code. Rows without one show their text and hide the icon. setListItems keeps the
 * caller's list by reference, so later changes to that list, including removeAll, affect both the
 * caller and the adapter.
 */
package com.pelratra.android.currency.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.List;

public class CurrencyTextListAdapter extends BaseAdapter {

	private List<CurrencyRowData> mItems = null; 
	private Context mContext;
	LayoutInflater inflater; 

	/**
	 * Callable only inside this class; instances from outside come from the Context constructor.
	 */
	private CurrencyTextListAdapter() { 

	} 

	public CurrencyTextListAdapter(Context context) { 
		mContext = context; 
		// The field initializer has already set mItems to null, so every adapter starts with an
		// empty list.
		if (mItems==null) { 
			mItems = new ArrayList<CurrencyRowData>(); 
		} 
	} 
	public void setListItems(List<CurrencyRowData> list) 
	{ 
		mItems = list; 
	} 

	//getCount() represents how many items are in the list 
	public int getCount() {
		//get the number of items in the list
		return mItems.size();
	}

	//getItem(int) returns the item at the index position
	public Object getItem(int position) {
		//get item at the passed in index			
		return mItems.get(position);			
	}

	public void removeAll()
	{
		if(mItems!=null){
			// Empties the list in place, which also clears the list a caller passed to
			// setListItems.
			mItems.removeAll(mItems); 
		}
	}

	//getItemId() returns the row id associated with the data item
	public long getItemId(int position) {
		//row id of the item we want			
		return position;
	}

	/**
	 * Builds or recycles the view for one row and fills it from mItems at that position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) 
	{ 
		
	
		ViewWrapper wrapper = null; 
        ImageView ivIcon = null;                            
        TextView tvName = null; 
		View convRow = convertView;
		// Only a null convertView inflates a new row; a recycled row already carries its wrapper
		// as its tag.
		if (convertView == null) 
		{ 
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // Inflated with a null parent, so the row's layout params are not taken from the list.
		 convRow = inflater.inflate(R.layout.currency_row, null, true);  
		 wrapper = new ViewWrapper(convRow);                        
         convRow.setTag(wrapper); 
		 ivIcon = wrapper.getCurrencyIcon();                            
         tvName = wrapper.getCurrencyName();  
		} 
		else 
		{                        
			wrapper = (ViewWrapper) convRow.getTag();                        
            ivIcon = wrapper.getCurrencyIcon();                            
            tvName = wrapper.getCurrencyName(); 
		} 
		
		if(mItems.get(position).getCurrencyInfo()!=null){
			tvName.setText(mItems.get(position).getCurrencyInfo().getCurrencyFullName()  ); 
			Bitmap bm = null;
			// Once a lookup returns null, hasImage becomes false, and later calls pass null to
			// setImageBitmap without touching the assets, leaving a visible but empty icon.
			if(mItems.get(position).isHasImage()){
			bm  = Utilities.getCurrencyBitMap(mContext.getAssets(),mItems.get(position).getCurrencyInfo().getCurrencyCode(),bm);
			if(bm==null){
				mItems.get(position).setHasImage(false);
			}
			}
			ivIcon.setImageBitmap(bm);
			ivIcon.setVisibility(View.VISIBLE);
		}else{
			tvName.setText(mItems.get(position).getText()  ); 
			ivIcon.setVisibility(View.GONE);
		}
         return convRow;                              
	} 

	/**
	 * Wraps one row view and looks up its icon and name children on first use, then keeps them so
	 * that recycled rows skip findViewById.
	 */
	public static class ViewWrapper{                        
		View base;                        
        ImageView currencyIcon = null;                        
        TextView currencyName = null;                        
        public ViewWrapper(View _view){                                
        	base = _view;                        
        }                        
        public ImageView getCurrencyIcon(){                                
        	if(currencyIcon == null){                                        
        		currencyIcon = (ImageView)base.findViewById(R.id.currency_icon);
        		}                                
        	return currencyIcon;                        
        	}                        
        public TextView getCurrencyName(){                                
        	if(currencyName == null){                                        
        		currencyName = (TextView) base.findViewById(R.id.currency_name);
        		}                                
        	return currencyName;                        
        	}                
	}
	/**
	 * Does the same as getItem but returns the typed row.
	 */
	public CurrencyRowData getElementAt(int index) { 
		return mItems.get(index); 
	} 

}
