/*
 * Models a transit booking (e.g. a flight) as an ordered list of legs, each holding segments that
 * are either travel segments or layovers. Airline codes are collected from the non-layover
 * segments of every leg and looked up in the airlines, logo and logo-host maps to build display
 * names and logo URLs. Start and end times, time zones, sort keys and titles come from the first
 * or last travel segment of the first or last leg. The object is filled by Gson from the
 * serialized names and restored from a Parcel, whose read order must mirror writeToParcel.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.appbase.TravelerPriceSummary;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.models.base.SortableTrip;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class TransitDetails extends EventDetails implements Parcelable, SortableTrip, TravelerPriceSummary {

    /**
     * Airline code to display name; getAirlineName and getAirlineLogoUrls return empty or null
     * when this is null.
     */
    @SerializedName("airlines")
    private Map<String, String> airlines;

    /**
     * Airline code to logo path, appended to the matching host in airlineLogosHosts to form a URL.
     */
    @SerializedName("airlineLogos")
    private Map<String, String> airlineLogos;

    @SerializedName("airlineLogosHosts")
    private Map<String, String> airlineLogosHosts;

    @SerializedName("cabinClassCode")
    private String cabinClassCode;

    /**
     * Legs in travel order; getFirstSegment reads from index 0 and getLastSegment from the last
     * index.
     */
    @SerializedName("legs")
    protected List<TransitLeg> legs = new ArrayList<>();

    public TransitDetails() {
    }

    /**
     * Builds a placeholder with one leg holding one travel segment made from the given model, and
     * an empty booking detail, so the first and last segment lookups return that segment instead
     * of null.
     */
    public static TransitDetails EMPTY(TripEventDetails model) {
        TransitTravelSegment travelSegment = TransitTravelSegment.EMPTY(model);
        TransitLeg leg = new TransitLeg();
        leg.setSegments(Collections.singletonList(travelSegment));
        TransitDetails transitDetails = new TransitDetails();
        transitDetails.setBookingDetail(new BookingDetail());
        transitDetails.setLegs(Collections.singletonList(leg));
        return transitDetails;
    }

    /**
     * Concatenates host and path for one code; for code X with host "h/" and path "x.png" this
     * gives "h/x.png".
     */
    private String getAirlineLogoUrl(String airlineCode) {
        return airlineLogosHosts.get(airlineCode) + airlineLogos.get(airlineCode);
    }

    /**
     * Maps each unique segment airline code to its name, so the list follows segment order rather
     * than map order; a code missing from the map adds a null entry.
     */
    private List<String> getAirlineNames() {
        if (airlines == null) {
            return null;
        }

        List<String> airlineNames = new ArrayList<>(airlines.size());

        for (String airlineCode : getUniqueAirlineCodes()) {
            airlineNames.add(airlines.get(airlineCode));
        }
        return airlineNames;
    }

    /**
     * @return The unique marketing airline codes of all travel segments, in order of appearance.
     */
    private Iterable<String> getUniqueAirlineCodes() {
        // LinkedHashSet drops repeated codes while keeping the first-seen order, so two segments
        // coded A, B, A yield A, B.
        LinkedHashSet<String> uniqueAirlineCodes = new LinkedHashSet<>();
        for (TransitLeg leg : legs) {
            for (TransitSegment segment : leg.getSegments()) {
                // Layovers carry no airline, and skipping them here is also what makes the cast to
                // TransitTravelSegment below valid for the remaining segments.
                if (segment.isLayover()) {
                    continue;
                }

                if (!TextUtils.isEmpty(((TransitTravelSegment) segment).getMarketingAirlineCode())) {
                    uniqueAirlineCodes.add(((TransitTravelSegment) segment).getMarketingAirlineCode());
                }
            }
        }
        return uniqueAirlineCodes;
    }

    /**
     * Double dispatch: the visitor's overload for TransitDetails is chosen by the static type of
     * this.
     */
    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * @return The unique logo URLs representing the airlines from this flight.
     */
    public List<String> getAirlineLogoUrls() {
        if (airlines == null) {
            return null;
        }

        // The airlines map size only presizes the list; the entries come from the codes in the
        // segments, not from the map.
        List<String> airlineLogoUrls = new ArrayList<>(airlines.size());
        for (String airlineCode : getUniqueAirlineCodes()) {
            airlineLogoUrls.add(getAirlineLogoUrl(airlineCode));
        }

        return airlineLogoUrls;
    }

    public Map<String, String> getAirlineLogosHostsMap() {
        return airlineLogosHosts;
    }

    public Map<String, String> getAirlineLogosMap() {
        return airlineLogos;
    }

    /**
     * @return The airline names joined by " / " if there are several, otherwise the single airline name or an empty string.
     */
    public String getAirlineName() {
        // With two or more airlines the names are ordered by segment appearance, e.g. codes A then
        // B give "nameA / nameB"; a single airline falls through to the map's only value.
        if (airlines != null && airlines.size() > 1) {
            return StringUtils.join(" / ", getAirlineNames());
        }

        return airlines == null || airlines.size() == 0 ? "" : airlines.values().iterator().next();
    }

    public Map<String, String> getAirlinesMap() {
        return airlines;
    }

    /**
     * Only per-traveler and all-traveler prices are supported, so the generic price accessors
     * throw.
     */
    @Override
    public BigDecimal getBasePrice() {
        throw new UnsupportedOperationException(
                "flights aren't really priceable; they only support total prices (potentially multiplied by #travelers");
    }

    /**
     * Only the first character decides the class, case-insensitively: "business" and "B" both give
     * BUSINESS; null and any unmatched letter give ECONOMY through the default case.
     */
    public CabinClass getCabinClass() {
        if (cabinClassCode == null) {
            return CabinClass.ECONOMY;
        }

        char priceClassChar = Character.toUpperCase(cabinClassCode.charAt(0));
        switch (priceClassChar) {
            default:
            case 'E':
                return CabinClass.ECONOMY;
            case 'P':
                return CabinClass.PREMIUM_ECONOMY;
            case 'B':
                return CabinClass.BUSINESS;
            case 'F':
                return CabinClass.FIRST;
        }
    }

    public String getCabinClassCode() {
        return cabinClassCode;
    }

    /**
     * Arrival timestamp of the last travel segment of the last leg; the zone is parsed and then
     * dropped, with the zone id reported separately by getEndTimeZoneId.
     */
    @Override
    public LocalDateTime getEndTime() {
        TransitTravelSegment travelSegment = getLastSegment();
        if (travelSegment == null) {
            return null;
        }
        return TripDateUtils.parseZonedDateTime(travelSegment.arrivalTimestamp).toLocalDateTime();
    }

    @Override
    public String getEndTimeZoneId() {
        TransitTravelSegment travelSegment = getLastSegment();
        if (travelSegment == null) {
            return null;
        }
        return travelSegment.arrivalPlace.getTimeZoneIdForArithmetic();
    }

    /**
     * First travel segment of the first leg, skipping leading layovers; null when there are no
     * legs, the first leg has no segments, or it holds only layovers.
     */
    @Nullable
    public TransitTravelSegment getFirstSegment() {
        if (CollectionUtils.isEmpty(legs)) {
            return null;
        }
        TransitLeg leg = legs.get(0);
        if (CollectionUtils.isEmpty(leg.getSegments())) {
            return null;
        }
        TransitTravelSegment firstSegment = leg.getFirstSegment();
        if (firstSegment == null) {
            return null;
        }
        return firstSegment;
    }

    /**
     * Mirror of getFirstSegment: the last travel segment of the last leg, skipping trailing
     * layovers.
     */
    @Nullable
    public TransitTravelSegment getLastSegment() {
        if (CollectionUtils.isEmpty(legs)) {
            return null;
        }
        TransitLeg lastLeg = legs.get(legs.size() - 1);
        if (CollectionUtils.isEmpty(lastLeg.getSegments())) {
            return null;
        }
        TransitTravelSegment lastSegment = lastLeg.getLastSegment();
        if (lastSegment == null) {
            return null;
        }
        return lastSegment;
    }

    public List<TransitLeg> getLegs() {
        return legs;
    }

    /**
     * The anonymous summary reads the original price fields of this object on each call, so later
     * changes to them show through.
     */
    public TravelerPriceSummary getOriginalFlightsPriceable() {
        return new TravelerPriceSummary() {
            @Override
            public BigDecimal getPriceForAllTravelers() {
                return originalTotalPrice;
            }

            @Override
            public BigDecimal getPricePerPerson() {
                return originalUnitPrice;
            }
        };
    }

    @Override
    public PriceBreakdown getOriginalPriceable() {
        throw new UnsupportedOperationException(
                "flights aren't really priceable; they only support total prices (potentially multiplied by #travelers");
    }

    /**
     * Reports the updated prices, while getOriginalFlightsPriceable exposes the original ones.
     */
    @Override
    public BigDecimal getPriceForAllTravelers() {
        return updatedTotalPrice;
    }

    @Override
    public BigDecimal getPricePerPerson() {
        return updatedUnitPrice;
    }

    @Override
    public Instant getSortableCreationInstant() {
        // The creation date is treated as epoch milliseconds.
        return Instant.ofEpochMilli(getCreateDate());
    }

    /**
     * Uses the arrival city of the first leg's last travel segment, so a round trip sorts by its
     * outbound destination rather than its final stop.
     */
    @Override
    public String getSortableDestination() {
        if (CollectionUtils.isEmpty(legs)) {
            return null;
        }
        TransitLeg leg = legs.get(0);
        if (CollectionUtils.isEmpty(leg.getSegments())) {
            return null;
        }
        Place arrivalPlace = leg.getLastSegment().getArrivalPlace();
        return arrivalPlace != null ? arrivalPlace.getCity() : null;
    }

    /**
     * The departure date of the first leg's first travel segment; unlike getStartTime, this does
     * not go through getFirstSegment.
     */
    @Override
    public LocalDate getSortableStartDate() {
        if (CollectionUtils.isEmpty(legs)) {
            return null;
        }
        TransitLeg leg = legs.get(0);
        if (CollectionUtils.isEmpty(leg.getSegments())) {
            return null;
        }
        return leg.getFirstSegment().getDepartureDate();
    }

    @Override
    public LocalDateTime getStartTime() {
        TransitTravelSegment travelSegment = getFirstSegment();
        if (travelSegment == null) {
            return null;
        }
        return TripDateUtils.parseZonedDateTime(travelSegment.departureTimestamp).toLocalDateTime();
    }

    @Override
    public String getStartTimeZoneId() {
        TransitTravelSegment travelSegment = getFirstSegment();
        if (travelSegment == null) {
            return null;
        }
        return travelSegment.departurePlace.getTimeZoneIdForArithmetic();
    }

    /**
     * Name comes from the first leg alone, which takes it from the arrival place of that leg's
     * last travel segment.
     */
    @Override
    public String getSuggestedTripName() {
        if (!legs.isEmpty()) {
            return legs.get(0).getSuggestedTripName();
        }
        return null;
    }

    /**
     * Returns the departure place name of the addressed segment; an out-of-range leg or segment
     * index is logged as an IllegalStateException and yields "", and a layover at a valid index
     * also yields "" but without logging.
     */
    @Override
    public String getTitle(int legNumber, int segmentNumber) {
        if (CollectionUtils.gt(legs, legNumber)) {
            TransitLeg leg = legs.get(legNumber);
            List<TransitSegment> legSegments = leg.getSegments();
            if (CollectionUtils.gt(legSegments, segmentNumber)) {
                TransitSegment segment = legSegments.get(segmentNumber);
                if (segment instanceof TransitTravelSegment) {
                    TransitTravelSegment travelSegment = (TransitTravelSegment) segment;
                    return travelSegment.getDeparturePlace().getName();
                }
            } else {
                String message = "Tried to get item at " + segmentNumber + " but segments size was " + CollectionUtils.getSize(legSegments);
                KayakLogger.crashlytics(new IllegalStateException(message));
            }
        } else {
            String message = "Tried to get item at " + legNumber + " but legs size was " + CollectionUtils.getSize(legs);
            KayakLogger.crashlytics(new IllegalStateException(message));
        }
        return "";
    }

    @Override
    public BigDecimal getTotalPrice() {
        throw new UnsupportedOperationException(
                "flights aren't really priceable; they only support total prices (potentially multiplied by #travelers");
    }

    public void setLegs(List<TransitLeg> legs) {
        this.legs = legs;
    }

    /**
     * Write order after the superclass fields is legs, the three maps, then the cabin class code;
     * both Parcel constructors read in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(legs);
        ParcelUtils.writeStringMap(dest, airlines);
        ParcelUtils.writeStringMap(dest, airlineLogos);
        ParcelUtils.writeStringMap(dest, airlineLogosHosts);
        dest.writeString(cabinClassCode);
    }

    protected TransitDetails(Parcel in) {
        super(in);
        this.legs = in.createTypedArrayList(TransitLeg.CREATOR);
        this.airlines = ParcelUtils.createStringHashMap(in);
        this.airlineLogos = ParcelUtils.createStringHashMap(in);
        this.airlineLogosHosts = ParcelUtils.createStringHashMap(in);
        this.cabinClassCode = in.readString();
    }

    /**
     * Same read sequence as the constructor above, but passes an already known event type to the
     * superclass constructor.
     */
    protected TransitDetails(Parcel in, EventType eventType) {
        super(in, eventType);
        this.legs = in.createTypedArrayList(TransitLeg.CREATOR);
        this.airlines = ParcelUtils.createStringHashMap(in);
        this.airlineLogos = ParcelUtils.createStringHashMap(in);
        this.airlineLogosHosts = ParcelUtils.createStringHashMap(in);
        this.cabinClassCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TransitDetails> CREATOR = new Parcelable.Creator<TransitDetails>() {
        public TransitDetails createFromParcel(Parcel source) {
            return new TransitDetails(source);
        }

        public TransitDetails[] newArray(int size) {
            return new TransitDetails[size];
        }
    };
}
