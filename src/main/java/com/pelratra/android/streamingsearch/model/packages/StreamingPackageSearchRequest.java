/*
 * Describes one package search, keeps it comparable, carries it through a Parcel and turns it into
 * a desktop web link. The date getters all delegate to the held PackageFlexDateStrategy, so the
 * request's reference dates, API date strings, duration and flex days change with whichever
 * strategy it carries. generateDesktopUrl joins the destination, those API values, the travellers
 * and the origin airport into one path. equals, hashCode and the parcel methods each cover the
 * same nine fields, and the parcel reader must take them in the writer's order.
 */
package com.pelratra.android.streamingsearch.model.packages;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.appbase.DateRangeFormatter;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.searchui.SearchLocationUrlBuilder;
import com.pelratra.android.streamingsearch.model.packages.calendar.FlexDateType;
import com.pelratra.android.streamingsearch.model.packages.calendar.FrenchFlexDaysStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy;

import java.time.LocalDate;

/**
 * A package (flight and hotel) search: origin, destination, how flexible the dates are, the adults
 * and up to three children (their ages; 0 marks an empty slot) and the currency.
 */
public class StreamingPackageSearchRequest implements Parcelable {

    /**
     * Only its airport code reaches the desktop URL; the whole object takes part in equality and
     * parcelling.
     */
    private final PackageSearchOriginParams origin;
    private final PackageSearchDestinationParams destination;
    private final PackageFlexDateStrategy flexDateStrategy;
    private final int adults;
    private final int child1;
    private final int child2;
    private final int child3;
    private final String currencyCode;
    /**
     * Kept as given and not read here beyond equality and parcelling; it never reaches the desktop
     * URL.
     */
    private final String encodedInitialFilterState;

    public StreamingPackageSearchRequest(PackageSearchOriginParams origin, PackageSearchDestinationParams destination,
                                         PackageFlexDateStrategy flexDateStrategy, int adults,
                                         Integer child1, Integer child2, Integer child3, String currencyCode) {
        // Same request with no initial filter state.
        this(origin, destination, flexDateStrategy, adults, child1, child2, child3, currencyCode, null);
    }

    public StreamingPackageSearchRequest(PackageSearchOriginParams origin, PackageSearchDestinationParams destination,
                                         PackageFlexDateStrategy flexDateStrategy, int adults,
                                         Integer child1, Integer child2, Integer child3, String currencyCode,
                                         String encodedInitialFilterState) {
        this.origin = origin;
        this.destination = destination;
        this.flexDateStrategy = flexDateStrategy;
        this.adults = adults;
        // A missing child is an empty slot.
        this.child1 = child1 == null ? 0 : child1;
        this.child2 = child2 == null ? 0 : child2;
        this.child3 = child3 == null ? 0 : child3;
        this.currencyCode = currencyCode;
        this.encodedInitialFilterState = encodedInitialFilterState;
    }

    public PackageSearchOriginParams getOrigin() {
        return origin;
    }

    public PackageSearchDestinationParams getDestination() {
        return destination;
    }

    /**
     * Returns the same strategy as getFlexDateStrategy.
     */
    public PackageFlexDateStrategy getFlexOption() {
        return flexDateStrategy;
    }

    public PackageFlexDateStrategy getFlexDateStrategy() {
        return flexDateStrategy;
    }

    public int getAdults() {
        return adults;
    }

    public int getChild1() {
        return child1;
    }

    public int getChild2() {
        return child2;
    }

