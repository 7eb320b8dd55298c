/*
 * Adapts a fixed number of months (helper.numMonths) into calendar_month views, one month per
 * position. In each month grid the first row shows weekday titles and the other rows show day
 * numbers from helper.getDayAt. The constructor orders the titles from helper.weekStartDay.
 * getView inflates or reuses a view, reaches ViewWrapper, MonthViewWrapper, WeekDaysViewWrapper
 * and DayWrapper holders through the view tag, and fills them in setMonthInfo. The single
 * DateDisplayHelper is reset and advanced by both getView and getSelectedItemPosition, so its
 * state reflects whichever ran last. Tapping an in-range day stores its millisecond date in the
 * widget params and closes the widget.
 */
package com.pelratra.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class MonthViewAdapter extends BaseAdapter {

	private String[] arrWeekDaysTitle = null;
	boolean isLandscape = false;
	DateDisplayHelper helper = null;
	RecycleBin mRecycleBin = null;
	private Context mContext;
	DateWidget fragment;
	private SparseIntArray arrWeekDaysOrder; 
	
	/**
	 * Same object as fragment.params; its departure date decides which cell is drawn as selected.
	 */
	DateWidgetParams paramsSelected;

	public MonthViewAdapter(DateWidget fr, DateDisplayHelper helper) {
		this.fragment = fr;
		mContext = fr.getApplicationContext();
		
		isLandscape = Utilities.isOrienationSame(Configuration.ORIENTATION_LANDSCAPE);
		this.helper = helper;
		
		paramsSelected = fr.params;
		
		Hashtable<Integer, Integer> daysHash = new Hashtable<Integer, Integer>(7);
		daysHash.put(1, R.string.day_sunday);
		daysHash.put(2, R.string.day_monday);
		daysHash.put(3, R.string.day_tuesday);
		daysHash.put(4, R.string.day_wednesday);
		daysHash.put(5, R.string.day_thursday);
		daysHash.put(6, R.string.day_friday);
		daysHash.put(7, R.string.day_saturday);
		
		this.arrWeekDaysTitle = new String[7];
		this.arrWeekDaysOrder = new SparseIntArray (this.arrWeekDaysTitle.length);
		int dayOfWeek = helper.weekStartDay;
		
		// Walks seven days from weekStartDay and wraps after 7 back to 1. With weekStartDay 2 the
		// titles run Monday through Saturday, then key 8 resets to 1 for Sunday. A start day
		// outside 1..7 finds no resource, so that slot's title stays null.
		for (int i = 0; i < this.arrWeekDaysTitle.length; ++i) {
			int key = dayOfWeek + 1;
			Integer resId = daysHash.get(dayOfWeek);
			arrWeekDaysOrder.put(key, key);
			if (resId != null) {
				this.arrWeekDaysTitle[i] = mContext.getString(resId);
				
			}
			dayOfWeek = key > 7 ? 1 : key;
		}		
	}	
	
	@Override
	public int getCount() {

		return helper.numMonths;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The bin is created once, and only for a CalendarGallery parent; with any other parent,
		// inflated views are never recorded.
		if (mRecycleBin == null && parent != null && parent instanceof CalendarGallery) {
			mRecycleBin = new RecycleBin();
			 
			mRecycleBin.parent = (CalendarGallery) parent;
		}
		
		View root = convertView;

		// Inflation happens only when there is no convertView; reused views already carry their
		// holders in the tag.
		if (root == null) {
			LayoutInflater li = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			root = li.inflate(R.layout.calendar_month, parent, false);
			
			if (mRecycleBin != null) {
				mRecycleBin.put(position, root);
			}			
		}
		
		if (root != null && parent != null) {
			if (parent instanceof ListView) {
				int maxHeight = Utilities.scaleDipsToPixels(290);
				if (isLandscape && parent.getHeight () > maxHeight) {
				}
			} else if (parent instanceof CalendarGallery) {

			}
		}
			
		// The ViewWrapper constructor sets itself as the root's tag, so this lookup finds it on
		// every later reuse of the view.
		ViewWrapper wrapperInfo = (ViewWrapper) root.getTag();
		
		if (wrapperInfo == null) {
			wrapperInfo = new ViewWrapper(root, fragment);
		}
	
		// init comes before setMonthInfo, which calls nextMonth(position); getSelectedItemPosition
		// makes the same pair of calls for each month.
		helper.init();
		setMonthInfo(wrapperInfo.month1, position);
				
		return root;
	}
	
	public int getSelectedItemPosition() {
		return getSelectedItemPosition(paramsSelected.getDateDepart());
	}
	
	/**
	 * Returns the index of the first month whose 6-by-7 grid holds a day matching dateLong, or 0
	 * when none match. It leaves the shared helper at the last month it examined.
	 */
	public int getSelectedItemPosition(long dateLong) {

		int iRet = 0;

		for (int i = 0; i < this.getCount(); ++i) {
			helper.init();
			helper.nextMonth(i);
			
			for (int w = 0; w < 6; ++w) {
				for (int d = 0; d < 7; ++d) {
					int dayVal = helper.getDayAt(w, d);
					if (dayVal > 0) {

						// A day's date is the helper calendar plus dayVal - 1 days, so dayVal 15
						// gives the calendar date plus 14 days; the clone leaves the helper's
						// calendar unchanged.
						Calendar currentMonthCal = (Calendar) helper.getCalendar().clone();
						currentMonthCal.add(Calendar.DATE, dayVal - 1);
						long dayLong = currentMonthCal.getTimeInMillis();
						if (Utilities.isDateLongMatch(dateLong, dayLong)) {
							return i;
						}
					}
				}								
			}
		}
		
		return iRet;
	}

	private void setMonthInfo(MonthViewWrapper month, int position) {

		// Odd positions count as second months. Because isLand is fixed at false, the title always
		// shows and both move layouts stay hidden at every position.
		boolean isSecondMonth = position % 2 != 0;
		helper.nextMonth(position);
		boolean isLand = false;
		month.layoutMonthTitle.setVisibility(isLand ? View.GONE : View.VISIBLE);
		month.layoutMovePrev.setVisibility(!isSecondMonth && isLand && position > 0 ? View.VISIBLE : View.GONE);
		
		month.layoutMoveNext.setVisibility(isSecondMonth && isLand && (position < getCount() - 1) ? View.VISIBLE : View.GONE);
		final String bDate = Utilities.dateFormat(helper.getTimeMillis(), "MMMM yyyy");
		month.monthTextView.setText(bDate);

		// Grid row w reads helper week w - 1, because row 0 holds the weekday titles. A row stays
		// hidden unless at least one of its cells has a positive day value.
		int countWeeks = month.monthWeekDays.size();
		
		for (int w = 0; w < countWeeks; ++w) {

			WeekDaysViewWrapper weekDays = month.monthWeekDays.get(w);
			
			int countDays = weekDays.oneWeek.size ();
			boolean isRowVisible = false;
			boolean isToday = false;
			
			for (int d = 0; d < countDays; ++d) {
				DayWrapper day = weekDays.oneWeek.get(d);
				day.dayDot.setVisibility(View.GONE);
				
				if (w == 0) {
					// first row holds the week day titles
					day.dayText.setText(this.arrWeekDaysTitle[d]);
					isRowVisible = true;
					continue;
				}
				
				int dayVal = helper.getDayAt(w - 1, d);				
				
				// Cells without a day value keep dayLong 0.
				long dayLong = 0;
				
				if (dayVal > 0) {
					isRowVisible = true;
					
					Calendar currentMonthCal = (Calendar) helper.getCalendar().clone();
					currentMonthCal.add(Calendar.DATE, dayVal - 1);
					dayLong = currentMonthCal.getTimeInMillis();
					// A day counts as today only when its millisecond value equals helper.start
					// exactly.
					isToday = helper.start.getTimeInMillis() == dayLong;
				}
				
				if (isToday) {
					day.dayDot.setVisibility (View.VISIBLE);
					// Reset so the dot marks only this cell and not the later cells in the row.
					isToday = false;
				}

				day.dayText.setText(dayVal > 0 ? Integer.toString(dayVal) : "");

				int colorId = R.color.black;
				// The day matching the departure date gets the selected drawable and white text.
				// Every other cell has its background cleared, so a reused view drops an earlier
				// selection.
				if (Utilities.isDateLongMatch(paramsSelected.getDateDepart(), dayLong)) {
					// selected day
					day.dayViewMain.setBackgroundResource (com.pelratra.android.checkfelix.R.drawable.calendar_new_date_selected);
					colorId = R.color.white;
				} else {
					day.dayViewMain.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
				}
				day.dayDot.setTextColor(mContext.getResources().getColor(colorId));

				// Only days from helper.start to helper.end inclusive keep their date in the tag.
				// All other cells turn grey and get tag 0, which the click handler ignores.
				if (dayLong >= helper.start.getTimeInMillis() && dayLong <= helper.end.getTimeInMillis()) {
					day.dayText.setTextColor (mContext.getResources().getColor(colorId));					
					day.dayText.setTag (dayLong);
				} else {
					day.dayText.setTextColor (Color.rgb (204, 204, 204));
					day.dayText.setTag (0L);
				}
			}
			
			weekDays.row.setVisibility (isRowVisible ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Holder stored as the root view's tag; it wraps the calendarContent layout as one month.
	 */
	public static class ViewWrapper {
		public MonthViewWrapper month1 = null;

		public ViewWrapper(View root, DateWidget fr) {
			root.setTag(this);
			month1 = new MonthViewWrapper((LinearLayout) root.findViewById (R.id.calendarContent), fr);
		}
	}

	public static class MonthViewWrapper {
		public LinearLayout layoutMonthTitle = null, layoutMovePrev = null, layoutMoveNext = null;
		public TextView monthTextView = null;
		public ArrayList<WeekDaysViewWrapper> monthWeekDays = new ArrayList<WeekDaysViewWrapper>();

		public MonthViewWrapper(View root, DateWidget fr) {
			
			layoutMonthTitle = (LinearLayout) root.findViewById (R.id.layoutMonthTitle);
			layoutMovePrev = (LinearLayout) root.findViewById (R.id.layoutMovePrev);
			layoutMoveNext = (LinearLayout) root.findViewById (R.id.layoutMoveNext);
			monthTextView = (TextView) root.findViewById (R.id.textMonth);
			LinearLayout llMain1 = (LinearLayout) root.findViewById (R.id.llMain);
			
			// Each child of llMain becomes one week row in layout order, and that order is the w
			// index setMonthInfo uses.
			int countWeeks1 = llMain1.getChildCount ();
			
			for (int w = 0; w < countWeeks1; ++w) {
				LinearLayout oneWeek1 = (LinearLayout) llMain1.getChildAt (w);
				this.monthWeekDays.add (new WeekDaysViewWrapper (oneWeek1, fr));
			}
			

		}
	}
	
	private static class WeekDaysViewWrapper {
		public ArrayList<DayWrapper> oneWeek = new ArrayList<DayWrapper>();
		public LinearLayout row = null;

		public WeekDaysViewWrapper(LinearLayout view1, DateWidget fr) {
			this.row = view1;
			String str2 = (String) view1.getTag ();
			// the week day title row is not clickable
			boolean isError = str2 != null && str2.equals ("weekDays0");
			int countDays = view1.getChildCount ();
			
			for (int d = 0; d < countDays; ++d) {
				this.oneWeek.add (new DayWrapper (view1.getChildAt (d), !isError, fr));
			}
		}
	}
	
	private static class DayWrapper {
		public View dayViewMain = null;
		public TextView dayText = null, dayDot = null;
		
		public DayWrapper(final View viewMain, boolean isError, DateWidget fr) {
			this.dayViewMain = viewMain;
			// The same flag sets clickability and decides whether a listener is attached.
			viewMain.setClickable (isError);
			
			final DateWidget fragment = fr;
			
			viewMain.setOnClickListener (isError ? new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads the date that setMonthInfo wrote into the day_text tag; 0 marks blank
					// or out-of-range cells, which do nothing. A positive date is stored in
					// arrDatesSelected at index multiCalendarPodSelectedId before the widget
					// closes.
					long d = (Long)v.findViewById(R.id.day_text).getTag();
					if (d > 0) {
						
						v.setBackgroundResource(com.pelratra.android.checkfelix.R.drawable.calendar_new_date_selected);
						
						fragment.params.arrDatesSelected[fragment.params.multiCalendarPodSelectedId] = d;
						fragment.closeMe();
					}
				}
			} : null);
			
			this.dayText = (TextView) viewMain.findViewById (R.id.day_text);
			this.dayDot = (TextView) viewMain.findViewById (R.id.day_dot);
		}
	}
	
	class RecycleBin {

		/**
		 * Views are keyed by adapter position, and only freshly inflated views are added.
		 */
		private final SparseArray<View> mScrapHeap = new SparseArray<View>();
		
		public CalendarGallery parent = null; 
		
		public void put(int position, View v) {
			mScrapHeap.put(position, v);
		}
	}	
}
