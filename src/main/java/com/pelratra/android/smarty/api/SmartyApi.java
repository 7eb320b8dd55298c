package com.pelratra.android.smarty.api;

import com.pelratra.android.smarty.model.SmartyResultBase;

import g.b.m.b.n;

import java.util.List;

import l.a0.c_2;
import l.a0.e_2;
import l.a0.f_2;

public interface SmartyApi {
    /**
     * Of these constants, only ROOT_PATH_V1 is referenced by an annotation below. Editing the
     * others changes no request, and editing ROOT_PATH_V1 changes getSmartyAirports.
     */
    public static final String ROOT_PATH_HC = "/mvm/algolia/search";
    public static final String ROOT_PATH_V0 = "/{feature}?f=j";
    public static final String ROOT_PATH_V1 = "/{feature}?f=j&v=v1";
    public static final String ROOT_PATH_V2 = "/mvm/smartyv2/search";

    /**
     * The V2 and HC lookups take the same three values, lc, lc_cc and where, but no feature.
     */
    @l.a0.o("/mvm/smartyv2/search")
    @e_2
    n<List<SmartyResultBase>> getSmartyAirportsCitiesLandmarksAndHotelsV2(@c_2("lc") String lc, @c_2("lc_cc") String lcCc, @c_2("where") String where);

    @l.a0.o("/mvm/algolia/search")
    @e_2
    n<List<SmartyResultBase>> getSmartyHcAirportsCitiesLandmarksAndHotels(@c_2("lc") String lc, @c_2("lc_cc") String lcCc, @c_2("where") String where);

    /**
     * getHotelChains fixes c to an empty value in its path, while the hotel filter methods take c
     * from the caller.
     */
    @l.a0.o("/{feature}?f=j&s=87&c=&cv=6")
    n<List<SmartyResultBase>> getHotelChains(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where);

    @l.a0.o("/{feature}?f=j&v=v1&s=84")
    n<List<SmartyResultBase>> getPlaces(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where);

    /**
     * Ground transfers take only the search text, with no locale or feature, on the smartyv2 path.
     */
    @f_2("/mvm/smartyv2/search?s=k4b_ground")
    n<List<SmartyResultBase>> getGroundTransfers(@l.a0.t("where") String where);

    /**
     * getSmartyAirlines and getSmartyCountries omit v=v1, in the same form as ROOT_PATH_V0.
     */
    @f_2("/{feature}?f=j&s=airline")
    n<List<SmartyResultBase>> getSmartyAirlines(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where);

    /**
     * This is the only feature-path method whose s value comes from the caller, and the others fix
     * s in the path.
     */
    @f_2(ROOT_PATH_V1)
    n<List<SmartyResultBase>> getSmartyAirports(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("s") String s, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where);

    @f_2("/{feature}?f=j&v=v1&s=50")
    n<List<SmartyResultBase>> getSmartyAirportsCitiesLandmarksAndHotels(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where);

    @f_2("/{feature}?f=j&v=v1&s=realairports")
    n<List<SmartyResultBase>> getSmartyAirportsWithoutMetroCodesOrRailStations(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where);

    @f_2("/{feature}?f=j&v=v1&s=66")
    n<List<SmartyResultBase>> getSmartyCarAirportsAndCitiesAndAddresses(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where);

    @f_2("/{feature}?f=j&s=countryonly")
    n<List<SmartyResultBase>> getSmartyCountries(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where);

    @f_2("/{feature}?f=j&v=v1&s=crcg")
    n<List<SmartyResultBase>> getSmartyDestinations(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where);

    @f_2("/{feature}?f=j&v=v1&s=25")
    n<List<SmartyResultBase>> getSmartyHotelLocationFilter(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where, @l.a0.t("c") String c);

    @f_2("/{feature}?f=j&v=v1&s=lmncaneighborhoodshotels")
    n<List<SmartyResultBase>> getSmartyHotelMapLocationFilter(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where, @l.a0.t("c") String c);

    @f_2("/{feature}?f=j&v=v1&s=hbr")
    n<List<SmartyResultBase>> getSmartyHotelNamesAndBrands(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where, @l.a0.t("c") String c);

    @f_2("/{feature}?f=j&v=v1&s=69")
    n<List<SmartyResultBase>> getSmartyPackageDestinations(@l.a0.s(encoded = true, value = "feature") String feature, @l.a0.t("lc") String lc, @l.a0.t("lc_cc") String lcCc, @l.a0.t("where") String where);
}
