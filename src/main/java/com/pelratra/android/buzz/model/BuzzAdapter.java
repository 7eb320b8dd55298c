/*
 * Adapter that draws a list of BuzzResult objects as rows showing price, airline name, result age,
 * date range and airline image. Rows are reused through convertView, and each row keeps a
 * ViewWrapper in its tag so its child views are looked up only once. setListItems replaces the
 * backing list. The Context constructor is needed for getView and getCount, because the
 * no-argument one leaves both the context and the list null.
 */
package com.pelratra.android.buzz.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.List;

public class BuzzAdapter extends BaseAdapter {
	private Context mContext;
	private List<BuzzResult> mItems = null;
	/**
	 * Fetched again each time a new row has to be inflated.
	 */
	LayoutInflater inflater;
	
	public BuzzAdapter(){};
	
	public BuzzAdapter(Context context) {
		mContext = context;
		
		if(mItems==null){
			mItems=new ArrayList<BuzzResult>();
		}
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
	 * Only swaps the list reference; notifyDataSetChanged is not called here.
	 */
	public void setListItems(List<BuzzResult> list) {
		mItems = list;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item ID.
		return position;
	}
	
	@Override
	public synchronized View getView(int position, View convertView, ViewGroup parent) {
		ViewWrapper wrapper = null;
		View row = convertView;
		
		try {
			if (null == row) {
				inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(Utilities.amISpecialOrTablet(mContext) ? R.layout.result_cell_layout_special : R.layout.result_cell_layout,null, true);
			}


			// A reused row already holds its wrapper in the tag, while a new row has none and gets
			// one built and filled below.
			wrapper = (ViewWrapper) row.getTag();

			if (null == wrapper) {
				wrapper = new ViewWrapper();
				row.setTag(wrapper);
				wrapper.mainText = (TextView) row.findViewById(R.id.mainText);
				wrapper.dateText = (TextView) row.findViewById(R.id.dateText);
				wrapper.foundText = (TextView) row.findViewById(R.id.foundText);
				wrapper.priceText = (TextView) row.findViewById(R.id.priceText);
				wrapper.image = (ImageView) row.findViewById(R.id.image);
			}
			
			BuzzResult local = mItems.get(position);
			
			// Price
			try {
				// The price is parsed, rounded to 0 decimals and cast to int, so "199.6" shows as
				// the currency symbol followed by 200; text that does not parse falls back to "$"
				// plus the raw price.
				wrapper.priceText.setText(Constants.CURRENCY_SELECTED.getCurrencySymbol()+(int)Utilities.round(Double.parseDouble(local.getPrice()), 0));
			} catch (Exception e) {
				wrapper.priceText.setText("$" + local.getPrice());
			}
			
			// Airline
			wrapper.mainText.setText(local.getAirlineDisplay());
			
			// No. of days
			wrapper.foundText.setText(String.format(mContext.getString(R.string.found_days_ago), local.getAge()));

			// Dates
			wrapper.dateText.setText(local.getDepartDateDisplay() + " - " + local.getReturnDateDisplay());
			
			Bitmap bmp=null;
			try {
				// Looks up the image for the airline code in the app's assets.
				bmp=Utilities.getBitMap(mContext.getAssets(), local.getAirline(), bmp);
				// The image is set when a bitmap is found, and cleared otherwise so a recycled
				// row does not keep its previous image.
				if(bmp!=null){
					wrapper.image.setImageBitmap(bmp);
					wrapper.image.setVisibility(View.VISIBLE);
				} else {
					wrapper.image.setImageDrawable(null);
				}
			} catch(Throwable t){
				Utilities.print(t);
			}
		} catch (Exception e) {
			// Any failure here still returns the row, possibly only partly filled, instead of
			// throwing out of getView.
			e.printStackTrace();
		}
		
		return row;
	}
	
	private class ViewWrapper {
		public TextView 	mainText = null;
		public TextView 	dateText = null;
		public TextView 	foundText= null;
		public TextView 	priceText= null;
		public ImageView	image	 = null;
	}
	
}
