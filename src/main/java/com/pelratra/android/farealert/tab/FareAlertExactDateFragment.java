/*
 * Shows the detail of an exact-date fare alert: the last searched price, its change from the start
 * price, a price graph and a table of best fares per airline. onCreateView inflates the layout,
 * creates the handler once and binds the views. onActivityCreated then calls fillFareAlertObject
 * and setupHeader before fillUi copies _detailItem into those views. The handler re-runs fillUi on
 * message 1 and shows a bitmap in the graph view on message 2; fillUi also starts an image loader
 * that is given this fragment. The check-now button runs ViewFlightActivity with the last price
 * and the hours since the last search, and the edit button calls goEditAlert.
 */
package com.pelratra.android.farealert.tab;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.airlines.Airline;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.controller.FareAlertDetailController;
import com.pelratra.android.farealert.util.FareAlertUtil;

import java.util.Locale;

/** Class to implement the FareAlertExactDateFragment */
public class FareAlertExactDateFragment extends BaseDetailFragment {

	private TextView lastSearch = null;

	private TextView price = null;

	private TextView priceChange = null;

	private TextView perPerson = null;

	private TextView airlineText = null;

	private TextView stop1 = null;

	private TextView stop2 = null;

	private LinearLayout airlineBestResultsLayout = null;

	private ImageView graphImage = null;

	private Button checkNowBtn = null;

	private Button editBtn = null;

	/**
	 * Created in onCreateView only while null, returned to the base class by getHandler and
	 * dropped by nullifier.
	 */
	private Handler handler = null;

	@Override
	public int getDialogThemeId() {
		// Every orientation except landscape uses the no-title dialog theme.
		int specificTheme = R.style.DialogThemeNoTitle;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			specificTheme = R.style.DialogThemeLandScapeFareAlert;
		}
		return specificTheme;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with no parent, so the root's layout attributes are not resolved
		// against the container.
		mRootView = (ViewGroup) inflater.inflate(R.layout.fare_alert_main_screen_exact_date, null);
		// A recreated view keeps the existing handler; a new one is built only after nullifier has
		// cleared it.
		if (handler == null) {
			handler = new HandlerCustom() {
				@Override
				public synchronized void handleMessage(final Message m) {
					switch (m.what) {
						// Message 1 re-reads _detailItem into the views that already exist.
						case 1: {
							fillUi();
							break;
						}
						case 2: {
							// A message whose obj is not a Bitmap is ignored, and the graph view
							// keeps its current visibility.
							if (m.obj != null && m.obj instanceof Bitmap) {
								graphImage.setVisibility(View.VISIBLE);
								graphImage.setImageBitmap(((Bitmap) m.obj));
							}
							break;
						}

						default:
							break;
					}
				}
			};
		}

