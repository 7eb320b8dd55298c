/*
 * Displays the results of a flight search held by the shared FlightsController singleton, starting
 * a new search or showing the current one, and refreshes the list as results change. onCreateView
 * decides whether to start a search. onActivityCreated then fills the header, builds the adapter
 * in setupScreen and calls onRestoreInstanceState, which either reloads results on a background
 * thread or only sets the progress bar. The handler shows alerts for some message codes and passes
 * the others to notifyListAdapter, which refreshes the adapter, the empty-state views, the
 * progress bar and the result count. The status and currentCount fields record whether the search
 * has finished and how many results it found; they gate all of the completion UI and survive
 * rotation through the saved Bundle.
 */
package com.pelratra.android.flight;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.ads.AdInfo;
import com.pelratra.android.ads.BaseAdDisplayResult;
import com.pelratra.android.ads.InlineAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdDisplay;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.googleadmob.AdMobUtilities;
import com.pelratra.android.common.model.tab.BaseFilterMainFragment;
import com.pelratra.android.common.uicomponents.AnimProgress;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.flight.filter.FlightFilterActivity;
import com.pelratra.android.flight.filter.tab.FlightFilterFragment;
import com.pelratra.android.flight.model.FlightPrice;
import com.pelratra.android.flight.model.FlightResultAdapter;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchResult;
import com.pelratra.android.flight.tab.FlightDetailFragmentedActivity;
import com.pelratra.android.flight.tab.FlightFragment;
import com.pelratra.android.recentsearch.RecentSearchFlightFragment;
import com.pelratra.kayakcalendarwidget.R;

import java.util.Vector;

/**
 * This class will show the list of flight route and prices.
 * This class is a place where all the finish flight search will be displayed.
 */
public class FlightResultFragment extends BaseFragment implements SortMenuPopup.ISortMenuPopup, Runnable {

	/**
	 * Intent extra key. When it is true, onCreateView starts no new search and the fragment shows
	 * the controller's existing results.
	 */
	public static String SHOW_CURRENT_STATE = "state";

	ListView resultList;
	FlightResultAdapter btla = null;
	/**
	 * Only grows through showCountDisplay; loadResults overwrites it with the controller's total
	 * count.
	 */
	int displayCount = 0;

	/**
	 * Set in onCreateView from the SHOW_CURRENT_STATE extra. It is cleared first, so a missing
	 * extra means a new search.
	 */
	private boolean isToShowCurrentResult = false;
	/**
	 * True once the search is reported complete or an error alert was shown; notifyListAdapter and
	 * updateResultCount change the empty-state and progress views only when it is true.
	 */
	private boolean status = false;
	/**
	 * Total result count from the controller. Zero while status is true triggers the no-result
	 * dialog in notifyListAdapter.
	 */
	private int currentCount = 0;

	/**
	 * Kept so that restore() can reattach the same listener after the detail screen is launched.
	 */
	private AdapterView.OnItemClickListener onListItemClick = null;
	private AnimProgress progressBar = null;
	/**
	 * Played once by showOptionsPane and then nulled; onRestoreInstanceState nulls it when the
	 * search is already complete, so a rotation does not replay it.
	 */
	private Animation animFilterSortPanel;

	private TextView textViewHeaderResultCount;
	private LinearLayout btnMenuFilter;
	private LinearLayout btnMenuSort;

	/**
	 * This will hold the sort menu.
	 */
	private SortMenuPopup sortMenuPopup = null;

	// This is the view for fare alert message
	private TextView fareAlertToFlightSearchMessage = null;
	/**
	 * Filled from the HEADER_BACKBUTTON_LABEL extra in setupScreen.
	 */
	private String backButtonLabel = "";

