/*
 * Turns one room-offer JSON object into fixed pricing and policy data, then splits the price into
 * a part paid at booking and a part paid later. The constructor reads the top-level flags, the
 * nested "room" and "roomPolicy" objects and, when present, user-currency prices. The numeric
 * getters build totals from base price, taxes and extra charges, with isPrepaidBooking deciding
 * which side the base and taxes fall on. The getDisplay methods pass those amounts with the
 * matching currency code to CurrencyCodeToSymbol.formatPrice. The user-currency display methods
 * throw when no user-currency prices were parsed.
 */
package com.pelratra.android.hotel.model.whisky;

import android.content.Context;

import com.pelratra.android.common.json.JsonUtils;
import com.pelratra.android.common.json.WrappedJsonArray;
import com.pelratra.android.common.json.WrappedJsonObject;
import com.pelratra.android.currency.CurrencyCodeToSymbol;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotelWhiskyRoomInfo {

	/**
	 * Scale-2 zero used both as the comparison point in isPositive and as the starting sum.
	 * BigDecimal.add keeps the larger scale, so ZERO_DOLLARS plus 12.5 gives 12.50, and compareTo
	 * ignores scale, so 0 and 0.00 both count as not positive.
	 */
	private static final BigDecimal ZERO_DOLLARS = new BigDecimal("0.00");

	/**
	 * Read from the top-level "isSelected" flag, not from the nested room object.
	 */
	public final boolean startsSelected;

	public final String pictureUrl;

	public final String bookingCurrencyCode;

	/**
	 * The booking-currency and user-currency amounts are private; callers reach them only through
	 * the getters and display methods below.
	 */
	private final BigDecimal bookingCurrencyBasePrice;

	private final BigDecimal bookingCurrencyTaxesAndFees;

	private final BigDecimal bookingCurrencyPerNightTotalPrice;

	private final BigDecimal bookingCurrencyPerNightBasePrice;

	public final List<HotelWhiskyExtraCharge> extraCharges;

	public final boolean isPrepaidBooking;

	public final String shortRoomDescription;

	public final String longRoomDescription;

	/**
	 * Kept as the raw string from "totalChargedAtBooking" rather than parsed, so it is passed on
	 * exactly as received.
	 */
	public final String confirmedTotalForApi;

	public final String nativeRoomId;

	public final boolean isRefundable;

	public final List<String> cancellationPolicies;

	public final List<String> hotelNotices;

	public final List<String> depositPolicies;

	/**
	 * Null whenever the user-currency price objects were absent; the display methods use this null
	 * as the signal that only booking-currency prices exist.
	 */
	public final String userCurrencyCode;

	private final BigDecimal userCurrencyBasePrice;

	private final BigDecimal userCurrencyTaxesAndFees;

	private final BigDecimal userCurrencyAppliedAdjustment;

	private final BigDecimal userCurrencyPerNightTotalPrice;

	private final BigDecimal userCurrencyPerNightBasePrice;

	/**
	 * A null amount counts as not positive, so a missing taxes value reads the same as zero taxes.
	 */
	private static boolean isPositive(BigDecimal bd) {
		return bd != null && bd.compareTo(ZERO_DOLLARS) > 0;
	}

	public HotelWhiskyRoomInfo(WrappedJsonObject object) {
		startsSelected = object.getBoolean("isSelected");
		pictureUrl = object.getString("pictureUrl");
		WrappedJsonObject room = object.getWrappedJsonObject("room");
		bookingCurrencyCode = room.getString("bookingCurrencyCode");
		bookingCurrencyBasePrice = room.getBigDecimal("totalBase");
		bookingCurrencyTaxesAndFees = room.getBigDecimal("taxesAndFees");
		bookingCurrencyPerNightTotalPrice = room.getBigDecimal("avgTotalPerNight");
		bookingCurrencyPerNightBasePrice = room.getBigDecimal("avgBasePerNight");
		extraCharges = readExtraChargeList(room, "extraCharges");
		isPrepaidBooking = room.getBoolean("prePaid");
		shortRoomDescription = room.getString("roomDescription");
		longRoomDescription = room.getString("longRoomDescription");
		confirmedTotalForApi = room.getString("totalChargedAtBooking");
		nativeRoomId = room.getString("nativeRoomID");
		WrappedJsonObject roomPolicy = room.getWrappedJsonObject("roomPolicy");
		isRefundable = roomPolicy.getBoolean("isRefundable");
		cancellationPolicies = JsonUtils.readStringList(roomPolicy, "cancelPolicy");
		hotelNotices = JsonUtils.readStringList(roomPolicy, "otherInfo");
		depositPolicies = JsonUtils.readStringList(roomPolicy, "depositPolicy");
		// Both user-currency objects must be non-null; if either is null, all six user-currency
		// fields are left null together rather than partly filled.
		if (!object.isNull("totalPriceInUserCurrency") && !object.isNull("avgPerNightPriceInUserCurrency")) {
			WrappedJsonObject userCurrencyPrice = object.getWrappedJsonObject("totalPriceInUserCurrency");
			userCurrencyCode = userCurrencyPrice.getString("currency");
			userCurrencyBasePrice = userCurrencyPrice.getBigDecimal("baseAmount");
			userCurrencyTaxesAndFees = userCurrencyPrice.getBigDecimal("taxesFees");
			userCurrencyAppliedAdjustment = userCurrencyPrice.getBigDecimal("appliedAdjustment");
			WrappedJsonObject userCurrencyPricePerNight = object.getWrappedJsonObject("avgPerNightPriceInUserCurrency");
			userCurrencyPerNightTotalPrice = userCurrencyPricePerNight.getBigDecimal("totalAmount");
			userCurrencyPerNightBasePrice = userCurrencyPricePerNight.getBigDecimal("baseAmount");
		} else {
			// final fields must be assigned on every path
			userCurrencyCode = null;
			userCurrencyBasePrice = null;
			userCurrencyTaxesAndFees = null;
			userCurrencyAppliedAdjustment = null;
			userCurrencyPerNightTotalPrice = null;
			userCurrencyPerNightBasePrice = null;
		}
	}

	/**
	 * Builds the extra-charge list from a JSON array; a missing array gives an empty list, so the
	 * loops over extraCharges need no null check. Either way the result cannot be modified by
	 * callers.
	 */
	private static List<HotelWhiskyExtraCharge> readExtraChargeList(WrappedJsonObject object, String arrayKey) {
		List<HotelWhiskyExtraCharge> list;
		WrappedJsonArray array = object.getWrappedJsonArray(arrayKey);

		if (array != null) {
			int size = array.length();
			List<HotelWhiskyExtraCharge> resultObjects = new ArrayList<HotelWhiskyExtraCharge>(size);
			for (int i = 0; i < size; i++) {
				WrappedJsonObject resultObjectJson = array.getWrappedJsonObject(i);
				HotelWhiskyExtraCharge resultObject = new HotelWhiskyExtraCharge(resultObjectJson);
				if (resultObject != null) {
					resultObjects.add(resultObject);
				}
			}
			list = Collections.unmodifiableList(resultObjects);
		}
		else {
			list = Collections.emptyList();
		}

		return list;
	}

	/**
	 * True if either currency reports taxes above zero; for example, booking taxes null and user
	 * taxes 5.00 still gives true.
	 */
	public boolean hasTaxesAndFees() {
		return isPositive(bookingCurrencyTaxesAndFees) || isPositive(userCurrencyTaxesAndFees);
	}

	/**
	 * Because base and taxes go wholly to one side and every extra charge to exactly one side,
	 * this equals base + taxes + all extras. Example: prepaid room, base 100.00, taxes 15.00, a
	 * prepaid extra 10.00 and a pay-later extra 5.00 gives prepaid 125.00, postpaid 5.00, grand
	 * total 130.00.
	 */
	public BigDecimal getBookingCurrencyGrandTotal() {
		BigDecimal prepaid = getBookingCurrencyPrepaidTotalPrice();
		BigDecimal postpaid = getBookingCurrencyPostpaidTotalPrice();
		return prepaid.add(postpaid);
	}

	public BigDecimal getBookingCurrencyPrepaidTotalPrice() {
		BigDecimal base = getBookingCurrencyPrepaidBasePrice();
		BigDecimal tfe = getBookingCurrencyPrepaidTaxesFeesAndExtras();
		return base.add(tfe);
	}

	/**
	 * The whole base price sits on the prepaid side for a prepaid booking and is zero otherwise;
	 * the postpaid getter mirrors this, so the base is never counted twice.
	 */
	public BigDecimal getBookingCurrencyPrepaidBasePrice() {
		return isPrepaidBooking ? bookingCurrencyBasePrice : ZERO_DOLLARS;
	}

	/**
	 * Room taxes follow the room's isPrepaidBooking flag, but each extra charge follows its own
	 * isPrepaid flag, so a prepaid room can still carry pay-later extras.
	 */
	public BigDecimal getBookingCurrencyPrepaidTaxesFeesAndExtras() {
		BigDecimal result = ZERO_DOLLARS;
		if (isPrepaidBooking) {
			result = result.add(bookingCurrencyTaxesAndFees);
		}
		for (HotelWhiskyExtraCharge extraCharge : extraCharges) {
			if (extraCharge.isPrepaid) {
				result = result.add(extraCharge.cost);
			}
		}
		return result;
	}

	public BigDecimal getBookingCurrencyPostpaidTotalPrice() {
		BigDecimal base = getBookingCurrencyPostpaidBasePrice();
		BigDecimal tfe = getBookingCurrencyPostpaidTaxesFeesAndExtras();
		return base.add(tfe);
	}

	public BigDecimal getBookingCurrencyPostpaidBasePrice() {
		return !isPrepaidBooking ? bookingCurrencyBasePrice : ZERO_DOLLARS;
	}

	/**
	 * Mirror of the prepaid version: taxes count here only when the booking is not prepaid, and
	 * only extras whose isPrepaid is false are added.
	 */
	public BigDecimal getBookingCurrencyPostpaidTaxesFeesAndExtras() {
		BigDecimal result = ZERO_DOLLARS;
		if(!isPrepaidBooking) {
			result = result.add(bookingCurrencyTaxesAndFees);
		}
		for (HotelWhiskyExtraCharge extraCharge : extraCharges) {
			if (!extraCharge.isPrepaid) {
				result = result.add(extraCharge.cost);
			}
		}
		return result;
	}

	/**
	 * Same prepaid/postpaid split as the booking-currency total, built from the user-currency base
	 * and taxes.
	 */
	public BigDecimal getUserCurrencyGrandTotal() {
		BigDecimal prepaid = getUserCurrencyPrepaidTotalPrice();
		BigDecimal postpaid = getUserCurrencyPostpaidTotalPrice();
		return prepaid.add(postpaid);
	}

	public BigDecimal getUserCurrencyPrepaidTotalPrice() {
		BigDecimal base = getUserCurrencyPrepaidBasePrice();
		BigDecimal tfe = getUserCurrencyPrepaidTaxesFeesAndExtras();
		return base.add(tfe);
	}

	public BigDecimal getUserCurrencyPrepaidBasePrice() {
		return isPrepaidBooking ? userCurrencyBasePrice : ZERO_DOLLARS;
	}

	/**
	 * Only the user-currency taxes and fees are summed here; extraCharges are not read on the
	 * user-currency side.
	 */
	public BigDecimal getUserCurrencyPrepaidTaxesFeesAndExtras() {
		BigDecimal result = ZERO_DOLLARS;
		if (isPrepaidBooking) {
			result = result.add(userCurrencyTaxesAndFees);
		}
		return result;
	}

	public BigDecimal getUserCurrencyPostpaidTotalPrice() {
		BigDecimal base = getUserCurrencyPostpaidBasePrice();
		BigDecimal tfe = getUserCurrencyPostpaidTaxesFeesAndExtras();
		return base.add(tfe);
	}

	public BigDecimal getUserCurrencyPostpaidBasePrice() {
		return !isPrepaidBooking ? userCurrencyBasePrice : ZERO_DOLLARS;
	}

	public BigDecimal getUserCurrencyPostpaidTaxesFeesAndExtras() {
		BigDecimal result = ZERO_DOLLARS;
		if(!isPrepaidBooking) {
			result = result.add(userCurrencyTaxesAndFees);
		}
		return result;
	}

	/**
	 * Formats the booking-currency grand total, so the figure includes every extra charge
	 * whichever side it is paid on.
	 */
	public String getDisplayBookingCurrencyGrandTotal(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode, getBookingCurrencyGrandTotal());
	}

	/**
	 * Shows the full base price as received, whether it falls on the prepaid or the postpaid side.
	 */
	public String getDisplayBookingCurrencyBasePrice(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode, bookingCurrencyBasePrice);
	}

	public String getDisplayBookingCurrencyTaxesAndFees(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode, bookingCurrencyTaxesAndFees);
	}

	public String getDisplayBookingCurrencyPrepaidTotalPrice(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode,
				getBookingCurrencyPrepaidTotalPrice());
	}

	public String getDisplayBookingCurrencyPrepaidBasePrice(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode,
				getBookingCurrencyPrepaidBasePrice());
	}

	public String getDisplayBookingCurrencyPrepaidTaxesFeesAndExtras(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode,
				getBookingCurrencyPrepaidTaxesFeesAndExtras());
	}

	public String getDisplayBookingCurrencyPostpaidTotalPrice(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode,
				getBookingCurrencyPostpaidTotalPrice());
	}

	public String getDisplayBookingCurrencyPostpaidBasePrice(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode,
				getBookingCurrencyPostpaidBasePrice());
	}

	public String getDisplayBookingCurrencyPostpaidTaxesFeesAndExtras(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode,
				getBookingCurrencyPostpaidTaxesFeesAndExtras());
	}

	/**
	 * Per-night amounts are shown as received from "avgTotalPerNight" and "avgBasePerNight", not
	 * derived from the totals.
	 */
	public String getDisplayBookingCurrencyPerNightTotalPrice(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode, bookingCurrencyPerNightTotalPrice);
	}

	public String getDisplayBookingCurrencyPerNightBasePrice(Context context) {
		return CurrencyCodeToSymbol.formatPrice(context, bookingCurrencyCode, bookingCurrencyPerNightBasePrice);
	}

	/**
	 * Each user-currency display method checks userCurrencyCode first and throws
	 * UnsupportedOperationException when it is null, pointing callers to the booking-currency
	 * methods instead.
	 */
	public String getDisplayUserCurrencyGrandTotal(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode, getUserCurrencyGrandTotal());
	}

	public String getDisplayUserCurrencyBasePrice(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode, userCurrencyBasePrice);
	}

	public String getDisplayUserCurrencyTaxesAndFees(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode, userCurrencyTaxesAndFees);
	}

	public String getDisplayUserCurrencyPrepaidTotalPrice(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode,
				getUserCurrencyPrepaidTotalPrice());
	}

	public String getDisplayUserCurrencyPrepaidBasePrice(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode,
				getUserCurrencyPrepaidBasePrice());
	}

	public String getDisplayUserCurrencyPrepaidTaxesFeesAndExtras(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode,
				getUserCurrencyPrepaidTaxesFeesAndExtras());
	}

	public String getDisplayUserCurrencyPostpaidTotalPrice(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode,
				getUserCurrencyPostpaidTotalPrice());
	}

	public String getDisplayUserCurrencyPostpaidBasePrice(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode,
				getUserCurrencyPostpaidBasePrice());
	}

	public String getDisplayUserCurrencyPostpaidTaxesFeesAndExtras(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode,
				getUserCurrencyPostpaidTaxesFeesAndExtras());
	}

	public String getDisplayUserCurrencyPerNightTotalPrice(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode, userCurrencyPerNightTotalPrice);
	}

	public String getDisplayUserCurrencyPerNightBasePrice(Context context) {
		if (userCurrencyCode == null) {
			throw new UnsupportedOperationException("no user currency code; use booking currency methods");
		}
		return CurrencyCodeToSymbol.formatPrice(context, userCurrencyCode, userCurrencyPerNightBasePrice);
	}

}
