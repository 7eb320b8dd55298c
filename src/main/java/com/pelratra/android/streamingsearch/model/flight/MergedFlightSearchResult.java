/*
 * Holds one flight search result in final fields. It can be filled from a poll response paired
 * with one of its results, from poll results paired with a generic flight result, by copying
 * another instance, or from a Parcel. Both source constructors wrap every source leg in a
 * MergedFlightSearchResultLeg and derive lists such as airline logos and operating-airline
 * disclosures, and the generic path puts fixed defaults into fields that source does not supply.
 * Most getters return stored values, while a few walk legs and segments to build deduplicated name
 * lists. Parceling writes and reads the fields in one fixed order that both sides must keep in
 * step.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.appbase.TravelerPriceSummary;
import com.pelratra.android.appbase.binding2.ParcelableCreators;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.flights.filter.model.Airline;
import com.pelratra.android.flights.filter.model.GenericFlightResult;
import com.pelratra.android.filter.item.PollResults;
import com.pelratra.android.share.Shareable;
import com.pelratra.android.streamingsearch.model.CompanyPreference;
import com.pelratra.android.streamingsearch.model.CompanyRestriction;
import com.pelratra.android.streamingsearch.model.TravelPolicy;
import com.pelratra.android.streamingsearch.model.common.PersonalizedRankingProvider;
import com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.pelratra.android.core.util.ParcelUtils.readBigDecimal;
import static com.pelratra.android.core.util.ParcelUtils.readBoolean;
import static com.pelratra.android.core.util.ParcelUtils.readInteger;
import static com.pelratra.android.core.util.ParcelUtils.readParcelable;
import static com.pelratra.android.core.util.ParcelUtils.writeBigDecimal;
import static com.pelratra.android.core.util.ParcelUtils.writeBoolean;
import static com.pelratra.android.core.util.ParcelUtils.writeBooleanObject;
import static com.pelratra.android.core.util.ParcelUtils.writeInteger;
import static com.pelratra.android.core.util.ParcelUtils.writeParcelable;
import kotlin.collections.CollectionsKt;

/**
 * Flight search result built either from a streaming poll response or from a generic flight result.
 */
public class MergedFlightSearchResult implements Shareable, Parcelable, PersonalizedRankingProvider, TravelerPriceSummary {

    /**
     * Rebuilds instances through the private Parcel constructor, which reads fields in the exact
     * order writeToParcel wrote them.
     */
    public static final Creator<MergedFlightSearchResult> CREATOR = new Creator<MergedFlightSearchResult>() {
        @Override
        public MergedFlightSearchResult createFromParcel(Parcel in) {
            return new MergedFlightSearchResult(in);
        }

        @Override
        public MergedFlightSearchResult[] newArray(int size) {
            return new MergedFlightSearchResult[size];
        }
    };

