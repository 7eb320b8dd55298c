/*
 * Shows lowest-fare and top-city alert results as a list backed by FareDetailAdapter.
 * onActivityCreated calls fillFareAlertObject and setupHeader, attaches an empty adapter, then
 * asks FareAlertDetailController for details using a message with what 0 from this handler. On
 * that message the handler gives the FareAlert to the adapter, refreshes the list and sets the
 * empty view if the list is still empty. Tapping a row parses that result's price and found time
 * and runs ViewFlightActivity. The header's right button opens a sort menu, and a SORT_PARAMETER
 * of 2 or more arriving through onActivityResult with request code 0 re-sorts the adapter.
 */
package com.pelratra.android.farealert.tab;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.farealert.controller.FareAlertDetailController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.model.FareDetailAdapter;

import java.util.Vector;

/**
 * Detail screen for lowest fare and top city fare alerts: a header and a list of results.
 */
public class FareAlertLowestTopFareFragment extends BaseDetailFragment {

	ListView list = null;

	TextView header = null;

	/**
	 * Stays null until onActivityCreated, so the handler and the listeners check or rely on it
	 * being set by then.
	 */
	FareDetailAdapter adapter = null;

	/**
	 * Unlike the exact-date screen, this is rebuilt on every onCreateView.
	 */
	private Handler handler = null;

	@Override
	public int getDialogThemeId() {
		int specificTheme = R.style.DialogThemeNoTitle;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			specificTheme = R.style.DialogThemeLandScapeFareAlert;
		}
		return specificTheme;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = (ViewGroup) inflater.inflate(R.layout.fare_alert_main_screen_lowest_top_fare, null);
		list = (ListView) mRootView.findViewById(android.R.id.list);

		// The empty-list text is the first string in bold and a line break, followed by the second
		// string.
		String stredHtml = "<b>" + getString(R.string.sFareAlertEmptyText) + "</b><br>";
		Spanned emptyMsg = Html.fromHtml(stredHtml + getString(R.string.sFareAlertEmptyText2));
		TextView emptyMsgTextView = (TextView) mRootView.findViewById(android.R.id.empty);
		emptyMsgTextView.setText(emptyMsg);

		header = (TextView) mRootView.findViewById(R.id.header);

		handler = new HandlerCustom() {
			@Override
			public synchronized void handleMessage(Message m) {
				switch (m.what) {
					case 0: {
						// An obj that is not a FareAlert still refreshes the adapter's current
						// data.
						if (m.obj != null && m.obj instanceof FareAlert) {
							if (adapter != null) {
								adapter.setFare((FareAlert) m.obj);
							}
						}
						if (adapter != null) {
							adapter.notifyDataSetChanged();
							adapter.notifyDataSetInvalidated();
						}

						// The empty view is attached only when the adapter has no items after the
						// update.
						if (adapter != null && adapter.getCount() < 1) {

							list.setEmptyView(mRootView.findViewById(android.R.id.empty));
						}
					}
						break;

					default:
						break;
				}
			}
		};

		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fillFareAlertObject();
		setupHeader();

		// The adapter must exist before fetchDetailData, because the handler skips the update when
		// the adapter is null.
		adapter = new FareDetailAdapter(getActivity());
		list.setAdapter(adapter);

		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();

		fetchDetailData();
	}

	private void fetchDetailData() {
		FareAlertDetailController ctrl = new FareAlertDetailController();
		// Uses what 0, the only case the handler acts on.
		ctrl.getDetail(handler.obtainMessage(0), _detailItem);
	}

	@Override
	protected void setupHeader() {
		super.setupHeader();

		// Outside a dialog, the header-with-button layout is hidden and the toggle strip is shown
		// instead.
		if (!isDialog()) {
			findViewById(R.id.header_with_button_layout).setVisibility(View.GONE);
			findViewById(R.id.headerButtonToggleStrip).setVisibility(View.VISIBLE);
		}

		header.setText(getHeaderText());
		// The header text is filled but the view stays hidden.
		header.setVisibility(View.GONE);
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
		super.setAllListeners(isToNullify);

		list.setOnItemClickListener(isToNullify ? null : new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

				FareAlert fareAlert = adapter.getFareDetailObj();
				if (fareAlert == null)
					return;
				String price = "";
				int difference = 0;
				try {
					String[] temp;
					// pr and t stay 0 for other alert types and for short records. A parse failure
					// jumps to the catch before price or difference is set, so it passes an empty
					// price and 0 hours.
					float pr = 0;
					long t = 0;

					// top city results keep the found time in field 6, lowest fare results in field 4
					if (fareAlert.getAlertType() == 2) {
						temp = Utilities.split(fareAlert.getTopCityResults().get(index).toString(), "|");

						if (temp != null) {
							pr = (temp.length > 0) ? Float.parseFloat(temp[0]) : 0;
							t = (temp.length > 6) ? Long
									.parseLong(temp[6]) : 0;
						}

					}
					else if (fareAlert.getAlertType() == 1) {
						temp = Utilities.split(fareAlert.getLowestFareResults().get(index).toString(), "|");

						if (temp != null) {
							pr = (temp.length > 0) ? Float.parseFloat(temp[0]) : 0;
							t = (temp.length > 4) ? Long
									.parseLong(temp[4]) : 0;
						}

					}

					// Only positive values are used. For example, a found time 7,200,000 ms before
					// now gives a difference of 2 hours.
					if (pr > 0)
						price = Utilities.priceString(getActivity(), pr, fareAlert.getCurrencyCode());
					if (t > 0)
						difference = (int) ((System.currentTimeMillis() - Utilities.initTime(t)) / (1000 * 60 * 60));

				}
				catch (Throwable e) {
					Utilities.print(e);

				}

				// The clicked position serves both as the list index passed on and as the index
				// into the result list that was parsed above.
				new ViewFlightActivity(index, price, difference).execute(fareAlert);
			}
		});

		// This listener is set even when isToNullify is true.
		setViewListener(headerButtonRight, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Vector<SortMenuPopup.SortOptionRow> sortOptionRows = new Vector<SortMenuPopup.SortOptionRow>();
				sortOptionRows.add(new SortMenuPopup.SortOptionRow(R.string.last_updated, 1));
				sortOptionRows.add(new SortMenuPopup.SortOptionRow(R.string.sorted_by_city, 0));

				// Options 2 to 5 are offered only for more than one item. onActivityResult
				// re-sorts only for values of 2 or more, so options 0 and 1 cause no sort here.
				if (adapter.getCount() > 1) {
					sortOptionRows.add(new SortMenuPopup.SortOptionRow(R.string.lowest_price, 2));
					sortOptionRows.add(new SortMenuPopup.SortOptionRow(R.string.current_price, 3));
					sortOptionRows.add(new SortMenuPopup.SortOptionRow(R.string.sFaresBy, 4));
					sortOptionRows.add(new SortMenuPopup.SortOptionRow(R.string.sAirlines, 5));
				}

				int selection = adapter.getSortTypeIndex();
				sortMenuPopup = new SortMenuPopup(FareAlertLowestTopFareFragment.this, v, selection,
						0, sortOptionRows).show();

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				// A missing extra gives -1, which causes no sort.
				int param = data.getIntExtra("SORT_PARAMETER", -1);
				if (param >= 2) {
					adapter.sort(param);
				}
			}
		}
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void nullifier() {
		handler = null;
	}

}
