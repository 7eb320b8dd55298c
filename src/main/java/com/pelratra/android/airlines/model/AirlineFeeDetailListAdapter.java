/*
 * Feeds a list view with AirlineFeeDetailRowData rows, shown in the order addItem appended them.
 * getView inflates one of two row layouts, chosen once at construction from
 * Utilities.amISpecialOrTablet. It caches the row's child views in a ViewWrapper tag, then styles
 * the row as a header (bold 16 font, bullet shown, arrow hidden) or a child (bold 14 font, arrow
 * shown, bullet hidden). The context must be set before getView runs, since inflation and colors
 * read it.
 */
package com.pelratra.android.airlines.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.List;

public class AirlineFeeDetailListAdapter extends BaseAdapter {
	private Context mContext;
	private List<AirlineFeeDetailRowData> mItems = null;
	/**
	 * Set once in the constructor; stays false when the context passed there is null.
	 */
	private boolean isSpecialMode=false;
	LayoutInflater inflater;
	
	/**
	 * Holds a row's child views so findViewById runs once per inflated view rather than on each
	 * bind.
	 */
	private class ViewWrapper
	{
		public TextView mText = null;
		public ImageView headerImage = null;
		public ImageView arrowImage = null;
	}
	
	public AirlineFeeDetailListAdapter(Context context)
	{
		setmContext(context);
		// mItems is declared null, so this always creates a fresh empty list.
		if (mItems == null)
		{
			mItems = new ArrayList<AirlineFeeDetailRowData>();
		}
		if (mContext!= null){
			isSpecialMode=Utilities.amISpecialOrTablet(mContext);	
		}
	}

	public void addItem(AirlineFeeDetailRowData row){
 		mItems.add(row);
 	}
 	
	/**
	 * returns the number of rows in the data holder
	 */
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if ( view == null )
		{
			inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			view=inflater.inflate((isSpecialMode)? R.layout.airlinefee_detail_row_home:R.layout.airlinefee_detail_row,null, true);
		}
		// A recycled view already carries its wrapper; a freshly inflated one has no tag yet, so
		// the lookups below run once per view.
		ViewWrapper wrapper = (ViewWrapper) view.getTag();
		if ( null == wrapper )
		{
			wrapper = new ViewWrapper();
			view.setTag( wrapper );
			wrapper.mText = (TextView) view.findViewById(R.id.tvAirlineFeesDescriptionRow);
			wrapper.arrowImage=(ImageView) view.findViewById(R.id.ivAirlineFeesArrowRow);
			wrapper.headerImage=(ImageView)view.findViewById(R.id.ivAirlineFeesHeaderBulletRow); 
		}
		AirlineFeeDetailRowData row = mItems.get(position);
		// Both branches set the font, background and visibility of both images, so a recycled view
		// keeps nothing from the row it showed before.
		if (row.isHeader()){
			wrapper.mText.setTextAppearance(mContext, R.style.Font16Bold);
			wrapper.mText.setText(row.getMText());
			if(isSpecialMode){
				view.setBackgroundColor(mContext.getResources().getColor(R.color.white_opaque));
			}else{
				view.setBackgroundResource(com.pelratra.android.checkfelix.R.drawable.airlinefee_detail_header_row);	
			}
			wrapper.headerImage.setImageResource(row.getmBulletId());
			wrapper.headerImage.setVisibility(View.VISIBLE);
			wrapper.arrowImage.setVisibility(View.GONE);
		}else {
			wrapper.mText.setTextAppearance(mContext,  R.style.Font14Bold);
			wrapper.mText.setText(row.getMText());
			if(isSpecialMode){
				view.setBackgroundColor(mContext.getResources().getColor(R.color.smokywhite));	   
			}else{
				view.setBackgroundResource(com.pelratra.android.checkfelix.R.drawable.airlinefee_detail_child_row);	
			}
			wrapper.arrowImage.setVisibility(View.VISIBLE);
			wrapper.headerImage.setVisibility(View.GONE);
		}
		return view;
	}
	
	public AirlineFeeDetailRowData getElementAt(int index) 
	{
		return mItems.get(index);
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}
	
	
}
