/*
 * Shows a date as three labels (weekday, month, day of month) by inflating a small layout into
 * this LinearLayout. setDate stores the timestamp and formats it through Utilities with the
 * patterns EEE, MMM and dd, upper-casing the first two. It then styles the weekday and month
 * according to Utilities.amISpecialOrTablet.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

public class DateControl extends LinearLayout {
	private long date;
	private Context context = null;

	public DateControl(Context context, AttributeSet attrs){
		super(context,attrs);

		this.context = context;
	}

	public void setDate(long newDate){
		date = newDate;

		// Each call inflates and appends a new date layout; layouts added by earlier calls remain
		// as children.
		View dateLayout = inflate(context, R.layout.list_item_flightlistfull_date_component, null);
		TextView flightDetailDayOfWeek = (TextView) dateLayout.findViewById(R.id.flightDetailDayOfWeek);
		TextView flightDetailMonthOfYear = (TextView) dateLayout.findViewById(R.id.flightDetailMonthOfYear);
		TextView flightDetailDayOfMonth = (TextView) dateLayout.findViewById(R.id.flightDetailDayOfMonth);

		flightDetailDayOfWeek.setText(Utilities.dateFormatToThreeLetterLength(date, "EEE").toUpperCase());
		flightDetailMonthOfYear.setText(Utilities.dateFormatToThreeLetterLength(date, "MMM").toUpperCase());
		flightDetailDayOfMonth.setText(Utilities.dateFormat(date, "dd"));

		this.addView(dateLayout);

		// When this is true the weekday and month are made bold; otherwise they keep their
		// typeface and are sized to 17 dip.
		if (Utilities.amISpecialOrTablet(getContext())){
			flightDetailDayOfWeek.setTypeface(null, Typeface.BOLD);
			flightDetailMonthOfYear.setTypeface(null, Typeface.BOLD);
		}
		else{
			flightDetailDayOfWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			flightDetailMonthOfYear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		}
	}
}