    public int getChild3() {
        return child3;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getEncodedInitialFilterState() {
        return encodedInitialFilterState;
    }

    /**
     * Each date getter from here on asks the strategy, so it needs a non-null flexDateStrategy.
     */
    public LocalDate getReferenceStartDate() {
        return flexDateStrategy.getReferenceStartDate();
    }

    public LocalDate getReferenceEndDate() {
        return flexDateStrategy.getReferenceEndDate();
    }

    public String getApiStartDate() {
        return flexDateStrategy.getApiStartDate();
    }

    public String getApiEndDate() {
        return flexDateStrategy.getApiEndDate();
    }

    public String getApiDuration() {
        return flexDateStrategy.getApiDuration();
    }

    /**
     * Days the start may move either way; null unless the dates are flexible that way.
     */
    public Integer getFlexDays() {
        return flexDateStrategy.getApiFlexDays();
    }

    /**
     * The reference dates, e.g. "Mar 3 – Mar 10".
     */
    public String buildDisplaySummary(Context context) {
        // The reference dates come from the strategy; with GermanFlexDaysStrategy they are the
        // travel window's bounds, not the stay itself.
        return new DateRangeFormatter(context, getReferenceStartDate(), getReferenceEndDate()).formatDates();
    }

    /**
     * https://&lt;domain&gt;/packages/&lt;destination&gt;/&lt;start&gt;/&lt;end, or the flex days for
     * a start that moves around a date&gt;/&lt;duration&gt;/&lt;adults&gt;/&lt;child ages&gt;/&lt;origin airport&gt;
     */
    public String generateDesktopUrl(String domain) {
        SearchLocationUrlBuilder urlBuilder = new SearchLocationUrlBuilder();
        urlBuilder.append("https://").append(domain).append("/packages");
        urlBuilder.append("/").append(destination);
        urlBuilder.append("/").append(getApiStartDate()).append("/");
        // With a FrenchFlexDaysStrategy the slot after the start date holds the flex day count,
        // which intValue() needs to be non-null; any other strategy puts its API end date there,
        // e.g. GermanFlexDaysStrategy's window end.
        if (flexDateStrategy instanceof FrenchFlexDaysStrategy) {
            urlBuilder.append(getFlexDays().intValue());
        } else {
            urlBuilder.append(getApiEndDate());
        }
        // The duration string comes from the strategy; a GermanFlexDaysStrategy of one week gives
        // "7,7" here.
        urlBuilder.append("/").append(getApiDuration());
        // Adults, then the three child slots joined by commas with 0 for an empty slot: two adults
        // travelling with one child aged 5 give "/2/5,0,0".
        urlBuilder.append("/").append(adults)
                .append("/").append(child1)
                .append(",").append(child2)
                .append(",").append(child3);
        // The path ends with the origin's airport code, which needs origin to be set.
        urlBuilder.append("/").append(origin.getAirportCode());
        return urlBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StreamingPackageSearchRequest that = (StreamingPackageSearchRequest) o;
        // Object fields go through EqualityUtils.eq and ints through ==; this field list must stay
        // in step with hashCode so that equal requests hash alike.
        return EqualityUtils.eq(origin, that.origin)
                && EqualityUtils.eq(destination, that.destination)
                && EqualityUtils.eq(flexDateStrategy, that.flexDateStrategy)
                && adults == that.adults
                && child1 == that.child1
                && child2 == that.child2
                && child3 == that.child3
                && EqualityUtils.eq(currencyCode, that.currencyCode)
                && EqualityUtils.eq(encodedInitialFilterState, that.encodedInitialFilterState);
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in the same nine fields equals compares, in the same order.
        int hash = 1;
        hash = HashCodeUtils.updateHash(hash, origin);
        hash = HashCodeUtils.updateHash(hash, destination);
        hash = HashCodeUtils.updateHash(hash, flexDateStrategy);
        hash = HashCodeUtils.updateHash(hash, adults);
        hash = HashCodeUtils.updateHash(hash, child1);
        hash = HashCodeUtils.updateHash(hash, child2);
        hash = HashCodeUtils.updateHash(hash, child3);
        hash = HashCodeUtils.updateHash(hash, currencyCode);
        hash = HashCodeUtils.updateHash(hash, encodedInitialFilterState);
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strategy's type goes first, so that the right strategy class reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, origin, flags);
        ParcelUtils.writeParcelable(dest, destination, flags);
        // With no strategy only the type slot is written and no strategy body follows; the
        // constructor reads that null type and skips the strategy.
        ParcelUtils.writeEnum(dest, flexDateStrategy == null ? null : flexDateStrategy.getType());
        if (flexDateStrategy != null) {
            ParcelUtils.writeParcelable(dest, flexDateStrategy, flags);
        }
        // Children are stored as ints, so empty slots travel as 0 and come back as 0 rather than
        // null.
        dest.writeInt(adults);
        dest.writeInt(child1);
        dest.writeInt(child2);
        dest.writeInt(child3);
        dest.writeString(currencyCode);
        dest.writeString(encodedInitialFilterState);
    }

    private StreamingPackageSearchRequest(Parcel in) {
        origin = ParcelUtils.readParcelable(in, PackageSearchOriginParams.CREATOR);
        destination = ParcelUtils.readParcelable(in, PackageSearchDestinationParams.CREATOR);
        // Reads in the order writeToParcel wrote: origin, destination, strategy type, strategy
        // body, adults, three child slots, currency, filter state.
        FlexDateType type = ParcelUtils.readEnum(in, FlexDateType.class);
        // The type read first picks which strategy class consumes the next part of the parcel.
        flexDateStrategy = type == null ? null : type.readStrategy(in);
        adults = in.readInt();
        child1 = in.readInt();
        child2 = in.readInt();
        child3 = in.readInt();
        currencyCode = in.readString();
        encodedInitialFilterState = in.readString();
    }

    /**
     * Builds requests through the private Parcel constructor for Android's Parcelable machinery.
     */
    public static final Creator<StreamingPackageSearchRequest> CREATOR = new Creator<StreamingPackageSearchRequest>() {
        @Override
        public StreamingPackageSearchRequest createFromParcel(Parcel in) {
            return new StreamingPackageSearchRequest(in);
        }

        @Override
        public StreamingPackageSearchRequest[] newArray(int size) {
            return new StreamingPackageSearchRequest[size];
        }
    };
}
