/*
 * Feeds a list of flight-selection rows, each showing the airline icon and name, a checkbox, and
 * the departure and arrival airport, time with zone offset, and date. A new row is inflated from
 * one of two layouts, chosen by the activity's isSpecialMod flag, and tagged with a ViewWrapper
 * that caches its child views. A recycled row takes its wrapper back from that tag. Tapping a row
 * toggles the item at the position stored in the row view's tag, then sends message 0 to the
 * selection fragment's shared instance. The context must be a BaseFragmentActivity, since it is
 * cast to one.
 */
package com.pelratra.android.flightstatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightSelectionData;

import java.util.ArrayList;
import java.util.List;

public class FlightStatusTrackSelectionAdapter extends BaseAdapter {

	private List<TrackFlightSelectionData> mItems = null;
	private Context mContext;

	LayoutInflater inflater;

	/**
	 * Starts with an empty list, so getCount returns 0 until setListItems is called.
	 */
	public FlightStatusTrackSelectionAdapter(Context context) {
		this.mContext = context;
		if (mItems == null) {
			mItems = new ArrayList<TrackFlightSelectionData>();
		} else {
			mItems.clear();
		}
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	/**
	 * The position doubles as the id, so ids follow the list order and change when items move.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the caller's list by reference; the adapter does not call notifyDataSetChanged itself.
	 */
	public void setListItems(List<TrackFlightSelectionData> list) {
		mItems = list;
	}

	/**
	 * Holds a row's root view and finds each child by id on first access, caching it so later
	 * binds of a recycled row skip findViewById.
	 */
	public class ViewWrapper {
		View base;

		LinearLayout rowView = null;
		ImageView airLineIcon = null;
		CheckBox flightSelected = null;
		TextView airLineName = null;
		TextView flightDetail = null;
		TextView takeOffCity = null;
		TextView takeOffTime = null;
		TextView takeOffDate = null;
		TextView landingCity = null;
		TextView landingTime = null;
		TextView landingDate = null;

		public ViewWrapper(View base) {
			this.base = base;
		}

		public LinearLayout getRowView() {
			if (rowView == null) {
				rowView = (LinearLayout) base
						.findViewById(R.id.flight_selection_item);
			}
			return (rowView);
		}

		public ImageView getAirLineIcon() {
			if (airLineIcon == null) {
				airLineIcon = (ImageView) base
						.findViewById(R.id.flight_selection_airlineimage);
			}
			return (airLineIcon);
		}

		public CheckBox getFlightSelected() {
			if (flightSelected == null) {
				flightSelected = (CheckBox) base
						.findViewById(R.id.flight_selection_track);
			}
			return (flightSelected);
		}

		public TextView getAirLineName() {
			if (airLineName == null) {
				airLineName = (TextView) base
						.findViewById(R.id.flight_selection_airlinename);
			}
			return (airLineName);
		}

		public TextView getFlightDetail() {
			if (flightDetail == null) {
				flightDetail = (TextView) base
						.findViewById(R.id.flight_selection_itemdetails);
			}
			return (flightDetail);
		}

		public TextView getTakeOffCity() {
			if (takeOffCity == null) {
				takeOffCity = (TextView) base
						.findViewById(R.id.flight_selection_first_text);
			}
			return (takeOffCity);
		}

		public TextView getTakeOffTime() {
			if (takeOffTime == null) {
				takeOffTime = (TextView) base
						.findViewById(R.id.flight_selection_first_subtext);
			}
			return (takeOffTime);
		}

		public TextView getTakeOffDate() {
			if (takeOffDate == null) {
				takeOffDate = (TextView) base
						.findViewById(R.id.flight_selection_first_subtext_sub);
			}
			return (takeOffDate);
		}

		public TextView getLandingCity() {
			if (landingCity == null) {
				landingCity = (TextView) base
						.findViewById(R.id.flight_selection_second_text);
			}
			return (landingCity);
		}

		public TextView getLandingTime() {
			if (landingTime == null) {
				landingTime = (TextView) base
						.findViewById(R.id.flight_selection_second_subtext);
			}
			return (landingTime);
		}

		public TextView getLandingDate() {
			if (landingDate == null) {
				landingDate = (TextView) base
						.findViewById(R.id.flight_selection_second_subtext_sub);
			}
			return (landingDate);
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		ViewWrapper wrapper = null;

		LinearLayout rowView = null;
		ImageView airLineIcon = null;
		CheckBox flightSelected = null;
		TextView airLineName = null;
		TextView flightDetail = null;
		TextView takeOffCity = null;
		TextView takeOffTime = null;
		TextView takeOffDate = null;
		TextView landingCity = null;
		TextView landingTime = null;
		TextView landingDate = null;

		if (row == null) {

			// The row is inflated with a null parent, so the attachToRoot flag has no effect and
			// the returned row is unattached.
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The cast requires the context to be a BaseFragmentActivity; the flag chooses between
			// the special and the normal row layout.
			if (((BaseFragmentActivity) mContext).isSpecialMod) {
				row = inflater.inflate(
						R.layout.flightstatus_flight_selection_item_special,
						null, true);
			} else {
				row = inflater.inflate(
						R.layout.flightstatus_flight_selection_item, null, true);
			}
			wrapper = new ViewWrapper(row);
			row.setTag(wrapper);

			rowView = wrapper.getRowView();
			airLineIcon = wrapper.getAirLineIcon();
			flightSelected = wrapper.getFlightSelected();
			airLineName = wrapper.getAirLineName();
			flightDetail = wrapper.getFlightDetail();
			takeOffCity = wrapper.getTakeOffCity();
			takeOffTime = wrapper.getTakeOffTime();
			takeOffDate = wrapper.getTakeOffDate();
			landingCity = wrapper.getLandingCity();
			landingTime = wrapper.getLandingTime();
			landingDate = wrapper.getLandingDate();

		} else {
			// A recycled row carries the wrapper that was set when it was inflated.
			wrapper = (ViewWrapper) row.getTag();

			rowView = wrapper.getRowView();
			airLineIcon = wrapper.getAirLineIcon();
			flightSelected = wrapper.getFlightSelected();
			airLineName = wrapper.getAirLineName();
			flightDetail = wrapper.getFlightDetail();
			takeOffCity = wrapper.getTakeOffCity();
			takeOffTime = wrapper.getTakeOffTime();
			takeOffDate = wrapper.getTakeOffDate();
			landingCity = wrapper.getLandingCity();
			landingTime = wrapper.getLandingTime();
			landingDate = wrapper.getLandingDate();
		}

		// A new listener is set on each bind. It reads the position from the view's tag at click
		// time rather than capturing it, so it stays correct when the row is reused.
		rowView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Example: a tap on the row bound at position 2 reads tag 2 and flips
				// mItems.get(2) from checked to unchecked, or back. The checkbox itself is not
				// touched here and shows the new state once the row is bound again.
				int selIndex = (Integer) arg0.getTag();
				if (mItems.get(selIndex).isChecked()) {
					mItems.get(selIndex).setChecked(false);
				} else {
					mItems.get(selIndex).setChecked(true);
				}
				// Sends message 0 through the fragment's static instance, which must exist when
				// the row is tapped.
				FlightStatusTrackSelectionFragment.getInstance().sendMessage(0);
			}
		});

