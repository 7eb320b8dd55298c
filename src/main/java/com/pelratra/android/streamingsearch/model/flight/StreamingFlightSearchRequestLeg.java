/*
 * Holds one leg's origin, destination, departure date and date flexibility, and moves it through
 * three forms: a Parcel, a JobData store of suffixed keys, and a mutable Builder. The public
 * constructor, the Builder and the Parcel path all end in enforceInvariants, so they reject any
 * null field. The JobData constructor skips that check and can leave fields null.
 * writeToPersistableBundle and the JobData constructor must agree on key names, suffixes and
 * presence flags, and writeToParcel must write in the order the Parcel constructor reads.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDate;

import java.util.Objects;

/**
 * One leg of a flight search request.
 *
 * <p>This leg always represents a <strong>departure</strong> from its origin to its destination on its
 * departure date.
 */
public class StreamingFlightSearchRequestLeg implements Parcelable {

    /**
     * This is a <strong>departure</strong> leg, so this is the origin of this flight.
     */
    private final FlightSearchAirportParams origin;
    /**
     * This is a <strong>departure</strong> leg, so this is the destination of this flight.
     */
    private final FlightSearchAirportParams destination;
    private final LocalDate departureDate;
    private final DatePickerFlexibleDateOption departureFlex;

    /**
     * The suffix keeps several legs apart in one JobData: with suffix "_0" the origin flag is read
     * from KEY_ORIGIN + "_0" and its airport fields under the suffix "_0_origin". Origin and
     * destination exist only when their flag equals 1, and date and flex exist only when their key
     * is present. Invariants are not enforced here, so any absent value leaves that field null.
     */
    public StreamingFlightSearchRequestLeg(JobData data, String suffix) {
        if (data.getInt(KEY_ORIGIN + suffix) == 1) {
            origin = new FlightSearchAirportParams(data, suffix + SUFFIX_ORIGIN);
        } else {
            origin = null;
        }

        if (data.getInt(KEY_DESTINATION + suffix) == 1) {
            destination = new FlightSearchAirportParams(data, suffix + SUFFIX_DESTINATION);
        } else {
            destination = null;
        }

        if (data.containsKey(KEY_DEPARTURE_DATE + suffix)) {
            departureDate = DateStrings.fromString(data.getString(KEY_DEPARTURE_DATE + suffix));
        } else {
            departureDate = null;
        }

        if (data.containsKey(KEY_DEPARTURE_FLEX + suffix)) {
            // Enum.valueOf throws IllegalArgumentException for a stored name that no constant has.
            departureFlex = DatePickerFlexibleDateOption.valueOf(data.getString(KEY_DEPARTURE_FLEX + suffix));
        } else {
            departureFlex = null;
        }
    }

    /**
     * Throws NullPointerException if any argument is null.
     */
    public StreamingFlightSearchRequestLeg(FlightSearchAirportParams origin,
                                           FlightSearchAirportParams destination,
                                           LocalDate departureDate,
                                           DatePickerFlexibleDateOption departureFlex) {
        this.origin = origin;
        this.destination = destination;
        this.departureDate = departureDate;
        this.departureFlex = departureFlex;

        enforceInvariants();
    }

    /**
     * Used only by Builder.build; throws NullPointerException if any builder field is still unset.
     */
    private StreamingFlightSearchRequestLeg(Builder builder) {
        this.origin = builder.origin;
        this.destination = builder.destination;
        this.departureDate = builder.departureDate;
        this.departureFlex = builder.departureFlex;

        enforceInvariants();
    }

    /**
     * Checks run in field order, so the message names the first null field found.
     */
    private void enforceInvariants() {
        Objects.requireNonNull(origin, "origin must not be null");
        Objects.requireNonNull(destination, "destination must not be null");
        Objects.requireNonNull(departureDate, "departureDate must not be null");
        Objects.requireNonNull(departureFlex, "departureFlex must not be null");
    }

    public LocalDate getDepartureDate() {
        return departureDate;
    }

    public DatePickerFlexibleDateOption getDepartureFlex() {
        return departureFlex;
    }

