/*
 * Feeds a list of fare alerts to an Android list view. After setListItems the data holds one
 * placeholder alert of type -1, which renders as an add-alert button row instead of an alert;
 * getItemList hands back a copy without it. getView inflates a row for each position and either
 * wires the button or fills the alert cells through fillWrapperMob. Layouts and icons switch on
 * Utilities.amISpecialOrTablet, and the static isEditMode flag, shared by every instance, decides
 * whether delete icons show. Button and share taps are forwarded to the fragment returned by
 * FareAlertsActivity.getFareAlertFragment when it is not null.
 */
package com.pelratra.android.farealert.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.FareAlertGraph;
import com.pelratra.android.farealert.FareAlertsFragment;
import com.pelratra.android.farealert.tab.FareAlertsActivity;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.smarty.model.AirportInfo;

import java.util.Vector;

public class FareAlertAdapter extends BaseAdapter {
	private Vector<FareAlert> mItems = new Vector<FareAlert>();
	/**
	 * Set by getRowView and reused by getView for the placeholder row, so getRowView must run
	 * before that second inflate.
	 */
	LayoutInflater inflater;
	private View rowViewLocation = null;
	private Context mContext;

	/**
	 * Static, so toggling it affects rows of every adapter instance; rows pick up the change the
	 * next time they are bound.
	 */
	public static boolean isEditMode = false;

	private FareAlertAdapter() {
	}

	/**
	 * mItems is already initialised by its field declaration, so the null check does not trigger
	 * here; the context is kept for inflation, resources and the tablet check.
	 */
	public FareAlertAdapter(Context context) {
		mContext = context;

		if (mItems == null)
			mItems = new Vector<FareAlert>();
	}

