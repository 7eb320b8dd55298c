/*
 * Lists the kinds of location search, each pairing a hint string resource and a
 * location-permission explanation resource with the SmartyApi endpoint it queries and the result
 * types it accepts. Callers use request, which adds the device language and the configured country
 * code, lets the constant's performRequest pick the endpoint and its arguments, and turns an empty
 * Maybe into an empty list. supportsSmartyResult is a pure instanceof check, which
 * RecentLocationsStore uses to show and clear only the stored results that fit the current
 * vertical. Some resources and the flight search type come from AppConfig and ExtendedAppConfig
 * through Koin, so Koin must be able to supply both.
 */
package com.pelratra.android.smarty;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.smarty.api.SmartyApi;
import com.pelratra.android.smarty.api.SmartyFeature;
import com.pelratra.android.smarty.model.SmartyHotelChain;
import com.pelratra.android.smarty.model.SmartyResultAddress;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultCity;
import com.pelratra.android.smarty.model.SmartyResultCountry;
import com.pelratra.android.smarty.model.SmartyResultCountryGroup;
import com.pelratra.android.smarty.model.SmartyResultFreeRegion;
import com.pelratra.android.smarty.model.SmartyResultHotel;
import com.pelratra.android.smarty.model.SmartyResultHotelBrand;
import com.pelratra.android.smarty.model.SmartyResultHotelBrandGroup;
import com.pelratra.android.smarty.model.SmartyResultLandmark;
import com.pelratra.android.smarty.model.SmartyResultNeighborhood;
import com.pelratra.android.smarty.model.SmartyResultRegion;
import com.pelratra.android.smarty.model.SmartyResultRestaurant;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.koin.java.KoinJavaComponent;

/**
 * The type of search that we are performing.
 */
