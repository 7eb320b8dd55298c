/*
 * Builds and runs the guest-details part of the booking form. The constructor gathers default
 * contact values and the saved travelers from the fetch response, and `inflate` then shows either
 * a spinner of saved guests or the manual entry fields. The spinner listener decides which of the
 * two wrappers is visible. That visibility is the only state that `checkRequiredFields` and the
 * getters read to decide between saved guest, manual entry or no choice yet. The constructor must
 * run before `inflate`, and `inflate` must run before any other method, because the view fields
 * are null until then.
 */
package com.pelratra.android.hotel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.util.SpinnerUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.common.util.ViewFinder;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyFetchResponse;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyTraveler;
import com.pelratra.android.hotel.model.whisky.NoSelectionMadeException;

import java.util.ArrayList;
import java.util.List;

public class HotelWhiskyGuestWidget extends WhiskyWidget {

	private LinearLayout savedGuestWrapper;
	private LinearLayout manualGuestWrapper;
	private Spinner guestSelector;
	/**
	 * Refers to the fetch response's own list; its order fixes the spinner positions, and an empty
	 * list skips the spinner entirely.
	 */
	private List<HotelWhiskyTraveler> savedGuests;
	/**
	 * Set only by the spinner listener, and reset to null whenever the prompt or the new-guest
	 * option is picked.
	 */
	private HotelWhiskyTraveler selectedGuest;
	/**
	 * These four defaults are written only into empty manual fields, so text the user has already
	 * typed is never overwritten.
	 */
	private String defaultFirstName;
	private String defaultLastName;
	private String defaultEmailAddress;
	private String defaultPhoneNumber;

	public HotelWhiskyGuestWidget(HotelWhiskyFetchResponse fetchResponse) {

		Activity activity = Utilities.getCurrentActivity();

		// fill in stored values; the back end's email and phone take precedence
		this.defaultFirstName = Utilities.getPersistentObject(activity, "hotelWhiskyFirstName");
		this.defaultLastName = Utilities.getPersistentObject(activity, "hotelWhiskyLastName");
		String localDefaultEmailAddress = Utilities.getPersistentObject(activity,
				"hotelWhiskyEmailAddress");
		this.defaultEmailAddress = fetchResponse.defaultEmail != null ? fetchResponse.defaultEmail
				: localDefaultEmailAddress;
		String localDefaultPhoneNumber = Utilities.getPersistentObject(activity,
				"hotelWhiskyPhoneNumber");
		this.defaultPhoneNumber = fetchResponse.defaultPhoneNumber != null ? fetchResponse.defaultPhoneNumber
				: localDefaultPhoneNumber;

		// Must be non-null, because `inflate` calls `isEmpty()` on it.
		this.savedGuests = fetchResponse.travelers;

	}

	public void inflate(ViewGroup parent) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		// With `attachToRoot` true the returned view is the parent itself, so the lookups below
		// search the whole parent.
		View view = inflater.inflate(R.layout.widget_hotel_whisky_guest, parent, true);

		guestSelector = (Spinner) view.findViewById(R.id.guest_selection);
		savedGuestWrapper = (LinearLayout) view.findViewById(R.id.saved_guest_wrapper);
		manualGuestWrapper = (LinearLayout) view.findViewById(R.id.manual_guest_wrapper);

