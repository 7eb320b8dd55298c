/*
 * Holds one car rental search and derives what the search screens need from it: the rental day
 * count, whether it is a round trip, an address or airport search, the pick-up coordinates, the
 * default sort and a date summary. All fields except the deep-link filter state are fixed at
 * construction; that one can be cleared, and because equals and hashCode cover all nine fields,
 * clearing it changes both. A request can be copied two ways, through a Parcel (fields in a fixed
 * order) or through JobData for background jobs (fields under named keys, with absent values left
 * out). The two forms read back the same fields but use separate code, so a new field must be
 * added to both writers, both readers, equals and hashCode.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.streamingsearch.service.car.CarSortOption;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;

/**
 * A car rental search: where and when the car is picked up and dropped off, the driver's age when
 * given, and the filter state a deep link asked for.
 */
public class StreamingCarSearchRequest implements Parcelable {

    private final CarSearchLocationParams pickupLocation;
    private final LocalDate pickupDate;
    private final LocalTime pickupTime;
    private final CarSearchLocationParams dropoffLocation;
    private final LocalDate dropoffDate;
    private final LocalTime dropoffTime;
    /**
     * Boxed so that null can mean the age was not given; the Parcel and JobData forms both keep
     * that null apart from any number.
     */
    private final Integer driverAge;
    /**
     * The only non-final field, so a deep link's filter state can be applied once and then dropped
     * with clearEncodedInitialFilterState.
     */
    private String encodedInitialFilterState;
    private final SearchPageType pageType;

    /**
     * An empty request, standing in until a real one is configured.
     */
    public StreamingCarSearchRequest() {
        // All nine fields are null, so the date and location helpers fall back:
        // buildDisplaySummary gives null, isAddressSearch and isAirportSearch give false and the
        // default sort is RECOMMENDED, while getDaysCount cannot compute and must not be called.
        this(null, null, null, null, null, null, null, null, null);
    }

    public StreamingCarSearchRequest(CarSearchLocationParams pickupLocation, LocalDate pickupDate, LocalTime pickupTime,
                                     CarSearchLocationParams dropoffLocation, LocalDate dropoffDate, LocalTime dropoffTime,
                                     Integer driverAge, SearchPageType pageType) {
        // Same as the full constructor with no deep-link filter state.
        this(pickupLocation, pickupDate, pickupTime, dropoffLocation, dropoffDate, dropoffTime, driverAge, null, pageType);
    }

    public StreamingCarSearchRequest(CarSearchLocationParams pickupLocation, LocalDate pickupDate, LocalTime pickupTime,
                                     CarSearchLocationParams dropoffLocation, LocalDate dropoffDate, LocalTime dropoffTime,
                                     Integer driverAge, String encodedInitialFilterState, SearchPageType pageType) {
        // Values are stored as given with no checks, so a drop-off before the pick-up or a null
        // date is accepted here and only shows up in the methods that read them.
        this.pickupLocation = pickupLocation;
        this.pickupDate = pickupDate;
        this.pickupTime = pickupTime;
        this.dropoffLocation = dropoffLocation;
        this.dropoffDate = dropoffDate;
        this.dropoffTime = dropoffTime;
        this.driverAge = driverAge;
        this.encodedInitialFilterState = encodedInitialFilterState;
        this.pageType = pageType;
    }

    public CarSearchLocationParams getPickupLocation() {
        return pickupLocation;
    }

    public LocalDate getPickupDate() {
        return pickupDate;
    }

    public LocalTime getPickupTime() {
        return pickupTime;
    }

    public CarSearchLocationParams getDropoffLocation() {
        return dropoffLocation;
    }

    public LocalDate getDropoffDate() {
        return dropoffDate;
    }

    public LocalTime getDropoffTime() {
        return dropoffTime;
    }

    /**
     * Null when the driver's age was not given.
     */
    public Integer getDriverAge() {
        return driverAge;
    }

    public String getEncodedInitialFilterState() {
        return encodedInitialFilterState;
    }

    /**
     * Afterwards the request no longer equals a copy taken before the call, and its hash differs.
     */
    public void clearEncodedInitialFilterState() {
        encodedInitialFilterState = null;
    }