public enum SmartyVertical {
    /**
     * Airport search. It shares its hint and explanation with CAR, PACKAGE_ORIGIN,
     * AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS and GROUND_TRANSFER.
     */
    FLIGHT(AppResources.StringResourceIds.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            // The flag is read on each request, so a config change applies from the next search;
            // when set it uses newSmartySearchType, otherwise oldSmartySearchType.
            String smartySearchType = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isFeatureFlightSearchByApiCode() ? newSmartySearchType : oldSmartySearchType;
            return smartyApi.getSmartyAirports(SmartyFeature.get(), smartySearchType, locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // Only airports pass, so a FLIGHT store shows no recent cities or regions even if
            // another vertical saved them.
            return smartyResult instanceof SmartyResultAirport;
        }

    },
    /**
     * Sends the same request as FLIGHT, but its filter lets stored regions and free regions
     * through as well.
     */
    FLIGHT_WITH_REGION(AppResources.StringResourceIds.NEW_SMARTY_FLIGHTS_WITH_REGION_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            String smartySearchType = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isFeatureFlightSearchByApiCode() ? newSmartySearchType : oldSmartySearchType;
            return smartyApi.getSmartyAirports(SmartyFeature.get(), smartySearchType, locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            return smartyResult instanceof SmartyResultAirport
                    || smartyResult instanceof SmartyResultRegion
                    || smartyResult instanceof SmartyResultFreeRegion;
        }
    },
    CAR(AppResources.StringResourceIds.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_CAR_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            // One endpoint returns all three accepted kinds; the search type flag plays no part
            // here.
            return smartyApi.getSmartyCarAirportsAndCitiesAndAddresses(SmartyFeature.get(), locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            return smartyResult instanceof SmartyResultAirport
                    || smartyResult instanceof SmartyResultCity
                    || smartyResult instanceof SmartyResultAddress;
        }

    },
    /**
     * Unlike HOTEL, it calls its endpoint without SmartyFeature.get() or the fixed "mv/marvel"
     * argument.
     */
    HOTEL_ALGOLIA(AppResources.StringResourceIds.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            return smartyApi.getSmartyHcAirportsCitiesLandmarksAndHotels(locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // Nine result types, the same set as HOTEL and HOTEL_V2.
            return smartyResult instanceof SmartyResultAirport
                    || smartyResult instanceof SmartyResultCity
                    || smartyResult instanceof SmartyResultHotel
                    || smartyResult instanceof SmartyResultLandmark
                    || smartyResult instanceof SmartyResultRegion
                    || smartyResult instanceof SmartyResultCountry
                    || smartyResult instanceof SmartyResultNeighborhood
                    || smartyResult instanceof SmartyResultFreeRegion
                    || smartyResult instanceof SmartyResultAddress;
        }
    },
    HOTEL(AppResources.StringResourceIds.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            // The fixed "mv/marvel" string goes first, in place of the SmartyFeature.get() value
            // that other constants pass.
            return smartyApi.getSmartyAirportsCitiesLandmarksAndHotels("mv/marvel", locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            return smartyResult instanceof SmartyResultAirport
                    || smartyResult instanceof SmartyResultCity
                    || smartyResult instanceof SmartyResultHotel
                    || smartyResult instanceof SmartyResultLandmark
                    || smartyResult instanceof SmartyResultRegion
                    || smartyResult instanceof SmartyResultCountry
                    || smartyResult instanceof SmartyResultNeighborhood
                    || smartyResult instanceof SmartyResultFreeRegion
                    || smartyResult instanceof SmartyResultAddress;
        }
    },
    HOTEL_V2(AppResources.StringResourceIds.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            // Calls the V2 endpoint with only locale, country and term, and keeps the nine-type
            // filter of HOTEL.
            return smartyApi.getSmartyAirportsCitiesLandmarksAndHotelsV2(locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            return smartyResult instanceof SmartyResultAirport
                    || smartyResult instanceof SmartyResultCity
                    || smartyResult instanceof SmartyResultHotel
                    || smartyResult instanceof SmartyResultLandmark
                    || smartyResult instanceof SmartyResultRegion
                    || smartyResult instanceof SmartyResultCountry
                    || smartyResult instanceof SmartyResultNeighborhood
                    || smartyResult instanceof SmartyResultFreeRegion
                    || smartyResult instanceof SmartyResultAddress;
        }
    },
    /**
     * Sends the same request as HOTEL but accepts five types, leaving out regions, free regions,
     * countries and addresses.
     */
    HOTEL_PRICE_ALERTS(AppResources.StringResourceIds.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            return smartyApi.getSmartyAirportsCitiesLandmarksAndHotels("mv/marvel", locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            return smartyResult instanceof SmartyResultAirport
                    || smartyResult instanceof SmartyResultCity
                    || smartyResult instanceof SmartyResultHotel
                    || smartyResult instanceof SmartyResultLandmark
                    || smartyResult instanceof SmartyResultNeighborhood;
        }
    },
    /**
     * Built with the one-argument constructor, so getPermissionExplanationRes returns 0.
     */
    HOTEL_NAMES_AND_BRANDS(AppResources.StringResourceIds.SMARTY_HOTEL_NAMES_BRANDS_HINT_NEW) {
        @Override
        protected Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            // One of three constants that forward queryTerm, the extra argument given to request.
            return smartyApi.getSmartyHotelNamesAndBrands(SmartyFeature.get(), locale, country, searchTerm, queryTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // Accepts brand groups, brands and hotels, so a recent hotel picked in HOTEL also
            // shows up here.
            return smartyResult instanceof SmartyResultHotelBrandGroup
                    || smartyResult instanceof SmartyResultHotelBrand
                    || smartyResult instanceof SmartyResultHotel;
        }

    },
    /**
     * Makes the same request as FLIGHT and applies the same airport-only filter; only the constant
     * differs.
     */
    PACKAGE_ORIGIN(AppResources.StringResourceIds.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            String smartySearchType = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isFeatureFlightSearchByApiCode() ? newSmartySearchType : oldSmartySearchType;
            return smartyApi.getSmartyAirports(SmartyFeature.get(), smartySearchType, locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            return smartyResult instanceof SmartyResultAirport;
        }
    },
    PACKAGE_DESTINATION(AppResources.StringResourceIds.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            // Uses the package-destinations endpoint with the fixed "mv/marvel" argument, as GUIDE
            // and ROAD_TRIP also do.
            return smartyApi.getSmartyPackageDestinations("mv/marvel", locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // The hotel nine-type set minus addresses.
            return smartyResult instanceof SmartyResultAirport
                    || smartyResult instanceof SmartyResultCity
                    || smartyResult instanceof SmartyResultHotel
                    || smartyResult instanceof SmartyResultLandmark
                    || smartyResult instanceof SmartyResultRegion
                    || smartyResult instanceof SmartyResultCountry
                    || smartyResult instanceof SmartyResultNeighborhood
                    || smartyResult instanceof SmartyResultFreeRegion;
        }
    },
    PLACES(AppResources.StringResourceIds.NEW_SMARTY_HOTEL_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            // Calls getPlaces with the fixed "mv/marvel" argument.
            return smartyApi.getPlaces("mv/marvel", locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // The only constant here that accepts SmartyResultRestaurant.
            return smartyResult instanceof SmartyResultHotel
                || smartyResult instanceof SmartyResultAirport
                || smartyResult instanceof SmartyResultAddress
                || smartyResult instanceof SmartyResultLandmark
                || smartyResult instanceof SmartyResultCity
                || smartyResult instanceof SmartyResultRestaurant;
        }
    },
    /**
     * getHotelChainText runs once, while the enum class initialises, so the hint keeps the
     * renaming flag's value from that moment.
     */
    HOTEL_CHAINS(getHotelChainText(), AppResources.StringResourceIds.LOCATION_EXPLANATION_HOTEL_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            return smartyApi.getHotelChains("mv/marvel", locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // Accepts SmartyHotelChain, which is named unlike the SmartyResult* types, and hotel
            // brands.
            return smartyResult instanceof SmartyHotelChain
                    || smartyResult instanceof SmartyResultHotelBrand;
        }
    },
    /**
     * Trip destination search with its own hint and explanation resources.
     */
    DESTINATION(AppResources.StringResourceIds.SMARTY_TRIP_DESTINATION_HINT, AppResources.StringResourceIds.LOCATION_EXPLANATION_TRIPS) {
        @Override
        protected Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            return smartyApi.getSmartyDestinations(SmartyFeature.get(), locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // The only constant that accepts SmartyResultCountryGroup.
            return smartyResult instanceof SmartyResultCountry
                    || smartyResult instanceof SmartyResultRegion
                    || smartyResult instanceof SmartyResultCity
                    || smartyResult instanceof SmartyResultCountryGroup;
        }
    },
    /**
     * Built with the one-argument constructor, so its permission explanation resource is 0.
     */
    HOTEL_LOCATION_FILTER(AppResources.StringResourceIds.SMARTY_HOTELS_LOCATION_FILTER_HINT) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            // Forwards queryTerm along with the search term.
            return smartyApi.getSmartyHotelLocationFilter(SmartyFeature.get(), locale, country, searchTerm, queryTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // Eight types; unlike the hotel search set it leaves out addresses.
            return smartyResult instanceof SmartyResultCity
                    || smartyResult instanceof SmartyResultRegion
                    || smartyResult instanceof SmartyResultFreeRegion
                    || smartyResult instanceof SmartyResultCountry
                    || smartyResult instanceof SmartyResultLandmark
                    || smartyResult instanceof SmartyResultHotel
                    || smartyResult instanceof SmartyResultNeighborhood
                    || smartyResult instanceof SmartyResultAirport;
        }
    },
    /**
     * The explanation resource comes from getExplanationText, evaluated once when the enum is
     * first loaded.
     */
    HOTEL_MAP_LOCATION_FILTER(AppResources.StringResourceIds.SMARTY_HOTELS_MAP_LOCATION_FILTER_HINT_V2, getExplanationText()) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            // Forwards queryTerm, as HOTEL_LOCATION_FILTER does, but to the map filter endpoint.
            return smartyApi.getSmartyHotelMapLocationFilter(SmartyFeature.get(), locale, country, searchTerm, queryTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // Five types, including addresses, which HOTEL_LOCATION_FILTER rejects.
            return smartyResult instanceof SmartyResultCity
                    || smartyResult instanceof SmartyResultLandmark
                    || smartyResult instanceof SmartyResultHotel
                    || smartyResult instanceof SmartyResultNeighborhood
                    || smartyResult instanceof SmartyResultAddress;
        }
    },
    /**
     * Built with the one-argument constructor, so getPermissionExplanationRes returns 0.
     */
    COUNTRIES(AppResources.StringResourceIds.SMARTY_COUNTRIES_HINT) {
        @Override
        protected Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            return smartyApi.getSmartyCountries(SmartyFeature.get(), locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            return smartyResult instanceof SmartyResultCountry;
        }
    },
    /**
     * Built with the one-argument constructor, so getPermissionExplanationRes returns 0.
     */
    AIRLINES(AppResources.StringResourceIds.SMARTY_AIRLINES_HINT) {
        @Override
        protected Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            return smartyApi.getSmartyAirlines(SmartyFeature.get(), locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // The only constant that accepts airlines.
            return smartyResult instanceof SmartyResultAirline;
        }
    },
    /**
     * Has the flight hint and explanation, but a dedicated endpoint and no search type flag.
     */
    AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS(AppResources.StringResourceIds.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            return smartyApi.getSmartyAirportsWithoutMetroCodesOrRailStations(SmartyFeature.get(), locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            return smartyResult instanceof SmartyResultAirport;
        }
    },
    /**
     * Same request as PACKAGE_DESTINATION, with its own hint and explanation resources.
     */
    GUIDE(AppResources.StringResourceIds.SMARTY_GUIDE_DESTINATION_HINT, AppResources.StringResourceIds.LOCATION_EXPLANATION_GUIDES) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            return smartyApi.getSmartyPackageDestinations("mv/marvel", locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // Accepts four area types but no airports, hotels or landmarks.
            return smartyResult instanceof SmartyResultCity
                    || smartyResult instanceof SmartyResultCountry
                    || smartyResult instanceof SmartyResultRegion
                    || smartyResult instanceof SmartyResultFreeRegion;
        }
    },
    /**
     * Makes the same request as GUIDE but keeps only cities.
     */
    ROAD_TRIP(AppResources.StringResourceIds.SMARTY_ROADTRIP_DESTINATION_HINT, AppResources.StringResourceIds.LOCATION_EXPLANATION_GUIDES) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            return smartyApi.getSmartyPackageDestinations("mv/marvel", locale, country, searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            return smartyResult instanceof SmartyResultCity;
        }
    },
    GROUND_TRANSFER(AppResources.StringResourceIds.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT, AppResources.StringResourceIds.LOCATION_EXPLANATION_FLIGHT_SEARCH) {
        @Override
        public Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm) {
            // Passes only the search term, so locale, country and queryTerm do not affect the
            // result.
            return smartyApi.getGroundTransfers(searchTerm);
        }

        @Override
        public boolean supportsSmartyResult(SmartyResultBase smartyResult) {
            // Four types, including hotels, which the other flight-hint constants reject.
            return smartyResult instanceof SmartyResultAirport
                || smartyResult instanceof SmartyResultCity
                || smartyResult instanceof SmartyResultAddress
                || smartyResult instanceof SmartyResultHotel;
        }
    };
    /**
     * The flight verticals pick one of these two search type values for each request, depending on
     * the AppConfig flag.
     */
    private static final String newSmartySearchType = "air3";
    private static final String oldSmartySearchType = "air2";

    private final int hintRes;
    /**
     * 0 for constants built with the one-argument constructor.
     */
    private final int locationPermissionRes;

    /**
     * Reads ExtendedAppConfig through Koin on each call; HOTEL_MAP_LOCATION_FILTER captures the
     * result once, at enum initialisation.
     */
    public static int getExplanationText() {
        return ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ?
            AppResources.StringResourceIds.LOCATION_EXPLANATION_STAY_MAP_LOCATION_FILTER : AppResources.StringResourceIds.LOCATION_EXPLANATION_HOTEL_MAP_LOCATION_FILTER;
    }

    /**
     * Same flag as getExplanationText, choosing between the property-chain and hotel-chain hint
     * resources.
     */
    public static int getHotelChainText() {
        return ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ?
            AppResources.StringResourceIds.NEW_SMARTY_PROPERTY_CHAINS_HINT_TEXT : AppResources.StringResourceIds.NEW_SMARTY_HOTEL_CHAINS_HINT_TEXT;
    }

    SmartyVertical(int hintRes) {
        // Delegates with 0 as the permission explanation resource.
        this(hintRes, 0);
    }

    SmartyVertical(int hintRes, int locationPermissionRes) {
        this.hintRes = hintRes;
        this.locationPermissionRes = locationPermissionRes;
    }

    /**
     * Resource for the optional hint text adapter suggests to the user.
     *
     * @return String resource.
     */
    public int getHintText() {
        // Fixed per constant; for HOTEL_CHAINS it holds the value chosen when the enum was first
        // loaded.
        return hintRes;
    }

    /**
     * Resource for the permission explanation text.
     *
     * @return String resource.
     */
    public int getPermissionExplanationRes() {
        // Callers get 0 for HOTEL_NAMES_AND_BRANDS, HOTEL_LOCATION_FILTER, COUNTRIES and AIRLINES.
        return locationPermissionRes;
    }

    /**
     * Allow vertical to request search results from the appropriate API endpoint.
     *
     * @param smartyApi the api service.
     * @param query     the query string.
     * @return the search result observable.
     */
    public Single<List<SmartyResultBase>> request(SmartyApi smartyApi, String query, String extra) {
        // Only the language code is sent, for example "en" for an en_US default locale; the region
        // comes from AppConfig.
        final String language = Locale.getDefault().getLanguage();
        // Read on each call, so a country change in AppConfig applies to the next request.
        final String country = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getCountryCode();
        // A Maybe that completes with no item becomes a Single that emits an empty list; errors
        // still arrive as errors. The extra argument reaches the endpoint only for the three
        // constants that forward queryTerm.
        return performRequest(smartyApi, language, country, query, extra).defaultIfEmpty(Collections.emptyList());
    }

    /**
     * Declared protected; constants may widen it to public, and most do.
     */
    protected abstract Maybe<List<SmartyResultBase>> performRequest(SmartyApi smartyApi, String locale, String country, String searchTerm, String queryTerm);

    /**
     * Report whether the specified {@link SmartyResultBase} was a valid return for the request.
     *
     * @param smartyResult the smart result to test against
     * @return {@code true} if supported
     */
    public abstract boolean supportsSmartyResult(SmartyResultBase smartyResult);
}