	/**
	 * Counts the placeholder entry too, so a list with two alerts and the placeholder reports
	 * three rows.
	 */
	public int getCount() {
		return (mItems == null ? 0 : mItems.size());
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	/**
	 * Removes by index from the live vector without notifying the list view, so callers must
	 * refresh it themselves.
	 */
	public void removeItem(int position) {
		mItems.remove(position);
	}

	/**
	 * Returns a copy of the items without the dummy "add fare alert" entry.
	 */
	public Vector getItemList() {
		// clone gives a shallow copy, so removing the placeholder leaves mItems untouched while
		// the FareAlert objects stay shared. Only the first type -1 entry is removed, and the
		// break ends the loop right after that removal.
		Vector<FareAlert> temp = null;
		if (mItems != null) {
			temp = (Vector<FareAlert>) mItems.clone();
			for (FareAlert fa : temp) {
				if (fa.getAlertType() == -1) {
					temp.remove(fa);
					break;
				}
			}
		} else {
			temp = new Vector<FareAlert>();
		}
		return temp;
	}

	/**
	 * Keeps the given vector by reference and appends the placeholder to it, so the caller's own
	 * collection gains the entry. The checkDummy test stops a second placeholder when the same
	 * vector is set again. A null argument ends in an exception inside checkDummy.
	 */
	public void setListItems(Vector<FareAlert> items) {
		mItems = items;
		if (!checkDummy()) {
			FareAlert myFareAlert = FareAlert.getNewInstance();
			myFareAlert.setAlertType(-1);
			mItems.add(myFareAlert);
		}
	}

	/**
	 * Linear scan that reports whether any alert has type -1.
	 */
	private boolean checkDummy() {
		boolean hasDummy = false;
		for (FareAlert fa : mItems) {
			if (fa.getAlertType() == -1) {
				hasDummy = true;
				break;
			}
		}
		return hasDummy;

	}

	/**
	 * Ids are just the positions, so an item's id changes when items before it are removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public FareAlert getElementAt(int index) {
		return mItems.get(index);
	}

	/**
	 * convertView is replaced by a newly inflated row on every call, so each row is built from
	 * scratch. Any exception while filling is printed, and the row is returned as far as it got.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		try {
			rowView = getRowView();

			FareAlert myFareAlert = (FareAlert) getItem(position);

			// dummy entry: row with the button to request a new fare alert
			if (myFareAlert.getAlertType() == -1) {
				
			
				// The placeholder swaps the standard row for a separate layout holding the add
				// button; a tap sends message 13 to the fragment when one exists.
				rowView = inflater.inflate(R.layout.farealert_cell2, null, true);
				final Button tabAddButton = (Button) rowView.findViewById (R.id.tab_add_farealert_btn);
				if (tabAddButton != null) {
					tabAddButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							FareAlertsFragment fareAlertFragment = FareAlertsActivity.getFareAlertFragment();
							if (fareAlertFragment != null) {
								fareAlertFragment.sendMessage(13);
							}
						}
					});
				}
			} 
			else {fillWrapperMob(position, rowView);
			}
			
			
			

		} catch (Exception e) {
			Utilities.print(e);
		}

		return rowView;
	}

	/**
	 * Chooses the tablet or phone layout from the same check used for the icons, and stores the
	 * inflater in the field for getView.
	 */
	private View getRowView() {
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate((Utilities.amISpecialOrTablet(mContext))?R.layout.farealert_cell:R.layout.farealert_cell_mob, null, true);

		return rowView;
	}
	
	
	/**
	 * Caches a row's child views in the row tag so the findViewById lookups run once per inflated
	 * row. A field stays null when the layout lacks that id, which the graph check at the end
	 * relies on.
	 */
	static public class ViewWrapperMob {
		public TextView fareAlertDeltaText = null;
		public ImageView fareAlertTypeImage = null;
		public ImageView fareAlertDeleteImage = null;
		public TextView originCode = null;
		public TextView destCode = null;
		public TextView nonStop = null;
		public TextView originCity = null;
		public TextView destCity = null;
		public TextView date = null;
		public View priceSeparator = null;
		public ViewGroup priceLayout = null;
		public TextView price = null;
		public TextView price2 = null;
		public ImageView fareAlertShareImage = null;
		public FareAlertGraph fareAlertGraph = null;
		public ViewGroup price2Container = null;
	}

	private void fillWrapperMob(int position, View row) {
		// getView passes a freshly inflated row, so the tag normally holds no wrapper and the
		// views are looked up here.
		ViewWrapperMob wrapper = (ViewWrapperMob) row.getTag();
		if (wrapper == null) {
			wrapper = new ViewWrapperMob();
			row.setTag(wrapper);
			wrapper.fareAlertTypeImage = (ImageView) row.findViewById(R.id.type_farealert);
			wrapper.fareAlertDeltaText = (TextView) row.findViewById(R.id.fare_alert_delta);

			wrapper.fareAlertDeleteImage = (ImageView) row.findViewById(R.id.delete_mode);

			wrapper.originCode = (TextView) row.findViewById(R.id.origin_code);
			wrapper.nonStop = (TextView) row.findViewById(R.id.non_stop);
			wrapper.destCode = (TextView) row.findViewById(R.id.dest_code);

			wrapper.originCity = (TextView) row.findViewById(R.id.origin_city);
			wrapper.destCity = (TextView) row.findViewById(R.id.dest_city);

			wrapper.date = (TextView) row.findViewById(R.id.date);
			wrapper.priceSeparator = row.findViewById(R.id.price_separator);
			wrapper.priceLayout = (ViewGroup) row.findViewById(R.id.price_layout);

			wrapper.price = (TextView) row.findViewById(R.id.price_main);
			wrapper.price2 = (TextView) row.findViewById(R.id.price2);
			wrapper.price2Container = (ViewGroup) row.findViewById(R.id.price2_container);

			wrapper.fareAlertShareImage = (ImageView) row.findViewById(R.id.share);
			wrapper.fareAlertGraph = (FareAlertGraph) row.findViewById(R.id.fare_alert_graph);
		}

		// Delete icon visibility follows the static edit-mode flag each time a row is bound.
		if (isEditMode) {
			wrapper.fareAlertDeleteImage.setVisibility(View.VISIBLE);

		} else {
			wrapper.fareAlertDeleteImage.setVisibility(View.GONE);
		}

		// The position travels in the view tag rather than a captured variable, so the click
		// handler reads the position bound last and hands it to openMailBox.
		wrapper.fareAlertShareImage.setTag(new Integer(position));
		wrapper.fareAlertShareImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Integer tag = (Integer)v.getTag();				
				FareAlertsFragment fareAlertFragment = FareAlertsActivity.getFareAlertFragment();				
				if (fareAlertFragment != null) {
					fareAlertFragment.openMailBox(tag);
				}				
			}
		});

		FareAlert myFareAlert = (FareAlert) getItem(position);
		AirportInfo myOriginAirport = myFareAlert.getOrigin();

		wrapper.originCode.setText(myOriginAirport.getAirportCode().toUpperCase());
		wrapper.originCity.setText(myOriginAirport.getCityNameShort().toUpperCase());

		// Type 2 alerts have no destination airport: the destination code shows the region name
		// resolved from getTopName, and the city line is cleared. Among the other types, type 0
		// gets one icon pair and every remaining type the other, each with a tablet variant.
		if (myFareAlert.getAlertType() == 2) {
			wrapper.fareAlertTypeImage.setImageDrawable((Utilities.amISpecialOrTablet(mContext))?mContext.getResources().getDrawable(R.drawable.tab_farealert_topcities_icon):mContext.getResources().getDrawable(R.drawable.farealert_topcities_icon));
			wrapper.destCode.setText(FareAlertUtil.regionNameFromCode(mContext, myFareAlert.getTopName()).toUpperCase().trim());
			wrapper.destCity.setText(null);
		} else {
			wrapper.fareAlertTypeImage.setImageDrawable((myFareAlert.getAlertType() == 0)?
					((Utilities.amISpecialOrTablet(mContext))?mContext.getResources().getDrawable(R.drawable.tab_farealert_exactdate_icon):mContext.getResources().getDrawable(R.drawable.farealert_exactdate_icon)):
					((Utilities.amISpecialOrTablet(mContext))?mContext.getResources().getDrawable(R.drawable.tab_farealert_lowestfare_icon):mContext.getResources().getDrawable(R.drawable.farealert_lowestfare_icon)));
			AirportInfo myDestAir = myFareAlert.getDestination();
			wrapper.destCode.setText(myDestAir.getAirportCode().toUpperCase());
			wrapper.destCity.setText(myDestAir.getCityNameShort().toUpperCase());
		}

		wrapper.date.setText(myFareAlert.getaDepartArriveTime(mContext));
		wrapper.nonStop.setVisibility(myFareAlert.isNonStop() ? View.VISIBLE : View.GONE);
		// On phones, a type 2 non-stop row caps the destination text width at
		// Utilities.scaleDipsToPixels(95) pixels.
		if (myFareAlert.isNonStop() && myFareAlert.getAlertType() == 2 && !Utilities.amISpecialOrTablet(mContext)) {
			wrapper.destCode.setMaxWidth(Utilities.scaleDipsToPixels(95));
		}

		// Only type 0 alerts show prices; every other type hides the separator and the price
		// layout. An empty string from priceString hides them as well, otherwise the main price is
		// set. delta feeds both the arrow and the second price.
		int delta = myFareAlert.getPriceDelta();

		// show price
		if (myFareAlert.getAlertType() == 0) {

			String price = Utilities.priceString(mContext, myFareAlert.getLastPrice(), myFareAlert.getCurrencyCode(), true);
			if (price.equals("")) {
				wrapper.priceSeparator.setVisibility(View.GONE);
				wrapper.priceLayout.setVisibility(View.GONE);
			} else {
				wrapper.price.setText(price);
			}

			// The sign picks one of two arrow characters. A zero delta leaves the text as the
			// layout or the previous bind left it.
			if (delta != 0) {
				wrapper.fareAlertDeltaText.setText((delta > 0) ? "\u21e9" : "\u21e7");
			}

			// The absolute change is formatted in the alert's currency, so a delta of -30 formats
			// as 30. A null, empty or "Call" result makes the container invisible while keeping
			// its space; otherwise it is shown.
			String altern = Utilities.priceString(mContext, Math.abs(delta), myFareAlert.getCurrencyCode(), true);

			if (altern == null || altern.equals("") || altern.equals("Call")) {
				wrapper.price2Container.setVisibility(View.INVISIBLE);
			} else {
				wrapper.price2.setText(altern);
				wrapper.price2Container.setVisibility(View.VISIBLE);
			}

		} else {
			wrapper.priceSeparator.setVisibility(View.GONE);
			wrapper.priceLayout.setVisibility(View.GONE);
		}

		// The graph view exists only in layouts that include its id, so it is skipped when
		// findViewById returned null.
		if (wrapper.fareAlertGraph != null)
			wrapper.fareAlertGraph.setFareAlert(wrapper, myFareAlert);

		if (myFareAlert.isNeedToRenew()) {
		}
	}

}
