/*
 * Runs the payment section of the booking form. A spinner backed by `POAdapter` holds the payment
 * options, and the selection listener shows the wrapper that matches the chosen option type. The
 * Google Wallet path is asynchronous: selecting it shows a loading view and asks the activity for
 * a masked wallet, and the activity later returns that result through `setMaskedWallet`, or calls
 * `googleWalletResolutionCanceled`. Whether the wallet option is offered is decided again whenever
 * the selected room changes. `inflate` must run before the other methods, because the views and
 * the adapter are created there.
 */
package com.pelratra.android.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.pelratra.android.R;
import com.pelratra.android.common.util.ViewFinder;
import com.pelratra.android.card.CardBrand;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyFetchResponse;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyRoomInfo;
import com.pelratra.android.hotel.model.whisky.WhiskyCountries;
import com.pelratra.android.hotel.model.whisky.payments.GoogleWallet;
import com.pelratra.android.hotel.model.whisky.payments.LabelOnly;
import com.pelratra.android.hotel.model.whisky.payments.ManuallyEntered;
import com.pelratra.android.hotel.model.whisky.payments.POAdapter;
import com.pelratra.android.hotel.model.whisky.payments.PaymentOption;
import com.pelratra.android.hotel.model.whisky.payments.SavedCard;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;

public class HotelWhiskyPaymentWidget extends WhiskyWidget {

	private HotelWhiskyFetchResponse fetchResponse;
	private HotelWhiskyRoomInfo selectedRoom;

	private Spinner paymentSelector;
	private LinearLayout googleWalletWrapper;
	private LinearLayout savedCardWrapper;
	private LinearLayout manualCardWrapper;
	private LinearLayout googleWalletLoading;

	private HotelWhiskyBookActivity activity;
	private POAdapter poAdapter;

	/**
	 * Once set by `disableGoogleWallet` it is never cleared, so every later `isGoogleWalletOkay`
	 * check fails.
	 */
	private boolean disableGoogleWalletOption;

	public HotelWhiskyPaymentWidget(HotelWhiskyBookActivity activity,
			HotelWhiskyFetchResponse fetchResponse, HotelWhiskyRoomInfo selectedRoom) {
		super();
		this.activity = activity;
		this.fetchResponse = fetchResponse;
		this.selectedRoom = selectedRoom;

		// need to initialize the list of countries from the correct context
		WhiskyCountries.getInstance(activity.getResources());
	}

	public void inflate(ViewGroup parent) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		View view = inflater.inflate(R.layout.widget_hotel_whisky_payment, parent, true);

		paymentSelector = (Spinner) view.findViewById(R.id.payment_selection);
		googleWalletWrapper = (LinearLayout) view.findViewById(R.id.google_wallet_wrapper);
		googleWalletLoading = (LinearLayout) view.findViewById(R.id.google_wallet_loading);
		savedCardWrapper = (LinearLayout) view.findViewById(R.id.saved_card_wrapper);
		manualCardWrapper = (LinearLayout) view.findViewById(R.id.manual_card_wrapper);

		// Evaluated once at inflate time against the initial room; later room changes go through
		// `setSelectedRoom`.
		boolean disableGoogleWalletOption = !isGoogleWalletOkay();
		poAdapter = new POAdapter(activity, fetchResponse, this, paymentSelector,
				googleWalletWrapper, savedCardWrapper, manualCardWrapper, disableGoogleWalletOption);
		paymentSelector.setAdapter(poAdapter);
		PaymentSelectedListener listener = new PaymentSelectedListener();
		paymentSelector.setOnItemSelectedListener(listener);

