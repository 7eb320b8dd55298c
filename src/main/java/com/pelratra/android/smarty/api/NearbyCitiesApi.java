package com.pelratra.android.smarty.api;

import com.pelratra.android.smarty.model.City;

import g.b.m.b.d0;

import java.util.List;

import l.a0.f_2;

public interface NearbyCitiesApi {
    /**
     * Looks up cities for a latitude and longitude given as doubles.
     */
    @f_2("/h/mobileapis/misc/citiesByGeoCode?mask=json")
    d0<List<City>> getNearbyCities(@l.a0.t("lat") double lat, @l.a0.t("lon") double lon);
}
