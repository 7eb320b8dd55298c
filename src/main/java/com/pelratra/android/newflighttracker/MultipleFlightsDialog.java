/*
 * A dialog that lets the user pick one flight when a search returns several. showDialog copies the
 * list into the arguments bundle, so it survives recreation of the dialog. onCreateDialog reads
 * the list back, sorts it by departure time, and builds a single-choice AlertDialog. The dialog's
 * FlightListAdapter inflates rows and binds each one through FlightRowHolder. A tap passes the
 * chosen flight to the host activity's startTrackingFlight and then dismisses.
 */
package com.pelratra.android.newflighttracker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ImageUtils;
import com.pelratra.android.flighttracker.ui.FlightTrackerDisplayUtils;
import com.pelratra.android.newflighttracker.schedule.FlightSortOption;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

public class MultipleFlightsDialog extends DialogFragment {

    private static final String KEY_FLIGHTS = "MultipleFlightsDialog.KEY_FLIGHTS";

    public static void showDialog(FragmentManager fragmentManager, List<FlightTrackerResponse> flights) {
        Bundle arguments = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList requires one. The caller's list
        // is not modified by the later sort.
        arguments.putParcelableArrayList(KEY_FLIGHTS, new ArrayList<>(flights));

        MultipleFlightsDialog dialog = new MultipleFlightsDialog();
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, "MultipleFlightsDialog");
    }

    /**
     * Assigned in onCreateDialog and shared by the adapter and handleSelection, so both index into
     * the same sorted list.
     */
    private List<FlightTrackerResponse> flights;

    private void handleSelection(int position) {
        // When the cast helper yields null, no tracking starts and the dialog is only dismissed.
        FlightTrackerSearchActivity activity = ContextUtils.castContextTo(getActivity(), FlightTrackerSearchActivity.class);
        if (activity != null) {
            activity.startTrackingFlight(flights.get(position));
        }

        // Dismissing this way avoids an exception if the host has already saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        flights = getArguments().getParcelableArrayList(KEY_FLIGHTS);
        Comparator<FlightTrackerResponse> flightSortComparator = FlightSortOption.DATETIME_ASCENDING_DEPARTURESTAB.getComparator();
        // The sort is done in place before the adapter exists, so a tapped position maps directly
        // to the flight drawn in that row.
        Collections.sort(flights, flightSortComparator);

        // The title is formatted with the number of flights, for example 3 for a three-flight
        // result.
        String title = getString(R.string.FLIGHT_TRACKER_MULTIPLE_FLIGHTS_TITLE, flights.size());
        FlightListAdapter adapter = new FlightListAdapter();

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setSingleChoiceItems(adapter, -1, (dialog, which) -> handleSelection(which))
                .create();
    }

    /**
     * Caches the row's view lookups. bindTo stores the flight that every populate method reads.
     */
    private static class FlightRowHolder {

        private final ImageView logo;
        private final TextView flightNumberView;
        private final TextView departureTimeView;
        private final TextView originCodeView;
        private final TextView arrivalTimeView;
        private final TextView overnightWarningView;
        private final TextView destinationCodeView;

        private FlightTrackerResponse flight;

        private FlightRowHolder(View itemView) {
            logo = (ImageView) itemView.findViewById(R.id.logo);
            flightNumberView = (TextView) itemView.findViewById(R.id.flightNumber);
            departureTimeView = (TextView) itemView.findViewById(R.id.departureTime);
            originCodeView = (TextView) itemView.findViewById(R.id.originCode);
            arrivalTimeView = (TextView) itemView.findViewById(R.id.arrivalTime);
            overnightWarningView = (TextView) itemView.findViewById(R.id.overnightWarning);
            destinationCodeView = (TextView) itemView.findViewById(R.id.destinationCode);
        }

        private void bindTo(FlightTrackerResponse flight) {
            this.flight = flight;
            populateLogo();
            populateFlightNumber();
            populateDepartureTime();
            populateOriginCode();
            populateArrivalTime();
            populateOvernightWarning();
            populateDestinationCode();
        }

        private void populateArrivalTime() {
            String arrivalTime = DateTimeUtils.formatTimeComponent(arrivalTimeView.getContext(), flight.getScheduledArrivalGateDateTime());
            arrivalTimeView.setText(arrivalTime);
        }

        private void populateDepartureTime() {
            String departureTime = DateTimeUtils.formatTimeComponent(departureTimeView.getContext(), flight.getScheduledDepartureGateDateTime());
            departureTimeView.setText(departureTime);
        }

        private void populateDestinationCode() {
            destinationCodeView.setText(flight.getArrivalAirportCode());
        }

        private void populateFlightNumber() {
            String flightNumber = FlightTrackerDisplayUtils.getAirlineNameAndFlightNumber(flightNumberView.getContext(), flight);
            flightNumberView.setText(flightNumber);
        }

        private void populateLogo() {
            Context context = logo.getContext();
            // The logo path from the response is turned into a full server image URL by AppConfig
            // and loaded asynchronously into the row.
            String airlineLogoUrl = KoinJavaComponent.<AppConfig>get(AppConfig.class).getServerImageUrl(flight.getAirlineLogoURL());
            ImageUtils.loadImageAsync(context, logo, airlineLogoUrl);
        }

        private void populateOriginCode() {
            originCodeView.setText(flight.getDepartureAirportCode());
        }

        /**
         * Compares calendar dates only. For example, a 23:30 departure landing at 01:10 the next
         * day shows "+1"; %+d always prints the sign, so a negative gap shows as "-1". Visibility
         * is set in both branches because recycled rows keep their old state.
         */
        private void populateOvernightWarning() {
            LocalDate departureDate = flight.getScheduledDepartureGateDateTime().toLocalDate();
            LocalDate arrivalDate = flight.getScheduledArrivalGateDateTime().toLocalDate();
            if (departureDate.equals(arrivalDate)) {
                overnightWarningView.setVisibility(View.GONE);
                return;
            }

            int days = DateTimeUtils.daysBetween(departureDate, arrivalDate);
            String warning = String.format(Locale.getDefault(), "%+d", days);
            overnightWarningView.setText(warning);
            overnightWarningView.setVisibility(View.VISIBLE);
        }
    }

    private class FlightListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return flights.size();
        }

        @Override
        public FlightTrackerResponse getItem(int position) {
            return flights.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable identity, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FlightRowHolder holder;
            // Inflates and attaches a holder only for new rows. Recycled rows reuse the holder
            // stored in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flighttracker_multiple_flights_item, parent, false);
                holder = new FlightRowHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FlightRowHolder) convertView.getTag();
            }

            holder.bindTo(getItem(position));
            return convertView;
        }
    }
}
