/*
 * Popular-destination card data from the server: display names, image URL, city id and the nested
 * deal, parsed by Gson and passed as a Parcelable. buildFlightSearchRequest turns the deal into a
 * round-trip economy flight search. getStaysLocation turns the names and city id into a city-level
 * stays location. The flight-side builders all read from deal, so they need it non-null. Parcel
 * write and read keep the same field order, with the deal nested first through
 * PopularDestinationDeal.CREATOR.
 */
package com.pelratra.android.smarty.net.po;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;

import java.util.ArrayList;
import java.util.List;

public class PopularDestinationResult implements Parcelable {

    @SerializedName("deal")
    private final PopularDestinationDeal deal;

    @SerializedName("destinationName")
    private final String destinationName;

    @SerializedName("cityImageUrl")
    private final String imageUrl;

    @SerializedName("originName")
    private final String originName;

    @SerializedName("cityId")
    private final String cityId;

    @SerializedName("cityName")
    private final String cityName;

    public PopularDestinationResult() {
        deal = null;
        destinationName = null;
        imageUrl = null;
        originName = null;
        cityId = null;
        cityName = null;
    }

    public PopularDestinationDeal getDeal() {
        return deal;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Builds two legs in order. The outbound leg runs from the deal's origin airport to its
     * destination on the depart date. The return leg runs back on the return date with the two
     * swapped. Both legs use exact dates, the economy cabin and the FRONT_DOOR page type.
     */
    public StreamingFlightSearchRequest buildFlightSearchRequest() {
        PtcParams ptcParams = getPtcParams();
        CabinClass cabinClass = CabinClass.ECONOMY;
        List<StreamingFlightSearchRequestLeg> requestLegs = new ArrayList<>();
        StreamingFlightSearchRequestLeg departLeg = new StreamingFlightSearchRequestLeg.Builder()
                .setOrigin(getOriginAirportParams())
                .setDestination(getDestinationAirportParams())
                .setDepartureDate(deal.getDepartDate())
                .setDepartureFlex(DatePickerFlexibleDateOption.EXACT)
                .build();
        StreamingFlightSearchRequestLeg returnLeg = new StreamingFlightSearchRequestLeg.Builder()
                .setOrigin(getDestinationAirportParams())
                .setDestination(getOriginAirportParams())
                .setDepartureDate(deal.getReturnDate())
                .setDepartureFlex(DatePickerFlexibleDateOption.EXACT)
                .build();

        requestLegs.add(departLeg);
        requestLegs.add(returnLeg);
        return new StreamingFlightSearchRequest(ptcParams, cabinClass, requestLegs, SearchPageType.FRONT_DOOR);
    }

    /**
     * When destinationName splits on commas into exactly two parts, the text after the comma
     * becomes the neighborhood, keeping any leading space: "Springfield, Ohio" gives " Ohio". With
     * no comma, or with two commas, the whole name is used. "Springfield," also keeps the whole
     * name, because split drops trailing empty parts. destinationName must be non-null, and
     * cityName and cityId each fill two of the constructor's slots.
     */
    public StaysSearchRequestLocation getStaysLocation() {
        String neighborhood = destinationName;
        if (destinationName.split(",").length == 2) {
            neighborhood = destinationName.split(",")[1];
        }
        return new StaysSearchRequestLocation(destinationName, null, neighborhood,
            cityName, null, null,
            null, cityName, SearchLocationType.CITY,
            new StaysSearchRequestLocationIDSimple(cityId),
            cityId);
    }

    /**
     * Every traveler in the deal is counted as an adult, with PtcParams.singleAdult() handed to
     * buildSafe.
     */
    private PtcParams getPtcParams() {
        return new PtcParams.PtcParamsBuilder()
                .setAdultsCount(deal.getNumTravelers())
                .buildSafe(PtcParams.singleAdult());
    }

    /**
     * The airport code becomes the primary search-form text, and originName becomes the display
     * name and secondary text; getDestinationAirportParams mirrors this for the destination side.
     */
    private FlightSearchAirportParams getOriginAirportParams() {
        return new FlightSearchAirportParams.Builder()
                .setAirportCode(deal.getOriginAirportCode())
                .setDisplayName(originName)
                .setSearchFormPrimary(deal.getOriginAirportCode())
                .setSearchFormSecondary(originName)
                .build();
    }

    private FlightSearchAirportParams getDestinationAirportParams() {
        return new FlightSearchAirportParams.Builder()
                .setAirportCode(deal.getDestinationAirportCode())
                .setDisplayName(destinationName)
                .setSearchFormPrimary(deal.getDestinationAirportCode())
                .setSearchFormSecondary(destinationName)
                .build();
    }

    /**
     * Same values as the private no-arg overload, plus the nearby-airports flag chosen by the
     * caller.
     */
    public FlightSearchAirportParams getDestinationAirportParams(boolean includeNearbyAirports) {
        return new FlightSearchAirportParams.Builder()
                .setAirportCode(deal.getDestinationAirportCode())
                .setDisplayName(destinationName)
                .setSearchFormPrimary(deal.getDestinationAirportCode())
                .setSearchFormSecondary(destinationName)
                .setIncludeNearbyAirports(includeNearbyAirports)
                .build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, this.deal, flags);
        dest.writeString(this.destinationName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.originName);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
    }

    public PopularDestinationResult(Parcel in) {
        // deal is read with PopularDestinationDeal.CREATOR before the strings, matching the order
        // writeToParcel used.
        this.deal = ParcelUtils.readParcelable(in, PopularDestinationDeal.CREATOR);
        this.destinationName = in.readString();
        this.imageUrl = in.readString();
        this.originName = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
    }

    public static final Parcelable.Creator<PopularDestinationResult> CREATOR = new Parcelable.Creator<PopularDestinationResult>() {
        @Override
        public PopularDestinationResult createFromParcel(Parcel source) {
            return new PopularDestinationResult(source);
        }

        @Override
        public PopularDestinationResult[] newArray(int size) {
            return new PopularDestinationResult[size];
        }
    };
}
