/*
 * Picks the concrete Smarty result class for each JSON object from its "loctype" value. The
 * deserialize method reads that value and maps it to a LocationType constant, and the constant
 * asks the Gson context to deserialize the same element as its class. An object without "loctype"
 * gives null. An unrecognized key is logged and maps to UNKNOWN, which also gives null, so callers
 * may receive null entries. The vertical passed to the constructor only adds context to the log
 * message.
 */
package com.pelratra.android.smarty.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.smarty.SmartyVertical;

import java.lang.reflect.Type;

/**
 * A {@link JsonDeserializer} for the objects that Smarty returns. Since Smarty
 * has multiple types of objects returned, we must implement custom deserialization
 * to determine which kind of object it is, and deserialize it as that object type.
 */
public class SmartyResultDeserializer implements JsonDeserializer<SmartyResultBase> {

	/**
	 * Each constant pairs the "loctype" API value with the class to deserialize into. UNKNOWN has
	 * no class and acts as the fallback.
	 */
	public enum LocationType {
		AIRPORT("ap", SmartyResultAirport.class),
		CITY("city", SmartyResultCity.class),
		COUNTRY("ctry", SmartyResultCountry.class),
		COUNTRY_GROUP("ctgroup", SmartyResultCountryGroup.class),
		HOTEL("hotel", SmartyResultHotel.class),
		HOTEL_BRAND("br", SmartyResultHotelBrand.class),
		HOTEL_BRAND_GROUP("brg", SmartyResultHotelBrandGroup.class),
		LANDMARK("lm", SmartyResultLandmark.class),
		REGION("reg", SmartyResultRegion.class),
		AIRLINE("al", SmartyResultAirline.class),
		NEIGHBORHOOD("hood", SmartyResultNeighborhood.class),
		FREE_REGION("freereg", SmartyResultFreeRegion.class),
		ADDRESS("addr", SmartyResultAddress.class),
		HOTEL_CHAIN("brand", SmartyHotelChain.class),
		OFFICE("office", SmartyResultOffice.class),
		RESTAURANT("rest", SmartyResultRestaurant.class),
		UNKNOWN("FAKE", null);

		public static LocationType fromApiKey(String locationTypeApiKey) {
			return fromApiKey(locationTypeApiKey, null);
		}

		/**
		 * Scans values() in declaration order, and the first equal key wins. The comparison calls
		 * equals on the constant's key, so a null argument does not throw and falls through to
		 * UNKNOWN. A miss is logged as an IllegalArgumentException instead of being thrown. An
		 * input of "FAKE" matches UNKNOWN directly and is not logged.
		 */
		public static LocationType fromApiKey(String locationTypeApiKey, SmartyVertical smartyKind) {
			for (LocationType locationType : values()) {
				if (locationType.locationTypeApiKey.equals(locationTypeApiKey)) {
					return locationType;
				}
			}

			final String prefix = smartyKind != null ? "Smarty kind " + smartyKind + " - " : "";
			KayakLogger.crashlyticsNoContext(new IllegalArgumentException(prefix + "no SmartyType for api key: " + locationTypeApiKey));
			return UNKNOWN;
		}

		private final String locationTypeApiKey;
		private final Class<? extends SmartyResultBase> resultClass;

		LocationType(String locationTypeApiKey, Class<? extends SmartyResultBase> resultClass) {
			this.locationTypeApiKey = locationTypeApiKey;
			this.resultClass = resultClass;
		}

		public String getLocationTypeApiKey() {
			return locationTypeApiKey;
		}

		public SmartyResultBase deserialize(JsonDeserializationContext context, JsonElement jsonElement) {
			// A null class, which only UNKNOWN has, gives null. Otherwise Gson builds the element
			// as the mapped concrete class.
			return resultClass == null ? null : context.deserialize(jsonElement, resultClass);
		}
	}

	private final SmartyVertical smartyKind;

	public SmartyResultDeserializer(SmartyVertical smartyKind) {
		this.smartyKind = smartyKind;
	}

	@Override
	public SmartyResultBase deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// Gson's getAsJsonObject throws if the element is not a JSON object.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		if (jsonObject.has(SmartyResultBase.LOCATION_TYPE_FIELD_NAME)) {
			// Gson's getAsJsonPrimitive fails if "loctype" holds an object or an array rather than
			// a primitive.
			String locationTypeApiKey = jsonObject.getAsJsonPrimitive(SmartyResultBase.LOCATION_TYPE_FIELD_NAME).getAsString();
			LocationType locationType = LocationType.fromApiKey(locationTypeApiKey, smartyKind);
			return locationType.deserialize(context, jsonElement);
		}
		return null;
	}

}
