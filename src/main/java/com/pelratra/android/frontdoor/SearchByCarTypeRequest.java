package com.pelratra.android.frontdoor;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.streamingsearch.model.car.CarDateTimesData;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;

import java.time.LocalDateTime;
import java.util.Objects;

/**
 * The search behind the front door's "search by car type" carousel: the dates and the pickup and
 * dropoff locations of the car search form. Two requests are equal when all three are, which is
 * how the carousel tells whether it already holds results for a search.
 */
public class SearchByCarTypeRequest {

    private static final String KEY_PICKUP_DATE_TIME = "SearchByCarTypeRequest.KEY_PICKUP_DATE_TIME";
    private static final String KEY_DROPOFF_DATE_TIME = "SearchByCarTypeRequest.KEY_DROPOFF_DATE_TIME";
    private static final String PREFIX_PICKUP_LOCATION = "SearchByCarTypeRequest.PICKUP.";
    private static final String PREFIX_DROPOFF_LOCATION = "SearchByCarTypeRequest.DROPOFF.";

    private final CarDateTimesData dates;
    private final CarSearchLocationParams pickupLocation;
    private final CarSearchLocationParams dropoffLocation;

    private SearchByCarTypeRequest(Builder builder) {
        this.dates = builder.dates;
        this.pickupLocation = builder.pickupLocation;
        this.dropoffLocation = builder.dropoffLocation;
    }

    /**
     * Reads back what {@link #writeToPersistableBundle(JobData)} stored.
     */
    public SearchByCarTypeRequest(JobData data) {
        this.dates = new CarDateTimesData(
                LocalDateTime.parse(data.getString(KEY_PICKUP_DATE_TIME)),
                LocalDateTime.parse(data.getString(KEY_DROPOFF_DATE_TIME)));
        this.pickupLocation = new CarSearchLocationParams(data, PREFIX_PICKUP_LOCATION);
        this.dropoffLocation = new CarSearchLocationParams(data, PREFIX_DROPOFF_LOCATION);
    }

    /**
     * The date-times are stored in ISO-8601 form, which the JobData constructor parses.
     */
    public void writeToPersistableBundle(JobData data) {
        data.putString(KEY_PICKUP_DATE_TIME, dates.getPickupLocalDateTime().toString());
        data.putString(KEY_DROPOFF_DATE_TIME, dates.getDropoffLocalDateTime().toString());
        pickupLocation.writeToPersistableBundle(data, PREFIX_PICKUP_LOCATION);
        dropoffLocation.writeToPersistableBundle(data, PREFIX_DROPOFF_LOCATION);
    }

    public CarDateTimesData getDates() {
        return dates;
    }

    public CarSearchLocationParams getPickupLocation() {
        return pickupLocation;
    }

    public CarSearchLocationParams getDropoffLocation() {
        return dropoffLocation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchByCarTypeRequest that = (SearchByCarTypeRequest) o;
        return dates.equals(that.dates)
                && pickupLocation.equals(that.pickupLocation)
                && dropoffLocation.equals(that.dropoffLocation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dates, pickupLocation, dropoffLocation);
    }

    public static class Builder {
        private final CarDateTimesData dates;
        private final CarSearchLocationParams pickupLocation;
        private final CarSearchLocationParams dropoffLocation;

        public Builder(CarDateTimesData dates, CarSearchLocationParams pickupLocation, CarSearchLocationParams dropoffLocation) {
            this.dates = dates;
            this.pickupLocation = pickupLocation;
            this.dropoffLocation = dropoffLocation;
        }

        /**
         * All three parts are required; a missing one throws here rather than when the search is
         * started.
         */
        public SearchByCarTypeRequest build() {
            Objects.requireNonNull(dates, "dates");
            Objects.requireNonNull(pickupLocation, "pickupLocation");
            Objects.requireNonNull(dropoffLocation, "dropoffLocation");
            return new SearchByCarTypeRequest(this);
        }
    }
}