    public SearchPageType getPageType() {
        return pageType;
    }

    /**
     * Rental days: every started 24 hours between pick-up and drop-off counts as a day, and a
     * rental lasts at least one day.
     */
    public int getDaysCount() {
        // Needs all four pick-up and drop-off date and time fields set. The dates and times are
        // joined into full date-times first, so a rental that runs past midnight is measured
        // correctly.
        long minutes = Duration.between(pickupDate.atTime(pickupTime), dropoffDate.atTime(dropoffTime)).toMinutes();
        long minutesPerDay = 24 * 60;
        // Ceiling division with a floor of one. From day 1 at 10:00 to day 3 at 11:00 is 2940
        // minutes; (2940 + 1439) / 1440 = 3 days. Exactly 2880 minutes gives 4319 / 1440 = 2. Zero
        // or a drop-off before the pick-up gives a quotient of 0 or less, which Math.max raises to
        // 1.
        return (int) Math.max(1, (minutes + minutesPerDay - 1) / minutesPerDay);
    }

    /**
     * The car goes back where it was picked up.
     */
    public boolean isRoundTrip() {
        return EqualityUtils.eq(pickupLocation, dropoffLocation);
    }

    public boolean isAddressSearch() {
        // An empty address counts as no address. A pick-up can have both an address and an airport
        // code, so both checks can be true; getDefaultSortForSearch gives the address the
        // priority.
        return pickupLocation != null && !TextUtils.isEmpty(pickupLocation.getAddress());
    }

    public boolean isAirportSearch() {
        return pickupLocation != null && !TextUtils.isEmpty(pickupLocation.getAirportCode());
    }

    /**
     * The latitude of the pick-up point when the search is around a point (an address or the
     * user's position); null otherwise.
     */
    public Double getLatitude() {
        // Null when there is no pick-up location or it has no target point; a Double rather than a
        // double, so that case can be returned.
        LatLng target = pickupLocation == null ? null : pickupLocation.getTargetLocation();
        return target == null ? null : target.getLatitude();
    }

    public Double getLongitude() {
        LatLng target = pickupLocation == null ? null : pickupLocation.getTargetLocation();
        return target == null ? null : target.getLongitude();
    }

    /**
     * The badges this app shows on car results, as the comma-separated list the search asks for.
     */
    public String getDisplayBadges() {
        StringBuilder badges = new StringBuilder();
        // Every CarHighlight constant is sent, by its enum name and in declaration order; an enum
        // with constants A, B and C gives "A,B,C", and an empty one gives "".
        for (CarHighlight highlight : CarHighlight.values()) {
            // The comma goes before every name but the first, so the list neither starts nor ends
            // with a comma.
            if (badges.length() > 0) {
                badges.append(',');
            }
            badges.append(highlight.name());
        }
        return badges.toString();
    }

    /**
     * A search around an address lists the closest cars first; any other search starts with the
     * recommended order.
     */
    public CarSortOption getDefaultSortForSearch() {
        return isAddressSearch() ? CarSortOption.CLOSEST : CarSortOption.RECOMMENDED;
    }

    /**
     * "pick-up date and time – drop-off date and time".
     */
    public String buildDisplaySummary(Context context) {
        // Any missing date or time yields null rather than a half-filled range, so callers must
        // handle null.
        if (pickupDate == null || pickupTime == null || dropoffDate == null || dropoffTime == null) {
            return null;
        }
        return context.getString(R.string.DATE_RANGE,
                DateTimeUtils.formatDateTimeCars(context, pickupDate, pickupTime),
                DateTimeUtils.formatDateTimeCars(context, dropoffDate, dropoffTime));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass is never equal to an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StreamingCarSearchRequest that = (StreamingCarSearchRequest) o;
        return EqualityUtils.eq(pickupLocation, that.pickupLocation)
                && EqualityUtils.eq(pickupDate, that.pickupDate)
                && EqualityUtils.eq(pickupTime, that.pickupTime)
                && EqualityUtils.eq(dropoffLocation, that.dropoffLocation)
                && EqualityUtils.eq(dropoffDate, that.dropoffDate)
                && EqualityUtils.eq(dropoffTime, that.dropoffTime)
                && EqualityUtils.eq(driverAge, that.driverAge)
                && EqualityUtils.eq(encodedInitialFilterState, that.encodedInitialFilterState)
                && pageType == that.pageType;
    }

