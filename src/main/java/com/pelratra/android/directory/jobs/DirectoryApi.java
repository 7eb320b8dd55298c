package com.pelratra.android.directory.jobs;

import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.directory.model.DirectoryAirlineFeeOverview;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.DirectoryTerminalMap;

import g.b.m.b.d0;

import java.util.List;

import l.a0.f_2;
import l.a0.t;

/**
 * Directory endpoints. Each call returns a single result that the jobs pass on to their success or
 * error handlers.
 */
public interface DirectoryApi {

    @f_2("/h/mobileapis/directory/airlines")
    d0<List<DirectoryAirline>> getAirlines();

    /**
     * The mask parameter is fixed in the path string. Only getTerminalMaps takes a caller value,
     * the airport code.
     */
    @f_2("/h/mobileapis/fees?mask=json")
    d0<List<DirectoryAirlineFeeOverview>> getAirlineFeeOverviews();

    @f_2("/a/api/airports/v2/airportsWithMaps")
    d0<List<DirectoryAirport>> getAirports();

    @f_2("/a/api/airports/v2/terminalMaps")
    d0<List<DirectoryTerminalMap>> getTerminalMaps(@t("code") String code);

}
