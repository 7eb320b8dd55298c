/*
 * Lists each price of one flight result as a row with ticket price, total price and provider, plus
 * a select button that opens the provider's booking page in a web view. The result is taken from
 * FlightsController's shared result list at the index passed in the activity intent, so that list
 * must still hold the result when the activity is created. Rows are built once in
 * onActivityCreated. The click listener finds its price again through the row index stored as the
 * button's tag.
 */
package com.pelratra.android.flight.tab;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.flight.model.FlightPrice;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchResult;

public class FlightDetailFaresFragment extends BaseFragment {
	private FlightSearchResult currentResult;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = (ViewGroup) inflater.inflate(R.layout.flight_detail_fare, null);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getResultObject();

		LayoutInflater inflater = (LayoutInflater) (getRootView().getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout ll = (LinearLayout) getRootView().findViewById(R.id.fares);
		try {
			// The loop condition also guards against a missing result or price list, which leaves
			// the list empty.
			for (int j = 0; currentResult != null && currentResult.getPrices() != null && j < currentResult.getPrices().length(); j++) {
				View rowView = inflater.inflate(R.layout.flight_detail_fare_row, null);
				FlightPrice fp = currentResult.getPricesAt(j);
				// The total is the passenger count times the single ticket price, formatted in the
				// selected currency. For example, 2 passengers at 150 gives 300.
				String price = Utilities.priceString(getApplicationContext(), FlightSearch.getSearchCurrent().getPassenger() * fp.getTicketPriceLong(), FlightsController.getInstance().getCurrencySelected().getCurrencyCode());

				String provider = fp.getProvider();
				String ticketPrice = Utilities.priceString(getApplicationContext(), fp.getTicketPriceLong(), FlightsController.getInstance().getCurrencySelected().getCurrencyCode());
				TextView tv1 = (TextView) rowView.findViewById(R.id.fareTicketPriceText);
				if (tv1 != null) tv1.setText(ticketPrice);
				TextView tv2 = (TextView) rowView.findViewById(R.id.farePriceText);
				// A price is unusable for compare-to-provider entries, for an empty string, for
				// any string containing a hyphen, or for the not-supported text itself.
				boolean isPriceNotValid = (fp.isCompareToProvider() || Utilities.isEmpty(price) || price.indexOf("-") > -1 || price.equals(getString(R.string.not_support)));
				if (isPriceNotValid) {
					TextView tview = tv2;
					// In portrait the total column is hidden and the message replaces the ticket
					// price text instead.
					if (Utilities.isOrienationSame(Configuration.ORIENTATION_PORTRAIT)) {
						tv2.setVisibility(View.INVISIBLE);
						tview = tv1;
					}
					tview.setText(fp.isCompareToProvider() ? R.string.flight_more_providers : R.string.not_support);
				} else {
					tv2.setText(price);
				}
				TextView tv3 = (TextView) rowView.findViewById(R.id.fareProviderText);
				tv3.setText(provider);
				Button selectBtn = (Button) rowView.findViewById(R.id.fareSelect);
				// The index is stored rather than the FlightPrice, so the listener reads the entry
				// from currentResult at click time.
				selectBtn.setTag(j);
				ll.addView(rowView);

				selectBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v instanceof Button) {
							Button selectBtn = (Button) v;
							Integer tagVal = (Integer) selectBtn.getTag();
							if (tagVal != null) {
								FlightPrice innerFp = currentResult.getPricesAt(tagVal);
								ResultDetailProviderWeb.open(getActivity(), true, innerFp.getProvider(), innerFp.getUrl(), true, true, ResultDetailProviderWeb.WebViewBookingType.Flight);
							}
						}
					}
				});
			}
		} catch (Exception e) {
			// Any failure stops adding rows, and rows already added stay visible.
			Utilities.print(e);
		}
	}

	// Collect result object from static instance //
	private void getResultObject() {

		Bundle extra = getActivity().getIntent().getExtras();

		int key = -1;
		// Without the extra the key stays -1 and no result is loaded.
		if (extra != null && extra.containsKey("FLIGHTDETAILTRIPID")) {
			key = extra.getInt("FLIGHTDETAILTRIPID");
		}
		// Only an index inside the controller's current list is accepted; otherwise currentResult
		// stays null.
		if (key > -1 && FlightsController.getInstance().getTotalResultCount() > 0 && key < FlightsController.getInstance().getResults().size())
			currentResult = (FlightSearchResult) FlightsController.getInstance().getResults().get(key);
	}


	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {
	}

}
