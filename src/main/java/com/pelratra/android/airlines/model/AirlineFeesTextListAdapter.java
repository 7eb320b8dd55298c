/*
 * Adapts a list of AirlineRowData for a list view, where each row is either a group heading or an
 * airline entry. getView inflates one of two layouts, chosen once at construction from
 * Utilities.amISpecialOrTablet, and stores a ViewWrapper as the view's tag. It then toggles the
 * group and info layouts so only one shows. Airline rows show the row's own bullet bitmap when it
 * has one, otherwise a bitmap Utilities.getBitMap loads from assets by airline code. Any exception
 * while binding is printed and the view is returned as it stands.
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

import com.facebook.android.R;
import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.List;

public class AirlineFeesTextListAdapter extends BaseAdapter{
	private Context mContext;
	private List<AirlineRowData> mItems = null;
	private boolean amISpecial=false;
	LayoutInflater inflater;

	/**
	 * Leaves mContext and mItems null, so an instance built this way cannot bind rows.
	 */
	private AirlineFeesTextListAdapter(){
		
	}
	
	/**
	 * Each getter looks up its child view on first request and caches it, so later binds of a
	 * recycled row skip findViewById.
	 */
	public class ViewWrapper 
	{
		View base;
		ImageView airLineIcon = null;
		CheckBox airLineStar= null;		
		TextView airLineName= null;
		TextView airLineGroupName=null;
		LinearLayout airLineGroupLayout=null;
		LinearLayout airLineInfoLayout=null;
		
		public ViewWrapper(View base)
		{
			this.base = base;
		}
		
		public ImageView getAirLineIcon()
		{
			if (airLineIcon == null)
				airLineIcon = (ImageView)base.findViewById(R.id.ivLAirlineIcon);
			return airLineIcon;
		}
		
		public CheckBox getAirLineStar()
		{
			if (airLineStar == null)
				airLineStar=(CheckBox)base.findViewById(R.id.cbLAirlineStar);
			return airLineStar;
		}
		
		public TextView getAirLineName()
		{
			if (airLineName == null)
				airLineName = (TextView)base.findViewById(R.id.tvLAirlineName);
			return airLineName;
		}
		
		public TextView getAirLineGroup()
		{
			if (airLineGroupName == null)
				airLineGroupName = (TextView)base.findViewById(R.id.tvLAirlineGroupName);
			return airLineGroupName;
		}
		
		public LinearLayout getInfoLayout()
		{
			if (airLineInfoLayout == null)
				airLineInfoLayout = (LinearLayout)base.findViewById(R.id.LAirlineInfoLayout);
			return airLineInfoLayout;
		}

		public LinearLayout getGroupLayout()
		{
			if (airLineGroupLayout == null)
				airLineGroupLayout = (LinearLayout)base.findViewById(R.id.LAirlineGroupLayout);
			return airLineGroupLayout;
		}		
	}
	
	

	public AirlineFeesTextListAdapter(Context context)
	{
		mContext = context;
		if (mItems == null)
		{
			mItems = new ArrayList<AirlineRowData>();
		}
		if (mContext!= null){
			amISpecial=Utilities.amISpecialOrTablet(mContext);			    	
		}
	}

	public void addItem(AirlineRowData row){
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

	public void removeAll(){
		if(mItems!=null){
			// Passing the list to its own removeAll empties it.
			mItems.removeAll(mItems);
		}
	}
	
	@Override
	public long getItemId(int position) {
		// Unlike AirlineFeeDetailListAdapter, the position doubles as the row id.
		return position;
	}

	public boolean isSpecialMode() {
		return amISpecial;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewWrapper wrapper = null;
		
		final View view;
		ImageView airLineIconBullet;
		CheckBox airLineStarBullet;
		TextView airLineTextRow;
		TextView airLineGroupTextRow;
		LinearLayout groupLayout;
		LinearLayout infoLayout;
		
		// Only a newly inflated view gets a wrapper here; a recycled convertView is expected to
		// carry the wrapper set in this branch earlier.
		if (convertView == null)
		{
			inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			view=inflater.inflate((amISpecial)? R.layout.airline_row_home :R.layout.airline_row,null, true);
			wrapper =  new ViewWrapper(view);
			view.setTag(wrapper);
			airLineIconBullet=wrapper.getAirLineIcon();
			airLineStarBullet=wrapper.getAirLineStar();
			airLineTextRow=wrapper.getAirLineName();
			airLineGroupTextRow=wrapper.getAirLineGroup();
			groupLayout=wrapper.getGroupLayout();
			infoLayout=wrapper.getInfoLayout();
		}
		else {			
			view = convertView;
			wrapper = (ViewWrapper)view.getTag();
			airLineIconBullet=wrapper.getAirLineIcon();
			airLineStarBullet=wrapper.getAirLineStar();
			airLineTextRow=wrapper.getAirLineName();
			airLineGroupTextRow=wrapper.getAirLineGroup();
			groupLayout=wrapper.getGroupLayout();
			infoLayout=wrapper.getInfoLayout();			
		}
		try{				
			// A null row fails this test and falls into the else branch, where its
			// NullPointerException is caught below and the view is returned unbound.
			if(mItems.get(position)!=null && mItems.get(position).getIsGroup()){
				airLineGroupTextRow.setText((mItems.get(position)).getText());
				groupLayout.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
			}else{
				//set the icon bitmap
				if(mItems.get(position).getBullet()==null && mItems.get(position).getAirlineInfo()!=null){
					Bitmap bm=null;
					bm=Utilities.getBitMap(mContext.getApplicationContext().getAssets(), mItems.get(position).getAirlineInfo().getCode(), bm);
					airLineIconBullet.setImageBitmap(bm);	//set the bitmap
				}else{
					airLineIconBullet.setImageBitmap(mItems.get(position).getBullet());
				}
				// The star checkbox is hidden on every airline row.
				airLineStarBullet.setVisibility(View.GONE);
				airLineTextRow.setTag(Integer.valueOf(position));
				// Keeping the name view neither clickable nor focusable leaves touches to the list
				// row itself.
				airLineTextRow.setClickable(false);
				airLineTextRow.setFocusable(false);
				airLineTextRow.setText(mItems.get(position).getNameWithCode());
				airLineTextRow.setPadding(0, 10, 0, 10);
				groupLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.VISIBLE);
			}
		}catch(IndexOutOfBoundsException iob){
			iob.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return view;
	}
	
	public AirlineRowData getElementAt(int index) 
	{
		return mItems.get(index);
	}
	

}