		// if there are any saved guests, we can show a selector for them;
		// otherwise, go straight to manual guest entry
		if (savedGuests.isEmpty()) {
			showManualGuestEntry();
		}
		else {
			// The adapter is attached here only, so in manual-only mode the spinner has no adapter
			// and no listener.
			initializeGuestSelector(context);
			showGuestSelector();
		}

	}

	/**
	 * Validates only in manual mode; in saved-guest mode or with no choice made, nothing is thrown
	 * here, and the getters raise `NoSelectionMadeException` instead. The first empty field found
	 * is reported, in the order first name, last name, email, phone.
	 */
	public void checkRequiredFields() throws HotelWhiskyValidationException {
		if (usingManualGuest()) {
			check(manualGuestWrapper, R.id.guest_first_name);
			check(manualGuestWrapper, R.id.guest_last_name);
			check(manualGuestWrapper, R.id.guest_email_address);

			// allow user to enter phone number of any length; later we retain
			// only numeric digits
			if (!StringUtils.hasText(getPhoneNumber())) {
				TextView phoneNumber = ViewFinder.getTextView(manualGuestWrapper,
						R.id.guest_phone_number);
				throw new HotelWhiskyValidationException(phoneNumber);
			}
		}
	}

	private void initializeGuestSelector(Context context) {
		List<String> guestSelectorOptions = getGuestSelectorOptions(context);
		ArrayAdapter<String> adapter = SpinnerUtils.createAdapter(context, guestSelectorOptions);
		guestSelector.setAdapter(adapter);

		GuestSelectedListener listener = new GuestSelectedListener();
		guestSelector.setOnItemSelectedListener(listener);
	}

	/**
	 * The list is prompt, then one entry per saved guest, then new guest; with two saved guests it
	 * holds four entries at positions 0 to 3.
	 */
	private List<String> getGuestSelectorOptions(Context context) {
		List<String> options = new ArrayList<String>();
		// first item should be "select guest", the "prompting" option
		options.add(context.getString(R.string.hotel_whisky_select_guest_text_prompt));
		// then one item for each saved guest
		for (HotelWhiskyTraveler guest : savedGuests) {
			String guestSummary = context.getString(R.string.hotel_whisky_guest_summary_text,
					guest.firstName, guest.lastName);
			options.add(guestSummary);
		}
		// and finally a manual guest option
		options.add(context.getString(R.string.hotel_whisky_use_new_guest_text));
		return options;
	}

	private class GuestSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Cleared first so that the prompt and new-guest branches leave no stale saved guest
			// behind.
			selectedGuest = null;

			if (position == 0) {
				showGuestSelector();
			}
			else if (position >= 1 && position <= savedGuests.size()) {
				selectedGuest = savedGuests.get(position - 1);
				showSavedGuestSummary();
			}
			else {
				showManualGuestEntry();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			throw new UnsupportedOperationException("onNothingSelected() not supported");
		}
	}

	/**
	 * Hiding both wrappers puts every getter into its `NoSelectionMadeException` branch until the
	 * user picks again.
	 */
	private void showGuestSelector() {
		guestSelector.setVisibility(View.VISIBLE);
		savedGuestWrapper.setVisibility(View.GONE);
		manualGuestWrapper.setVisibility(View.GONE);
	}

	/**
	 * The spinner is left visible so the user can switch guests. `prettyPhone` needs a non-null
	 * phone number here.
	 */
	private void showSavedGuestSummary() {
		TextView emailAddress = ViewFinder.getTextView(savedGuestWrapper, R.id.saved_guest_email);
		TextView phoneNumber = ViewFinder.getTextView(savedGuestWrapper, R.id.saved_guest_phone);
		emailAddress.setText(selectedGuest.emailAddress);
		phoneNumber.setText(prettyPhone(selectedGuest.phoneNumber));
		savedGuestWrapper.setVisibility(View.VISIBLE);
		manualGuestWrapper.setVisibility(View.GONE);
	}

	/**
	 * A 10-character value such as "2125551234" becomes "(212) 555-1234"; any other length is
	 * returned unchanged.
	 */
	private static String prettyPhone(String phone) {
		if (phone.length() == 10) {
			return "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-"
					+ phone.substring(6, 10);
		}
		else {
			return phone;
		}
	}

	/**
	 * Watchers are attached at most once per field, because `createCheckmarkWatcherIfNecessary`
	 * tags the wrapper, so repeated visits to manual entry do not stack listeners.
	 */
	private void showManualGuestEntry() {
		EditText firstName = ViewFinder.getEditText(manualGuestWrapper, R.id.guest_first_name);
		EditText lastName = ViewFinder.getEditText(manualGuestWrapper, R.id.guest_last_name);
		EditText email = ViewFinder.getEditText(manualGuestWrapper, R.id.guest_email_address);
		EditText phone = ViewFinder.getEditText(manualGuestWrapper, R.id.guest_phone_number);
		createCheckmarkWatcherIfNecessary(manualGuestWrapper, firstName,
				R.id.guest_first_name_check);
		createCheckmarkWatcherIfNecessary(manualGuestWrapper, lastName,
				R.id.guest_last_name_check);
		createCheckmarkWatcherIfNecessary(manualGuestWrapper, email,
				R.id.guest_email_address_check);
		createCheckmarkWatcherIfNecessary(manualGuestWrapper, phone, R.id.guest_phone_number_check);
		if (isEmpty(firstName)) {
			firstName.setText(defaultFirstName);
		}
		if (isEmpty(lastName)) {
			lastName.setText(defaultLastName);
		}
		if (isEmpty(email)) {
			email.setText(defaultEmailAddress);
		}
		if (isEmpty(phone)) {
			phone.setText(defaultPhoneNumber);
		}
		savedGuestWrapper.setVisibility(View.GONE);
		manualGuestWrapper.setVisibility(View.VISIBLE);
	}

	private static boolean isEmpty(EditText editText) {
		String text = editText.getText().toString();
		return text == null || text.length() == 0;
	}

	/**
	 * Checked before manual mode in every getter, so the saved guest wins if both wrappers were
	 * ever visible at once.
	 */
	private boolean usingSavedGuest() {
		return savedGuestWrapper.getVisibility() == View.VISIBLE;
	}

	private boolean usingManualGuest() {
		return manualGuestWrapper.getVisibility() == View.VISIBLE;
	}

	/**
	 * Each getter reads the saved guest or the manual field depending on which wrapper is visible,
	 * and throws with the spinner as the view to point at when neither is.
	 */
	public String getFirstName() {
		String firstName;

		if (usingSavedGuest()) {
			firstName = selectedGuest.firstName;
		}
		else if (usingManualGuest()) {
			EditText guestFirstName = ViewFinder.getEditText(manualGuestWrapper,
					R.id.guest_first_name);
			firstName = guestFirstName.getText().toString();
		}
		else {
			throw new NoSelectionMadeException(R.string.hotel_whisky_select_guest_toast_text,
					guestSelector);
		}

		return firstName;
	}

	public String getLastName() {
		String lastName;

		if (usingSavedGuest()) {
			lastName = selectedGuest.lastName;
		}
		else if (usingManualGuest()) {
			EditText guestLastName = ViewFinder.getEditText(manualGuestWrapper, R.id.guest_last_name);
			lastName = guestLastName.getText().toString();
		}
		else {
			throw new NoSelectionMadeException(R.string.hotel_whisky_select_guest_toast_text,
					guestSelector);
		}

		return lastName;
	}

	public String getEmailAddress() {
		String emailAddress;

		if (usingSavedGuest()) {
			emailAddress = selectedGuest.emailAddress;
		}
		else if (usingManualGuest()) {
			EditText guestEmailAddress = ViewFinder.getEditText(manualGuestWrapper,
					R.id.guest_email_address);
			emailAddress = guestEmailAddress.getText().toString();
		}
		else {
			throw new NoSelectionMadeException(R.string.hotel_whisky_select_guest_toast_text,
					guestSelector);
		}

		return emailAddress;
	}

	/**
	 * The manual phone number keeps only its digits, so "(212) 555-1234" yields "2125551234"; a
	 * saved guest's number is returned as stored.
	 */
	public String getPhoneNumber() {
		String phoneNumber;

		if (usingSavedGuest()) {
			phoneNumber = selectedGuest.phoneNumber;
		}
		else if (usingManualGuest()) {
			EditText guestPhoneNumber = ViewFinder.getEditText(manualGuestWrapper,
					R.id.guest_phone_number);
			phoneNumber = guestPhoneNumber.getText().toString();
			phoneNumber = StringUtils.retainDigits(phoneNumber);
		}
		else {
			throw new NoSelectionMadeException(R.string.hotel_whisky_select_guest_toast_text,
					guestSelector);
		}

		return phoneNumber;
	}

	/**
	 * Returns null for a manually entered guest, which lets the caller tell a new traveler from a
	 * saved one.
	 */
	public Integer getTravelerId() {
		Integer id;

		if (usingSavedGuest()) {
			id = selectedGuest.travelerId;
		}
		else if (usingManualGuest()) {
			id = null;
		}
		else {
			throw new NoSelectionMadeException(R.string.hotel_whisky_select_guest_toast_text,
					guestSelector);
		}

		return id;
	}
}
