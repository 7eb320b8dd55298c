package com.pelratra.android.hotel;

import android.util.Pair;

import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

import org.joda.time.LocalDate;

/**
 * Static hotel helper methods.
 */
public class HotelUtils {

	/**
	 * Store the chosen date range in the model
	 */
	public static void onKayakCalendarPickerDone(KayakCalendarPicker pPicker, HotelSearch pHotelSearch) {

		Pair<LocalDate, LocalDate> dates = pPicker.getDates();

		LocalDate prevCheckin = new LocalDate(pHotelSearch.getCheckInDateRawLong());
		LocalDate prevCheckout = new LocalDate(pHotelSearch.getCheckOutDateRawLong());

		// With no picked date, the previous range is written back unchanged.
		LocalDate currCheckin = prevCheckin;
		LocalDate currCheckout = prevCheckout;

		// a single picked date keeps the old checkout if it lies within the old stay,
		// otherwise the stay becomes one night long
		if (dates != null && dates.first != null) {
			if (dates.first != null && dates.second == null) {
				// Example: old stay 10 to 14. A pick of 12 gives 12 to 14, and a pick of 20 gives
				// 20 to 21.
				if (dates.first.isBefore(prevCheckin) || !dates.first.isBefore(prevCheckout)) {
					currCheckin = dates.first;
					currCheckout = dates.first.plusDays(1);
				} else {
					currCheckin = dates.first;
					currCheckout = prevCheckout;
				}
			} else {
				// With two picked dates, both are used as given.
				currCheckin = dates.first;
				currCheckout = dates.second;
			}
		}

		pHotelSearch.setCheckInDateRaw(currCheckin.toDate());
		pHotelSearch.setCheckOutDateRaw(currCheckout.toDate());

	}
}
