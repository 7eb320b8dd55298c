/*
 * Backs the list of booking receipt senders, one row per BookingReceiptSender with its address
 * and, for addresses other than the signed-in user's, a status label and a delete control.
 * setSenders replaces the whole list and redraws every row. Each bind reads the current user from
 * LoginService to decide which row is the user's own, and routes delete taps and, for pending
 * senders, row taps to the host activity's deleteSender and resendConfirmationEmail.
 */
package com.pelratra.android.account.trips.bookingreceiptsenders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.model.enums.BookingSenderStatus;
import com.pelratra.android.trips.models.preferences.BookingReceiptSender;
import com.pelratra.android.trips.models.preferences.ConfirmationStatus;

import java.util.Collections;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class BookingReceiptSendersAdapter extends RecyclerView.Adapter<BookingReceiptSendersAdapter.SenderViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until the first setSenders call.
     */
    private List<BookingReceiptSender> senders = Collections.emptyList();

    @Override
    public int getItemCount() {
        return senders.size();
    }

    public void setSenders(List<BookingReceiptSender> senders) {
        // The list is stored by reference, not copied; the activity passes a fresh ArrayList each
        // time.
        this.senders = senders;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final SenderViewHolder holder, int position) {
        holder.bindTo(senders.get(position));
    }

    @Override
    public SenderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trips_booking_receipt_sender_row, parent, false);
        return new SenderViewHolder(view);
    }

    static class SenderViewHolder extends RecyclerView.ViewHolder {

        private final TextView emailAddress;
        private final TextView state;
        private final View delete;

        private SenderViewHolder(View itemView) {
            super(itemView);

            emailAddress = (TextView) itemView.findViewById(R.id.email);
            state = (TextView) itemView.findViewById(R.id.state);
            delete = itemView.findViewById(R.id.delete);
        }

        /**
         * The row's context must be TripsBookingReceiptSendersActivity, since every click is
         * forwarded there.
         */
        private TripsBookingReceiptSendersActivity getActivity() {
            return (TripsBookingReceiptSendersActivity) itemView.getContext();
        }

        public void bindTo(BookingReceiptSender bookingReceiptSender) {
            LoginService loginService = KoinJavaComponent.get(LoginService.class);
            UserInfo currentUser = loginService.getCurrentUser();
            // Falls back to an empty string when no user is signed in or the user has no email.
            String emailAddressToCompare = currentUser == null ? "" : StringUtils.emptyIfNull(currentUser.getEmail());

            // The signed-in user's own address can be neither deleted nor shows a state
            if (bookingReceiptSender.getEmailAddress() == null) {
                // A null address is logged with the sender serialized by Gson, and the row hides
                // its state and delete controls.
                KayakLogger.crashlytics(new IllegalStateException("Sender email should not be null. Sender: " + new Gson().toJson(bookingReceiptSender)));
                state.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                delete.setOnClickListener(null);
            } else if (bookingReceiptSender.getEmailAddress().equals(emailAddressToCompare)) {
                state.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            } else {
                // Maps the ConfirmationStatus constant to the BookingSenderStatus constant of the
                // same name; valueOf throws IllegalArgumentException if no such constant exists.
                state.setText(BookingSenderStatus.valueOf(bookingReceiptSender.getState().name()).getNameResId());
                delete.setOnClickListener(v -> getActivity().deleteSender(bookingReceiptSender.getEmailAddress()));
                state.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            }

            emailAddress.setText(bookingReceiptSender.getEmailAddress());

            // Only PENDING rows are tappable for a resend; every other state, including the null
            // state of the user's own row, clears the listener so a recycled holder does not keep
            // an earlier row's action.
            if (bookingReceiptSender.getState() == ConfirmationStatus.PENDING) {
                itemView.setOnClickListener(v -> getActivity().resendConfirmationEmail(bookingReceiptSender.getEmailAddress()));
            } else {
                itemView.setOnClickListener(null);
            }
        }
    }

}
