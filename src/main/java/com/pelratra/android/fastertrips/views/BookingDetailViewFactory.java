/*
 * Builds the booking-detail section of a trip event screen from an EventDetails object, copying
 * its type, formatted dates and booking strings into fields when constructed. inflate() then picks
 * a short "added from search" layout, the full booking layout, or no view at all. The full layout
 * also reads cancellation state from the shared TripsContext event, hides rows and whole sections
 * whose values are missing, and wires a receipt button only when a receipt action exists and the
 * device is online.
 */
package com.pelratra.android.fastertrips.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.NetworkUtils;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.listeners.LaunchReceiptViewClickListener;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.BookingDetail;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.common.ApiV2EventType;

public class BookingDetailViewFactory extends ViewFactory {

    public final static int TEN_DIP = Utilities.scalePixelsToDips(10);

    private Activity activity;
    private ApiV2EventType type;
    private String searchDate;
    private String bookingDate;
    private String merchantName;
    private String merchantSite;
    private String merchantPhone;
    private String referenceNumber;
    private String totalCost;
    private String unitCost;
    private String receiptAction;

    /**
     * The event's booking detail must be non-null, since it is dereferenced right away; every
     * value is captured here, so inflate() never rereads the event.
     */
    public BookingDetailViewFactory(Activity activity, LayoutInflater inflater, EventDetails event) {
        super(inflater);
        this.activity = activity;

        type = event.getType();
        searchDate = DateFormatter.weekdayMonthDayYear(event.getSearchTimestamp());
        BookingDetail bookingDetail = event.getBookingDetail();
        bookingDate = DateFormatter.monthDayYear(bookingDetail.getBookingTimestamp());
        merchantName = bookingDetail.getMerchantName();
        merchantSite = bookingDetail.getMerchantSite();
        merchantPhone = bookingDetail.getPhoneNumber();
        referenceNumber = bookingDetail.getReferenceNumber();
        totalCost = bookingDetail.getTotalCost();
        unitCost = bookingDetail.getUnitCost();
        receiptAction = bookingDetail.getReceiptAction();
    }

    public View inflate() {
        // A non-null search date wins whatever the other fields hold. Otherwise the full view is
        // built only if one of the seven booking fields has text; receiptAction is not among them,
        // so a booking with only a receipt action yields null, and the caller must cope with no
        // view.
        return (searchDate != null) ? inflateAddedFromSearchView() : (StringUtils.anyHaveText(bookingDate, merchantName, merchantSite, merchantPhone, referenceNumber, totalCost, unitCost) ? inflateNormalView() : null);
    }

    private View inflateAddedFromSearchView() {
        View bookingDetailView = inflater.inflate(R.layout.view_added_from_search, null);

        TextView message = (TextView) bookingDetailView.findViewById(R.id.trip_view_added_from_search_message);
        MyTripsFonts.applyTypeface(message);
        String messageText = activity.getString(getSearchMessageTextId(), searchDate);
        message.setText(messageText);

        // Without a total cost the price view keeps whatever the layout gives it.
        if (totalCost != null) {
            TextView price = (TextView) bookingDetailView.findViewById(R.id.trip_view_added_from_search_price);
            MyTripsFonts.applyTypeface(price);
            String priceText = activity.getString(R.string.trip_view_added_from_search_price, totalCost);
            price.setText(priceText);
        }

        return bookingDetailView;
    }

    private int getSearchMessageTextId() {
        int id;
        // Switching on an enum needs a non-null type, or a NullPointerException is thrown; every
        // type other than flight, hotel and car rental gets the generic go-to-bookings message.
        switch (type) {
            case FLIGHT:
                id = R.string.trip_view_added_from_search_message_flight;
                break;
            case HOTEL:
                id = R.string.trip_view_added_from_search_message_hotel;
                break;
            case CAR_RENTAL:
                id = R.string.trip_view_added_from_search_message_car_rental;
                break;
            default:
                id = R.string.trip_view_added_from_search_message_go_to_bookings;
                break;
        }
        return id;
    }

    private View inflateNormalView() {
        View bookingDetailView = inflater.inflate(R.layout.view_booking_detail, null);

        // Cancellation comes from the event held in TripsContext, not from the EventDetails given
        // to the constructor, so that context must already hold the matching event.
        if (TripsContext.getEvent().isCanceled()) {
            ViewUtils.makeVisible(bookingDetailView, R.id.trips_canceled_event_banner);

            // The canceled banner shows even without a timestamp; only the cancellation date row
            // depends on it.
            if (TripsContext.getEvent().getCancellationTimestamp() != null) {
                String cancellationDateText = DateFormatter.monthDayYear(TripsContext.getEvent().getCancellationTimestamp());
                ViewUtils.setText(bookingDetailView, R.id.view_booking_detail_cancellation_date, cancellationDateText);
                ViewUtils.makeVisible(bookingDetailView, R.id.view_booking_detail_cancellation_value_view);
            }
        }

        ViewUtils.setTextOrMakeContainerGone(bookingDetailView, R.id.view_booking_detail_booking_date, bookingDate, R.id.view_booking_detail_date_view);

        // The merchant block goes as a whole only when none of the three fields has text;
        // otherwise each line is passed to setTextOrMakeGone separately.
        if (StringUtils.anyHaveText(merchantName, merchantSite, merchantPhone)) {
            ViewUtils.setTextOrMakeGone(bookingDetailView, R.id.view_booking_detail_merchant_name, merchantName);
            ViewUtils.setTextOrMakeGone(bookingDetailView, R.id.view_booking_detail_merchant_site, merchantSite);
            ViewUtils.setTextOrMakeGone(bookingDetailView, R.id.view_booking_detail_merchant_phone, merchantPhone);
        } else {
            ViewUtils.makeGone(bookingDetailView, R.id.view_booking_detail_merchant_view);
        }

        ViewUtils.setTextOrMakeContainerGone(bookingDetailView, R.id.view_booking_detail_reference_number, referenceNumber, R.id.view_booking_detail_reference_number_view);

        // Cost follows the same pattern: the block goes only when neither cost has text, otherwise
        // each cost row is decided on its own.
        if (StringUtils.anyHaveText(unitCost, totalCost)) {
            ViewUtils.setTextOrMakeContainerGone(bookingDetailView, R.id.view_booking_detail_unit_cost, unitCost, R.id.view_booking_detail_unit_cost_view);
            ViewUtils.setTextOrMakeContainerGone(bookingDetailView, R.id.view_booking_detail_total_cost, totalCost, R.id.view_booking_detail_total_cost_view);
        } else {
            ViewUtils.makeGone(bookingDetailView, R.id.view_booking_detail_cost_view);
        }

        // Both conditions are checked once, when inflating; a device that comes online later gets
        // no button until the view is inflated again.
        if (StringUtils.hasText(receiptAction) && NetworkUtils.deviceIsOnline()) {
            ImageButton launchReceiptView = (ImageButton) bookingDetailView.findViewById(R.id.view_booking_detail_launch_receipt_view);
            LaunchReceiptViewClickListener listener = new LaunchReceiptViewClickListener(activity, receiptAction);
            launchReceiptView.setOnClickListener(listener);
        } else {
            ViewUtils.makeGone(bookingDetailView, R.id.view_booking_detail_launch_receipt_view);
        }

        return bookingDetailView;
    }

}