    @Override
    public int hashCode() {
        // Covers the same nine fields as equals, so equal requests always hash alike.
        int hash = 1;
        hash = HashCodeUtils.updateHash(hash, pickupLocation);
        hash = HashCodeUtils.updateHash(hash, pickupDate);
        hash = HashCodeUtils.updateHash(hash, pickupTime);
        hash = HashCodeUtils.updateHash(hash, dropoffLocation);
        hash = HashCodeUtils.updateHash(hash, dropoffDate);
        hash = HashCodeUtils.updateHash(hash, dropoffTime);
        hash = HashCodeUtils.updateHash(hash, driverAge);
        hash = HashCodeUtils.updateHash(hash, encodedInitialFilterState);
        hash = HashCodeUtils.updateHash(hash, pageType);
        return hash;
    }

    // region Parcelable

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order.
        ParcelUtils.writeParcelable(dest, pickupLocation, flags);
        ParcelUtils.writeLocalDate(dest, pickupDate);
        // Times are written with Java serialization, which also carries a null time through the
        // Parcel.
        dest.writeSerializable(pickupTime);
        ParcelUtils.writeParcelable(dest, dropoffLocation, flags);
        ParcelUtils.writeLocalDate(dest, dropoffDate);
        dest.writeSerializable(dropoffTime);
        ParcelUtils.writeInteger(dest, driverAge);
        dest.writeString(encodedInitialFilterState);
        ParcelUtils.writeEnum(dest, pageType);
    }

    /**
     * Reads in the order writeToParcel wrote; reading one field out of order would shift every
     * field after it.
     */
    private StreamingCarSearchRequest(Parcel in) {
        pickupLocation = ParcelUtils.readParcelable(in, CarSearchLocationParams.CREATOR);
        pickupDate = ParcelUtils.readLocalDate(in);
        pickupTime = (LocalTime) in.readSerializable();
        dropoffLocation = ParcelUtils.readParcelable(in, CarSearchLocationParams.CREATOR);
        dropoffDate = ParcelUtils.readLocalDate(in);
        dropoffTime = (LocalTime) in.readSerializable();
        driverAge = ParcelUtils.readInteger(in);
        encodedInitialFilterState = in.readString();
        pageType = ParcelUtils.readEnum(in, SearchPageType.class);
    }

    /**
     * Android finds this field by name when it rebuilds a request from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<StreamingCarSearchRequest> CREATOR = new Creator<StreamingCarSearchRequest>() {
        @Override
        public StreamingCarSearchRequest createFromParcel(Parcel in) {
            return new StreamingCarSearchRequest(in);
        }

        @Override
        public StreamingCarSearchRequest[] newArray(int size) {
            return new StreamingCarSearchRequest[size];
        }
    };

    // endregion

    // region PersistableBundle

    /**
     * These key strings are persisted with background jobs. Changing one orphans values already
     * stored under the old name.
     */
    private static final String SUFFIX_PICKUP = "_StreamingCarSearchRequest_pickup";
    /**
     * Both locations are written through the same CarSearchLocationParams method into one JobData;
     * the two suffixes keep their keys from overwriting each other.
     */
    private static final String SUFFIX_DROPOFF = "_StreamingCarSearchRequest_dropoff";
    private static final String KEY_PICKUP_LOCATION = "StreamingCarSearchRequest.KEY_PICKUP_LOCATION";
    private static final String KEY_DROPOFF_LOCATION = "StreamingCarSearchRequest.KEY_DROPOFF_LOCATION";
    private static final String KEY_PICKUP_DATE = "StreamingCarSearchRequest.KEY_PICKUP_DATE";
    private static final String KEY_PICKUP_TIME = "StreamingCarSearchRequest.KEY_PICKUP_TIME";
    private static final String KEY_DROPOFF_DATE = "StreamingCarSearchRequest.KEY_DROPOFF_DATE";
    private static final String KEY_DROPOFF_TIME = "StreamingCarSearchRequest.KEY_DROPOFF_TIME";
    private static final String KEY_DRIVER_AGE = "StreamingCarSearchRequest.KEY_DRIVER_AGE";
    private static final String KEY_INITIAL_FILTER_STATE = "StreamingCarSearchRequest.KEY_INITIAL_FILTER_STATE";
    private static final String KEY_PAGE_TYPE = "StreamingCarSearchRequest.KEY_PAGE_TYPE";

    /**
     * Reads what writeToPersistableBundle wrote; a value that was not written reads back null.
     */
    public StreamingCarSearchRequest(JobData data) {
        // The flag decides whether a location was stored. A missing flag defaults to 0, so the
        // location reads as null instead of being built from absent keys.
        pickupLocation = data.getInt(KEY_PICKUP_LOCATION, 0) == 1 ? new CarSearchLocationParams(data, SUFFIX_PICKUP) : null;
        dropoffLocation = data.getInt(KEY_DROPOFF_LOCATION, 0) == 1 ? new CarSearchLocationParams(data, SUFFIX_DROPOFF) : null;
        pickupDate = data.containsKey(KEY_PICKUP_DATE) ? DateStrings.fromString(data.getString(KEY_PICKUP_DATE)) : null;
        // Times are stored as their ISO text: 10:30 is written as "10:30", and LocalTime.parse
        // reads it back to the same time.
        pickupTime = data.containsKey(KEY_PICKUP_TIME) ? LocalTime.parse(data.getString(KEY_PICKUP_TIME)) : null;
        dropoffDate = data.containsKey(KEY_DROPOFF_DATE) ? DateStrings.fromString(data.getString(KEY_DROPOFF_DATE)) : null;
        dropoffTime = data.containsKey(KEY_DROPOFF_TIME) ? LocalTime.parse(data.getString(KEY_DROPOFF_TIME)) : null;
        // Checked with containsKey first, so a missing age reads as null rather than as a default
        // number.
        driverAge = data.containsKey(KEY_DRIVER_AGE) ? data.getInt(KEY_DRIVER_AGE) : null;
        encodedInitialFilterState = data.getString(KEY_INITIAL_FILTER_STATE);
        pageType = data.getEnum(KEY_PAGE_TYPE, SearchPageType.class);
    }

    /**
     * Locations always get a 0 or 1 flag so the reader knows whether to read their suffixed keys;
     * the other nullable fields are simply left out when null, which the reader detects with
     * containsKey.
     */
    public void writeToPersistableBundle(JobData data) {
        if (pickupLocation != null) {
            data.putInt(KEY_PICKUP_LOCATION, 1);
            pickupLocation.writeToPersistableBundle(data, SUFFIX_PICKUP);
        } else {
            data.putInt(KEY_PICKUP_LOCATION, 0);
        }
        if (dropoffLocation != null) {
            data.putInt(KEY_DROPOFF_LOCATION, 1);
            dropoffLocation.writeToPersistableBundle(data, SUFFIX_DROPOFF);
        } else {
            data.putInt(KEY_DROPOFF_LOCATION, 0);
        }
        if (pickupDate != null) {
            data.putString(KEY_PICKUP_DATE, DateStrings.toString(pickupDate));
        }
        if (pickupTime != null) {
            data.putString(KEY_PICKUP_TIME, pickupTime.toString());
        }
        if (dropoffDate != null) {
            data.putString(KEY_DROPOFF_DATE, DateStrings.toString(dropoffDate));
        }
        if (dropoffTime != null) {
            data.putString(KEY_DROPOFF_TIME, dropoffTime.toString());
        }
        if (driverAge != null) {
            data.putInt(KEY_DRIVER_AGE, driverAge);
        }
        if (encodedInitialFilterState != null) {
            data.putString(KEY_INITIAL_FILTER_STATE, encodedInitialFilterState);
        }
        data.putEnum(KEY_PAGE_TYPE, pageType);
    }

    // endregion
}
