/*
 * Parses the fetch reply. Saved travelers, saved cards and rooms become unmodifiable lists, and
 * trip and provider data become plain fields. Construction order matters: the starting room index
 * is searched in rooms, and parsing aborts with IllegalArgumentException when no room starts
 * selected. The provider's accepted card brand ids back isBrandAccepted. orderId and providerCode
 * are read by HotelWhiskyBookRequest.
 */
package com.pelratra.android.hotel.model.whisky;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.json.JsonUtils;
import com.pelratra.android.common.json.WrappedJsonArray;
import com.pelratra.android.common.json.WrappedJsonObject;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.card.CardBrand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotelWhiskyFetchResponse {
	public final List<HotelWhiskyTraveler> travelers;
	public final List<HotelWhiskyCreditCard> creditCards;
	public final List<HotelWhiskyRoomInfo> rooms;
	public final int startingRoomSelectionIndex;
	public final String encodedUid; // required during reservation

	public final String orderId;
	public final String defaultEmail;
	public final String defaultPhoneNumber;
	public final String providerDisplayName;
	public final String providerCode;

	public final List<String> validBrandIds;
	public final String providerIconUrl;
	public final String providerPhoneNumber1;
	public final String providerPhoneNumber2;

	public HotelWhiskyFetchResponse(WrappedJsonObject json) {
		travelers = readTravelerList(json, "travelers");
		creditCards = readCreditCardList(json, "listOfCCs");

		WrappedJsonObject roomInfo = json.getWrappedJsonObject("roomInfo");
		rooms = readRoomInfoList(roomInfo, "rooms");
		startingRoomSelectionIndex = getStartingRoomSelectionIndex(); // needs rooms initialized

		encodedUid = json.getString("encodedUid");

		WrappedJsonObject tripInfo = json.getWrappedJsonObject("tripInfo");
		orderId = tripInfo.getString("orderId");
		defaultEmail = StringUtils.trimToNull(tripInfo.getString("defaultBookingEmail"));
		defaultPhoneNumber = StringUtils.trimToNull(tripInfo.getString("defaultBookingPhone"));
		providerDisplayName = tripInfo.getString("providerDisplayName");

		WrappedJsonObject providerInfo = tripInfo.getWrappedJsonObject("providerInfo");
		providerCode = providerInfo.getString("providerCode");
		validBrandIds = JsonUtils.readStringList(providerInfo, "validCCTypes");
		// The icon URL is derived from the provider code. For example, code "abc" gives the base
		// URL plus /images/checkout/logos/200x60/abc.png.
		providerIconUrl = Constants.KAYAK_URL + "/images/checkout/logos/200x60/" + providerCode + ".png";

		WrappedJsonObject phoneObject = tripInfo.getWrappedJsonObject("providerDisplayPhone");
		String phone1 = StringUtils.trimToNull(phoneObject.getString("first"));
		String phone2 = StringUtils.trimToNull(phoneObject.getString("second"));

		// If only the second phone is present, it moves to the first slot, so providerPhoneNumber1
		// is filled whenever either number exists. In every other case both numbers are kept as
		// read.
		if (phone1 == null && phone2 != null) {
			providerPhoneNumber1 = phone2;
			providerPhoneNumber2 = null;
		}
		else {
			providerPhoneNumber1 = phone1;
			providerPhoneNumber2 = phone2;
		}
	}

	/**
	 * A case-insensitive linear match of the brand's id against the provider's valid ids, so "abc"
	 * matches "ABC". An empty list accepts no brand.
	 */
	public boolean isBrandAccepted(CardBrand brand) {
		for (String validBrandId : validBrandIds) {
			if (validBrandId.equalsIgnoreCase(brand.getBrandId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Array values are assumed to be {@link WrappedJsonObject}.
	 */
	private static List<HotelWhiskyTraveler> readTravelerList(WrappedJsonObject parent, String arrayKey) {
		// A missing array gives an empty list rather than null. Otherwise each element is turned,
		// in order, into a HotelWhiskyTraveler, and the result is made read-only.
		List<HotelWhiskyTraveler> list;
		WrappedJsonArray array = parent.getWrappedJsonArray(arrayKey);
		if (array != null) {
			final int c = array.length();
			List<HotelWhiskyTraveler> resultObjects = new ArrayList<HotelWhiskyTraveler>(c);
			for (int i = 0; i < c; ++i) {
				WrappedJsonObject object = array.getWrappedJsonObject(i);
				HotelWhiskyTraveler resultObject = new HotelWhiskyTraveler(object);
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
	 * Array values are assumed to be {@link WrappedJsonObject}.
	 */
	private static List<HotelWhiskyCreditCard> readCreditCardList(WrappedJsonObject parent, String arrayKey) {
		// Same pattern as readTravelerList, for saved cards under listOfCCs. A reply without that
		// key yields no saved cards.
		List<HotelWhiskyCreditCard> list;
		WrappedJsonArray array = parent.getWrappedJsonArray(arrayKey);
		if (array != null) {
			final int c = array.length();
			List<HotelWhiskyCreditCard> resultObjects = new ArrayList<HotelWhiskyCreditCard>(c);
			for (int i = 0; i < c; ++i) {
				WrappedJsonObject object = array.getWrappedJsonObject(i);
				HotelWhiskyCreditCard resultObject = new HotelWhiskyCreditCard(object);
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
	 * Array values are assumed to be {@link WrappedJsonObject}.
	 */
	private static List<HotelWhiskyRoomInfo> readRoomInfoList(WrappedJsonObject parent, String arrayKey) {
		// Same pattern again for rooms, read from the roomInfo object rather than from the top
		// level.
		List<HotelWhiskyRoomInfo> list;
		WrappedJsonArray array = parent.getWrappedJsonArray(arrayKey);
		if (array != null) {
			final int c = array.length();
			List<HotelWhiskyRoomInfo> resultObjects = new ArrayList<HotelWhiskyRoomInfo>(c);
			for (int i = 0; i < c; ++i) {
				WrappedJsonObject object = array.getWrappedJsonObject(i);
				HotelWhiskyRoomInfo resultObject = new HotelWhiskyRoomInfo(object);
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
	 * Returns the first room flagged startsSelected and ignores any later flagged rooms. An empty
	 * room list always throws.
	 */
	private int getStartingRoomSelectionIndex() {
		for (int i = 0; i < rooms.size(); ++i) {
			if (rooms.get(i).startsSelected) {
				return i;
			}
		}
		// no room is marked as selected, which is not a valid response
		throw new IllegalArgumentException("A room must start selected");
	}
}