		// if there are no saved cards, show only manual card entry
		if (poAdapter.getCount() <= 2) {
			showOnlyManualEntry();
		}
	}

	/**
	 * Validation is delegated to whichever option object is currently selected in the spinner.
	 */
	public void checkRequiredFields() throws HotelWhiskyValidationException {
		PaymentOption option = getSelectedPaymentOption();
		option.checkRequiredFields();
	}

	public PaymentOption getSelectedPaymentOption() {
		return (PaymentOption) paymentSelector.getSelectedItem();
	}

	// ///////////////////////////////
	// Google Wallet Integration
	// ///////////////////////////////

	public void disableGoogleWallet() {
		// Sets the flag before hiding the option, so a later `setSelectedRoom` cannot bring it
		// back.
		this.disableGoogleWalletOption = true;
		poAdapter.hideGoogleWalletOption();
	}

	public void setSelectedRoom(HotelWhiskyRoomInfo selectedRoom) {
		// Compares references, so passing the same room object skips the check, while an equal but
		// distinct object re-runs it.
		if (selectedRoom != this.selectedRoom) {
			// now we need to check again if google wallet is okay to use -- in
			// other words, make sure that the current room doesn't exceed the
			// Google spending threshold
			this.selectedRoom = selectedRoom;
			if (isGoogleWalletOkay()) {
				poAdapter.showGoogleWalletOption();
			}
			else {
				poAdapter.hideGoogleWalletOption();
			}
		}
	}

	/**
	 * Returns the spinner to position 0 and hides both wallet views, leaving the user to pick
	 * again.
	 */
	public void googleWalletResolutionCanceled() {
		paymentSelector.setSelection(0);
		googleWalletWrapper.setVisibility(View.GONE);
		googleWalletLoading.setVisibility(View.GONE);
	}

	/**
	 * Completes the asynchronous request made in `onItemSelected`, replacing the loading view with
	 * the wallet details.
	 */
	public void setMaskedWallet(MaskedWallet maskedWallet) {
		poAdapter.setMaskedWallet(maskedWallet);
		googleWalletLoading.setVisibility(View.GONE);
		googleWalletWrapper.setVisibility(View.VISIBLE);
	}

	public void setFullWallet(FullWallet fullWallet) {
		poAdapter.setFullWallet(fullWallet);
	}

	public void clearWallets() {
		poAdapter.clearWallets();
	}

	/**
	 * Selects the first `GoogleWallet` item in the adapter; if none is present, the selection is
	 * left unchanged.
	 */
	public void selectGoogleWallet() {
		// scan until we find google wallet
		for (int i = 0; i < poAdapter.getCount(); i++) {
			if (poAdapter.getItem(i) instanceof GoogleWallet) {
				paymentSelector.setSelection(i);
				break;
			}
		}
	}

	/**
	 * The checks run in the order listed, and the first failing one returns false; the room needs
	 * a non-null currency code.
	 */
	private boolean isGoogleWalletOkay() {
		// check if
		// - it is available on device
		// - it hasn't been disabled
		// - the check-in date is less than 120 days out
		// - mastercard is accepted
		// - the currency being charged is USD
		// - the amount is within the Google Wallet payment limit
		if (!activity.isGoogleWalletAvailable()) {
			return false;
		}

		if (disableGoogleWalletOption) {
			return false;
		}

		LocalDateTime today = new LocalDateTime();
		LocalDateTime checkInDate = new LocalDateTime(HotelSearch.getSearchCurrent()
				.getCheckInDateRawLong());
		// Counts whole days, so a check-in 119 days away passes and one 120 days away fails; a
		// past date gives a negative count, which passes.
		int daysUntilCheckIn = Days.daysBetween(today, checkInDate).getDays();

		if (daysUntilCheckIn >= 120) {
			return false;
		}

		if (!fetchResponse.isBrandAccepted(CardBrand.MC)) {
			return false;
		}

		if (!selectedRoom.bookingCurrencyCode.equalsIgnoreCase("USD")) {
			return false;
		}

		if (!GoogleWallet.withinPaymentLimit(selectedRoom.getBookingCurrencyPrepaidTotalPrice())) {
			return false;
		}

		return true;
	}

	// ///////////////////////////////
	// State management
	// ///////////////////////////////

	private class PaymentSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Runs on every selection, so switching away from Google Wallet, or picking it again,
			// drops any wallet obtained before.
			clearWallets();
			if (getSelectedPaymentOption() instanceof LabelOnly) {
				hideAllWrappers();
			}
			else if (getSelectedPaymentOption() instanceof GoogleWallet) {
				hideAllWrappers();
				googleWalletLoading.setVisibility(View.VISIBLE);
				// The result arrives later through `setMaskedWallet`, or the flow ends in
				// `googleWalletResolutionCanceled`; until then only the loading view is shown.
				activity.getMaskedWallet();
			}
			else if (getSelectedPaymentOption() instanceof SavedCard) {
				hideAllWrappers();
				savedCardWrapper.setVisibility(View.VISIBLE);

				// give the security code field initial focus
				RelativeLayout securityRow = ViewFinder.getRelativeLayout(savedCardWrapper,
						R.id.saved_card_security_row);
				EditText cvv = ViewFinder.getEditText(securityRow,
						R.id.payment_card_security_code);
				cvv.requestFocus();
			}
			else if (getSelectedPaymentOption() instanceof ManuallyEntered) {
				hideAllWrappers();
				manualCardWrapper.setVisibility(View.VISIBLE);

				// give the security code field initial focus
				RelativeLayout securityRow = ViewFinder.getRelativeLayout(manualCardWrapper,
						R.id.manual_card_security_row);
				EditText cvv = ViewFinder.getEditText(securityRow,
						R.id.payment_card_security_code);
				cvv.requestFocus();
			}
			else {
				throw new IllegalStateException("unknown payment option selected");
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			throw new UnsupportedOperationException("onNothingSelected() not supported");
		}
	}

	public void showPaymentSelector() {
		paymentSelector.setVisibility(View.VISIBLE);
	}

	/**
	 * The spinner's listener also reacts to the `setSelection` call and shows the wrapper for
	 * whatever option sits at position 1.
	 */
	public void showOnlyManualEntry() {
		hideAllWrappers();
		paymentSelector.setSelection(1);
		paymentSelector.setVisibility(View.GONE);
		manualCardWrapper.setVisibility(View.VISIBLE);
	}

	/**
	 * Every branch of the listener calls this first, so at most one payment wrapper is visible at
	 * a time.
	 */
	private void hideAllWrappers() {
		googleWalletWrapper.setVisibility(View.GONE);
		googleWalletLoading.setVisibility(View.GONE);
		savedCardWrapper.setVisibility(View.GONE);
		manualCardWrapper.setVisibility(View.GONE);
	}
}
