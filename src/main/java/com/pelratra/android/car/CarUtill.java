/*
 * Applies date and location picker results to a CarSearch and keeps the matching labels and colors
 * on screen in step. onActivityResult branches on the request code. For calendar codes it stores
 * one picked date, redraws the date labels through updateDisplay and resets the date colors. For
 * the other codes it copies a picked location's info into the search and its label into a text
 * view. onKayakCalendarPickerDone is a separate path that writes both dates from a range picker.
 * Any Throwable in onActivityResult is printed and swallowed, so steps done before the failure
 * stay applied.
 */
package com.pelratra.android.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.pelratra.android.widget.DateWidget;
import com.pelratra.android.widget.DateWidgetParams;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

import java.util.Date;

import org.joda.time.LocalDate;

public class CarUtill {

	public static void onActivityResult(int requestCode, int resultCode, Intent data,
										CarSearch search, LinearLayout pickUpLocLayout,
										TextView pickUpText, TextView dropOffText,LinearLayout dropOffLocLayout, boolean sameOption, 
										Context sourceContext,  boolean mobileDate , 
										LinearLayout pickUpDateLayout, TextView puM, TextView puActD,TextView puWD,LinearLayout dropOffDateLayout,TextView doM , TextView doActD, TextView doWD)  {
		
		try {
			
			// Both calendar codes share this branch, and the color resets below run whether or not
			// a date came back.
			if (DateWidget.RETURN_TO_RESULT1 == requestCode
					|| DateWidget.RETURN_TO_RESULT2 == requestCode) {
				// Handle results from calendar.

				if (resultCode == Activity.RESULT_OK) {

					Bundle extras = data.getExtras();
					if (extras != null) {
						// Only the first entry of arrDatesSelected is used, even if more dates
						// were selected.
						DateWidgetParams params = (DateWidgetParams) extras.getSerializable("calendarParams");

						if (params != null) {
							// The drop-off date keeps the search's current drop-off hour, and the
							// pick-up date keeps the current pick-up hour.
							if (DateWidget.RETURN_TO_RESULT2 == requestCode) {
								search.setReturnDateRaw(params.arrDatesSelected[0] , search.getdHour());
							} else {
								search.setDepartureDateRaw(params.arrDatesSelected[0], search.getPHour());
							}
							updateDisplay(puWD, puM, puActD,
									doWD, doM, doActD, search , mobileDate, sourceContext );
						}
					}
				}
				// These calls sit outside the RESULT_OK check, so cancelling the calendar also
				// restores the default date colors.
				changePickUpDateColorToDefault(pickUpDateLayout, puWD, puActD, puM, sourceContext );
				changeDropOffDateColorToDefault( dropOffDateLayout, doWD, doActD, doM, sourceContext );
			}
			else if (requestCode == 4){
				// Pick-up location picker
				pickUpLocLayout.setBackgroundColor(sourceContext.getResources().getColor(R.color.edittext_background_default));
				pickUpText.setTextColor(sourceContext.getResources().getColor(R.color.black));
				
				// Any result code other than RESULT_CANCELED counts as a pick. The label comes
				// from the intent's action string and the location info from the "SmartyRowData"
				// extra.
				if(resultCode != Activity.RESULT_CANCELED){
					SmartyRowData originATORow = (SmartyRowData) data.getExtras()
					.getSerializable("SmartyRowData");
					pickUpText.setText(data.getAction());
					search.setOriginAirportInfo(originATORow.getInfo());

					// With sameOption set, the drop-off label and destination mirror the pick-up
					// choice.
					if(sameOption){
						dropOffText.setText(data.getAction());
						search.setDestinationAirportInfo(originATORow.getInfo());
					}
					
					// The drop-off label is grayed when both labels match ignoring case, for
					// example "LAX" and "lax".
					if (pickUpText.getText().toString().equalsIgnoreCase(dropOffText.getText().toString())){
						dropOffText.setTextColor(sourceContext.getResources().getColor(R.color.gray)); 
					}	
					else{
						dropOffText.setTextColor(sourceContext.getResources().getColor(2131165390)); 
					}
				}
			}
			else if (requestCode == 5){
				// Drop-off location picker
				dropOffLocLayout.setBackgroundColor(sourceContext.getResources().getColor(R.color.edittext_background_default));
		
				// Unlike the pick-up branch, the drop-off color check below also runs on cancel,
				// so it reflects whatever labels are already shown.
				if(resultCode != Activity.RESULT_CANCELED){
					SmartyRowData destATORow = (SmartyRowData) data.getExtras()
					.getSerializable("SmartyRowData");
					dropOffText.setText(data.getAction());
					search.setDestinationAirportInfo(destATORow.getInfo());
				}
				if (pickUpText.getText().toString().equalsIgnoreCase(dropOffText.getText().toString())){
					dropOffText.setTextColor(sourceContext.getResources().getColor(R.color.gray)); 
				}	
				else{
					dropOffText.setTextColor(sourceContext.getResources().getColor(2131165390)); 
				}
				
			}else if(requestCode == 201){
				
				// Codes 201 and 202 read the "INFO" extra instead of "SmartyRowData" and leave all
				// colors unchanged.
				if(resultCode != Activity.RESULT_CANCELED){
					SmartyRowData originATORow = (SmartyRowData) data.getExtras()
					.getSerializable("INFO");
					search.setOriginAirportInfo(originATORow.getInfo());
					pickUpText.setText(data.getAction());
				}
			}else if(requestCode == 202){
				if(resultCode != Activity.RESULT_CANCELED){
					SmartyRowData destATORow = (SmartyRowData) data.getExtras()
					.getSerializable("INFO");
					search.setDestinationAirportInfo(destATORow.getInfo());
					dropOffText.setText(data.getAction());
				}
			}		
			

		} catch (Throwable e) {
			// This also catches a null intent or missing extras on the non-calendar paths, and it
			// hides the failure from the caller.
			Utilities.print(e);
		}

	}
	
	
	/**
	 * Renders the pick-up and drop-off dates from the search's raw millisecond values after making
	 * sure drop-off is not earlier than pick-up.
	 */
	public static void updateDisplay(TextView pickUpWeekDay, TextView pickUpMonth,
			TextView pickUpActDate, TextView dropOffWeekDay, TextView dropOffMonth,TextView dropOffActDate,
			CarSearch search, boolean mobileDate , Context sourceContext  ) {

		// If the pick-up date is later than the drop-off date, the drop-off date is moved to the
		// pick-up date and keeps the drop-off hour, which gives a same-day rental. Equal values
		// are left alone.
		if (search.getDepartureDateRaw() > search.getReturnDateRaw()){
			search.setReturnDateRaw(search.getDepartureDateRaw() , search.getdHour());
		}
		
		// In mobile mode each date is split into an uppercased weekday, an uppercased month and a
		// two-digit day. Otherwise only the month views get the full locale long date, and the
		// weekday and day views are left untouched.
		if (mobileDate) {
			pickUpWeekDay.setText(
					Utilities.dateFormatToThreeLetterLength(
							search.getDepartureDateRaw(),
							"EEE")
							.toUpperCase());
			pickUpMonth.setText(
					Utilities.dateFormatToThreeLetterLength(
							search.getDepartureDateRaw(),
							"MMM").toUpperCase());
			pickUpActDate.setText(Utilities.dateFormat(
					search.getDepartureDateRaw(),
					"dd"));

			dropOffWeekDay
			.setText(Utilities.dateFormatToThreeLetterLength(
					search.getReturnDateRaw(),
					"EEE").toUpperCase());
			dropOffMonth.setText(Utilities.dateFormatToThreeLetterLength(
					search.getReturnDateRaw(),
					"MMM").toUpperCase());
			dropOffActDate.setText(Utilities.dateFormat(
					search.getReturnDateRaw(),
					"dd"));
		} else {

			pickUpMonth
					.setText(DateFormat.getLongDateFormat(sourceContext).format(
							new Date(search.getDepartureDateRaw())));
			dropOffMonth
					.setText(DateFormat.getLongDateFormat(sourceContext).format(
							new Date(search.getReturnDateRaw())));

		}

	}
	
