/*
 * Shows the selected airport's card and its terminal maps, and opens map directions when the
 * card's directions view is tapped. The activity pushes each new directory state into
 * onAirportsUpdated, which picks out the terminal-map state for the selected airport and then
 * calls onDataUpdated to redraw the views bound in onCreateView. Directions use the airport's
 * stored coordinates when both are non-zero. Otherwise the airport details are fetched from the
 * API first, and the intent is started on the main thread.
 */
package com.pelratra.android.directory.airportdetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.DirectoryState;
import com.pelratra.android.directory.model.DirectoryTerminalMap;
import com.pelratra.android.directory.model.DirectoryTerminalMapsState;
import com.pelratra.android.directory.model.LoadState;
import com.pelratra.android.stays.api.AirportApi;

import app.rx.SchedulerProvider;

import java.util.Collections;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class DirectoryAirportDetailsFragment extends BaseFragment {

    /**
     * Latest state from the activity, and the terminal-map entry that matches its selected
     * airport; both stay null until the first update.
     */
    private DirectoryState directoryAirportsState = null;
    private DirectoryTerminalMapsState directoryAirportDetailsState = null;

    private DirectoryAirportCardView airportCard;
    private DirectoryAirportTerminalMapsCardView mapsCard;
    private View noMaps;
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Reads on the io scheduler and delivers on main so that startActivity runs on the UI thread.
     * The subscription goes through addSubscription, and errors are only logged.
     */
    private void fetchFullAirportInfo(String airportCode) {
        AirportApi airportsApi = KoinJavaComponent.get(AirportApi.class);
        addSubscription(airportsApi.getAirportDetails(airportCode).subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(airportDetails2 -> {
                    Intent intent = getLaunchDirectionsIntent(airportDetails2.getLatitude(), airportDetails2.getLongitude());
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                }, Rx3Utils.rx3LogExceptions()));
    }

    /**
     * Returns a map directions intent, or null when no activity can handle it.
     */
    private Intent getLaunchDirectionsIntent(double lat, double lng) {
        // The %s slots receive each double's string form, so latitude 52.5 and longitude 13.4 give
        // daddr=52.5,13.4.
        final Uri uri = Uri.parse(String.format(DirectoryAirportCardView.MAP_URI_FORMAT, lat, lng));
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(uri);
        // Returning null when no installed app resolves the URI lets callers skip startActivity
        // instead of hitting ActivityNotFoundException.
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    private void onDataUpdated() {
        // Missing state falls back to no airport, NOT_YET_REQUESTED and an empty map list, so the
        // code below never deals with null.
        DirectoryAirport selectedAirport = directoryAirportsState != null ? directoryAirportsState.getSelectedAirport() : null;
        LoadState detailsLoadState = directoryAirportDetailsState != null ? directoryAirportDetailsState.getLoadState()
                : LoadState.NOT_YET_REQUESTED;
        List<DirectoryTerminalMap> detailsTerminalMaps = directoryAirportDetailsState != null
                ? directoryAirportDetailsState.getTerminalMaps() : Collections.emptyList();

        if (selectedAirport != null) {
            airportCard.setAirport(selectedAirport, airport -> {
                // Without coordinates, the full airport info has to be fetched first
                if (airport.getLatitude() != 0 && airport.getLongitude() != 0) {
                    Intent intent = getLaunchDirectionsIntent(airport.getLatitude(), airport.getLongitude());
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                } else {
                    fetchFullAirportInfo(airport.getAirportCode());
                }
            });
            mapsCard.setDetails(detailsTerminalMaps);
            // The no-maps note appears only after loading reaches a result state with zero maps,
            // not while a request is still pending.
            noMaps.setVisibility(detailsLoadState.isResultState() && detailsTerminalMaps.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // With no selection all three views are hidden; a later setAirport call makes the
            // airport card visible again.
            mapsCard.setVisibility(View.GONE);
            noMaps.setVisibility(View.GONE);
            airportCard.setVisibility(View.GONE);
        }
    }

    public void onAirportsUpdated(DirectoryState state) {
        directoryAirportsState = state;

        if (state != null && state.getSelectedAirport() != null) {
            String selectedCode = state.getSelectedAirport().getAirportCode();

            for (DirectoryTerminalMapsState details : state.getAirportDetails()) {
                // If no entry matches, the terminal-map state held from before is kept as it is.
                if (selectedCode.equals(details.getAirportCode())) {
                    directoryAirportDetailsState = details;
                    break;
                }
            }
        }
        onDataUpdated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.directory_airportdetails_fragment, container, false);
        airportCard = (DirectoryAirportCardView) view.findViewById(R.id.airportCard);
        mapsCard = (DirectoryAirportTerminalMapsCardView) view.findViewById(R.id.mapsCard);
        noMaps = view.findViewById(R.id.noMaps);
        return view;
    }
}