		// setupUi must run after mRootView is inflated, because it looks up each view inside it.
		setupUi();
		return mRootView;
	}

	private void setupUi() {
		lastSearch = (TextView) mRootView.findViewById(R.id.lastSearch);
		price = (TextView) mRootView.findViewById(R.id.faprice);
		priceChange = (TextView) mRootView.findViewById(R.id.faprice_change);
		perPerson = (TextView) mRootView.findViewById(R.id.faper_person);
		airlineText = (TextView) mRootView.findViewById(R.id.fare_alert_airline_text2);
		stop1 = (TextView) findViewById(R.id.stop1);
		stop2 = (TextView) findViewById(R.id.stop2);
		airlineBestResultsLayout = (LinearLayout) mRootView.findViewById(R.id.fare_alert_rows1);
		graphImage = (ImageView) mRootView.findViewById(R.id.fare_graph_view);
		checkNowBtn = (Button) mRootView.findViewById(R.id.checkNowBtn);
		editBtn = (Button) mRootView.findViewById(R.id.editAlertBtn);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// fillUi reads _detailItem and the bound views, so it runs last, after fillFareAlertObject
		// and setupHeader.
		fillFareAlertObject();
		setupHeader();
		fillUi();
	}

	private void fillUi() {
		stop1.setText("1 " + getString(R.string.fare_alert_stop));
		stop2.setText("2+ " + getString(R.string.fare_alert_stop));

		String tempStr = getString(R.string.fare_alert_no_price_change);

		// A search time of 0 is treated as having no result. The else branch then shows the
		// no-results text and hides the graph and airline panes.
		if (_detailItem.getBestFaresearchedOn() != 0) {

			String tempStr1 = String.format(getResources().getString(R.string.atNoExp),
					FareAlertUtil.formatFareAlertDate(getActivity(), R.string.at, _detailItem.getBestFaresearchedOn()));
			lastSearch.setText(tempStr1);

			price.setText(Utilities.priceString(getActivity(), _detailItem.getLastPrice(), _detailItem.getCurrencyCode(), true));

			// For example, a start price of 200 and a last price of 250 gives the "up" text with
			// the formatted 50; a start of 250 and a last of 200 gives "down" with 50. Equal
			// prices keep the no-change text, and an empty formatted amount blanks the line.
			if (_detailItem.getStartPrice() < _detailItem.getLastPrice()) {
				String temp = Utilities.priceString(getActivity(), (_detailItem.getLastPrice() - _detailItem.getStartPrice()),
						_detailItem.getCurrencyCode(), true);
				if (temp != null && temp.equals(""))
					tempStr = "";
				else
					tempStr = String.format(getString(R.string.fare_alert_price_up), temp);
			}
			else if (_detailItem.getStartPrice() > _detailItem.getLastPrice()) {
				String temp = Utilities.priceString(getActivity(), (_detailItem.getStartPrice() - _detailItem.getLastPrice()),
						_detailItem.getCurrencyCode(), true);
				if (temp != null && temp.equals(""))
					tempStr = "";
				else
					tempStr = String.format(getString(R.string.fare_alert_price_down), temp);
			}
			priceChange.setText(tempStr);
			perPerson.setText(getString(R.string.fare_alert_per_person));

			// load the graph image in the background
			FareAlertDetailController.ExactDetailImageLoader imageLoader = new FareAlertDetailController.ExactDetailImageLoader(this);
			// Without a graph URL no image load starts.
			if (_detailItem.getGraphURL() != null)
				imageLoader.getImage(_detailItem.getGraphURL());

			// Rows are rebuilt on each fillUi call.
			fillBestResultsList();

			// The format gets two values: the number of best results shown and the total result
			// count. With null results, fillBestResultsList has already cleared the rows, and the
			// graph layout is hidden.
			if (_detailItem.getBestFareResults() != null) {
				airlineText.setText(String.format(getString(R.string.fare_alert_airline_list_text),
						_detailItem.getBestFareResults().size(), _detailItem.getTotalNumFareResults()));
			}
			else {
				// if no results are there simply hide the empty UI
				LinearLayout graphLayout = (LinearLayout) findViewById(R.id.fare_graph_layout);
				graphLayout.setVisibility(View.GONE);
			}
		}
		else {
			// update the last searched text
			lastSearch.setText(getString(R.string.fare_alert_no_results));
			// Multi-line text at 20dip lets the no-results message wrap instead of being cut to
			// one line.
			lastSearch.setSingleLine(false);
			lastSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

			// hide the detail pane
			mRootView.findViewById(R.id.fare_graph_layout).setVisibility(View.GONE);
			mRootView.findViewById(R.id.fare_alert_airline_pane).setVisibility(View.GONE);
		}
	}

	/*
	 * This is to fill the Lowest Price Match box in the FareAlerts UI. Each Row contains an Airline image, Airline Name, NonStop cost, one stop cost and two+
	 * stop cost If there is no cost then empty text is submitted to the screen.
	 */
	private void fillBestResultsList() {
		// remove all the children now
		airlineBestResultsLayout.removeAllViews();
		// Old rows are removed first, so a repeated fillUi from handler message 1 does not stack
		// duplicate rows.
		airlineBestResultsLayout.setVisibility(View.VISIBLE);

		if (_detailItem.getBestFareResults() == null)
			return;
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int k = 0; k < _detailItem.getBestFareResults().size(); k++) {
			// Each row is added before its data is checked, so a result with no fields or an empty
			// airline code still leaves an unfilled row.
			View v = inflater.inflate(R.layout.fare_alert_airline_row, null, true);
			airlineBestResultsLayout.addView(v);

			// separate values between delimiter
			String[] data = Utilities.split(_detailItem.getBestFareResults().get(k).toString(), "|");
			// Fields are read by position: [0] airline code, [1] non-stop, [2] one-stop and [3]
			// two-or-more-stop price. For example, "XX|199.5|250|310" gives code XX and three
			// prices.
			if (data == null || data.length <= 0) {
				continue;
			}
			else if (data[0] == null || data[0].equals(""))
				continue;

			// look up the airline info, falling back to the raw code
			String airlineCode = data[0];
			// Both the code and the name start as the raw field and are replaced only when the
			// lookup returns info.
			String airlineName = data[0];
			Airline air = new Airline();
			AirlineInfo info = air.getAirlineInfo(data[0]);
			if (info != null) {
				airlineCode = info.getCode();
				airlineName = info.getName();
			}

			// The codes "mult" and "multi", in any case, show the multi-airline label. Only an
			// exact "ALL" shows the all-airlines label, and any other code shows the name.
			TextView tv = (TextView) v.findViewById(R.id.airline_name);
			// set airline name in the text view
			if (airlineCode.toLowerCase(Locale.getDefault()).equals("mult")
					|| airlineCode.toLowerCase(Locale.getDefault()).equals("multi")) {
				tv.setText(getString(R.string.multi_airlines));
			}
			else if (airlineCode.equals("ALL")) {
				tv.setText(getString(R.string.allAirlines));
			}
			else {
				tv.setText(airlineName);
			}

			ImageView im = (ImageView) v.findViewById(R.id.fare_alert_result_image);
			// The code passed for the logo is the looked-up code when info was found, otherwise
			// the raw field.
			im.setImageBitmap(Utilities.getBitMap(getActivity().getAssets(), airlineCode, null));

			// populate non-stop value
			tv = (TextView) v.findViewById(R.id.nonstop);
			// A blank or whitespace-only price leaves the cell empty; any other value is parsed as
			// a float and formatted in the alert's currency.
			if (data[1] == null || data[1].trim().equals(""))
				tv.setText("");
			else
				tv.setText(Utilities.priceString(getActivity(), Float.parseFloat(data[1]), _detailItem.getCurrencyCode()));

			// populate oneStop value
			tv = (TextView) v.findViewById(R.id.onestop);
			if (data[2] == null || data[2].trim().equals(""))
				tv.setText("");
			else
				tv.setText(Utilities.priceString(
					getActivity(),
					Float.parseFloat(data[2]),
					_detailItem.getCurrencyCode()));

			// populate two or more stops value
			tv = (TextView) v.findViewById(R.id.twoStops);
			if (data[3] == null || data[3].trim().equals(""))
				tv.setText("");
			else
				tv.setText(Utilities.priceString(getActivity(), Float.parseFloat(data[3]), _detailItem.getCurrencyCode()));

		}
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
		super.setAllListeners(isToNullify);

		// When isToNullify is true, a null listener is set, so the anonymous class no longer holds
		// this fragment.
		setViewListener(checkNowBtn, isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int span = 0;
				String price = "";
				if (_detailItem != null) {
					if (_detailItem.getBestFaresearchedOn() != 0) {
						// The span is in whole hours: the millisecond difference divided by
						// 3,600,000 and truncated. For example, 5,400,000 ms gives 1.
						span = (int) ((System.currentTimeMillis() - Utilities.initTime(_detailItem.getBestFaresearchedOn())) / (1000 * 60 * 60));
					}

					price = Utilities.priceString(getActivity(), _detailItem.getLastPrice(), _detailItem.getCurrencyCode());
				}

				// When _detailItem is null, a span of 0 and an empty price are passed with the
				// null item.
				new ViewFlightActivity(0, price, span).execute(_detailItem);
			}
		});

		setViewListener(editBtn, isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goEditAlert();
			}
		});
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void nullifier() {
		// After this, the next onCreateView builds a fresh handler.
		handler = null;
	}

}
