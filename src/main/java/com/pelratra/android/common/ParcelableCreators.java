/*
 * Exposes, through static getters, the Parcelable.Creator that each listed model type keeps in its
 * CREATOR field, so callers can reach all of these creators from one class. Each getter takes no
 * input and just returns that static field. The class holds no fields of its own, so the getters
 * can be called in any order. A Parcelable.Creator is the object Android uses to rebuild an
 * instance, or an array of instances, from a Parcel, so these getters serve code that reads
 * parcelled data back into these types.
 */
package com.pelratra.android.common;

import android.os.Parcelable;

import com.pelratra.android.explore.model.RestrictionInfo;
import com.pelratra.android.explore.model.ScheduleInfo;
import com.pelratra.android.explore.model.UpcomingDeparture;
import com.pelratra.android.explore.net.ExploreTravelAdvisory;
import com.pelratra.android.pricefreeze.PriceFreezeOfferResponse;
import com.pelratra.android.pricefreeze.PurchasedPriceFreeze;
import com.pelratra.android.serverproperties.CarClassType;
import com.pelratra.android.serverproperties.CountryCallingCode;
import com.pelratra.android.serverproperties.ExploreSearchConfig;
import com.pelratra.android.serverproperties.HotelSearchConfig;
import com.pelratra.android.serverproperties.PriceModesConfig;
import com.pelratra.android.serverproperties.StaysPropertyType;
import com.pelratra.android.serverproperties.StaysPropertyTypeGroup;
import com.pelratra.android.streamingsearch.model.SearchModal;
import com.pelratra.android.streamingsearch.model.car.CarAgencyLogo;
import com.pelratra.android.streamingsearch.model.car.CarAgencyOverallScore;
import com.pelratra.android.streamingsearch.model.car.CarAirportCoordinates;
import com.pelratra.android.streamingsearch.model.car.CarPolicy;
import com.pelratra.android.streamingsearch.model.car.CarPolicyOverview;
import com.pelratra.android.streamingsearch.model.car.CarPolicyScoreRanking;
import com.pelratra.android.streamingsearch.model.car.CarQueryInfo;
import com.pelratra.android.streamingsearch.model.car.CarScore;
import com.pelratra.android.streamingsearch.model.car.CarTypeSearchResults;
import com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking;
import com.pelratra.android.streamingsearch.model.flight.AirlinePolicy;
import com.pelratra.android.streamingsearch.model.flight.FlightProviderBadge;
import com.pelratra.android.streamingsearch.model.flight.FlightProviderPriceBadge;
import com.pelratra.android.streamingsearch.model.flight.HBOProvider;
import com.pelratra.android.streamingsearch.model.flight.SavingsInfo;
import com.pelratra.android.streamingsearch.model.flight.TransportTypeBadge;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularAmenitiesGroup;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularNoReviewsMessage;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularPromotedHotelDetails;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularRentalInformation;
import com.pelratra.android.streamingsearch.results.filters.flight.transportationtype.FlightTransportationType;

/**
 * Wraps parcelable creators.
 */
public class ParcelableCreators {

    /**
     * Returns the CREATOR of AirlinePolicy unchanged; every getter below follows the same pattern,
     * one per model type, and adds no caching or wrapping of its own.
     */
    public static Parcelable.Creator<AirlinePolicy> getAirlinePolicyCreator() {
        return AirlinePolicy.CREATOR;
    }

    /**
     * The method name carries a Type suffix, but it returns CarAgencyLogo.CREATOR, the creator for
     * the logo model itself.
     */
    public static Parcelable.Creator<CarAgencyLogo> getCarAgencyLogoTypeCreator() {
        return CarAgencyLogo.CREATOR;
    }

    public static Parcelable.Creator<CarAgencyOverallScore> getCarAgencyOverallScoreCreator() {
        return CarAgencyOverallScore.CREATOR;
    }

    public static Parcelable.Creator<CarAirportCoordinates> getCarAirportCoordinatesCreator() {
        return CarAirportCoordinates.CREATOR;
    }

    /**
     * CarClassType comes from the server properties package rather than the car search models, yet
     * its creator is reached the same way.
     */
    public static Parcelable.Creator<CarClassType> getCarClassTypeCreator() {
        return CarClassType.CREATOR;
    }

    public static Parcelable.Creator<CarPolicy> getCarPolicyCreator() {
        return CarPolicy.CREATOR;
    }

    public static Parcelable.Creator<CarPolicyOverview> getCarPolicyOverviewCreator() {
        return CarPolicyOverview.CREATOR;
    }

    /**
     * The getter name uses a plural form, but the creator returned is still the one for
     * CarPolicyScoreRanking objects.
     */
    public static Parcelable.Creator<CarPolicyScoreRanking> getCarPolicyScoreRankingsCreator() {
        return CarPolicyScoreRanking.CREATOR;
    }

    /**
     * Returns the creator for CarQueryInfo; the Type in the method name is not part of the class
     * name.
     */
    public static Parcelable.Creator<CarQueryInfo> getCarQueryInfoTypeCreator() {
        return CarQueryInfo.CREATOR;
    }

    public static Parcelable.Creator<CarScore> getCarScoreCreator() {
        return CarScore.CREATOR;
    }