	/**
	 * The layout is always recolored, so it must not be null. Each text view is optional and
	 * skipped when null.
	 */
	public static void changeDropOffDateColorToDefault(LinearLayout dropOffDateLayout, TextView dropOffWeekDay, TextView dropOffMonth, TextView dropOffActDate,Context sourceContext){
		
		dropOffDateLayout.setBackgroundColor(sourceContext.getResources().getColor(R.color.edittext_background_default));
		
		if (dropOffWeekDay != null) {
			dropOffWeekDay.setTextColor(sourceContext.getResources().getColor(R.color.black));
		}
		if (dropOffMonth != null) {
			dropOffMonth.setTextColor(sourceContext.getResources().getColor(R.color.black));
		}
		if (dropOffActDate != null) {
			dropOffActDate.setTextColor(sourceContext.getResources().getColor(R.color.black));
		}
		
		
	}
	public static void changePickUpDateColorToDefault(LinearLayout pickUpDateLayout, TextView pickUpWeekDay ,TextView pickUpActDate,  TextView pickUpMonth , Context source ){
		
		pickUpDateLayout.setBackgroundColor(source.getResources().getColor(R.color.edittext_background_default));
		
		if (pickUpWeekDay != null) {
			pickUpWeekDay.setTextColor(source.getResources().getColor(R.color.black));
		}
		if (pickUpMonth != null) {
			pickUpMonth.setTextColor(source.getResources().getColor(R.color.black));
		}
		if (pickUpActDate != null) {
			pickUpActDate.setTextColor(source.getResources().getColor(R.color.black));
		}
		
	}
	
	  /**
	   * Copies the picker's range into the search as start-of-day milliseconds in the default time
	   * zone. The existing pick-up and drop-off hours are kept.
	   */
	  public static void onKayakCalendarPickerDone(KayakCalendarPicker pPicker, CarSearch search) {
		   
		   Pair<LocalDate, LocalDate> pickedDates = pPicker.getDates();
		   // With no start date the search is left unchanged. A start date with no end date gives
		   // the same day for pick-up and drop-off.
		   if (pickedDates != null && pickedDates.first != null) { // pickedDates.first may be null
				   
			   search.setDepartureDateRaw(pickedDates.first.toDateTimeAtStartOfDay().getMillis(), search.getPHour());
			   if(pickedDates.second == null)
				   search.setReturnDateRaw(pickedDates.first.toDateTimeAtStartOfDay().getMillis(), search.getdHour());
			   else
				   search.setReturnDateRaw(pickedDates.second.toDateTimeAtStartOfDay().getMillis(), search.getdHour());
		   }
		   
	  }

}
