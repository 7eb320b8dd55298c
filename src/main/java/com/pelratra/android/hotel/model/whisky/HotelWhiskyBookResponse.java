/*
 * Parses a booking reply. isSuccessful comes from the top level and the contact email from
 * placedOrder. The confirmation number and the user-facing error message come from placedOrder's
 * nested currentStatus object.
 */
package com.pelratra.android.hotel.model.whisky;

import com.pelratra.android.common.json.WrappedJsonObject;

public class HotelWhiskyBookResponse {
	public final boolean isSuccessful;
	public final String defaultConfirmationEmail;
	public final String confirmationNumber; // displayable
	public final String displayErrorMessage;

	public HotelWhiskyBookResponse(WrappedJsonObject json) {
		this.isSuccessful = json.getBoolean("isSuccessful");

		final WrappedJsonObject placedOrder = json.getWrappedJsonObject("placedOrder");
		this.defaultConfirmationEmail = placedOrder.getString("primaryContactEmail");

		final WrappedJsonObject currentStatus = placedOrder.getWrappedJsonObject("currentStatus");
		this.confirmationNumber = currentStatus.getString("confirmationNumber");
		this.displayErrorMessage = currentStatus.getString("uiMessage");
	}
}
