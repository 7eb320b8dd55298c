/*
 * Backs the recent-search list with a Vector of saved flight, hotel or car searches and builds one
 * row per item. A row shows either an origin, arrow and destination or a single location line,
 * plus a departure date and an optional return date. Three flags drive editing: edit mode shows a
 * delete button on every row, remove-all is armed while editing, and done lets the next toggle
 * leave edit mode. The owning fragment swaps the list in and calls notifyDataSetChanged itself.
 */
package com.pelratra.android.recentsearch;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseSearch;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchLeg;
import com.pelratra.android.hotel.model.HotelSearch;

import java.util.Vector;

public class RecentSearchesAdapter<RESULTTYPE extends BaseSearch> extends BaseAdapter {

	/**
	 * Not null after construction unless setListItems is given null; count and lookup treat null
	 * as empty.
	 */
	private Vector<RESULTTYPE> results = null;

	private Context mContext;
	private boolean isEditedMode = false;
	private boolean isRemoveAll = false;
	private boolean isDone = false;

	public RecentSearchesAdapter(Context context) {
		mContext = context;
		results = new Vector<RESULTTYPE>();
	}

	@Override
	public int getCount() {
		return (results != null) ? results.size() : 0;
	}

	@Override
	public RESULTTYPE getItem(int index) {
		// An index at or past the end yields null instead of throwing.
		return (results != null) && (index < results.size()) ? results.get(index) : null;
	}

	@Override
	public long getItemId(int index) {
		// Row ids are positions, so they shift when a row is deleted.
		return index;
	}

	/**
	 * Keeps the caller's Vector as is; changes made to it later show after the next notify.
	 */
	public void setListItems(Vector<RESULTTYPE> toAdd_results) {
		this.results = toAdd_results;
	}

	public boolean isEditedMode() {
		return isEditedMode;
	}

	public void setEditedMode(boolean isEditedMode) {
		this.isEditedMode = isEditedMode;
	}

	/**
	 * Fetched again on every getView call.
	 */
	LayoutInflater inflater;

	public void setRemoveAll(boolean isRemoveAll) {
		this.isRemoveAll = isRemoveAll;
	}

