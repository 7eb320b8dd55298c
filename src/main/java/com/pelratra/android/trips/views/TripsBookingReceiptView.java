/*
 * Shows a trip event's receipt card: its confirmation number with a copy action, an optional
 * receipt link, and order-status text. Child views are bound in onFinishInflate, so
 * setEventDetails must only be called after inflation. setEventDetails picks one of four paths.
 * The first applies when the booking has a receipt action and handles status and receipt rows. The
 * second shows a bare confirmation number, the third covers a cancelled event with neither, and
 * the fourth hides the card.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.ClipboardUtil;
import com.pelratra.android.trips.common.TripTimelineCardView;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.util.TripStatsLabels;

public class TripsBookingReceiptView extends TripTimelineCardView {

    /**
     * This and the other view fields stay null until onFinishInflate runs.
     */
    private View receiptContainer;
    private View copyConfirmation;
    private TextView confirmationText;
    private TextView bookingStatusPrimaryTxt;
    private TextView bookingStatusAccompanyingTxt;
    private View divider;
    private View bookingReceiptIcon;

    public TripsBookingReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The returned listener captures this specific number, copies it to the clipboard, and shows a
     * short toast with the number formatted into the copied message.
     */
    private OnClickListener createReceiptClickListener(final String confirmationNumber) {
        return v -> {
            ClipboardUtil.pushToClipboard(getContext(), confirmationNumber);
            Toast.makeText(getContext(), getContext().getString(R.string.TRIPS_MESSAGE_COPIED, confirmationNumber), Toast.LENGTH_SHORT).show();
        };
    }

    /**
     * Shows the cancelled status in red and hides the receipt container. It does not change the
     * card's own visibility, so callers set that themselves where needed.
     */
    private void showEventHasBeenCancelledView() {
        bookingStatusPrimaryTxt.setText(R.string.TRIP_EVENT_IN_CANCELED_STATE_PRIMARY_TXT);
        bookingStatusPrimaryTxt.setTextColor(getResources().getColor(R.color.brand_red));
        bookingStatusAccompanyingTxt.setText(getContext().getString(R.string.TRIPS_DETAILS_TRIP_EVENT_IS_CANCELED));
        divider.setVisibility(VISIBLE);
        bookingStatusPrimaryTxt.setVisibility(VISIBLE);
        bookingStatusAccompanyingTxt.setVisibility(VISIBLE);
        receiptContainer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        // Super runs first so the inflated children exist before they are looked up by id.
        super.onFinishInflate();
        divider = findViewById(R.id.divider);
        receiptContainer = findViewById(R.id.receiptContainer);
        bookingReceiptIcon = findViewById(R.id.bookingReceiptIcon);
        confirmationText = (TextView) findViewById(R.id.confirmationNumber);
        copyConfirmation = findViewById(R.id.copyConfirmation);

        bookingStatusAccompanyingTxt = ((TextView) findViewById(R.id.bookingStatusAccompanyingTxt));
        bookingStatusPrimaryTxt = ((TextView) findViewById(R.id.bookingStatusPrimaryTxt));
    }

    public void setEventDetails(EventDetails eventDetail, boolean dismissReceipt, View.OnClickListener onClickListener) {
        BookingDetail bookingDetail = eventDetail.getBookingDetail();

        // Hiding the receipt container here applies to every path below, since the receipt setup
        // further down is skipped when dismissReceipt is true.
        if (dismissReceipt) {
            receiptContainer.setVisibility(GONE);
        }

        String confirmationNumber = eventDetail.getConfirmationNumber();

        // This path applies only when the booking has a non-empty receipt action.
        if (null != bookingDetail && TripStatsLabels.hasText(bookingDetail.getReceiptAction())) {
            // The copy listener is attached only when a confirmation number exists.
            if (!TextUtils.isEmpty(confirmationNumber)) {
                copyConfirmation.setOnClickListener(createReceiptClickListener(confirmationNumber));
            }

            // A known order status takes precedence; eventDetail.isCanceled() is consulted only
            // when there is no order detail or no status.
            if (eventDetail.getEventOrderDetail() != null && eventDetail.getEventOrderDetail().getOrderStatus() != null) {
                divider.setVisibility(VISIBLE);
                bookingStatusPrimaryTxt.setVisibility(VISIBLE);
                bookingStatusAccompanyingTxt.setVisibility(VISIBLE);

                // For processing and cancel-pending states, the provider name is formatted into
                // the accompanying text.
                if (eventDetail.getEventOrderDetail().getOrderStatus().isProcessing()) {
                    bookingStatusPrimaryTxt.setText(R.string.TRIP_EVENT_IN_PROCESSING_STATE_PRIMARY_TXT);
                    bookingStatusAccompanyingTxt.setText(getContext().getString(R.string.TRIPS_DETAILS_TRIP_EVENT_IN_PROCESSING_STATE, eventDetail.getEventOrderDetail().getProviderName()));
                } else if (eventDetail.getEventOrderDetail().getOrderStatus().isCancelPending()) {
                    bookingStatusPrimaryTxt.setText(R.string.TRIP_EVENT_IN_CANCELLATION_PENDING_STATE_PRIMARY_TXT);
                    bookingStatusPrimaryTxt.setTextColor(getResources().getColor(R.color.brand_red));
                    bookingStatusAccompanyingTxt.setText(getContext().getString(R.string.TRIPS_DETAILS_TRIP_EVENT_IS_CANCELING, eventDetail.getEventOrderDetail().getProviderName()));
                } else if (eventDetail.getEventOrderDetail().getOrderStatus().isCancelled()) {
                    showEventHasBeenCancelledView();
                } else {
                    // Any other status hides the three status views.
                    divider.setVisibility(GONE);
                    bookingStatusPrimaryTxt.setVisibility(GONE);
                    bookingStatusAccompanyingTxt.setVisibility(GONE);

                    // If the receipt is also dismissed, nothing is left to show, so the whole card
                    // is hidden.
                    if (dismissReceipt) setVisibility(GONE);
                }
            } else if (eventDetail.isCanceled()) {
                showEventHasBeenCancelledView();
            }

            if (!dismissReceipt) {
                // The receipt tap is handled by the caller's listener, and the icon appears only
                // when such a listener is given.
                if (null != bookingDetail.getReceiptAction() && null != onClickListener) {
                    receiptContainer.setOnClickListener(onClickListener);
                    bookingReceiptIcon.setVisibility(VISIBLE);
                }

                if (eventDetail.isCanceled()) {
                    // For a cancelled event the number is replaced by a message. It shows the
                    // no-confirmation label when the number is empty and the cancelled message
                    // otherwise. The copy button's visibility is left as it was.
                    confirmationText.setText(TextUtils.isEmpty(confirmationNumber) ? getContext().getString(R.string.TRIPS_BOOKING_DETAILS_NO_CONFIRMATION_NUMBER_LABEL) : getContext().getString(R.string.TRIPS_FRAGMENT_CANCELED_MESSAGE));
                    confirmationText.setVisibility(VISIBLE);
                } else {
                    if (TripStatsLabels.hasText(confirmationNumber)) {
                        confirmationText.setText(confirmationNumber);
                        confirmationText.setVisibility(VISIBLE);
                        copyConfirmation.setVisibility(VISIBLE);
                    } else {
                        confirmationText.setVisibility(GONE);
                        copyConfirmation.setVisibility(GONE);
                    }
                }

                // The card is shown only when the receipt is not dismissed. In the dismissed case
                // this path leaves the card's visibility unchanged, except in the hide at the
                // status else-branch.
                setVisibility(VISIBLE);
            }

        } else if (TripStatsLabels.hasText(confirmationNumber) && !dismissReceipt) {
            // Reached when there is no receipt action but there is a number and the receipt is not
            // dismissed. This path sets the number and its copy listener but does not change the
            // visibility of the number or the copy button.
            confirmationText.setText(confirmationNumber);
            copyConfirmation.setOnClickListener(createReceiptClickListener(confirmationNumber));
            setVisibility(VISIBLE);

        } else if (eventDetail.isCanceled()) {
            // Reached for a cancelled event with no receipt action, when there is no number or the
            // receipt is dismissed; the card is still shown.
            showEventHasBeenCancelledView();
            setVisibility(VISIBLE);

        } else {
            // Nothing applies, so the card is hidden.
            setVisibility(GONE);
        }
    }

}
