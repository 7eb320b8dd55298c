/*
 * Builds the active tab's card gallery from the user's next trip, the soonest tracked flight and
 * the first price alert, and falls back to an empty-state layout when none of these exist. onStart
 * and any broadcast on the registered action call loadCards, which starts a NextTripController.
 * Its callback posts a FrontCardCreator to the handler, and that runner starts a FrontCardsCreator
 * task. The task gathers alert data in the background, then swaps the fragment's view for the
 * gallery layout and wires up one radio indicator per card. mShowAnimation, mSelectedPosition and
 * mGallery carry state across these steps and across pause and resume.
 */
package com.pelratra.android.tab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.gallary.FlingOneGallery;
import com.pelratra.android.farealert.controller.FareAlertController;
import com.pelratra.android.fastertrips.controllernew.NextTripCallback;
import com.pelratra.android.fastertrips.controllernew.NextTripController;
import com.pelratra.android.login.model.UserLogin;
import com.r9.trips.jsonv2.beans.TripDetails;

import java.util.Locale;

public class ActiveContentFragment extends Fragment {

	/**
	 * The gallery currently shown. It is assigned only in FrontCardsCreator.onPostExecute, so it
	 * stays null until cards have been built once.
	 */
	private FlingOneGallery mGallery;
	private ActiveContentReceiver mReceiver;
	private Handler mHandler;
	private Context mContext;
	/**
	 * Whether the next gallery build plays the one-time flip. onResume recomputes it, and
	 * onPostExecute clears it after flipping.
	 */
	private boolean mShowAnimation = true;
	/**
	 * Gallery position saved in onPause and reused as the base of the restored selection.
	 */
	private int mSelectedPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// register receiver
		mReceiver = new ActiveContentReceiver();
		mHandler = new Handler();
		// Any broadcast with this action reloads the cards. The registration is undone in
		// onDestroy.
		getActivity().registerReceiver(mReceiver,
				new IntentFilter("activecontentreceiverintentfilter"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// unregister receiver
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
			// Clearing the field makes a repeated onDestroy skip unregistering a second time.
			mReceiver = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.active_tab_articles, container, false);
		setViewSearchAndDone(v);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// mContext must be set before loadCards, because the callback, the runner and the task all
		// read it.
		mContext = getActivity();
		loadCards();
	}

	@Override
	public void onResume() {
		super.onResume();

		// show an animation only when the fragment has no cards to display
		if (mGallery != null && mGallery.getAdapter() != null && mGallery.getAdapter().getCount() > 0) {
			mShowAnimation = false;
		} else {
			mShowAnimation = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mGallery != null) {
			// The raw gallery position, which may be larger than the card count. It is folded back
			// into range when items are selected.
			mSelectedPosition = mGallery.getSelectedItemPosition();
		}
	}