    public FlightSearchAirportParams getDestination() {
        return destination;
    }

    public FlightSearchAirportParams getOrigin() {
        return origin;
    }

    /**
     * Requires the exact same class, so a subclass instance is never equal to this one; all four
     * fields are compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        StreamingFlightSearchRequestLeg otherLeg = (StreamingFlightSearchRequestLeg) obj;
        return (EqualityUtils.eq(this.origin, otherLeg.origin)
                && EqualityUtils.eq(this.destination, otherLeg.destination)
                && EqualityUtils.eq(this.departureDate, otherLeg.departureDate)
                && EqualityUtils.eq(this.departureFlex, otherLeg.departureFlex));
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal legs give equal hashes.
        int hash = 1;
        hash = HashCodeUtils.updateHash(hash, this.origin);
        hash = HashCodeUtils.updateHash(hash, this.destination);
        hash = HashCodeUtils.updateHash(hash, this.departureDate);
        hash = HashCodeUtils.updateHash(hash, this.departureFlex);
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the read order in the Parcel constructor below, or values land
     * in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, origin, flags);
        ParcelUtils.writeParcelable(dest, destination, flags);
        ParcelUtils.writeLocalDate(dest, departureDate);
        ParcelUtils.writeEnum(dest, departureFlex);
    }

    // region PersistableBundle

    private static final String SUFFIX_ORIGIN = "_origin";
    /**
     * Appended after the leg's own suffix to give each airport its own key namespace.
     */
    private static final String SUFFIX_DESTINATION = "_destination";

    /**
     * The class-name prefix keeps these keys apart from keys written by other classes into the
     * same JobData.
     */
    private static final String KEY_ORIGIN = "StreamingFlightSearchRequestLeg.KEY_ORIGIN";
    private static final String KEY_DESTINATION = "StreamingFlightSearchRequestLeg.KEY_DESTINATION";
    private static final String KEY_DEPARTURE_DATE = "StreamingFlightSearchRequestLeg.KEY_DEPARTURE_DATE";
    private static final String KEY_DEPARTURE_FLEX = "StreamingFlightSearchRequestLeg.KEY_DEPARTURE_FLEX";

    /**
     * Mirror of the JobData constructor: origin and destination write a 0 or 1 presence flag
     * before their fields. Date and flex are simply omitted when null, and the reader treats a
     * missing key as null. The date goes through DateStrings and the flex option is stored by its
     * enum name.
     */
    public void writeToPersistableBundle(JobData data, String suffix) {
        if (origin == null) {
            data.putInt(KEY_ORIGIN + suffix, 0);
        } else {
            data.putInt(KEY_ORIGIN + suffix, 1);
            origin.writeToPersistableBundle(data, suffix + SUFFIX_ORIGIN);
        }

        if (destination == null) {
            data.putInt(KEY_DESTINATION + suffix, 0);
        } else {
            data.putInt(KEY_DESTINATION + suffix, 1);
            destination.writeToPersistableBundle(data, suffix + SUFFIX_DESTINATION);
        }

        if (departureDate != null) {
            data.putString(KEY_DEPARTURE_DATE + suffix, DateStrings.toString(departureDate));
        }

        if (departureFlex != null) {
            data.putString(KEY_DEPARTURE_FLEX + suffix, departureFlex.name());
        }
    }

    // endregion


    public static class Builder implements Parcelable {

        /**
         * All fields start null and the setters accept null, so a Builder can hold any partial
         * leg.
         */
        private FlightSearchAirportParams origin = null;
        private FlightSearchAirportParams destination = null;
        private LocalDate departureDate = null;
        private DatePickerFlexibleDateOption departureFlex = null;

        public Builder() {
            // nothing to do
        }

        public Builder(StreamingFlightSearchRequestLeg leg) {
            origin = leg.getOrigin();
            destination = leg.getDestination();
            departureDate = leg.getDepartureDate();
            departureFlex = leg.getDepartureFlex();
        }

