/*
 * A vertical LinearLayout that, once given a BuzzSearch, shows one gallery item per month and
 * keeps the search in step with the month the user picks. setBuzzData must be called first: it
 * inflates the gallery and, outside the special or tablet layout, a row of radio indicators with
 * one per month. Each gallery selection writes the month index and name into the search, hands
 * copies to the shared image adapter and the static search, saves in the background and signals
 * the running result activity. moveLeft and moveRight step the selection and rely on the gallery
 * built in setBuzzData.
 */
package com.pelratra.android.buzz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelratra.android.R;
import com.pelratra.android.buzz.model.BuzzImageAdapter;
import com.pelratra.android.buzz.model.BuzzSearch;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.gallary.FlingOneGallery;

//Component for Search Results
public class BuzzResultGallery extends LinearLayout {
	/**
	 * Kept from the constructor because the layout is not inflated until setBuzzData runs.
	 */
	private Context context = null;
	private FlingOneGallery resultGallery = null;
	private RadioGroup resultIndicatorsGroup = null;
	/**
	 * Stays -1 until inflateLayout reads the month from the search, is updated by every gallery
	 * selection, and is what moveLeft and moveRight step from.
	 */
	private int selectedIndex = -1;
	private BuzzSearch localBuzz = null;
	protected static final String RadionButton =null;
	private OnBookingLayoutClickedListener bookingLayoutClickedListener = null;
		
	public BuzzResultGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
	}
	
	public void setBookingLayoutClickedListener(OnBookingLayoutClickedListener bookingLayoutClickedListener) {
		this.bookingLayoutClickedListener = bookingLayoutClickedListener;
	}
	
	/**
	 * Stores the search and builds the view from it, so it must come before moveLeft or moveRight,
	 * which need the gallery created here.
	 */
	public void setBuzzData(BuzzSearch bzObj) {
		localBuzz = bzObj;
		inflateLayout();
	}
	
	//Inflate the gallery layout
	private void inflateLayout(){
		LayoutInflater inflater_gallery = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The special layout is used when amISpecialOrTablet is true, and only the other layout
		// gets the indicator radio buttons added below.
		View GalleryView=inflater_gallery.inflate(Utilities.amISpecialOrTablet(context) ? R.layout.buzz_result_gallery_layout_special : R.layout.buzz_result_gallery_layout, null);
		selectedIndex = localBuzz.getMonthForSelectedIndex();
		resultIndicatorsGroup = (RadioGroup)GalleryView.findViewById(R.id.rgBuzzGroup);
			
		if(!Utilities.amISpecialOrTablet(context)){
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Adds BUZZ_TOTAL_MONTH_COUNT indicators, each a LinearLayout whose first child is the
			// RadioButton; the casts that check an indicator depend on that shape.
			for (int i = 0; i < BuzzSearch.BUZZ_TOTAL_MONTH_COUNT; i++) {
				View IndicatorView=inflater.inflate(R.layout.lowres_radio_button,null);
				resultIndicatorsGroup.addView(IndicatorView);
			}
			((RadioButton)(((LinearLayout)resultIndicatorsGroup.getChildAt(selectedIndex)).getChildAt(0))).setChecked(true);
		}
		resultGallery = (FlingOneGallery) GalleryView.findViewById(R.id.galImages);
		// The adapter is the shared instance from getInstance, the same one that receives the
		// search copy when a month is selected.
		resultGallery.setAdapter(BuzzImageAdapter.getInstance(context));
		resultGallery.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
			}
		});
		
		resultGallery.setSelection(selectedIndex);
		resultGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				selectedIndex =position;
				// Only positions from 0 to BUZZ_TOTAL_MONTH_COUNT - 1 update the search; for
				// position 3 the search stores index 3 and the month value arrMonth[3].
				if (selectedIndex >= 0 && selectedIndex <= BuzzSearch.BUZZ_TOTAL_MONTH_COUNT - 1) {
					localBuzz.setMonthForSelectedIndex(selectedIndex);
					localBuzz.setMonthFor(BuzzSearch.arrMonth[selectedIndex]);					
					// The adapter and the static search each get a separate value from getClone
					// rather than localBuzz itself.
					BuzzImageAdapter.getInstance(context).setBuzzObject(localBuzz.getClone());
					BuzzSearch.setBuzzSearch(localBuzz.getClone());
					
					// The save runs on its own thread so the selection callback on the UI thread
					// does not wait for DBCodes.SaveBuzzSearch.
					new Thread(){
						@Override
						public void run() {
							DBCodes.SaveBuzzSearch();						
						}
					}.start();
					
					BuzzActivity.setBuzzSearchUpdated(true);
					// Message 2 goes to the result activity only when one is running.
					if (BuzzResultActivity.getRunningInstance() != null) {
						BuzzResultActivity.getRunningInstance().sendMessage(2);
					}					
				}
				if(!Utilities.amISpecialOrTablet(context)){
					// Unchecks every indicator and then checks the one at position, so one is left
					// checked; the catches stop a bad cast or a position past the last indicator
					// from ending the callback.
					if (resultIndicatorsGroup.getChildCount() > 1) {
						try {
							for (int k = 0; k < resultIndicatorsGroup.getChildCount();k++) {
								((RadioButton)(((LinearLayout)resultIndicatorsGroup.getChildAt(k)).getChildAt(0))).setChecked(false);
							}
							
							((RadioButton)(((LinearLayout)resultIndicatorsGroup.getChildAt(position)).getChildAt(0))).setChecked(true);
						}
						catch (IndexOutOfBoundsException iob) {
							iob.printStackTrace();
						}catch (ClassCastException cce){
							cce.printStackTrace();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		addView(GalleryView);
	}
	
	public void moveLeft(){
		// Does nothing at index 0, so the selection never goes below the first month.
		if(selectedIndex > 0)
			resultGallery.setSelection(selectedIndex - 1);
	}
	
	public void moveRight(){
		// Stops at index 11, so the furthest step goes from 10 to 11.
		if(selectedIndex < 11)
			resultGallery.setSelection(selectedIndex + 1);
	}
		
	public interface OnBookingLayoutClickedListener {
	}
}
