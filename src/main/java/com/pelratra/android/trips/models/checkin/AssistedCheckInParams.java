/*
 * Carries the arguments of an assisted check-in screen through an Intent. saveToIntent writes six
 * extras, and fromIntent reads the same keys back into a new instance through the Builder. Both
 * methods must use the same keys and extra types, or a round trip quietly yields default values.
 * Instances cannot change once built; the Builder holds mutable values until build copies them.
 */
package com.pelratra.android.trips.models.checkin;

import android.content.Intent;

public class AssistedCheckInParams {

    /**
     * Each key carries the class name as a prefix, and the same string is used for writing and for
     * reading.
     */
    private static final String EXTRA_AIRLINE_CODE = "AssistedCheckInParams.EXTRA_AIRLINE_CODE";
    private static final String EXTRA_DESTINATION_NAME = "AssistedCheckInParams.EXTRA_DESTINATION_NAME";
    private static final String EXTRA_IS_CHECK_IN_VIA_KAYAK_AVAILABLE = "AssistedCheckInParams.EXTRA_IS_CHECK_IN_VIA_KAYAK_AVAILABLE";
    private static final String EXTRA_LEG_NUM = "AssistedCheckInParams.EXTRA_LEG_NUM";
    private static final String EXTRA_TRIP_EVENT_ID = "AssistedCheckInParams.EXTRA_TRIP_EVENT_ID";
    private static final String EXTRA_TRIP_ID = "AssistedCheckInParams.EXTRA_TRIP_ID";

    private final String airlineCode;
    private final String destinationName;
    private final int eventId;
    private final boolean isCheckInAvailableViaKayak;
    private final int legNum;
    private final String tripId;

    /**
     * Copies the Builder's current values, so later changes to the Builder do not reach this
     * instance.
     */
    public AssistedCheckInParams(Builder builder) {
        this.destinationName = builder.destinationName;
        this.isCheckInAvailableViaKayak = builder.isCheckInAvailableViaKayak;
        this.tripId = builder.tripId;
        this.airlineCode = builder.airlineCode;
        this.eventId = builder.eventId;
        this.legNum = builder.legNum;
    }

    /**
     * Missing extras fall back to defaults: strings become null, eventId and legNum become 0, and
     * the availability flag becomes false. Example: an Intent with only the trip ID extra yields
     * eventId 0, legNum 0 and a false flag.
     */
    public static AssistedCheckInParams fromIntent(Intent intent) {
        return new Builder()
                .tripId(intent.getStringExtra(EXTRA_TRIP_ID))
                .eventId(intent.getIntExtra(EXTRA_TRIP_EVENT_ID, 0))
                .legNum(intent.getIntExtra(EXTRA_LEG_NUM, 0))
                .destinationName(intent.getStringExtra(EXTRA_DESTINATION_NAME))
                .airlineCode(intent.getStringExtra(EXTRA_AIRLINE_CODE))
                .isCheckInAvailableViaKayak(intent.getBooleanExtra(EXTRA_IS_CHECK_IN_VIA_KAYAK_AVAILABLE, false))
                .build();
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public int getEventId() {
        return eventId;
    }

    public int getLegNum() {
        return legNum;
    }

    public String getTripId() {
        return tripId;
    }

    public boolean isCheckInAvailableViaKayak() {
        return isCheckInAvailableViaKayak;
    }

    /**
     * Writes every field, null strings included, so a later fromIntent on the same Intent recovers
     * the same values. The int and boolean types put here must match the getIntExtra and
     * getBooleanExtra calls.
     */
    public void saveToIntent(Intent intent) {
        intent.putExtra(EXTRA_TRIP_ID, this.tripId);
        intent.putExtra(EXTRA_TRIP_EVENT_ID, this.eventId);
        intent.putExtra(EXTRA_LEG_NUM, this.legNum);
        intent.putExtra(EXTRA_DESTINATION_NAME, this.destinationName);
        intent.putExtra(EXTRA_AIRLINE_CODE, this.airlineCode);
        intent.putExtra(EXTRA_IS_CHECK_IN_VIA_KAYAK_AVAILABLE, this.isCheckInAvailableViaKayak);
    }

    /**
     * Each setter returns this for chaining. Unset fields keep the Java defaults (null, 0, false),
     * the same values fromIntent gives for absent extras.
     */
    public static final class Builder {
        private String destinationName;
        private boolean isCheckInAvailableViaKayak;
        private String tripId;
        private String airlineCode;
        private int eventId;
        private int legNum;

        public Builder() {

        }

        public Builder airlineCode(String airlineCode) {
            this.airlineCode = airlineCode;
            return this;
        }

        public AssistedCheckInParams build() {
            return new AssistedCheckInParams(this);
        }

        public Builder destinationName(String destinationName) {
            this.destinationName = destinationName;
            return this;
        }

        public Builder eventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder isCheckInAvailableViaKayak(boolean isCheckInAsvailableViaKayak) {
            this.isCheckInAvailableViaKayak = isCheckInAsvailableViaKayak;
            return this;
        }

        public Builder legNum(int legNum) {
            this.legNum = legNum;
            return this;
        }

        public Builder tripId(String tripId) {
            this.tripId = tripId;
            return this;
        }
    }
}
