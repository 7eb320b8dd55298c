/*
 * Gathers everything a booking call needs when it is built: debug flags from the activity, an app
 * version string, search and result ids from the intent extras, provider, order and room data from
 * the fetch response and selected room, and guest contact details from the guest widget. It later
 * turns these into a JSON object. pciCCid is public, starts null and must be assigned before
 * toJsonObject, which throws otherwise. retryAttemptIndex is also public and starts at zero, and
 * it is read on each build, so a change made before a later call is sent.
 */
package com.pelratra.android.hotel.model.whisky;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.json.WrappedJsonArray;
import com.pelratra.android.common.json.WrappedJsonObject;
import com.pelratra.android.hotel.HotelWhiskyBookActivity;
import com.pelratra.android.hotel.HotelWhiskyGuestWidget;
import com.pelratra.android.hotel.HotelWhiskyPaymentWidget;
import com.pelratra.android.hotel.model.whisky.payments.GoogleWallet;

import java.io.Serializable;

public class HotelWhiskyBookRequest implements Serializable {
	private final boolean isFake;
	private final String forceableError;
	private final String appVersion;

	private final String searchId;
	private final String resultId;

	private final String providerCode;
	private final String orderId;
	private final String roomId;
	public String pciCCid;
	public int retryAttemptIndex;
	private final String confirmedTotal;

	private final String firstName;
	private final String lastName;
	private final String emailAddress;
	private final String phoneNumber;
	
	// only applicable for special payment methods like google wallet
	private String specialPaymentMethod;
	private String specialPaymentHint;

	public HotelWhiskyBookRequest(HotelWhiskyBookActivity bookActivity, HotelWhiskyGuestWidget guestWidget,
			HotelWhiskyPaymentWidget paymentWidget, HotelWhiskyFetchResponse fetchResponse,
			HotelWhiskyRoomInfo selectedRoom) {
		final Bundle b = bookActivity.getIntent().getExtras();

		this.isFake = bookActivity.getDebugIsFake();
		this.forceableError = bookActivity.getDebugForcedError();

		// formats the appVersion like this: "android5.8.1"
		String versionName;
		// Builds "android" followed by the package's versionName. If the package manager cannot
		// find its own package, a fixed fallback string is used, so appVersion is never left
		// unset.
		try {
			final String packageName = bookActivity.getPackageName();
			PackageInfo info = bookActivity.getPackageManager().getPackageInfo(packageName, 0);
			versionName = "android" + info.versionName;
		}
		catch (PackageManager.NameNotFoundException e) {
			Utilities.print(e); // unlikely to happen
			versionName = "android5.8";
		}
		this.appVersion = versionName;

		// These are the same extra keys HotelWhiskyFetchRequest reads, so both requests name the
		// same search result.
		this.searchId = b.getString("com.pelratra.extra.searchId");
		this.resultId = b.getString("com.pelratra.extra.resultId");

		this.providerCode = fetchResponse.providerCode;
		this.orderId = fetchResponse.orderId;
		this.roomId = selectedRoom.nativeRoomId;
		this.confirmedTotal = selectedRoom.confirmedTotalForApi;

		this.firstName = guestWidget.getFirstName();
		this.lastName = guestWidget.getLastName();
		this.emailAddress = guestWidget.getEmailAddress();
		this.phoneNumber = guestWidget.getPhoneNumber();
		
		this.retryAttemptIndex = 0;
		
		// Only a GoogleWallet selection sets the special payment fields. For any other option both
		// stay null and are still passed to put as null in toJsonObject.
		if (paymentWidget.getSelectedPaymentOption() instanceof GoogleWallet) {
			final GoogleWallet wallet = (GoogleWallet) paymentWidget.getSelectedPaymentOption();
			specialPaymentMethod = "GOOGLEWALLET";
			specialPaymentHint = wallet.getCardSummaryPreview();
		}
	}

	/**
	 * attributes are embedded below:
	 * * -<code>isFake</code> bool
	 * * -<code>forceableError</code> string
	 * * -<code>appName</code> string
	 * * -<code>appVersion</code> string
	 * * -<code>searchId</code> string
	 * * -<code>resultId</code> string
	 * * -<code>providerCode</code> string
	 * * -<code>orderId</code> string
	 * * -<code>roomId</code> string
	 * * -<code>pciCCid</code> string
	 */
	public WrappedJsonObject toJsonObject() {
		// No constructor path sets pciCCid, so a caller must assign it before building the JSON.
		if (this.pciCCid == null) {
			throw new IllegalStateException("you must set pciCCid before using the request object");
		}

		WrappedJsonObject json = new WrappedJsonObject();
		json.put("isFake", isFake);
		// forceableError is sent only on fake bookings. With isFake false it is dropped even if
		// set.
		if (isFake && forceableError != null) {
			json.put("forceableError", forceableError);
		}
		json.put("appName", "android"); // hard coded
		json.put("appVersion", appVersion);
		json.put("searchId", searchId);
		json.put("resultId", resultId);
		json.put("providerCode", providerCode);
		json.put("orderId", orderId);
		json.put("roomId", roomId);
		json.put("pciCCid", pciCCid);
		json.put("retryAttemptIndex", retryAttemptIndex);
		// confirmedTotal is omitted entirely when the selected room has none.
		if (confirmedTotal != null) {
			json.put("confirmedTotal", confirmedTotal);
		}
		json.put("specialPaymentMethod", specialPaymentMethod);
		json.put("specialPaymentHint", specialPaymentHint);

		// The single guest becomes a one-element travelers array.
		WrappedJsonObject travelerJson = new WrappedJsonObject();
		travelerJson.put("firstName", firstName);
		travelerJson.put("lastName", lastName);
		travelerJson.put("emailAddress", emailAddress);
		travelerJson.put("phoneNumber", phoneNumber);

		WrappedJsonArray travelerArrayJson = new WrappedJsonArray();
		travelerArrayJson.put(travelerJson);

		json.put("travelers", travelerArrayJson);

		return json;
	}

}