		TrackFlightSelectionData mValue = mItems.get(position);
		flightSelected.setChecked(mValue.isChecked());
		TrackFlight data = mValue.getTrack();
		airLineName.setText(data.getAirlineMedium());
		Bitmap bmp = null;
		bmp = Utilities.getBitMap(mContext.getAssets(), data.getAirlineCode(),
				bmp);
		// When getBitMap returns null, the image view is cleared, so a reused row does not keep
		// the icon it showed before.
		if (bmp != null) {
			airLineIcon.setImageBitmap(bmp);
		} else {
			airLineIcon.setImageDrawable(null);
		}
		// Joins the departure city, the MSG_TO string and the arrival city with single spaces.
		flightDetail.setText(data.getDepartInfo().getAirportCity() + " "
				+ mContext.getString(R.string.MSG_TO) + " "
				+ data.getArrivalInfo().getAirportCity());
		takeOffCity.setText(data.getDepartInfo().getAirport());
		// Each time reads as the formatted gate time, a space, then the zone offset; the date
		// below uses the DATE_FORMAT_MDY pattern from resources.
		String tTime = Utilities.getFormattedTimeFlightTrack(data
				.getDepartInfo().getGateDate().getDateA());
		takeOffTime.setText(tTime + " "
				+ data.getDepartInfo().getGateDate().getTimeZoneOffset());
		takeOffDate
				.setText(Utilities.dateFormat(data.getDepartInfo()
						.getGateDate().getDateA(), mContext
						.getString(R.string.DATE_FORMAT_MDY)));

		landingCity.setText(data.getArrivalInfo().getAirport());
		String lTime = Utilities.getFormattedTimeFlightTrack(data
				.getArrivalInfo().getGateDate().getDateA());
		landingTime.setText(lTime + " "
				+ data.getArrivalInfo().getGateDate().getTimeZoneOffset());
		landingDate.setText(Utilities.dateFormat(data.getArrivalInfo()
				.getGateDate().getDateA(), mContext
				.getString(R.string.DATE_FORMAT_MDY)));

		// The click listener reads this tag, so it has to be set on every bind before the row can
		// be tapped.
		if (position < getCount()) {
			rowView.setTag(position);
		}
		
		// Only special mode sets a white background; in normal mode the row keeps the background
		// its layout defines.
		if (((BaseFragmentActivity)mContext).isSpecialMod) {
			row.setBackgroundColor(Color.WHITE);
		}
			
		return row;
	}
}