    /**
     * The only field that equals and hashCode look at, so two results with the same id count as
     * the same result whatever their prices or legs.
     */
    @NonNull
    private final String resultId;
    @NonNull
    private final String searchId;
    @Nullable
    private final String fareFamilyBadge;
    @NonNull
    private final List<String> airlineLogoUrls;
    /**
     * Kept in source order, so getFirstLeg, getLastLeg and the indices printed by legsToString
     * follow that order.
     */
    @NonNull
    private final List<MergedFlightSearchResultLeg> legs;
    /**
     * In the poll path this is the deduplicated, non-null segment disclosures; in the generic path
     * it holds at most one localized string.
     */
    @NonNull
    private final List<String> operationalDisclosures;
    private final int durationMinutes;
    /**
     * Set to -1f for results built from a GenericFlightResult, which carries no rating.
     */
    private final float mmHappinessRating;
    @Nullable
    private final SearchResultPersonalizedRanking personalizedRanking;
    /**
     * In the generic path this, pricePerPerson and cheapestUnfilteredPrice are all built from the
     * same getPrice() value.
     */
    @NonNull
    private final BigDecimal priceForAllTravelers;
    @NonNull
    private final BigDecimal pricePerPerson;
    @NonNull
    private final BigDecimal cheapestUnfilteredPrice;
    /**
     * Stays null in the generic path when the source reports -1 for this price, and likewise for
     * the carry-on price below.
     */
    @Nullable
    private final BigDecimal addFirstCheckedBagPrice;
    @Nullable
    private final BigDecimal addFirstCarryOnPrice;
    @NonNull
    private final TravelPolicy travelPolicy;
    @Nullable
    private final TripApprovalDetails approvalDetails;
    @Nullable
    private final CompanyPreference companyPreference;
    @Nullable
    private final CompanyRestriction companyRestriction;
    @NonNull
    private final String bookingId;
    @Nullable
    private final String sharingPath;
    @Nullable
    private final String sponsoredTrackUrl;
    @Nullable
    private final String flexibilityLabel;
    @Nullable
    private final Integer numCheckedBags;
    @Nullable
    private final Integer numCarryOnBags;
    /**
     * Boxed, so it can be null; isStudent() reads null as false, and the Parcel keeps it in boxed
     * form.
     */
    @Nullable
    private final Boolean isStudent;
    /**
     * Taken from isSplit() in the poll path and from isHackerFare() in the generic path.
     */
    private final boolean isSplit;
    private final boolean isSaveForLaterEnabled;
    private final boolean pfcEnabled;
    private final boolean bfcEnabled;
    private final boolean isSponsored;
    private final boolean isCarryOnProhibited;
    private final boolean isOtaFast;
    private final boolean showCovidBadge;
    private final boolean isCheapestOptionPrivateRate;
    private final boolean isAuGovtDiscount;
    /**
     * Also serves as the key that picks the matching badge in getTransportTypeBadge; null in the
     * generic path.
     */
    @Nullable
    private final String transportType;

    /**
     * Walks every segment of every leg in order and keeps each non-null disclosure once, in the
     * order it first appears. For example, segments with disclosures X, null, X, Y give [X, Y],
     * and legs without segments give an empty list.
     */
    private static List<String> compileV8OperationalDisclosures(@NonNull List<MergedFlightSearchResultLeg> legs) {
        List<String> operationalDisclosures = new ArrayList<>();

        for (MergedFlightSearchResultLeg leg : legs) {
            for (MergedFlightSearchResultSegment segment : leg.getSegments()) {
                final String operationalDisclosure = segment.getConditionalAirlineDisclosure();
                // The contains check removes repeats, so a disclosure shared by several segments
                // is listed only once.
                if (operationalDisclosure != null && !operationalDisclosures.contains(operationalDisclosure)) {
                    operationalDisclosures.add(operationalDisclosure);
                }
            }
        }

        return operationalDisclosures;
    }

    /**
     * Returns the localized description of the first badge whose transport type equals the
     * result's transport type. It returns null when the response has no badge list or no badge
     * matches. It reads only its arguments, which lets the constructor call it as its final step.
     */
    private String getTransportTypeBadge(@NonNull FlightPollResponse fpr, @NonNull FlightSearchResult result) {
        final List<TransportTypeBadge> badges = fpr.getTransportTypeBadges();
        // firstOrNull stops at the first match, so if the list holds several badges for one
        // transport type, the earliest one wins.
        final TransportTypeBadge transportTypeBadge = badges != null ? CollectionsKt.firstOrNull(badges, (element) -> element.getTransportType().equals(result.getTransportType())) : null;
        return transportTypeBadge != null ? transportTypeBadge.getLocalizedDescription() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MergedFlightSearchResult that = (MergedFlightSearchResult) o;

        // Only resultId is compared, matching hashCode, so sets and maps keep one entry per result
        // id.
        return resultId.equals(that.resultId);

    }

    @Nullable
    public BigDecimal getAddFirstCarryOnPrice() {
        return addFirstCarryOnPrice;
    }

    @Nullable
    public BigDecimal getAddFirstCheckedBagPrice() {
        return addFirstCheckedBagPrice;
    }

    @NonNull
    public List<String> getAirlineLogoUrls() {
        return airlineLogoUrls;
    }

