/*
 * List adapter shared as a single static instance, holding RSS items in a static list and
 * inflating a title-and-date row for each. getInstance(Context) creates the instance or points it
 * at a new context, which getView needs to inflate rows. The no-argument getInstance returns the
 * existing instance without touching its context. The list is filled item by item through addItem
 * or replaced as a whole by add.
 */
package com.pelratra.android.rss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.rss.model.RSSItem;

import java.util.ArrayList;
import java.util.List;

public class RSSItemAdapter extends BaseAdapter {
	private static List<RSSItem> mItems = null;
	private Context mContext;
	private static RSSItemAdapter adapter = null;
	
	private boolean isEditedMode = false;
	
	private RSSItemAdapter(){
		
	}
	
	private RSSItemAdapter(Context context){
		mContext = context;
		// The list is static, so a new adapter reuses it and clears it to start empty.
		if(mItems==null){
			mItems = new ArrayList<RSSItem>();
		}else{
			mItems.clear();
		}
	}
	
	public static RSSItemAdapter getInstance(){
		if(adapter==null){
			adapter = new RSSItemAdapter();
			if(mItems==null){
				mItems = new ArrayList<RSSItem>();
			}else{
				mItems.clear();
			}
		}
		return adapter;
	}
	
	public static RSSItemAdapter getInstance(Context context){
		if(adapter==null){
			adapter = new RSSItemAdapter(context);
		}else{
			// Keeps the items but swaps the context used for inflating rows.
			adapter.mContext = context;
		}
		return adapter;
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
		// The position doubles as the item id.
		return position;
	}
	
	public void removeAll(){
		if(mItems!=null)
		mItems.removeAll(mItems);
	}
	
	public void addItem(RSSItem category){
		mItems.add(category);
	}
	
	/**
	 * Clears the current list, then uses the caller's list itself, so later addItem calls change
	 * that list.
	 */
	public void add(List<RSSItem> categories){
		if(mItems!=null)
		mItems.clear();
		mItems = categories;
	}
	
	public void setEditedMode(boolean isEditedMode){
		this.isEditedMode = isEditedMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call rather than reusing convertView; titles are trimmed
		// before display.
		View inflatedView = View.inflate(this.mContext, R.layout.sample_rss_list_item, null);
		
		TextView categoryName = (TextView)inflatedView.findViewById(R.id.textview_RSS_Item_title);
		categoryName.setText((mItems.get(position).getTitle().trim()));
		
		TextView pubDate = (TextView)inflatedView.findViewById(R.id.textview_RSS_Item_date);
		pubDate.setText((mItems.get(position).getDate()));
		
		return inflatedView;
	}

}
