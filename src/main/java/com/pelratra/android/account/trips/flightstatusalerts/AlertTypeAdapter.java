/*
 * Spinner adapter over the enabled PreferenceType values that shows each one as its
 * FlightStatusAlert title and optional description. getView and getDropDownView inflate different
 * row layouts and then share fillViewDetails to fill them in.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.model.enums.FlightStatusAlert;
import com.pelratra.android.trips.models.preferences.PreferenceType;

import java.util.List;

public class AlertTypeAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Filled once in the constructor, so the adapter shows the enabled types as they were when it
     * was created.
     */
    private List<PreferenceType> alertTypes;

    public AlertTypeAdapter() {
        this.alertTypes = PreferenceType.getEnabledTypes();
    }

    @Override
    public int getCount() {
        return alertTypes.size();
    }

    @Override
    public PreferenceType getItem(int position) {
        return alertTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the list has no other stable key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.trips_flight_alert_type_row, parent, false);
        }
        fillViewDetails(position, convertView);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.trips_flight_alert_type_dropdown_row, parent, false);
        }
        fillViewDetails(position, convertView);
        return convertView;
    }

    private void fillViewDetails(int position, View rowView) {
        TextView alertTypeText = (TextView) rowView.findViewById(R.id.trips_settings_alert_type);
        TextView alertTypeDescription = (TextView) rowView.findViewById(R.id.trips_settings_alert_description);

        // Each PreferenceType must match a FlightStatusAlert constant by name, otherwise valueOf
        // throws.
        alertTypeText.setText(FlightStatusAlert.valueOf(getItem(position).name()).getTitle());

        Integer description = FlightStatusAlert.valueOf(getItem(position).name()).getDescription();
        // The description is set to an empty string rather than skipped, so a reused row never
        // keeps the previous item's description.
        if (description == null) {
            alertTypeDescription.setText("");
        }
        else {
            alertTypeDescription.setText(description);
        }
    }
}