	public boolean getRemoveAll() {
		return isRemoveAll;
	}

	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}

	/**
	 * Flips both flags together, but only when remove-all is off or done is set. Trace: edit off,
	 * remove-all off gives both on; a second call does nothing until setDone(true), after which it
	 * turns both off. Done is never reset, so from then on every call flips.
	 */
	public void toggleEditMode() {
		if (!isRemoveAll || isDone) {
			isRemoveAll = !isRemoveAll;
			isEditedMode = isEditedMode ? false : true;
		}
	}

	// For handling FLIGHT, HOTEL and CAR search
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated every time; convertView is not reused
		View view = null;

		if (view == null) {
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Special and tablet devices get the alternate row layout.
			if (Utilities.amISpecialOrTablet(mContext)) {
				view = inflater.inflate(R.layout.recentsearch_row_special, null, true);
			} else {
				view = inflater.inflate(R.layout.recentsearch_row, null, true);
			}
		}

		// Caches the row's child views in its tag.
		RecentSearchRowWrapper wrapper = (RecentSearchRowWrapper) view.getTag();
		if (wrapper == null) {
			wrapper = new RecentSearchRowWrapper(view);
			view.setTag(wrapper);
		}

		// A row of any other search type keeps the layout defaults and only gets the delete button
		// state.
		BaseSearch search = getItem(position);
		if (search instanceof FlightSearch) {
			FlightSearch _searchResult = (FlightSearch) search;
			view = fillView(_searchResult, view, wrapper);
		} else if (search instanceof HotelSearch) {
			HotelSearch _searchResult = (HotelSearch) search;
			view = fillView(_searchResult, view, wrapper);
		} else if (search instanceof CarSearch) {
			CarSearch _searchResult = (CarSearch) search;
			view = fillView(_searchResult, view, wrapper);
		}
		if (isEditedMode) {
			wrapper.delete.setVisibility(View.VISIBLE);
			// Not focusable, so the row itself still receives list item clicks.
			wrapper.delete.setFocusable(false);
		} else {
			wrapper.delete.setVisibility(View.GONE);
		}

		return view;
	}

	private View fillView(FlightSearch _flightSearchResult, View view, RecentSearchRowWrapper wrapper) {
		// 0 is what fillDateInfo treats as no return date.
		long departDateLong = 0;
		long returnDateLong = 0;

		// Multi-city shows one header text and spans the first leg's departure to the last leg's
		// departure.
		if (_flightSearchResult.isMultiCity()) {
			wrapper.origin.setText(_flightSearchResult.getHeaderDisplayLocation(mContext));

			// Hide the arrow image and destination text view. Append the image
			// width and destination width to the origin layout width.
			if (wrapper.arrowImage.getVisibility() == View.VISIBLE && wrapper.destination.getVisibility() == View.VISIBLE) {
				
				wrapper.origin.setEllipsize(TextUtils.TruncateAt.END);
				
				ViewGroup.MarginLayoutParams arrowImageParams = (ViewGroup.MarginLayoutParams) wrapper.arrowImage
						.getLayoutParams();
				// Example: side margins of 4 and 4, a 16-pixel arrow drawable and a destination
				// width of 100 add 124 to the origin width. The visibility check above keeps this
				// addition from repeating on the same row.
				wrapper.origin.getLayoutParams().width += arrowImageParams.leftMargin + arrowImageParams.rightMargin
						+ wrapper.arrowImage.getDrawable().getIntrinsicWidth()
						+ wrapper.destination.getLayoutParams().width;

				wrapper.arrowImage.setVisibility(View.GONE);
				wrapper.destination.setVisibility(View.GONE);
			}

			FlightSearchLeg myFlightSearchLegFirst = _flightSearchResult.getLeg(0);
			// Needs at least one leg; the last leg's departure serves as the row's return date.
			FlightSearchLeg myFlightSearchLegLast = _flightSearchResult.getLeg(_flightSearchResult.getLegs().size() - 1);
			departDateLong = myFlightSearchLegFirst.getDepartureDateRawLong();
			returnDateLong = myFlightSearchLegLast.getDepartureDateRawLong();
		} else {
			// Display airports
			wrapper.origin.setText(_flightSearchResult.getOrigin().getAirportCodeOrCityName());

			// Display the arrow image and destination text view. Restore the
			// origin layout width.
			if (wrapper.arrowImage.getVisibility() == View.GONE && wrapper.destination.getVisibility() == View.GONE) {
				
				wrapper.origin.setEllipsize(null);
				// Copies the destination width, so both buttons end up equally wide.
				wrapper.origin.getLayoutParams().width = wrapper.destination.getLayoutParams().width; 
				
				wrapper.arrowImage.setVisibility(View.VISIBLE);
				wrapper.destination.setVisibility(View.VISIBLE);
			}

			wrapper.destination.setText(_flightSearchResult.getDestination().getAirportCodeOrCityName());

			departDateLong = _flightSearchResult.getDepartureDateRaw().getTime();
			// A return date is shown only for a round trip whose return date text is non-empty;
			// one-way keeps 0, which hides the return block.
			if (!_flightSearchResult.isOneway() && _flightSearchResult.getReturning().getReturnDate() != null
					&& _flightSearchResult.getReturning().getReturnDate().length() > 0) {
				returnDateLong = _flightSearchResult.getReturnDateRaw().getTime();
			}
		}
		wrapper.fillDateInfo(departDateLong, returnDateLong);
		return view;
	}

	private View fillView(HotelSearch _hotelSearchResult, View view, RecentSearchRowWrapper wrapper) {
		// Switches the row to the single location line, hiding the airport buttons and the arrow.
		wrapper.showLocationText();
		wrapper.locationText.setText(_hotelSearchResult.getLocationAirportInfo().getCityNameShort());
		long checkInDateLong = _hotelSearchResult.getCheckInDateRawLong();
		long checkOutDateLong = _hotelSearchResult.getCheckOutDateRawLong();
		wrapper.fillDateInfo(checkInDateLong, checkOutDateLong);
		return view;
	}

	private View fillView(CarSearch _carSearchResult, View view, RecentSearchRowWrapper wrapper) {
		wrapper.showLocationText();
		// The same drop-off shows one city; otherwise both cities are joined by the tobe string.
		if (_carSearchResult.isSameLocation()) {
			wrapper.locationText.setText(_carSearchResult.getOriginAirportInfo().getCityNameShort());
		} else {
			wrapper.locationText.setText(_carSearchResult.getOriginAirportInfo().getCityNameShort() + " "
					+ mContext.getString(R.string.tobe) + " "
					+ _carSearchResult.getDestinationAirportInfo().getCityNameShort());
		}
		long departDateLong = _carSearchResult.getDepartureDateRaw();
		long returnDateLong = _carSearchResult.getReturnDateRaw();
		wrapper.fillDateInfo(departDateLong, returnDateLong);
		return view;
	}

	/**
	 * Holds one row's child views, looked up once in the constructor.
	 */
	private static class RecentSearchRowWrapper {
		public ImageButton delete = null;

		public ImageView arrowImage = null; 

		public Button origin = null;
		public Button destination = null;
		public TextView departDayOfWeek = null;
		public TextView departMonthOfYear = null;
		public TextView departDayOfMonth = null;

		public LinearLayout returnLayout = null;
		public TextView returnDayOfWeek = null;
		public TextView returnMonthOfYear = null;
		public TextView returnDayOfMonth = null;

		public TextView locationText = null;
		public LinearLayout locationTextLayout = null;
		public View viewDummy = null;

		public RecentSearchRowWrapper(View view) {
			delete = (ImageButton) view.findViewById(R.id.delete_btn);

			origin = (Button) view.findViewById(R.id.origin_btn);
			destination = (Button) view.findViewById(R.id.destination_btn);
			arrowImage  = (ImageView) view.findViewById(R.id.arrow_image); 

			departDayOfWeek = (TextView) view.findViewById(R.id.depart_date_dayofweek_txt);

			departMonthOfYear = (TextView) view.findViewById(R.id.depart_date_month_txt);

			departDayOfMonth = (TextView) view.findViewById(R.id.depart_date_day_txt);

			returnDayOfWeek = (TextView) view.findViewById(R.id.return_date_dayofweek_txt);

			returnMonthOfYear = (TextView) view.findViewById(R.id.return_date_month_txt);

			returnDayOfMonth = (TextView) view.findViewById(R.id.return_date_day_txt);

			returnLayout = (LinearLayout) view.findViewById(R.id.return_layout);

			locationText = (TextView) view.findViewById(R.id.location_txt);
			locationTextLayout = (LinearLayout) view.findViewById(R.id.location_layout);

			viewDummy = view.findViewById(R.id.dummy_view);
		}

		public void showLocationText() {
			showLocationText(true);
		}

		/**
		 * True shows the location line and hides the dummy spacer, both airport buttons and the
		 * arrow; false does the opposite.
		 */
		public void showLocationText(boolean isToShow) {
			locationTextLayout.setVisibility(isToShow ? View.VISIBLE : View.GONE);
			viewDummy.setVisibility(!isToShow ? View.VISIBLE : View.GONE);
			origin.setVisibility(!isToShow ? View.VISIBLE : View.GONE);
			destination.setVisibility(!isToShow ? View.VISIBLE : View.GONE);

			arrowImage.setVisibility(isToShow ? View.GONE : View.VISIBLE);
		}

		/**
		 * Departure is always filled; return is filled only when non-zero, otherwise its block is
		 * hidden. Day of week and month are uppercased; day of month is not.
		 */
		public void fillDateInfo(long departDate, long returnDate) {
			departDayOfWeek.setText(Utilities.dateFormat(departDate, "EEE").toUpperCase());
			departMonthOfYear.setText(Utilities.dateFormat(departDate, "MMM").toUpperCase());
			departDayOfMonth.setText(Utilities.dateFormat(departDate, "dd"));

			if (returnDate != 0) {
				returnLayout.setVisibility(View.VISIBLE);
				returnDayOfWeek.setText(Utilities.dateFormat(returnDate, "EEE").toUpperCase());
				returnMonthOfYear.setText(Utilities.dateFormat(returnDate, "MMM").toUpperCase());
				returnDayOfMonth.setText(Utilities.dateFormat(returnDate, "dd"));
			} else {
				returnLayout.setVisibility(View.GONE);
			}
		}
	}
}
