/*
 * Adds or edits the booking detail of the event in TripsContext. It prefills the fields from any
 * existing BookingDetail, lets the user pick a booking date through DateWidget, and sends
 * everything as a "bookingDetail" edit. The picked date is held in bookingDateTimestamp rather
 * than parsed back from the displayed text, and onActivityResult updates both. Commit wiring,
 * controller creation and the edit type are supplied through hooks of EventEditingDialogFragment,
 * and this class returns an EventMetadataEditingController.
 */
package com.pelratra.android.fastertrips.editing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.controllernew.EventMetadataEditingController;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.pelratra.android.widget.DateWidget;
import com.pelratra.android.widget.DateWidgetParams;
import com.r9.trips.jsonv2.beans.BookingDetail;

import java.util.Hashtable;

/** 
 * Lets the User edit booking details.
 * 
 */
public class EditBookingDetailFragment extends EventEditingDialogFragment {
	private LinearLayout bookingDateRow;
	private View nightlyRateSeparator;
	private LinearLayout nightlyRateRow;
	private EditText siteNameText;
	private EditText siteUrlText;
	private EditText phoneNumberText;
	private EditText referenceNumberText;
	private EditText nightlyRateText;
	private EditText totalCostText;
	private TextView bookingDateText;

	/**
	 * Null until a booking detail supplies a value or the user picks a date. getEditParams sends
	 * it as it is, and while it is null the date picker opens on the current time.
	 */
	private Long bookingDateTimestamp;

	@Override
	protected int getRootViewLayoutId() {
		return R.layout.edit_booking_detail_dialog;
	}
	
	@Override
	protected void setDialogTitle() {
		// When there is no existing booking detail the dialog is adding one, so the title reads
		// add rather than edit.
		int titleResourceId = TripsContext.getEvent().getBookingDetail() == null ? R.string.add_booking_detail : R.string.edit_booking_detail;
		setDialogTitle(titleResourceId);
	}

	@Override
	protected void initializeDialogMembers() {
		super.initializeDialogMembers();

		bookingDateRow = (LinearLayout) findViewById(R.id.booking_date_row);
		nightlyRateRow = (LinearLayout) findViewById(R.id.nightly_rate_row);
		nightlyRateSeparator = findViewById(R.id.nightly_rate_separator);
		siteNameText = (EditText) findViewById(R.id.site_name_text);
		siteUrlText = (EditText) findViewById(R.id.site_url_text);
		phoneNumberText = (EditText) findViewById(R.id.phone_number_text);
		referenceNumberText = (EditText) findViewById(R.id.reference_number_text);
		nightlyRateText = (EditText) findViewById(R.id.nightly_rate_text);
		totalCostText = (EditText) findViewById(R.id.total_cost_text);
		bookingDateText = (TextView) findViewById(R.id.booking_date_text);
		MyTripsFonts.applyTypeface(siteNameText, siteUrlText, phoneNumberText, referenceNumberText, nightlyRateText, totalCostText, bookingDateText);
	}

	@Override
	protected void prefillDialogFields() {
		super.prefillDialogFields();
		
		BookingDetail bookingDetail = TripsContext.getEvent().getBookingDetail();
		// Without a booking detail, every field keeps its layout default and bookingDateTimestamp
		// stays null.
		if (bookingDetail != null) {
			siteNameText.setText(bookingDetail.getMerchantName());
			siteUrlText.setText(bookingDetail.getMerchantSite());
			phoneNumberText.setText(bookingDetail.getPhoneNumber());
			referenceNumberText.setText(bookingDetail.getReferenceNumber());
			nightlyRateText.setText(bookingDetail.getUnitCost());
			totalCostText.setText(bookingDetail.getTotalCost());

			bookingDateTimestamp = bookingDetail.getBookingTimestamp();
			bookingDateText.setText(DateFormatter.weekdayMonthDayYear(bookingDateTimestamp));
		}
		
		// Nightly cost only applies to hotels.
		if (TripsContext.getEvent().isHotel() == false) {
			nightlyRateSeparator.setVisibility(View.GONE);
			nightlyRateRow.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void createEditEventCommitButtonListener() {
		CommitListener commitListener = new CommitListener(2131558447);
		commitButton.setOnClickListener(commitListener);
	}

	@Override
	protected EventMetadataEditingController createController(HandlerMessage handlerMessage, Hashtable<String, String> editParams, String type) {
		return new EventMetadataEditingController(handlerMessage, editParams, type);
	}

	@Override
	protected Hashtable<String, String> getEditParams() {
		RequestParameterHashtable editParams = new RequestParameterHashtable();
		editParams.put("tripEventId", TripsContext.getTripEventId());
		editParams.put("merchantName", siteNameText);
		editParams.put("merchantSite", siteUrlText);
		editParams.put("phoneNumber", phoneNumberText);
		editParams.put("referenceNumber", referenceNumberText);
		editParams.put("unitCost", nightlyRateText);
		editParams.put("totalCost", totalCostText);
		editParams.put("bookingDate", bookingDateTimestamp);

		return editParams;
	}

	@Override
	protected String getEditType() {
		return "bookingDetail";
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
		// The base call first removes or adds the cancel and commit listeners; the booking date
		// row is handled here, so nullifying clears it as well.
		super.setAllListeners(isToNullify);
		
		if (isToNullify == true) {
			bookingDateRow.setOnClickListener(null);
		} else {
			createBookingDateRowListener();
		}
	}

	protected void createBookingDateRowListener() {
		bookingDateRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int headerTextIdRes = R.string.when_the_booking_was_made;
				// The picker starts on the stored booking date, or on the current time when none
				// is set; the array holds that one date.
				long[] datesSelected = new long[]{bookingDateTimestamp == null ? System.currentTimeMillis() : bookingDateTimestamp};
				int startViewType = 1;

				// The same request code is checked in onActivityResult, so the two must match or
				// the picked date is ignored.
				int resultId = DateWidget.RETURN_TO_RESULT1;
				DateWidgetParams params = new DateWidgetParams(headerTextIdRes, null, datesSelected, startViewType);
				DateWidget.Open(EditBookingDetailFragment.this, resultId, params);
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK, or that carry another request code, are ignored, and the
		// current date stays unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == DateWidget.RETURN_TO_RESULT1) {
				handleDateWidgetResult(data);
			}
		}
	}
	
	private void handleDateWidgetResult(Intent data) {
		DateWidgetParams dateWidgetParams = getDateWidgetParams(data);
		// getDateWidgetParams returns null when the intent or its extras are missing, and then the
		// date stays as it was. Otherwise the first selected date replaces the stored timestamp
		// and the label is reformatted.
		if (dateWidgetParams != null) { 
			bookingDateTimestamp = dateWidgetParams.arrDatesSelected[0];
			bookingDateText.setText(DateFormatter.weekdayMonthDayYear(bookingDateTimestamp));
		}
	}
}
