/*
 * Reads one extra fee from JSON: its currency, its amount as a BigDecimal and its description.
 */
package com.pelratra.android.hotel.model.whisky;

import com.pelratra.android.common.json.WrappedJsonObject;

import java.math.BigDecimal;

public class HotelWhiskyExtraCharge {
	public final String currencyCode;
	public final BigDecimal cost;
	public final String description;
	public final boolean isPrepaid;

	public HotelWhiskyExtraCharge(WrappedJsonObject extraCharge) {
		this.currencyCode = extraCharge.getString("currencyStr");
		this.cost = extraCharge.getBigDecimal("totalAmount");
		this.description = extraCharge.getString("descirption"); // key is spelled this way by the server
		// The server flag is postPay, so prepaid is its negation. For example, postPay false gives
		// isPrepaid true.
		this.isPrepaid = !extraCharge.getBoolean("postPay");
	}
}