    public static Parcelable.Creator<CarTypeSearchResults> getCarTypeSearchResultsCreator() {
        return CarTypeSearchResults.CREATOR;
    }

    public static Parcelable.Creator<CountryCallingCode> getCountryCallingCodeCreator() {
        return CountryCallingCode.CREATOR;
    }

    /**
     * The Explore prefix in this name, the next one and getExploreUpcomingDepartureCreator is
     * added here; the returned creators belong to RestrictionInfo, ScheduleInfo and
     * UpcomingDeparture from the explore model package.
     */
    public static Parcelable.Creator<RestrictionInfo> getExploreRestrictionInfoCreator() {
        return RestrictionInfo.CREATOR;
    }

    public static Parcelable.Creator<ScheduleInfo> getExploreScheduleInfoCreator() {
        return ScheduleInfo.CREATOR;
    }

    public static Parcelable.Creator<ExploreSearchConfig> getExploreSearchConfigCreator() {
        return ExploreSearchConfig.CREATOR;
    }

    public static Parcelable.Creator<ExploreTravelAdvisory> getExploreTravelAdvisoryCreator() {
        return ExploreTravelAdvisory.CREATOR;
    }

    public static Parcelable.Creator<UpcomingDeparture> getExploreUpcomingDepartureCreator() {
        return UpcomingDeparture.CREATOR;
    }

    /**
     * Like the car logo getter, this one and the price badge getter below add a Type suffix that
     * the returned FlightProviderBadge and FlightProviderPriceBadge classes do not have.
     */
    public static Parcelable.Creator<FlightProviderBadge> getFlightProviderBadgeTypeCreator() {
        return FlightProviderBadge.CREATOR;
    }

    public static Parcelable.Creator<FlightProviderPriceBadge> getFlightProviderPriceBadgeTypeCreator() {
        return FlightProviderPriceBadge.CREATOR;
    }

    /**
     * FlightTransportationType lives in the flight filter package, not the model packages, yet
     * exposes a CREATOR like the others.
     */
    public static Parcelable.Creator<FlightTransportationType> getFlightTransportationTypeCreator() {
        return FlightTransportationType.CREATOR;
    }

    public static Parcelable.Creator<HBOProvider> getHBOProviderCreator() {
        return HBOProvider.CREATOR;
    }

    /**
     * Named for grouped amenities, but it returns HotelModularAmenitiesGroup.CREATOR, so callers
     * searching by class name should look for the group type.
     */
    public static Parcelable.Creator<HotelModularAmenitiesGroup> getHotelModularGroupedAmenitiesCreator() {
        return HotelModularAmenitiesGroup.CREATOR;
    }

    public static Parcelable.Creator<HotelModularNoReviewsMessage> getHotelModularNoReviewsMessageCreator() {
        return HotelModularNoReviewsMessage.CREATOR;
    }

    public static Parcelable.Creator<HotelModularPromotedHotelDetails> getHotelModularPromotedHotelDetailsCreator() {
        return HotelModularPromotedHotelDetails.CREATOR;
    }

    /**
     * Unlike the other getters, this name has no Creator suffix, though it returns
     * HotelModularRentalInformation.CREATOR in the same way.
     */
    public static Parcelable.Creator<HotelModularRentalInformation> getHotelModularRentalInformation() {
        return HotelModularRentalInformation.CREATOR;
    }

    public static Parcelable.Creator<HotelSearchConfig> getHotelSearchConfigCreator() {
        return HotelSearchConfig.CREATOR;
    }

    /**
     * The two price freeze getters, here and for PurchasedPriceFreeze, return creators for types
     * in the price freeze package: one for an offer response and one for a purchased freeze.
     */
    public static Parcelable.Creator<PriceFreezeOfferResponse> getPriceFreezeOfferResponseCreator() {
        return PriceFreezeOfferResponse.CREATOR;
    }

    public static Parcelable.Creator<PriceModesConfig> getPriceModesConfigCreator() {
        return PriceModesConfig.CREATOR;
    }

    public static Parcelable.Creator<PurchasedPriceFreeze> getPurchasedPriceFreezeCreator() {
        return PurchasedPriceFreeze.CREATOR;
    }

    public static Parcelable.Creator<SavingsInfo> getSavingsInfoCreator() {
        return SavingsInfo.CREATOR;
    }

    public static Parcelable.Creator<SearchModal> getSearchModalCreator() {
        return SearchModal.CREATOR;
    }

    public static Parcelable.Creator<SearchResultPersonalizedRanking> getSearchResultPersonalizedRankingCreator() {
        return SearchResultPersonalizedRanking.CREATOR;
    }

    /**
     * StaysPropertyType and StaysPropertyTypeGroup, returned here and in the next getter, each
     * have their own creator, so one getter cannot stand in for the other.
     */
    public static Parcelable.Creator<StaysPropertyType> getStaysPropertyTypeCreator() {
        return StaysPropertyType.CREATOR;
    }

    public static Parcelable.Creator<StaysPropertyTypeGroup> getStaysPropertyTypeGroupCreator() {
        return StaysPropertyTypeGroup.CREATOR;
    }

    /**
     * Adding another type here takes a new static method that returns its CREATOR field, plus the
     * matching import.
     */
    public static Parcelable.Creator<TransportTypeBadge> getTransportTypeBadgeCreator() {
        return TransportTypeBadge.CREATOR;
    }
}
