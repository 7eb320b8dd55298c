/*
 * Snapshots card and billing details from a payment option, contact details from the guest widget
 * and the encodedUid into string fields. toPostParams then flattens them into form-style POST
 * parameters. Several keys carry fixed values on every call. New-card fields are added only when
 * the option is not a saved card.
 */
package com.pelratra.android.hotel.model.whisky;

import com.pelratra.android.hotel.HotelWhiskyGuestWidget;
import com.pelratra.android.hotel.model.whisky.payments.PaymentOption;

import java.io.Serializable;
import java.util.Hashtable;

public class HotelWhiskyPciRequest implements Serializable {
	private final String billingEmail;
	private final String billingPhone;
	private final String ccName;
	private final String ccNumber;
	private final String expDateMonth;
	private final String expDateYear;
	private final String ccExpires;
	private final String ccSecurityCode;
	private final String cvvNew;
	private final String ccBrandId;
	private final String billingStreetAddress1;
	private final String billingCity;
	private final String billingCountryCode;
	private final String billingState;
	private final String billingZip;
	private final String ccEnUid;
	private final String ccPciId;
	private final boolean usingSavedCard;
	private final String saveForLater;

	public HotelWhiskyPciRequest(PaymentOption payment, HotelWhiskyGuestWidget guestWidget, String encodedUid) {
		billingEmail = guestWidget.getEmailAddress();
		billingPhone = guestWidget.getPhoneNumber();
		ccName = payment.getCreditCardName();
		ccNumber = payment.getCreditCardNumber();

		expDateMonth = payment.getCreditCardExpirationMonth();
		expDateYear = payment.getCreditCardExpirationYear();
		// Joins month and year exactly as given, so month M and year Y give "M/Y".
		ccExpires = expDateMonth + "/" + expDateYear;
		// The CVV is held twice because it is sent under cc_securitycode every time and under
		// cvv_new only for new cards.
		ccSecurityCode = payment.getCreditCardCvv();
		cvvNew = payment.getCreditCardCvv();

		ccBrandId = payment.getCreditCardBrandId();
		billingStreetAddress1 = payment.getBillingStreetAddress();
		billingCity = payment.getBillingCity();
		billingCountryCode = payment.getBillingCountryCode();
		billingState = payment.getBillingRegion();
		billingZip = payment.getBillingPostalCode();
		ccEnUid = encodedUid;
		ccPciId = payment.getCreditCardPciId();
		usingSavedCard = payment.isSavedCard();
		saveForLater = payment.getSaveForLater();
	}

	public Hashtable<String, String> toPostParams() {
		Hashtable<String, String> payload = new Hashtable<String, String>();

		// These four keys are constant: two empty strings and two flags set to "true", whatever
		// the payment option.
		payload.put("tmp_cc_pci_id", "");
		payload.put("billing_streetaddress2", "");

		payload.put("needsCVV", "true");
		payload.put("cc_info_changed", "true");

		// Hashtable throws NullPointerException on a null value, so every field put here must be
		// non-null when it is read from the payment option and guest widget.
		payload.put("billingCountryCode", billingCountryCode);
		payload.put("billingEmail", billingEmail);
		payload.put("billingPhone", billingPhone);
		payload.put("billing_city", billingCity);
		payload.put("billing_state", billingState);
		payload.put("billing_streetaddress1", billingStreetAddress1);
		payload.put("billing_zip", billingZip);
		payload.put("cc_cardtype", ccBrandId);

		payload.put("cc_expires", ccExpires);
		payload.put("cc_name", ccName);
		payload.put("cc_number", ccNumber);
		payload.put("cc_pci_id", ccPciId);
		payload.put("cc_securitycode", ccSecurityCode);
		payload.put("ccenuid", ccEnUid);

		// New cards also send cvv_new, the split expiry, inputCCID "-1" and requireCVV "Y". Saved
		// cards send only the common keys, which include cc_pci_id.
		if (!usingSavedCard) {
			payload.put("cvv_new", cvvNew);
			payload.put("expDateMonth", expDateMonth);
			payload.put("expDateYear", expDateYear);
			payload.put("inputCCID", "-1");
			payload.put("requireCVV", "Y");
		}
		payload.put("billing_savecc", saveForLater);

		return payload;
	}

}