    /**
     * Builds a new list on each call of the marketing airline names across all segments, in
     * first-seen order without repeats. For example, segments flown by A, B, A give [A, B].
     */
    @NonNull
    public List<String> getAirlineNames() {
        List<String> airlineNames = new ArrayList<>();
        for (MergedFlightSearchResultLeg leg : legs) {
            for (MergedFlightSearchResultSegment segment : leg.getSegments()) {
                if (!airlineNames.contains(segment.getAirlineName())) {
                    airlineNames.add(segment.getAirlineName());
                }
            }
        }
        return airlineNames;
    }

    public TripApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }

    @NonNull
    public String getBookingId() {
        return bookingId;
    }

    @NonNull
    public BigDecimal getCheapestUnfilteredPrice() {
        return cheapestUnfilteredPrice;
    }

    @Nullable
    public CompanyPreference getCompanyPreference() {
        return companyPreference;
    }

    @Nullable
    public CompanyRestriction getCompanyRestriction() {
        return companyRestriction;
    }

    @NonNull
    public List<String> getConditionalOperatingAirlineDisclosures() {
        return operationalDisclosures;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    @Nullable
    public String getFareFamilyBadge() {
        return fareFamilyBadge;
    }

    /**
     * Needs at least one leg; on an empty list get(0) throws IndexOutOfBoundsException.
     */
    public MergedFlightSearchResultLeg getFirstLeg() {
        return legs.get(0);
    }

    @Nullable
    public String getFlexibilityLabel() {
        return flexibilityLabel;
    }


    /**
     * With a single leg this returns the same leg as getFirstLeg; with no legs the index is -1 and
     * get throws.
     */
    public MergedFlightSearchResultLeg getLastLeg() {
        return legs.get(legs.size() - 1);
    }

    public List<MergedFlightSearchResultLeg> getLegs() {
        return legs;
    }

    public float getMmHappinessRating() {
        return mmHappinessRating;
    }

    @Nullable
    public Integer getNumCarryOnBags() {
        return numCarryOnBags;
    }

    @Nullable
    public Integer getNumCheckedBags() {
        return numCheckedBags;
    }

    /**
     * Like getAirlineNames, but it reads operating airline names, skips segments that have none,
     * and returns an empty list when no segment has one.
     */
    @NonNull
    public List<String> getOperatingAirlineNames() {
        List<String> airlineNames = new ArrayList<>();
        for (MergedFlightSearchResultLeg leg : legs) {
            for (MergedFlightSearchResultSegment segment : leg.getSegments()) {
                if (segment.getOperatingAirlineName() != null && !airlineNames.contains(segment.getOperatingAirlineName())) {
                    airlineNames.add(segment.getOperatingAirlineName());
                }
            }
        }
        return airlineNames;
    }

    /**
     * Returns the same value as getPricePerPerson.
     */
    @NonNull
    public BigDecimal getPerPersonPriceForLogging() {
        return pricePerPerson;
    }

    @Nullable
    @Override
    public SearchResultPersonalizedRanking getPersonalizedRanking() {
        return personalizedRanking;
    }

    @NonNull
    @Override
    public BigDecimal getPriceForAllTravelers() {
        return priceForAllTravelers;
    }

    @NonNull
    @Override
    public BigDecimal getPricePerPerson() {
        return pricePerPerson;
    }

    @NonNull
    public String getResultId() {
        return resultId;
    }

    @NonNull
    public String getSearchId() {
        return searchId;
    }

    @Nullable
    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    public String getSponsoredTrackUrl() {
        return sponsoredTrackUrl;
    }

    @Nullable
    public String getTransportType() {
        return transportType;
    }

    @NonNull
    public TravelPolicy getTravelPolicy() {
        return travelPolicy;
    }

    /**
     * Hashes resultId alone, consistent with equals.
     */
    @Override
    public int hashCode() {
        return resultId.hashCode();
    }

    public boolean isAuGovtDiscount() {
        return isAuGovtDiscount;
    }

    public boolean isBfcEnabled() {
        return bfcEnabled;
    }

    public boolean isCarryOnProhibited() {
        return isCarryOnProhibited;
    }

    public boolean isCheapestOptionPrivateRate() { return isCheapestOptionPrivateRate; }

    public boolean isOtaFast() {
        return isOtaFast;
    }

    public boolean isPfcEnabled() {
        return pfcEnabled;
    }

    public boolean isSaveForLaterEnabled() {
        return isSaveForLaterEnabled;
    }

    public boolean isShowCovidBadge() {
        return showCovidBadge;
    }

    public boolean isSplit() {
        return isSplit;
    }

    public boolean isSponsored() {
        return isSponsored;
    }

    /**
     * Reads a null flag as false, so callers never have to unbox null.
     */
    public boolean isStudent() {
        return isStudent != null && isStudent;
    }

    /**
     * Zero because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints each leg with its zero-based index, using the legs' own toString.
     */
    public String legsToString() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < legs.size(); i++) {
            MergedFlightSearchResultLeg leg = legs.get(i);
            // No separator is appended between legs, so two legs read as "leg 0: ...leg 1: ..." on
            // one line.
            sb.append("leg ").append(i).append(": ").append(leg.toString());
        }

        return sb.toString();
    }

    /**
     * The write order here must match the Parcel constructor field for field. A field added,
     * removed or moved on one side only shifts every later read onto the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resultId);
        dest.writeString(this.searchId);
        dest.writeStringList(this.airlineLogoUrls);
        writeBoolean(dest, this.isSplit);
        dest.writeString(this.fareFamilyBadge);
        writeBoolean(dest, this.isSaveForLaterEnabled);
        writeBoolean(dest, this.pfcEnabled);
        writeBoolean(dest, this.bfcEnabled);
        dest.writeString(this.sharingPath);
        // Each leg writes itself, and the Parcel constructor reads the legs back with
        // MergedFlightSearchResultLeg.CREATOR.
        dest.writeTypedList(this.legs);
        writeParcelable(dest, this.personalizedRanking, flags);
        writeParcelable(dest, this.approvalDetails, flags);
        writeBoolean(dest, this.isSponsored);
        writeBoolean(dest, this.isCarryOnProhibited);
        writeInteger(dest, this.numCarryOnBags);
        writeInteger(dest, this.numCheckedBags);
        dest.writeInt(this.durationMinutes);
        dest.writeFloat(this.mmHappinessRating);
        writeBigDecimal(dest, this.priceForAllTravelers);
        writeBigDecimal(dest, this.pricePerPerson);
        writeBigDecimal(dest, this.cheapestUnfilteredPrice);
        dest.writeString(this.sponsoredTrackUrl);
        dest.writeString(this.bookingId);
        writeParcelable(dest, this.travelPolicy, flags);
        writeParcelable(dest, this.companyPreference, flags);
        writeParcelable(dest, this.companyRestriction, flags);
        writeBoolean(dest, this.isOtaFast);
        dest.writeStringList(this.operationalDisclosures);
        writeBigDecimal(dest, this.addFirstCheckedBagPrice);
        writeBigDecimal(dest, this.addFirstCarryOnPrice);
        dest.writeString(this.flexibilityLabel);
        // Uses the boxed-Boolean helper, paired with readBooleanObject on the read side, unlike
        // the primitive flags around it.
        writeBooleanObject(dest, this.isStudent);
        writeBoolean(dest, this.showCovidBadge);
        writeBoolean(dest, this.isCheapestOptionPrivateRate);
        writeBoolean(dest, this.isAuGovtDiscount);
        dest.writeString(this.transportType);
        // transportTypeBadge is written last, so the Parcel constructor must read it last.
        dest.writeString(this.transportTypeBadge);
    }

    /**
     * Builds the result from a poll response and one of its results. Response-wide values such as
     * the search id, the pfc and bfc flags, airline logos and transport badges come from the
     * response; everything else comes from the single result.
     */
    public MergedFlightSearchResult(@NonNull FlightPollResponse fpr, @NonNull FlightSearchResult flightResult) {
        this.resultId = flightResult.getResultId();
        this.searchId = fpr.getSearchId();
        this.airlineLogoUrls = fpr.getAirlineLogoUrls(flightResult);
        this.isSplit = flightResult.isSplit();
        this.fareFamilyBadge = flightResult.getFareFamilyBadge();
        this.isSaveForLaterEnabled = flightResult.isEnableSaveForLater();
        this.pfcEnabled = fpr.isPfcEnabled();
        this.bfcEnabled = fpr.areCheckedBagFeesEnabled();
        this.sharingPath = flightResult.getSharingPath();
        // Only sized here; the legs are added by the loop further down, once the response is
        // available to each leg.
        this.legs = new ArrayList<>(flightResult.getLegs().size());
        this.personalizedRanking = flightResult.getPersonalizedRanking();
        this.approvalDetails = flightResult.getApprovalDetails();
        this.isSponsored = flightResult.isSponsored();
        this.isCarryOnProhibited = flightResult.isCarryOnProhibited();
        this.numCarryOnBags = flightResult.getNumCarryOnBags();
        this.numCheckedBags = flightResult.getNumCheckedBags();
        this.durationMinutes = flightResult.getDurationMinutes();
        // The rating is cast to float to fit the field.
        this.mmHappinessRating = (float) flightResult.getRating();
        this.priceForAllTravelers = flightResult.getPriceForAllTravelers();
        this.pricePerPerson = flightResult.getPricePerPerson();
        this.cheapestUnfilteredPrice = flightResult.getCheapestUnfilteredPrice();
        this.sponsoredTrackUrl = flightResult.getSponsoredTrackUrl();
        this.bookingId = flightResult.getBookingId();
        this.travelPolicy = flightResult.getTravelPolicy();
        this.companyPreference = flightResult.getCompanyPreference();
        this.companyRestriction = flightResult.getCompanyRestriction();
        this.isOtaFast = flightResult.isOtaFast();
        // Each leg gets the whole response as well as its own source leg, so it can resolve data
        // the response holds for it.
        for (FlightSearchResultLeg leg : flightResult.getLegs()) {
            legs.add(new MergedFlightSearchResultLeg(fpr, leg));
        }
        // Must run after the leg loop above; called earlier it would read an empty list and always
        // store no disclosures.
        this.operationalDisclosures = compileV8OperationalDisclosures(legs);
        this.addFirstCheckedBagPrice = flightResult.getAddFirstCheckedBagPrice();
        this.addFirstCarryOnPrice = flightResult.getAddFirstCarryOnPrice();
        this.flexibilityLabel = flightResult.getFlexibilityLabel();
        this.isStudent = flightResult.isStudent();
        this.showCovidBadge = flightResult.showCovidBadge();
        this.isCheapestOptionPrivateRate = flightResult.isCheapestOptionPrivateRate();
        this.isAuGovtDiscount = flightResult.isAuGovtDiscount();
        this.transportType = flightResult.getTransportType();
        // Done last, after transportType is set, although the helper reads only its arguments.
        this.transportTypeBadge = getTransportTypeBadge(fpr, flightResult);
    }

    @Nullable
    public String getTransportTypeBadge() {
        return transportTypeBadge;
    }

    /**
     * Declared after the constructors, which Java allows; as a final field it is set in each of
     * the four constructors.
     */
    @Nullable
    private final String transportTypeBadge;

    /**
     * Builds the result from generic poll results. Legs and logos come from the generic result,
     * and the search id, the pfc and bfc flags and the sharing path come from the poll's search
     * extras. Fields this source does not carry get fixed defaults.
     */
    public MergedFlightSearchResult(@NonNull PollResults pollResults, @NonNull GenericFlightResult genericFlightResult) {
        // Legs are built first because the same loop also gathers airline logo URLs from each leg.
        this.legs = new ArrayList<>(genericFlightResult.getLegs().size());
        final List<String> airlineLogoUrls = new ArrayList<>();
        final List<String> conditionalOperatingAirlineDisclosures = new ArrayList<>();
        // When present, the single localized disclosure string becomes the only entry; otherwise
        // the list stays empty.
        if (genericFlightResult.getLocalizedOperationalDisclosures() != null) {
            conditionalOperatingAirlineDisclosures.add(genericFlightResult.getLocalizedOperationalDisclosures());
        }

        // Logo URLs are collected across all legs without repeats, in first-seen order. For
        // example, airlines with logos L1, L2 on one leg and L2 on the next give [L1, L2].
        for (GenericFlightResult.Leg sponsoredLeg : genericFlightResult.getLegs()) {
            MergedFlightSearchResultLeg mergedFlightResultLeg = new MergedFlightSearchResultLeg(sponsoredLeg);
            for (Airline airline : sponsoredLeg.getAirlines()) {
                if (!airlineLogoUrls.contains(airline.getLogoUrl())) {
                    airlineLogoUrls.add(airline.getLogoUrl());
                }
            }
            this.legs.add(mergedFlightResultLeg);
        }
        this.resultId = genericFlightResult.getId();
        this.searchId = pollResults.getSearchExtras().getSearch().getSearchId();
        this.airlineLogoUrls = airlineLogoUrls;
        this.isSplit = genericFlightResult.isHackerFare();
        this.fareFamilyBadge = genericFlightResult.getFareFamily();
        // Save-for-later, OTA-fast, private-rate and government-discount flags are always false on
        // this path, and ranking, sponsored tracking, transport type, badge and company fields are
        // always null.
        this.isSaveForLaterEnabled = false;
        this.pfcEnabled = pollResults.getSearchExtras().getArePaymentFeesEnabled();
        this.bfcEnabled = pollResults.getSearchExtras().getAreBaggageFeesEnabled();
        this.sharingPath = pollResults.getSearchExtras().getSearchUrl();
        this.personalizedRanking = null;
        this.approvalDetails = genericFlightResult.getApprovalDetails();
        this.isSponsored = genericFlightResult.isSponsored();
        this.isCarryOnProhibited = genericFlightResult.isCarryOnProhibited();
        this.numCarryOnBags = genericFlightResult.getCarryOnBagsCount();
        this.numCheckedBags = genericFlightResult.getCheckedBagsCount();
        this.durationMinutes = genericFlightResult.getDurationMinutes();
        // Marks the rating as not available, since a generic result has none.
        this.mmHappinessRating = -1f;
        // The same price fills all three price fields, so the total for all travelers and the
        // per-person price are equal here.
        this.priceForAllTravelers = new BigDecimal(genericFlightResult.getPrice());
        this.pricePerPerson = new BigDecimal(genericFlightResult.getPrice());
        this.cheapestUnfilteredPrice = new BigDecimal(genericFlightResult.getPrice());
        this.sponsoredTrackUrl = null;
        this.bookingId = genericFlightResult.getCheapestProviderBookingId();
        this.travelPolicy = genericFlightResult.getTravelPolicy();
        this.isOtaFast = false;
        this.operationalDisclosures = conditionalOperatingAirlineDisclosures;
        // A -1 bag price maps to null and any other value to a BigDecimal. For example, -1 gives
        // null and 30 gives 30.
        this.addFirstCheckedBagPrice = genericFlightResult.getAddFirstCheckedBagPrice() == -1 ? null : new BigDecimal(genericFlightResult.getAddFirstCheckedBagPrice());
        this.addFirstCarryOnPrice = genericFlightResult.getAddFirstCarryOnPrice() == -1 ? null : new BigDecimal(genericFlightResult.getAddFirstCarryOnPrice());
        this.flexibilityLabel = genericFlightResult.getFlexibilityLabel();
        this.isStudent = genericFlightResult.isStudent();
        this.showCovidBadge = genericFlightResult.getShowCovidBadge();
        this.isCheapestOptionPrivateRate = false;
        this.isAuGovtDiscount = false;
        this.transportType = null;
        this.transportTypeBadge = null;
        this.companyRestriction = null;
        this.companyPreference = null;
    }

    /**
     * Copies every field by reference, so the copy and the source share the same list and
     * BigDecimal objects; changes made through one list are visible through the other.
     */
    public MergedFlightSearchResult(MergedFlightSearchResult source) {
        this.resultId = source.resultId;
        this.searchId = source.searchId;
        this.airlineLogoUrls = source.airlineLogoUrls;
        this.isSplit = source.isSplit;
        this.fareFamilyBadge = source.fareFamilyBadge;
        this.isSaveForLaterEnabled = source.isSaveForLaterEnabled;
        this.pfcEnabled = source.pfcEnabled;
        this.bfcEnabled = source.bfcEnabled;
        this.sharingPath = source.sharingPath;
        this.legs = source.legs;
        this.personalizedRanking = source.personalizedRanking;
        this.approvalDetails = source.approvalDetails;
        this.isSponsored = source.isSponsored;
        this.isCarryOnProhibited = source.isCarryOnProhibited;
        this.numCarryOnBags = source.numCarryOnBags;
        this.numCheckedBags = source.numCheckedBags;
        this.durationMinutes = source.durationMinutes;
        this.mmHappinessRating = source.mmHappinessRating;
        this.priceForAllTravelers = source.priceForAllTravelers;
        this.pricePerPerson = source.pricePerPerson;
        this.cheapestUnfilteredPrice = source.cheapestUnfilteredPrice;
        this.sponsoredTrackUrl = source.sponsoredTrackUrl;
        this.bookingId = source.bookingId;
        this.travelPolicy = source.travelPolicy;
        this.companyPreference = source.companyPreference;
        this.companyRestriction = source.companyRestriction;
        this.isOtaFast = source.isOtaFast;
        this.operationalDisclosures = source.operationalDisclosures;
        this.addFirstCheckedBagPrice = source.addFirstCheckedBagPrice;
        this.addFirstCarryOnPrice = source.addFirstCarryOnPrice;
        this.flexibilityLabel = source.flexibilityLabel;
        this.isStudent = source.isStudent;
        this.showCovidBadge = source.showCovidBadge;
        this.isCheapestOptionPrivateRate = source.isCheapestOptionPrivateRate;
        this.isAuGovtDiscount = source.isAuGovtDiscount;
        this.transportType = source.transportType;
        this.transportTypeBadge = source.transportTypeBadge;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the two must change together.
     */
    private MergedFlightSearchResult(Parcel in) {
        this.resultId = in.readString();
        this.searchId = in.readString();
        this.airlineLogoUrls = in.createStringArrayList();
        this.isSplit = readBoolean(in);
        this.fareFamilyBadge = in.readString();
        this.isSaveForLaterEnabled = readBoolean(in);
        this.pfcEnabled = readBoolean(in);
        this.bfcEnabled = readBoolean(in);
        this.sharingPath = in.readString();
        this.legs = in.createTypedArrayList(MergedFlightSearchResultLeg.CREATOR);
        // Each parcelable field is read with the creator for its own type, in the same slot where
        // writeParcelable put it.
        this.personalizedRanking = readParcelable(in, com.pelratra.android.common.ParcelableCreators.getSearchResultPersonalizedRankingCreator());
        this.approvalDetails = readParcelable(in, TripApprovalDetails.CREATOR);
        this.isSponsored = readBoolean(in);
        this.isCarryOnProhibited = readBoolean(in);
        this.numCarryOnBags = readInteger(in);
        this.numCheckedBags = readInteger(in);
        this.durationMinutes = in.readInt();
        this.mmHappinessRating = in.readFloat();
        this.priceForAllTravelers = readBigDecimal(in);
        this.pricePerPerson = readBigDecimal(in);
        this.cheapestUnfilteredPrice = readBigDecimal(in);
        this.sponsoredTrackUrl = in.readString();
        this.bookingId = in.readString();
        this.travelPolicy = readParcelable(in, TravelPolicy.CREATOR);
        this.companyPreference = readParcelable(in, ParcelableCreators.getCompanyPreferenceCreator());
        this.companyRestriction = readParcelable(in, ParcelableCreators.getCompanyRestrictionCreator());
        this.isOtaFast = readBoolean(in);
        this.operationalDisclosures = in.createStringArrayList();
        this.addFirstCheckedBagPrice = readBigDecimal(in);
        this.addFirstCarryOnPrice = readBigDecimal(in);
        this.flexibilityLabel = in.readString();
        this.isStudent = ParcelUtils.readBooleanObject(in);
        this.showCovidBadge = readBoolean(in);
        this.isCheapestOptionPrivateRate = readBoolean(in);
        this.isAuGovtDiscount = readBoolean(in);
        this.transportType = in.readString();
        this.transportTypeBadge = in.readString();
    }

}