	private void setViewSearchAndDone(View pView) {
		// The help texts are made visible and restyled only when the default language is English.
		// Other locales keep the layout's own settings.
		if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
			pView.findViewById(R.id.layoutWhereWouldYouLike).setVisibility(View.VISIBLE);

			// 1
			TextView textView = (TextView) pView.findViewById(R.id.textYouAreAllSet);
			String fontPath = "fonts/Interstate.ttf";
			// The font is loaded from assets once and applied to all four help text views.
			Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
			textView.setTypeface(tf);

			// 2
			textView = (TextView) pView.findViewById(R.id.textTapThe);
			textView.setTypeface(tf);

			// 3
			textView = (TextView) pView.findViewById(R.id.textButton);
			textView.setTypeface(tf);

			// 4
			textView = (TextView) pView.findViewById(R.id.textFlightsAndHotels);
			textView.setTypeface(tf);
		}
	}

	/**
	 * Adds one indicator per card to the radio group and keeps the checked indicator in step with
	 * the selected gallery item. It must run after the gallery's adapter is set, because it reads
	 * the adapter from the gallery.
	 */
	private void setRadioButtons(Context pContext, View pView) {
		final RadioGroup radioButtonsGroup = (RadioGroup) pView.findViewById(R.id.radioButtons);

		final FlingOneGallery gallery = (FlingOneGallery) pView.findViewById(R.id.gallery);
		final ActiveContentAdapter adapter = (ActiveContentAdapter) gallery.getAdapter();

		// when adapter is null there is nothing to be done
		// case for example when you have no cards
		if (adapter != null) {

			for (int i = 0; i < adapter.getCardsCount(); i++) {
				View child = View.inflate(pContext, R.layout.icon_radio_button, null);
				radioButtonsGroup.addView(child);
			}

			// Each inflated indicator is a LinearLayout whose first child is the RadioButton, so
			// the first card's button starts checked.
			if (radioButtonsGroup.getChildCount() > 0) {
				LinearLayout l = (LinearLayout) radioButtonsGroup.getChildAt(0);
				if (l.getChildCount() > 0) {
					RadioButton rb = (RadioButton) l.getChildAt(0);
					rb.setSelected(true);
					rb.setChecked(true);
				}
			}

			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					int itemPos = position;
					// Positions past the card count are reduced modulo the count. For example,
					// with 3 cards position 3002 maps to indicator 2. The count check avoids
					// division by zero.
					if (adapter.getCardsCount() > 0 && position >= adapter.getCardsCount()) {
						itemPos = position % adapter.getCardsCount();
					}

					for (int i = 0; i < radioButtonsGroup.getChildCount(); i++) {
						LinearLayout l = (LinearLayout) radioButtonsGroup.getChildAt(i);

						if (l.getChildCount() >= 1) {
							RadioButton rb = (RadioButton) l.getChildAt(0);
							if (i == itemPos) {
								rb.setChecked(true);
							} else {
								rb.setChecked(false);
							}
						}
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

		}
		
	}

	/*
	 * Start a thread to fetch from cards from url
	 */
	public void loadCards() {
			// Returns at once. The controller reports back through NextTripCallbackUrlImpl, and
			// card building then continues on the handler's thread.
			NextTripController ntcUrl;
			NextTripCallbackUrlImpl cbUrl = new NextTripCallbackUrlImpl();
			ntcUrl = new NextTripController(cbUrl);
			ntcUrl.start();
	}
	
	
	public static void postLogoutRefreshData(final Activity pActivity) {
		// After logout, fare alerts are refreshed and the cached next-trip file is deleted.
		FareAlertController.getInstance().refreshFareAlerts();

		// dispose next trip file
		ActiveContentUtil.disposeNextTripFile();

	}

	public static void postLoginRefreshData(final Activity pActivity) {
		FareAlertController.getInstance().refreshFareAlerts();
	}

	public class ActiveContentReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			loadCards();
		}

	}

	private class NextTripCallbackUrlImpl implements NextTripCallback {

		@Override
		public void succeeded(TripDetails pTripDetails) {
			Utilities.print("trips loaded!");
			// The handler was created in onCreate, so the card build is started on that thread
			// rather than on the controller's thread.
			mHandler.post(new FrontCardCreator(pTripDetails));
		}

		@Override
		public void failed(String pMessage) {
			Utilities.print("failed to fetch trips from url. Will try to load it from file");
			Utilities.print(pMessage);
			// A failed fetch still builds cards with null trip details, so flight and price alerts
			// can still appear.
			mHandler.post(new FrontCardCreator(null));
		}
	}
	
	
	/**
	 * Slot 0 of the array holds the flight alert, slot 1 the trip details and slot 2 the price
	 * alert. The constructor fills slot 1, and doInBackground fills the other two.
	 */
	private class FrontCardsCreator extends AsyncTask<Void, Void, Void> {
		private boolean mAtFlightAlertExists;
		private boolean mAtPriceAlertExists;
		private boolean mAtTripsExists;

		Object[] mAtCardsByCategoryArray = new Object[3];

		public FrontCardsCreator(TripDetails pTripDetails) {
			mAtCardsByCategoryArray[1] = pTripDetails;
		}

		@Override
		protected Void doInBackground(Void... params) {
			Utilities.print("getting & filtering flight alert, price alerts, next trip events");
			mAtFlightAlertExists = ActiveContentUtil.doWehaveData(mContext, ActiveContentUtil.DataType.FLIGHT_ALERTS, null);
			// The trips check counts only if the passed trip details yield at least one card. Null
			// details give false.
			mAtTripsExists = ActiveContentUtil.doWehaveData(mContext, ActiveContentUtil.DataType.TRIPS,
					mAtCardsByCategoryArray[1]);
			mAtPriceAlertExists = ActiveContentUtil.doWehaveData(mContext, ActiveContentUtil.DataType.PRICE_ALERTS, null);

			// 0 : Flights alerts
			mAtCardsByCategoryArray[0] = mAtFlightAlertExists ? ActiveContentUtil.currentMostFlightAlert(mContext) : null;

			// 2 : Price alerts
			mAtCardsByCategoryArray[2] = mAtPriceAlertExists ? ActiveContentUtil.currentPriceAlert(mContext) : null;

			Utilities.print("got flight al: " + mAtFlightAlertExists + ",  got price al:" + mAtPriceAlertExists
					+ ", got trip events:" + mAtTripsExists);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			ViewGroup gV = getView() == null ? null : (ViewGroup) getView();
			// With no data of any kind, the gallery flips and its end callback replaces the
			// fragment's content with the empty-state layout. If no gallery was ever built,
			// nothing changes.
			if (!mAtPriceAlertExists && !mAtFlightAlertExists && !mAtTripsExists) {
				if (mGallery != null) {
					Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.card_flip_help);
					final ViewGroup group = gV;
					animation.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							group.removeAllViews();
							View child = View.inflate(mContext, R.layout.active_tab_articles, group);
							setViewSearchAndDone(child);
						}
					});
					mGallery.startAnimation(animation);
				}
				return;
			}

			if (gV != null) {
				// An existing gallery layout is reused. Otherwise the current content is cleared
				// and the gallery layout is inflated into the fragment's root.
				View toInflate = gV.findViewById(R.layout.active_tab_gallery);
				if (null == toInflate) {
					gV.removeAllViews();
					toInflate = View.inflate(mContext, R.layout.active_tab_gallery, gV);
				}

				final FlingOneGallery gallery = (FlingOneGallery) toInflate.findViewById(R.id.gallery);
				mGallery = gallery;
				// The adapter takes trip, flight alert and price alert in that order, which
				// differs from the array's slot order.
				ActiveContentAdapter fgA = new ActiveContentAdapter(mContext, mAtCardsByCategoryArray[1],
						mAtCardsByCategoryArray[0], mAtCardsByCategoryArray[2]);

				gallery.setAdapter(fgA);

				// flip the gallery once
				if (mShowAnimation) {
					// The flip plays at most once per build cycle, because the flag is cleared
					// right after it starts.
					Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.card_flip_one);
					mGallery.startAnimation(animation);
					mShowAnimation = false;
				}

				// restore the previously selected card
				gallery.setSelection(fgA.getCount() < 2 ? 0 : mSelectedPosition + (fgA.getCardsCount() * 1000));

				// set radio buttons
				setRadioButtons(mContext, toInflate);

			}
		}
	}
	
	/**
	 * Starts the card-building task on the thread it is posted to. Signed-out users get null trip
	 * details, so only alert cards can be built.
	 */
	public class FrontCardCreator implements Runnable {

		private TripDetails mmTripDetails;

		@Override
		public void run() {

			UserLogin mUL = UserLogin.getUserLogin(mContext);
			if (mUL.isSignedIn()) {
				FrontCardsCreator fc = new FrontCardsCreator(mmTripDetails);
				fc.execute();
			} else {
				FrontCardsCreator fc = new FrontCardsCreator(null);
				fc.execute();
			}
		}

		public FrontCardCreator(TripDetails pTripDetails) {
			mmTripDetails = pTripDetails;
		}
	}
}