	/**
	 * This is the handler for this fragment to process the event from worker thread.
	 */
	private Handler handler = new HandlerCustom() {

		@Override
		public synchronized void handleMessage(final Message msg) {
			// Codes 2, 3 and 4 show an alert and set status to true before falling through to the
			// list refresh. Codes 5, 999 and 6 return without refreshing. Codes 26 and 286 show
			// fare-alert dialogs and then refresh. Any other code, such as the 0 sent by
			// loadResults and run, goes straight to notifyListAdapter.
			switch (msg.what) {
				case 2:
					Utilities.showAlert(getActivity(), getString(R.string.general_noconnection));
					status = true;
					break;
				case 3:
					String message = null;
					// Code 3 may carry its own message string in obj; without one, the generic
					// no-connection text is shown.
					if (msg.obj != null) {
						message = (String) msg.obj;
					} else {
						message = getString(R.string.general_noconnection);
					}
					Utilities.showAlert(getActivity(), message);
					status = true;
					break;
				case 4:
					Utilities.showAlert(getActivity(), getString(R.string.no_flights_result));
					status = true;
					break;
				case 5:
					// Clears the controller's state and closes the host activity, then asks the
					// flight activity instance, if one exists, to show error 1.
					FlightsController.getInstance().cleanUp();
					getActivity().finish();
					if (FlightActivity.getCurrentInstance() != null) {
						FlightActivity.getCurrentInstance().showError(1);
					}
					return;
				case 999:
					Utilities.showDialog(getActivity(), R.string.general_noconnection);
					hideProgressBar();
					return;
				case 26:
					FareAlertUtil.showDialog(FareAlertUtil.getFareAlertNotificationMessage(getActivity()), getActivity());
					break;
				case 286:
					String errorMessage = null;
					// The instanceof check ignores non-string payloads; a null or empty message
					// falls back to the generic fare-alert failure text.
					if (msg.obj instanceof String) {
						errorMessage = (String) msg.obj;
					}
					FareAlertUtil.showDialog(Utilities.isEmpty(errorMessage) ? getString(R.string.tgn_fa_simplefailedmsg) : errorMessage, "", getActivity());
					break;
				case 6:
					// Only pushes the ad into view when adInfo is set; the list is not refreshed
					// for this code.
					if (adInfo != null) {
						adInfo.pushAdToViewIfNeeded(FlightResultFragment.this);
					}
					return;
			}
			notifyListAdapter(msg);
		}
	};

	private AdInfo adInfo = null;
	private LinearLayout adLayout = null;