        /**
         * Copies field references, so the two builders share the same airport and date objects but
         * can be changed independently afterwards.
         */
        public Builder(Builder builder) {
            origin = builder.getOrigin();
            destination = builder.getDestination();
            departureDate = builder.getDepartureDate();
            departureFlex = builder.getDepartureFlex();
        }

        /**
         * Throws NullPointerException unless all four fields are set, including departureFlex.
         */
        public StreamingFlightSearchRequestLeg build() {
            return new StreamingFlightSearchRequestLeg(this);
        }

        public LocalDate getDepartureDate() {
            return departureDate;
        }

        public DatePickerFlexibleDateOption getDepartureFlex() {
            return departureFlex;
        }

        public FlightSearchAirportParams getDestination() {
            return destination;
        }

        public FlightSearchAirportParams getOrigin() {
            return origin;
        }

        /**
         * False if either airport is missing; otherwise compares airport codes, so two params with
         * code "BOS" count as the same.
         */
        public boolean hasSameOriginDestination() {
            return origin != null
                    && destination != null
                    && origin.getAirportCode().equals(destination.getAirportCode());
        }

        /**
         * departureFlex is not considered, so a builder holding only a flex option still counts as
         * empty.
         */
        public boolean isEmpty() {
            return origin == null
                    && destination == null
                    && departureDate == null;
        }

        /**
         * Also ignores departureFlex, so isFilled can be true while build would still throw for a
         * null flex.
         */
        public boolean isFilled() {
            return origin != null
                    && destination != null
                    && departureDate != null;
        }

        /**
         * Setters return this so calls can be chained.
         */
        public Builder setDepartureDate(LocalDate departureDate) {
            this.departureDate = departureDate;
            return this;
        }

        public Builder setDepartureFlex(DatePickerFlexibleDateOption departureFlex) {
            this.departureFlex = departureFlex;
            return this;
        }

        public Builder setDestination(FlightSearchAirportParams destination) {
            this.destination = destination;
            return this;
        }

        public Builder setOrigin(FlightSearchAirportParams origin) {
            this.origin = origin;
            return this;
        }

        // region Parcelable

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order matches the private Parcel constructor below; no invariants are checked,
            // since a builder may be incomplete.
            ParcelUtils.writeParcelable(dest, origin, flags);
            ParcelUtils.writeParcelable(dest, destination, flags);
            ParcelUtils.writeLocalDate(dest, departureDate);
            ParcelUtils.writeEnum(dest, departureFlex);
        }

        /**
         * Reads in the same order writeToParcel writes and keeps whatever is read, without
         * enforceInvariants.
         */
        private Builder(Parcel source) {
            origin = ParcelUtils.readParcelable(source, FlightSearchAirportParams.CREATOR);
            destination = ParcelUtils.readParcelable(source, FlightSearchAirportParams.CREATOR);
            departureDate = ParcelUtils.readLocalDate(source);
            departureFlex = ParcelUtils.readEnum(source, DatePickerFlexibleDateOption.class);
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        // endregion

    }

    public static final Creator<StreamingFlightSearchRequestLeg> CREATOR = new Creator<StreamingFlightSearchRequestLeg>() {
        @Override
        public StreamingFlightSearchRequestLeg createFromParcel(Parcel in) {
            return new StreamingFlightSearchRequestLeg(in);
        }

        @Override
        public StreamingFlightSearchRequestLeg[] newArray(int size) {
            return new StreamingFlightSearchRequestLeg[size];
        }
    };

    /**
     * Reads in writeToParcel order and then enforces invariants, so any field that reads back as
     * null makes this throw NullPointerException.
     */
    private StreamingFlightSearchRequestLeg(Parcel in) {
        origin = ParcelUtils.readParcelable(in, FlightSearchAirportParams.CREATOR);
        destination = ParcelUtils.readParcelable(in, FlightSearchAirportParams.CREATOR);
        departureDate = ParcelUtils.readLocalDate(in);
        departureFlex = ParcelUtils.readEnum(in, DatePickerFlexibleDateOption.class);

        enforceInvariants();
    }

}
