/*
 * RecyclerView adapter for the alert phone numbers. Each row shows the number, its alert-type
 * title and a "tap to confirm" hint while the number is unconfirmed. Row taps are routed to
 * editOrVerifyPhone and delete taps to deletePhone on the hosting
 * TripsFlightStatusAlertsSendersActivity.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.model.enums.FlightStatusAlert;
import com.pelratra.android.trips.models.preferences.AlertPhoneNumber;

import java.util.Collections;
import java.util.List;

public class PhoneNumbersAdapter extends RecyclerView.Adapter<PhoneNumbersAdapter.PhoneNumberViewHolder> {

    /**
     * Empty until setPhoneNumbers is first called, so the list shows no rows before any response
     * arrives.
     */
    private List<AlertPhoneNumber> phoneNumbers = Collections.emptyList();

    @Override
    public PhoneNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trips_flight_alert_phone_row, parent, false);
        return new PhoneNumberViewHolder(root);
    }

    @Override
    public void onBindViewHolder(PhoneNumberViewHolder holder, int position) {
        holder.bindTo(phoneNumbers.get(position));
    }

    @Override
    public int getItemCount() {
        return phoneNumbers.size();
    }

    /**
     * Keeps the caller's list by reference and redraws every row, since there is no item-level
     * diff.
     */
    public void setPhoneNumbers(List<AlertPhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
        notifyDataSetChanged();
    }

    static class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

        private final TextView phoneNumber;
        private final TextView notificationType;
        private final TextView tapToConfirmMobileNumber;
        private final View delete;

        private PhoneNumberViewHolder(View itemView) {
            super(itemView);
            phoneNumber = (TextView) itemView.findViewById(R.id.phone);
            notificationType = (TextView) itemView.findViewById(R.id.notificationType);
            tapToConfirmMobileNumber = (TextView) itemView.findViewById(R.id.tapToConfirmMobileNumber);
            delete = itemView.findViewById(R.id.delete);
        }

        public void bindTo(AlertPhoneNumber alertPhoneNumber) {
            phoneNumber.setText(alertPhoneNumber.getPhoneNumber());
            // The notification type is turned into a title through a FlightStatusAlert constant
            // with the same name; a name with no matching constant makes valueOf throw.
            notificationType.setText(FlightStatusAlert.valueOf(alertPhoneNumber.getNotificationType().name()).getTitle());

            // Both listeners are set again on every bind, so a recycled holder always acts on the
            // number it currently shows.
            itemView.setOnClickListener(view -> getActivity().editOrVerifyPhone(alertPhoneNumber));

            delete.setOnClickListener(view -> getActivity().deletePhone(alertPhoneNumber.getPhoneNumber()));

            // GONE rather than INVISIBLE, so confirmed rows leave no empty gap where the hint
            // would be.
            tapToConfirmMobileNumber.setVisibility(alertPhoneNumber.isConfirmed() ? View.GONE : View.VISIBLE);
        }

        /**
         * The row's context has to be TripsFlightStatusAlertsSendersActivity, otherwise this cast
         * throws.
         */
        private TripsFlightStatusAlertsSendersActivity getActivity() {
            return (TripsFlightStatusAlertsSendersActivity) itemView.getContext();
        }
    }
}
