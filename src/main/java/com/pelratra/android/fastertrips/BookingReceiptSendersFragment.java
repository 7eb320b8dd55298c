/*
 * Shows the list of booking-receipt senders from TripsSettingsContext. When a linked email address
 * exists, it also shows a warning naming both the signed-in address and the linked one.
 * onCreateView inflates the layout and caches four views. onResume reads the settings again on
 * every resume and builds a new adapter. The adapter puts a CONFIRMED entry for the signed-in
 * user's own email ahead of the stored senders and hides the state label on that first row.
 */
package com.pelratra.android.fastertrips;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.context.TripsSettingsContext;
import com.r9.trips.jsonv2.beans.prefs.BookingReceiptSender;
import com.r9.trips.jsonv2.beans.prefs.SenderState;

import java.util.ArrayList;
import java.util.List;

public class BookingReceiptSendersFragment extends AbstractFragment {

    private LinearLayout   linkedAccountWrapper;
    private TextView       linkedAccountWarning;
    private LinearLayout   bookingReceiptSendersWrapper;
    private ListView       bookingReceiptSendersList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.booking_receipt_senders, container, false);

        // These cached views are read in onResume, which runs after onCreateView.
        linkedAccountWrapper = (LinearLayout) this.findViewById(R.id.linkedAccountWrapper);
        linkedAccountWarning = (TextView)     this.findViewById(R.id.linkedAccountWarning);

        bookingReceiptSendersWrapper = (LinearLayout) this.findViewById(R.id.bookingReceiptsSendersWrapper);
        bookingReceiptSendersList    = (ListView) this.findViewById(R.id.bookingReceiptsSendersList);

        return mRootView;
    }

    @Override
    public void onResume() {

        super.onResume();

        String linkedEmailAddress = TripsSettingsContext.getOverview().getLinkedEmailAddress();

        // A null linked address means no linked account, so the warning block is hidden.
        if (linkedEmailAddress == null) {
            linkedAccountWrapper.setVisibility(View.GONE);
        }
        else {
            linkedAccountWrapper.setVisibility(View.VISIBLE);
            // The format arguments are the signed-in email, which is null when signed out,
            // followed by the linked address.
            String warning = getString(R.string.too_many_linked_accounts, getLoggedInEmail(), linkedEmailAddress);
            linkedAccountWarning.setText(warning);
        }

        List<BookingReceiptSender> senders = TripsSettingsContext.getBookingReceiptSenders();

        // The list is hidden only when there are no stored senders and a linked address exists.
        // Example: with no senders and no linked address, the list still shows one row, the user's
        // own address added by the adapter.
        if (senders.isEmpty() && linkedEmailAddress != null) {
            bookingReceiptSendersWrapper.setVisibility(View.GONE);
        }
        else {
            bookingReceiptSendersWrapper.setVisibility(View.VISIBLE);
            // A new adapter on each resume picks up any change in the stored senders.
            BookingReceiptSendersAdapter adapter = new BookingReceiptSendersAdapter(senders);
            bookingReceiptSendersList.setAdapter(adapter);
        }
    }

    private class BookingReceiptSendersAdapter implements ListAdapter {

        private List<BookingReceiptSender> senders;

        private BookingReceiptSendersAdapter(List<BookingReceiptSender> senders) {
            // Copying into a new ArrayList keeps the inserted row out of the list that
            // TripsSettingsContext returned.
            this.senders = new ArrayList<BookingReceiptSender>(senders);
            BookingReceiptSender you = new BookingReceiptSender();
            you.setEmailAddress(getLoggedInEmail());
            you.setState(SenderState.CONFIRMED);
            // The row goes at position 0 so that getView's index-0 check finds it.
            this.senders.add(0, you);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int location) {
            return true;
        }

        /**
         * Observers are ignored because the data never changes after construction; the list only
         * refreshes when onResume sets a new adapter.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver dataSetObserver) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

        }

        @Override
        public int getCount() {
            return senders.size();
        }

        @Override
        public Object getItem(int location) {
            return senders.get(location);
        }

        @Override
        public long getItemId(int location) {
            // Uses the position as the id, which is why hasStableIds returns false.
            return location;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Inflates a new row on each call; the view argument is not reused.
         */
        @Override
        public View getView(int index, View view, ViewGroup parent) {

            LinearLayout layout;

            LayoutInflater linflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            layout = (LinearLayout) linflater.inflate(R.layout.booking_receipt_senders_item,
                    parent, false);

            TextView emailAddress = (TextView) layout.findViewById(R.id.emailAddress);
            TextView senderState  = (TextView) layout.findViewById(R.id.senderState);

            emailAddress.setText(senders.get(index).getEmailAddress());

            // Shows the enum constant's name, for example CONFIRMED, as the status text.
            senderState.setText(senders.get(index).getState().name());

            // The first sender is a special case that represents the user's own address.
            // This "sender" is always authorized implicitly - you don't need to confirm it.
            if (index == 0) {
                senderState.setVisibility(View.GONE);
            }

            return layout;
        }

        @Override
        public int getViewTypeCount() {
            // All rows share one layout, so getItemViewType always returns 0.
            return 1;
        }

        @Override
        public int getItemViewType(int i) {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return senders.isEmpty();
        }

    }

}
