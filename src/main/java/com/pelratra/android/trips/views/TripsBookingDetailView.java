/*
 * Builds the booking-details card as a vertical list of label/value rows inside one LinearLayout
 * container. setBookingDetail clears the container, then each add helper appends one
 * TripCopyableRow, or a phone variant, when its field has a value. The call order there fixes the
 * row order on screen. Once the rows are built, the card is shown and its dividers refreshed only
 * if at least one row was added; otherwise, or when the detail is null, the card is hidden.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheet;
import com.pelratra.android.AppStyleables;
import com.pelratra.android.trips.common.TripTimelineCardView;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripStatsLabels;

/**
 * <pre>
 * Card details view for Trip timeline view that displays
 * booking details of a particular event.
 * </pre>
 */
public class TripsBookingDetailView extends TripTimelineCardView {

    private final LinearLayout container;
    private final boolean enableOpenInBrowserMenuOption;

    public TripsBookingDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first so that findViewById can find the container inside the
        // inflated layout; otherwise container would be null.
        inflate(context, R.layout.trips_event_booking_detail, this);
        container = (LinearLayout) findViewById(R.id.booking_details_container);

        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.TripsBookingDetailView, 0, 0);
        // Reads index 0 of the styleable and defaults to true when the attribute is not set in
        // XML.
        enableOpenInBrowserMenuOption = a.getBoolean(0, true);
        // The TypedArray is released right after reading, since nothing else reads from it.
        a.recycle();
    }

    private void addBookingDate(long bookingTimestamp) {
        // A zero timestamp means there is no booking date, so no row is added.
        if (bookingTimestamp != 0) {
            String bookingDateLabel = getContext().getString(R.string.TRIPS_BOOKING_DETAIL_BOOKING_DATE_LABEL);
            container.addView(createBookingRow(bookingDateLabel, TripDateFormatter.monthDayYear(bookingTimestamp), 0, true));
        }
    }

    private void addMerchantName(String merchantName) {
        String siteNameLabel = getContext().getString(R.string.TRIPS_BOOKING_DETAIL_SITE_NAME_LABEL);
        // Unlike the phone, site and reference rows, this row is also added in the layout editor
        // preview.
        if (TripStatsLabels.hasText(merchantName)) {
            LinearLayout merchantNameRow = (LinearLayout) createBookingRow(siteNameLabel, merchantName, 0, true);
            container.addView(merchantNameRow);
        }
    }

    private void addMerchantPhone(String phoneNumber) {
        // The isInEditMode check keeps this row out of the layout editor preview.
        if (!isInEditMode() && TripStatsLabels.hasText(phoneNumber)) {
            String phoneNumberLabel = getContext().getString(R.string.TRIPS_BOOKING_DETAIL_PHONE_NUMBER_LABEL);
            // The extra true argument makes createBookingRow build a TripPhoneCopyableRow; the
            // cast to TripCopyableRow holds because both branches return that type or its
            // subclass.
            TripCopyableRow phoneRow = (TripCopyableRow) createBookingRow(phoneNumberLabel, phoneNumber, R.drawable.trips_call_icon, true, true);
            phoneRow.setLinkInfo(CopyToClipboardBottomSheet.LinkType.PHONE, null, null);
            // Forcing left-to-right keeps phone digits and symbols in order under right-to-left
            // locales, while view-start alignment keeps the text on the layout's leading side.
            phoneRow.setTextDirection(View.TEXT_DIRECTION_LTR);
            phoneRow.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            container.addView(phoneRow);
        }
    }

    private void addMerchantSite(String title, String merchantUrl, final String websiteAction) {
        if (!isInEditMode() && TripStatsLabels.hasText(merchantUrl)) {
            String siteUrlLabel = getContext().getString(R.string.TRIPS_BOOKING_DETAIL_SITE_URL_LABEL);
            TripCopyableRow merchantSiteRow = (TripCopyableRow) createBookingRow(siteUrlLabel, merchantUrl, R.drawable.trips_link_icon, true);
            // The caller passes the merchant name as the title, so the link sheet shows the site
            // name alongside the URL and action.
            merchantSiteRow.setLinkInfo(CopyToClipboardBottomSheet.LinkType.URL, title, websiteAction);
            container.addView(merchantSiteRow);
        }
    }

    private void addReferenceNumber(String referenceNumber) {
        if (!isInEditMode() && TripStatsLabels.hasText(referenceNumber)) {
            String referenceLabel = getContext().getString(R.string.TRIPS_BOOKING_DETAILS_REFERENCE_LABEL);
            View referenceRow = createBookingRow(referenceLabel, referenceNumber, 0, true);
            container.addView(referenceRow);
        }
    }

    private void addRooms(int rooms) {
        String roomLabel = getContext().getString(R.string.TRIPS_HOTEL_DETAILS_ROOMS_LABEL);
        // The count is shown as a non-copyable row. The caller only reaches here when roomCount is
        // nonzero.
        container.addView(createBookingRow(roomLabel, String.valueOf(rooms), 0, false));
    }

    private void addTotalCost(String totalCost) {
        if (TripStatsLabels.hasText(totalCost)) {
            String totalCostLabel = getContext().getString(R.string.TRIPS_BOOKING_DETAILS_TOTAL_COST_LABEL);
            container.addView(createBookingRow(totalCostLabel, totalCost, 0, true));
        }
    }

    private View createBookingRow(String title, String value, int icon, boolean copyable) {
        // Delegates with phoneRow false, so every non-phone row is a plain TripCopyableRow.
        return createBookingRow(title, value, icon, copyable, false);
    }

    public void setBookingDetail(BookingDetail bookingDetails) {
        // Passing zero rooms means the rooms row is never added through this overload.
        setBookingDetail(bookingDetails, 0);
    }

    private View createBookingRow(String title, String value, int icon, boolean copyable, boolean phoneRow) {
        TripCopyableRow row;
        if (phoneRow) {
            row = new TripPhoneCopyableRow(getContext());
        } else {
            row = new TripCopyableRow(getContext());
        }
        // Callers pass icon 0 for rows without a drawable and pass a real drawable only for the
        // phone and site rows.
        row.setCopyable(copyable);
        row.initRow(title, value);
        row.setIcon(icon);
        return row;
    }

    public void setBookingDetail(BookingDetail bookingDetails, int roomCount) {
        // Clearing first lets the method be called again with new data without stacking duplicate
        // rows.
        container.removeAllViews();

        boolean roomsValid = roomCount != 0;
        if (bookingDetails == null) {
            // With no detail the card is hidden, and roomCount is ignored even if nonzero.
            setVisibility(GONE);
        } else {
            if (roomsValid) {
                addRooms(roomCount);
            }

            // The rows appear in the order of these calls: rooms, site name, site URL, phone,
            // reference, total cost, booking date. For example, a detail with only a total cost
            // and a nonzero timestamp yields exactly two rows.
            addMerchantName(bookingDetails.getMerchantName());
            addMerchantSite(bookingDetails.getMerchantName(), bookingDetails.getMerchantSite(), bookingDetails.getWebsiteAction());
            addMerchantPhone(bookingDetails.getPhoneNumber());
            addReferenceNumber(bookingDetails.getReferenceNumber());
            addTotalCost(bookingDetails.getTotalCost());
            addBookingDate(bookingDetails.getBookingTimestamp());

            // The card can end up empty, for example in edit mode when only a phone number is set;
            // it is then hidden.
            if (container.getChildCount() > 0) {
                setVisibility(VISIBLE);
                // Dividers are recomputed only after all rows are in place, so they reflect the
                // final row list.
                TripViewUtils.updateDividerVisibilities(container);
            } else {
                setVisibility(GONE);
            }
        }
    }
}