	// ////////////////////// INITIALIZATION PROCESS ////////////////////
	/**
	 * Keeps the search status and result count across a rotation.
	 */
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		// These keys must match the ones read back in onRestoreInstanceState.
		outState.putBoolean("status", status);
		outState.putInt("mCurrentCount", currentCount);
	}

	/**
	 * Runs after setupScreen, so the adapter and progress bar already exist. With saved state it
	 * restores the counters and reloads. With no saved state, when showing the current results it
	 * sets the progress and loads only if the search is done. When a new search was just started
	 * it does nothing.
	 */
	public void onRestoreInstanceState(final Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			status = savedInstanceState.getBoolean("status");
			currentCount = savedInstanceState.getInt("mCurrentCount");
			if (FlightsController.getInstance().isSearchCompleted()) {
				animFilterSortPanel = null; // - do not reanimate on rotation
			}
			loadResults();
		} else if (isToShowCurrentResult) {
			// Progress shows 10 while the search is still running and 50 once it has completed.
			int num = 10;
			if (FlightsController.getInstance().isSearchCompleted()) {
				num = 50;
			}
			progressBar.setProgress(num);
			if (FlightsController.getInstance().isSearchCompleted()) {
				logLocalytics("/home/flights/results");
				loadResults();
			}
		}
	}

	private void loadResults() {
		// showFilterResult runs off the UI thread. setSearchComplete runs before sendMessage, so
		// status and currentCount are already set when the handler processes message 0, whose obj
		// carries the result Vector.
		new Thread() {

			@Override
			public void run() {
				FlightsController cont = FlightsController.getInstance();
				Vector results = cont.showFilterResult(FlightResultFragment.this, false);

				setSearchComplete(cont.isSearchCompleted(), cont.getTotalResultCount());
				displayCount = cont.getTotalResultCount();
				sendMessage(0, results);
			}
		}.start();
	}

	public FlightResultAdapter getListAdapter() {
		return btla;
	}

	/**
	 * Also called from the loadResults background thread.
	 */
	public void setSearchComplete(final boolean st, final int count) {
		status = st;
		currentCount = count;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// isSpecialMod selects the fragmented layout instead of the standard one.
		mRootView = (ViewGroup) inflater.inflate(isSpecialMod ? R.layout.flight_result_fragmented : R.layout.flight_result, null);

		isToShowCurrentResult = false;
		Bundle b = getIntent().getExtras();
		if (b != null && b.getBoolean(SHOW_CURRENT_STATE) == true) {
			isToShowCurrentResult = true;
		}

		// A fresh search starts only when no current result was requested and either there is no
		// saved state or the controller has no selected currency. In that case the currency is
		// first reset to the default constant. A rotation with a currency still set does not
		// restart the search.
		if (!isToShowCurrentResult) {
			if (savedInstanceState == null || FlightsController.getInstance().getCurrencySelected() == null) {
				FlightsController.getInstance().setCurrencySelected(Constants.CURRENCY_SELECTED);
				FlightsController.getInstance().startSearch();
				if (FlightActivity.getCurrentInstance() != null) {
					FlightActivity.getCurrentInstance().showLastResultButton();
				}
			}
		}

		// Reloaded on each view creation; showOptionsPane consumes it.
		animFilterSortPanel = AnimationUtils.loadAnimation(getActivity(), R.anim.slidedownin);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Utilities.fillNewHeader(getActivity(), getRootView(), getString(isSpecialMod ? R.string.PAGE_TITLE_RESULTS_FIGHTS : R.string.TT_RESULTS_FLIGHTS), getString(2131427448));
		// In special mode the header gets a green background, loses its title text and shows the
		// two right-hand buttons; the text button is labelled from the current search.
		if (isSpecialMod) {
			if (headerLayout != null) {
				headerLayout.setBackgroundColor(getResources().getColor(R.color.tab_header_green_background));
			}
			if (headerText != null) {
				headerText.setVisibility(View.GONE);
			}
			if (headerButtonSecond != null) {
				headerButtonSecond.setVisibility(View.VISIBLE);
				headerButtonSecond.setText(FlightSearch.getSearchCurrent().getHeaderTextResultButtonRight(getApplicationContext()));
			}
			if (headerButtonImageRight != null) {
				headerButtonImageRight.setVisibility(View.VISIBLE);
			}
		}

		// setupScreen must run first because onRestoreInstanceState uses progressBar, and the
		// results it loads go into the adapter created there.
		setupScreen();
		onRestoreInstanceState(savedInstanceState);
	}

	private void setupScreen() {

		// In special mode in landscape, the destination and date headers are hidden and the filter
		// button is removed.
		if (isSpecialMod && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			findViewById(R.id.flight_result_header_destination).setVisibility(View.INVISIBLE);
			findViewById(R.id.flight_result_header_date).setVisibility(View.INVISIBLE);
			if (btnMenuFilter != null) {
				btnMenuFilter.setVisibility(View.GONE);
			}
		}
		// The adapter reads its rows from the controller; notifyListAdapter later replaces its
		// items.
		btla = new FlightResultAdapter(this, FlightsController.getInstance());
		resultList.setAdapter(btla);

		FlightSearch fs = FlightSearch.getSearchCurrent();
		TextView textView = (TextView) findViewById(R.id.flight_result_header_destination);
		if (fs != null) {
			// Multi-city searches use their own header text; other searches format the origin and
			// destination short city names into the header string.
			if (fs.isMultiCity()) {
				textView.setText(fs.getHeaderDisplayLocation(getApplicationContext()));
			} else {
				String location = String.format(getString(R.string.Flights_SearchFlightsHeader), fs.getOrigin().getCityNameShort(), fs.getDestination().getCityNameShort());
				textView.setText(location);
			}
			TextView textView1 = (TextView) findViewById(R.id.flight_result_header_date);
			textView1.setText(fs.getHeaderDisplayDate(getApplicationContext(), getString(R.string.date_format_flight)));

			textView = (TextView) findViewById(R.id.flight_result_footerlabel);
			if (textView != null) {
				// The currency note is shown only when a currency is selected; otherwise the
				// footer label is cleared.
				if (FlightsController.getInstance().getCurrencySelected() != null) {
					String currencyInfo = getString(R.string.Flights_FlightResultsCurrencyNote);
					currencyInfo = String.format(currencyInfo, FlightsController.getInstance().getCurrencySelected().getCurrencySymbolName());
					textView.setText(currencyInfo);
				} else {
					textView.setText("");
				}
			}
		}
		if (getActivity() != null && getActivity().getIntent() != null) {
			Bundle b = getActivity().getIntent().getExtras();
			if (b != null) {
				// Both extras are required. The new-fare sentence is prefixed only when the last
				// price is non-empty, is not "call" in any letter case, and hours is above zero.
				// For example, a price of "$200" and 5 hours give the formatted sentence, a space,
				// then the target-not-found text, which is always appended.
				if (b.containsKey("FAREALERT_FS_LASTPRICE") && b.containsKey("FAREALERT_FS_LASTFOUND")) {
					String lastPrice = b.getString("FAREALERT_FS_LASTPRICE");
					int hours = b.getInt("FAREALERT_FS_LASTFOUND");

					String msg = "";

					if (!Utilities.isEmpty(lastPrice) && !lastPrice.equalsIgnoreCase("call") && hours > 0) {
						msg = String.format(getString(R.string.tgn_fa_newfare), lastPrice, hours) + " ";
					}
					msg += getString(R.string.tgn_fa_targetpricenotfound);
					fareAlertToFlightSearchMessage.setText(msg);
					fareAlertToFlightSearchMessage.setVisibility(View.VISIBLE);
				}

				if (b.containsKey("HEADER_BACKBUTTON_LABEL")) {
					backButtonLabel = b.getString("HEADER_BACKBUTTON_LABEL");

					// The back button label comes from the caller's extra and is applied only if
					// the layout has that button.
					Button backButton = (Button) mRootView.findViewById(R.id.headerbutton_left);
					if (backButton != null) {
						backButton.setText(backButtonLabel);
					}

				}
			}
		}

		setupListView();

		// Same orientation rule as onConfigurationChanged: bottom panel labels are visible only in
		// landscape.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			toggleBottomPanelTextViews(true);
		} else {
			toggleBottomPanelTextViews(false);
		}
	}

	private void setupListView() {
		// Every property below is set to true, except touch interception, which is allowed by
		// passing false.
		boolean flag = true;
		resultList.setFastScrollEnabled(flag);
		resultList.setEnabled(flag);
		resultList.setScrollContainer(flag);
		resultList.setClickable(flag);
		resultList.setFocusable(flag);
		resultList.requestDisallowInterceptTouchEvent(!flag);
		resultList.setFocusableInTouchMode(flag);
		resultList.setLongClickable(flag);
		resultList.setItemsCanFocus(flag);
		resultList.setSelected(flag);

	}

	private AdapterView.OnItemClickListener getListListenerClick() {
		return new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View v, final int position, long id) {
				showDetail(position);

			}

		};
	}

	/**
	 * A row is either a flight result, which is logged when a search id exists and then opened in
	 * the detail screen, or an ad row. A CompareTo ad opens the compare-to ads. An Opaque ad opens
	 * its click URL, titled with the provider of the first price of its first result, or with the
	 * ad's site when that is empty. Any exception, including a failed cast, is printed and
	 * swallowed.
	 */
	private void showDetail(int pos) {
		try {
			Object item = btla.getItemRow(pos);
			if (item instanceof FlightSearchResult) {
				FlightSearchResult frd = (FlightSearchResult) item;
				if (frd != null) {
					FlightSearch fsTemp = FlightSearch.getSearchCurrent();
					if (fsTemp != null) {
						if (fsTemp.getCurrentSearchID() != null) {
							EventsTracker.getInstance(getApplicationContext());
							EventsTracker.netLog(getApplicationContext(), "/home/flights/results/result", "searchid", fsTemp.getCurrentSearchID(), "flightid", frd.getTripId());
						}

					}
					goFlightDetailActvity(pos, frd);
				}

			} else {
				// Every row that is not a FlightSearchResult is cast as an ad result; a row of
				// another type throws here and lands in the catch.
				BaseAdDisplayResult adResult = (BaseAdDisplayResult) item;
				if (adResult != null && adResult.getAdType() == BaseAdDisplayResult.AdType.CompareTo) {
					getListAdapter().goCmp2Ads(getListAdapter().goCmp2AdsType(), ((MobileCompareToAdDisplay) adResult).compareTos, 0);
				} else if (adResult.getAdType() == BaseAdDisplayResult.AdType.Opaque) {
					InlineAdDisplay ad = (InlineAdDisplay) item;
					String title = null;
					if (ad.results != null && ad.results.size() > 0) {
						FlightSearchResult opaqueResult = (FlightSearchResult) ad.results.get(0);
						if (opaqueResult.getPrices() != null) {
							FlightPrice opaquePrice = (FlightPrice) opaqueResult.getPrices().get(0);
							if (opaquePrice != null) {
								title = opaquePrice.getProvider();
							}
						}
					}
					if (Utilities.isEmpty(title)) {
						title = ad.inlineAd.site;
					}

					// The click URL opens, and the click is logged, only when a title was found.
					if (title != null) {
						ad.inlineAd.openClickUrl(getActivity(), title, pos);

						// LOCALYTICS - opaque clicks
						EventsTracker.getInstance(getApplicationContext());
						EventsTracker.netLog(getApplicationContext(), "/home/flights/results/result/opaque/book");
					}
				} else if (adResult.getAdType() == BaseAdDisplayResult.AdType.CompareTo) {
					getListAdapter().goCmp2Ads(getListAdapter().goCmp2AdsType(), ((MobileCompareToAdDisplay) adResult).compareTos, 0);
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * Reattaches the stored row listener after the detail screen has been launched.
	 */
	public void restore() {
		resultList.setOnItemClickListener(onListItemClick);
	}

	private void goFlightDetailActvity(int pos, FlightSearchResult fsr) {
		Intent flightIntent;
		if (isSpecialMod) {
			flightIntent = new Intent(getActivity(), FlightDetailFragmentedActivity.class);
		} else {
			flightIntent = new Intent(getActivity(), FlightResultDetail.class);
		}

		// Passes the list position under the trip-id key, not the result's trip id.
		flightIntent.putExtra("FLIGHTDETAILTRIPID", pos);
		startActivity(flightIntent);

		restore();
	}

	@Override
	public synchronized void run() {
		sendMessage(0);
	}

	/**
	 * Keeps the largest count seen; smaller counts are ignored.
	 */
	public void showCountDisplay(final int count) {
		if (count > displayCount) {
			displayCount = count;
		}
	}

	/**
	 * Fills the bar by 100 before hiding it, and also hides the fare-alert banner; used for code
	 * 999.
	 */
	private void hideProgressBar() {
		if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
			progressBar.incrementProgressBy(100);
			progressBar.setVisibility(View.GONE);
		}

		if (fareAlertToFlightSearchMessage != null) {
			fareAlertToFlightSearchMessage.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns at once after nullifier has cleared the adapter. A Vector payload replaces the
	 * adapter's items before both notifications fire.
	 */
	private void notifyListAdapter(Message msg) {
		if (btla == null) {
			return;
		}
		try {
			int msgNumber = msg.what;
			if (msg.obj != null && msg.obj instanceof Vector) {
				btla.setListItems((Vector) msg.obj);
			}
			btla.notifyDataSetChanged();
			btla.notifyDataSetInvalidated();

			int sortResultCount = btla.getCountItems();
			// Example: with currentCount 120 and a filter that leaves 0 rows, the list is hidden
			// and the filter-empty text is shown.
			if (status) {
				if (currentCount > 0 && sortResultCount == 0) {
					((ListView) findViewById(android.R.id.list)).setVisibility(View.GONE);
					((TextView) findViewById(R.id.filterempty)).setVisibility(View.VISIBLE);

				} else {
					((ListView) findViewById(android.R.id.list)).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.filterempty)).setVisibility(View.GONE);
				}

				// Completion is handled once, because the bar stays hidden afterwards. With zero
				// results a no-result dialog is shown, except for code 4, which already showed its
				// own alert. With results the options pane appears.
				if (progressBar.getVisibility() == View.VISIBLE) {
					progressBar.incrementProgressBy(100);
					progressBar.setVisibility(View.GONE);

					if (fareAlertToFlightSearchMessage != null) {
						fareAlertToFlightSearchMessage.setVisibility(View.GONE);
					}

					if (currentCount == 0 && msgNumber != 4) {
						EventsTracker.getInstance(getApplicationContext());
						EventsTracker.netLog(getApplicationContext(), "/home/flights/results.noresultfound");
						Utilities.showDialog(getActivity(), R.string.PAGE_FLIGHTHOTEL_NO_RESULT_FIND_TITLE);
					} else if (currentCount != 0) {
						showOptionsPane();
					}

				}
			}

			// The header count is refreshed on every message, whether or not the search has
			// finished.
			updateResultCount(sortResultCount, currentCount);

		} catch (Throwable e) {

			Utilities.print(e);
		}
	}

	/**
	 * Casts the host to FlightResultActivity, so this fragment must be hosted by one. The option
	 * panel animates only the first time it becomes visible.
	 */
	private void showOptionsPane() {
		((FlightResultActivity) getActivity()).addFilterFragment();
		LinearLayout headerPanel = (LinearLayout) findViewById(R.id.flight_result_footer_layout);
		headerPanel.setVisibility(View.VISIBLE);

		LinearLayout optionPanel = (LinearLayout) findViewById(R.id.flight_result_optionlayout);
		if (optionPanel.getVisibility() != View.VISIBLE) {
			optionPanel.setVisibility(View.VISIBLE);
			if (animFilterSortPanel != null) {
				optionPanel.startAnimation(animFilterSortPanel);
				animFilterSortPanel = null;
			}
		}
	}

	// ///////////// OPTION MENU AND BUTTON HANDLE SECTION ///////////
	/**
	 * This will move to the flight filter screen.
	 * @see FlightFilterActivity
	 */

	private void goFilterActivity() {
		// Special mode shows the filter as a dialog fragment; otherwise it starts the filter
		// activity.
		if (isSpecialMod) {
			FlightFilterFragment.showDialog(getActivity().getSupportFragmentManager(), FlightFilterFragment.class);
		} else {
			Intent filterScreen = new Intent(getActivity(), FlightFilterActivity.class);
			startActivity(filterScreen);
		}
	}

	private void displaySortMenuOption() {
		// The popup is anchored to the sort button, starts on the controller's current sort type,
		// and calls back into this fragment.
		sortMenuPopup = new SortMenuPopup(this, btnMenuSort, SortMenuPopup.TYPE.FLIGHT, FlightsController.getInstance().getSortType()).show();
	}

	/**
	 * The header view is looked up lazily. When the search is complete, this applies the same
	 * empty-state switch as notifyListAdapter, and it also alerts when the filter leaves no rows
	 * out of a non-zero total.
	 */
	public void updateResultCount(int filteredResultsCount, int totalResults) {
		FlightsController.getInstance().getCurrencySelected();
		if (textViewHeaderResultCount == null) {
			textViewHeaderResultCount = (TextView) findViewById(R.id.result_count_text_view);
		}
		textViewHeaderResultCount.setText(String.format(getString(R.string.flights_filter_result_count), filteredResultsCount, totalResults));
		textViewHeaderResultCount.setVisibility(View.VISIBLE);

		if (status) {
			if (totalResults > 0 && filteredResultsCount == 0) {
				((ListView) findViewById(android.R.id.list)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.filterempty)).setVisibility(View.VISIBLE);

			} else {
				((ListView) findViewById(android.R.id.list)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.filterempty)).setVisibility(View.GONE);
			}

			if (totalResults > 0 && filteredResultsCount == 0) {
				Utilities.showAlert(getActivity(), getString(R.string.flights_filter_empty_result));
			}
		}

	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// -1 is Activity.RESULT_OK; other results are ignored.
		if (resultCode == -1) {

			switch (requestCode) {
				// The sort choice arrives as SORT_PARAMETER. Types 1 to 4 each log their own
				// event, and the filter is rerun with true on the calling thread.
				case 804:
					Bundle b = data.getExtras();
					if (b != null) {
						int sortType = b.getInt("SORT_PARAMETER");
						FlightsController.getInstance().setSortType(sortType);

						if (sortType == 3) {
							logLocalytics("/home/flights/results/sort/departingsoonest");
						} else if (sortType == 4) {
							logLocalytics("/home/flights/results/sort/arrivingsoonest");
						} else if (sortType == 2) {
							logLocalytics("/home/flights/results/sort/shortestduration");
						} else if (sortType == 1) {
							logLocalytics("/home/flights/results/sort/leastexpensive");
						}

						FlightsController.getInstance().showFilterResult(FlightResultFragment.this, true);
						Thread th = new Thread();
						th.start();
					}
					break;
				// Posts code 26, so the handler shows the fare-alert dialog and then refreshes the
				// list.
				case 1204:
					sendMessage(26);
					break;
			}
		}
	}

	/**
	 * Logs only when there is a current search with a non-empty search id, and attaches that id to
	 * the event.
	 */
	private void logLocalytics(String tag) {
		if (FlightSearch.getSearchCurrent() != null) {
			String value = FlightSearch.getSearchCurrent().getCurrentSearchID();
			if (!Utilities.isEmpty(value)) {
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), tag, "searchid", value);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			toggleBottomPanelTextViews(true);
		} else {
			toggleBottomPanelTextViews(false);
		}
	}

	/**
	 * Has no effect in special mode. In standard mode, true shows the filter, sort and map labels
	 * and false hides them.
	 */
	public void toggleBottomPanelTextViews(boolean flag) {
		if (!isSpecialMod) {
			TextView tvFilter = (TextView) findViewById(R.id.flight_result_footer_layout_txt_filter);
			TextView tvSort = (TextView) findViewById(R.id.flight_result_footer_layout_txt_sort);
			TextView tvMap = (TextView) findViewById(R.id.flight_result_footer_layout_txt_map);

			if (flag) {
				tvFilter.setVisibility(View.VISIBLE);
				tvSort.setVisibility(View.VISIBLE);
				tvMap.setVisibility(View.VISIBLE);
			} else {
				tvFilter.setVisibility(View.GONE);
				tvSort.setVisibility(View.GONE);
				tvMap.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {

		if (btnMenuSort == null) {
			btnMenuSort = (LinearLayout) findViewById(R.id.flights_footer_layout_sort_button);
		}

		if (btnMenuFilter == null) {
			btnMenuFilter = (LinearLayout) findViewById(R.id.flights_footer_layout_filter_button);
		}

		if (progressBar == null) {
			progressBar = (AnimProgress) findViewById(R.id.progress);
		}

		if (fareAlertToFlightSearchMessage == null) {
			fareAlertToFlightSearchMessage = (TextView) findViewById(R.id.fare_alert_to_flight_search_message);
		}

		if (resultList == null) {
			resultList = (ListView) findViewById(android.R.id.list);
		}

		setViewListener(headerButtonSecond, isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				BaseDialogFragment.showDialog(getFragmentManager(), FlightFragment.class);
			}
		});

		setViewListener(headerButtonImageRight, isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				RecentSearchFlightFragment.show(getFragmentManager());
			}
		});

		setViewListener(btnMenuSort, isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				displaySortMenuOption();
			}
		});

		setViewListener(btnMenuFilter, isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				goFilterActivity();
			}
		});

		setViewListener(findViewById(2131558933), isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), "/home/flights/results/filtershowall");

				// If filter remove all let show all result
				int sortResultCount = btla.getCountItems();
				// Acts only when the search has finished, found results, and the filter left none;
				// it then shows the list again and resets the filter.
				if (status && currentCount > 0 && sortResultCount == 0) {
					((ListView) findViewById(android.R.id.list)).setVisibility(View.VISIBLE);
					showAllResults();
				}

			}
		});

		setViewListener(findViewById(R.id.flight_result_header), isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), "/home/flights/results.ad");
				// Tapping the header logs an event and opens the ad URL when adInfo is set.
				if (adInfo != null) {
					adInfo.openUrl(getActivity());
				}
			}
		});

		// Stored so that restore() can reattach it later.
		onListItemClick = isToNullify ? null : getListListenerClick();

		resultList.setOnItemClickListener(onListItemClick);
	}

	/**
	 * Forces the controller to update and, when a filter fragment exists, asks it to re-add its
	 * items.
	 */
	protected void showAllResults() {
		FlightsController.getInstance().forceUpdateResultActivity();
		BaseFilterMainFragment filterFragment = FlightResultActivity.getFragmentFilter();
		if (filterFragment != null) {
			filterFragment.addItems();
		}
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void nullifier() {
		Utilities.fillNewHeaderRemoveListener(getRootView());
		AdMobUtilities.removeAdView();
		handler = null;
		btla.removeAll();
		btla = null;

	}

	@Override
	public void onDestroyView() {
		// The sort popup is dismissed before the view is torn down so that it does not outlive its
		// anchor.
		if (sortMenuPopup != null) {
			sortMenuPopup.dismiss();
		}
		sortMenuPopup = null;
		super.onDestroyView();
	}

}
