package com.pelratra.android.hotel.model.whisky;

import com.pelratra.android.common.json.WrappedJsonObject;

/**
 * Represents a credit card on file with the user's account. To instantiate, server will return
 * <code>listOfCCs</code> as a list of this object.
 * TODO -- way to ensure we do not specify a credit card brand never seen? dynamic enum?
 */
public class HotelWhiskyCreditCard {
	/** Billing name. */
	public final String name;
	/** This is a hard coded identifier for internal use. */
	public final String brandId;
	/** Typically masked on the first 12 digits. */
	public final String number;
	/** 1-12 - for sake of consistency, not a year. */
	public final int expirationMonth;
	/** Four digits like "1999". */
	public final int expirationYear;
	/** The billing address of the creditcard. */
	public final String address;
	/** The billing address of the creditcard. */
	public final String city;
	/** The billing address of the creditcard. */
	public final String state;
	/** The billing address of the creditcard. */
	public final String countryCode;
	/** The billing address of the creditcard. */
	public final String postalCode;
	/** We use this to supply to the server without needing the CVV. PCI Compliance. */
	public final String pciCCid;

	/**
	 * Built from one element of the listOfCCs array; JSON keys differ from field names, e.g.
	 * nameOnCard becomes name and cardType becomes brandId.
	 */
	public HotelWhiskyCreditCard(WrappedJsonObject json) {
		this.name = json.getString("nameOnCard");
		this.brandId = json.getString("cardType");
		this.number = json.getString("displayFriendlyCardNumber");
		this.expirationMonth = json.getInt("expiresMonth");
		this.expirationYear = json.getInt("expiresYear");
		this.address = json.getString("streetLine1");
		this.city = json.getString("city");
		this.state = json.getString("state");
		// A null countryCode falls back to "US", so this field is never null.
		this.countryCode = json.getString("countryCode") != null ? json.getString("countryCode") : "US";
		this.postalCode = json.getString("postalCode");
		this.pciCCid = json.getString("pciCCid");
	}

}
