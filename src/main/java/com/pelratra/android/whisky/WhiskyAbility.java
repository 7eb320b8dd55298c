package com.pelratra.android.whisky;

/**
 * Decides whether a hotel provider row books inside the app (the Whisky booking screens) rather
 * than on the provider's own site.
 */
public final class WhiskyAbility {

	/**
	 * The "bookingType" of a price's "whiskyInfo"; a price without whiskyInfo keeps 0, which is
	 * booked on the provider's site.
	 */
	private static final int BOOKING_TYPE_NONE = 0;

	private WhiskyAbility() {
	}

	/**
	 * True for any booking type other than 0, i.e. a price the server marked as bookable in the
	 * app.
	 */
	public static boolean shouldLaunchHotelWhisky(int bookingType) {
		return bookingType != BOOKING_TYPE_NONE;
	}
}
