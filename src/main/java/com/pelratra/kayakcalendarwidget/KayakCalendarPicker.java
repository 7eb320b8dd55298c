/*
 * Shows a date picker dialog with one month grid, or two months side by side when the layout's
 * flipper carries the two-month tag. The user taps cells to pick one date or a start and end date,
 * and on newer platforms can drag either end of a range. The state is the two selected dates, the
 * last touch mode and a month offset from the current month. newInstance sets this state, onCreate
 * restores it and onSaveInstanceState writes it back. The grid builders read it to mark cells, and
 * each touch, drag or month change redraws cells and then calls toggleHeaderData. Done hands
 * control to the host activity, which reads results through getDates, getFlex1 and getFlex2.
 */
package com.pelratra.kayakcalendarwidget;

import android.app.Activity;
import android.content.ClipData;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.Pair;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.actionbarsherlock.internal.widget.IcsSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTimeFieldType;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class KayakCalendarPicker extends DialogFragment {
	/** First day of the month being shown. */
	private LocalDate mMonthToShow;
	/** Selected start and end dates. */
	public LocalDate mSelectedDate1, mSelectedDate2;
	/**
	 * Chooses which header prompts toggleHeaderData shows, whether the flex-date spinners are
	 * filled, and, for FLIGHTS_ONEWAY, that every tap replaces a single date instead of building a
	 * range.
	 */
	static public enum Target {
		HOTELS, FLIGHTS, FLIGHTS_ONEWAY, CARS
	}
	public  Target mTarget;

	/** Labels for upper and lower calendar */
	private TextView mTxtCurrentMonth, mTxtCurrentMonth2;
	/**
	 * Months between the current month and the shown month. changeMonth steps it and clamps it,
	 * and rebuilds the grid from today's date plus this offset rather than from mMonthToShow.
	 */
	public int mAddedMonthFromStart = 0;
	private IcsSpinner mSpinner1, mSpinner2;
	/**
	 * Item positions of the two flex-date spinners. NO_FLEX_DATES_MODE in the first one hides the
	 * spinners and stops Done from reading them.
	 */
	private int mSpinner1Selection, mSpinner2Selection;
	/**
	 * Sentinel for mSpinner1Selection, passed as pFlex1 to newInstance, that turns the flex-date
	 * spinners off.
	 */
	public static int NO_FLEX_DATES_MODE = -2;

	/** View for the two calendars */
	private ViewFlipper mViewFlipper;

	/** Button that jumps back to the current month */
	private Button mButtonToday;

	/**
	 * Every cell of the grid currently shown, blank two-month filler cells included. It is
	 * replaced on each rebuild, so deselectAll and selectRange only reach the visible page.
	 */
	ArrayList<TextView> mButtons;

	private View.OnTouchListener mTouchListener;
	/**
	 * Held as Object and created only on SDK 11 or later, where the drag API exists.
	 * setDragListener casts it back and one instance serves every cell, so its fields are shared
	 * across cells.
	 */
	private Object mObjDragListener;
	private KayakCalendarPickerListener mKayakCalendarPickerListener;

	/**
	 * Joda day-of-week that each grid row starts on: 1 for Monday, 7 for Sunday, as returned by
	 * getStartingWeek.
	 */
	private int mStartingWeekDay;

	/** Internal state, it represents the last performed action on date cells. */
	public TouchMode mModePrevious;

	/** Joda format for showing dates. No reason to create
	 * object each time, that's why it's here */
	private DateTimeFormatter mRangePattern = DateTimeFormat.forPattern("MMM dd");

	/** Header text view; its content depends on the target and the selection state */
	private TextView mTxtTopDynamicText;

	/**
	 * Weekday label resources in Sunday-first order, used to relabel the header row when weeks
	 * start on Sunday.
	 */
	private int[] mWeekSunBased = new int[] {
			R.string.STR_SUN,
			R.string.STR_MON,
			R.string.STR_TUE,
			R.string.STR_WED,
			R.string.STR_THU,
			R.string.STR_FRI, 
			R.string.STR_SAT };

	@Override
	public void onResume() {
		// Marks the restored range on the cells already built and sets the header text.
		// selectRange does nothing unless both dates are set.
		out("onResume()", "resuming calendar");
		selectRange(mSelectedDate1, mSelectedDate2);
		toggleHeaderData();
		super.onResume();
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host activity must implement the listener. Otherwise attaching fails at once with a
		// ClassCastException naming both types, instead of failing later when Done is pressed.
		try {
			mKayakCalendarPickerListener = (KayakCalendarPickerListener) activity;
		} catch (Exception e) {
			throw new ClassCastException("you must implement " + KayakCalendarPickerListener.class.getName()
					+ " interface in " + activity.getClass().getName() + " in order to use this picker!");
		}
	}

	/** Creates a hotels picker for the given dates. */
	public static KayakCalendarPicker newInstance(LocalDate pDate1, LocalDate pDate2) {
		KayakCalendarPicker picker = new KayakCalendarPicker();
		picker.mSelectedDate1 = pDate1;
		picker.mSelectedDate2 = pDate2;
		// With both dates given, END mode lets postSelectButton draw the range when cells are
		// built. With only one date the mode stays null and nothing is drawn as selected.
		if (pDate1 != null && pDate2 != null) {
			picker.mModePrevious = TouchMode.END;
		}
		picker.mTarget = Target.HOTELS;
		// pDate1 must not be null, because it is dereferenced here without a check.
		picker.mMonthToShow = pDate1.withDayOfMonth(1);
		// Offset between first-of-month dates: shown month May and current month March gives 2,
		// and a past month gives a negative value that changeMonth later clamps.
		int monthDifference = Months.monthsBetween(new LocalDate().withDayOfMonth(1),
				picker.mMonthToShow.withDayOfMonth(1)).getMonths();
		picker.mAddedMonthFromStart = monthDifference;
		Bundle bundle = new Bundle();
		bundle.putSerializable("current_showing_month", picker.mMonthToShow);
		bundle.putSerializable("added_month_sum", picker.mAddedMonthFromStart);
		picker.setArguments(bundle);
		return picker;
	}

	/**
	 * @param pDate1
	 *            : Date whose month is shown first.
	 * @param pDate2
	 *            : It can be null.
	 * @param pTarget
	 *            : Different calendar views for different views(hotels, flights
	 *            etc).
	 * */
	public static KayakCalendarPicker newInstance(LocalDate pDate1, LocalDate pDate2, Target pTarget, int pFlex1,
			int pFlex2) {
		KayakCalendarPicker picker = new KayakCalendarPicker();
		picker.mTarget = pTarget;
		// pDate1 is dereferenced here before the null checks below, so it must not be null.
		picker.mMonthToShow = pDate1.withDayOfMonth(1);
		picker.mSelectedDate1 = pDate1;
		picker.mSelectedDate2 = pDate2;
		picker.mSpinner1Selection = pFlex1;
		picker.mSpinner2Selection = pFlex2;

		// Equal dates collapse to a single selection: SOLO mode with the end date cleared, so the
		// cell is drawn with the solo background instead of as a one-day range.
		if (pDate1 != null && pDate2 != null && pDate1.isEqual(pDate2)) {
			picker.mModePrevious = TouchMode.SOLO;
			picker.mSelectedDate2 = null;
		} else if (pDate1 != null && pDate2 != null) {
			picker.mModePrevious = TouchMode.END;
		} else if (pTarget == Target.FLIGHTS_ONEWAY && pDate1 != null) {
			picker.mModePrevious = TouchMode.SOLO;
		}
		int monthDifference = Months.monthsBetween(new LocalDate().withDayOfMonth(1),
				picker.mMonthToShow.withDayOfMonth(1)).getMonths();
		picker.mAddedMonthFromStart = monthDifference;
		Bundle bundle = new Bundle();
		bundle.putSerializable("current_showing_month", picker.mMonthToShow);
		bundle.putSerializable("added_month_sum", picker.mAddedMonthFromStart);
		// The arguments bundle is written here, but onCreate takes the state from the fields set
		// above or from savedInstanceState and does not read these arguments.
		bundle.putInt("flex_date1", pFlex1);
		bundle.putInt("flex_date2", pFlex2);
		picker.setArguments(bundle);
		return picker;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/** Restores the saved state and sets up the cell listeners. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The restore keys must match onSaveInstanceState. The flex keys are only saved for flight
		// targets, so for other targets getInt yields 0 here.
		if (savedInstanceState != null) {
			mMonthToShow = (savedInstanceState.get("current_showing_month") != null) ? (LocalDate) savedInstanceState
					.get("current_showing_month") : new LocalDate().withDayOfMonth(1);
			mAddedMonthFromStart = savedInstanceState.getInt("added_month_sum");
			mModePrevious = (TouchMode) savedInstanceState.getSerializable("previous_mode");
			mTarget = (Target) savedInstanceState.getSerializable("target");
			mSelectedDate1 = (LocalDate) savedInstanceState.getSerializable("selected_date1");
			mSelectedDate2 = (LocalDate) savedInstanceState.getSerializable("selected_date2");
			mSpinner1Selection = savedInstanceState.getInt("flex_date1");
			mSpinner2Selection = savedInstanceState.getInt("flex_date2");
		} else {
			// Fresh creation keeps the fields set by newInstance and falls back to the current
			// month only when none was given.
			if (mMonthToShow == null) {
				mMonthToShow = new LocalDate().withDayOfMonth(1);
			}
		}
		// setup your OnDragListener
		if (Build.VERSION.SDK_INT >= 11) {
			CallendarCellDragListener cellOnDragListener = new CallendarCellDragListener();
			mObjDragListener = cellOnDragListener;
		}
		mTouchListener = new CalendarCellOnTouchListener();
	}

	private int getStartingWeek(KayakCalendarPicker kayakCalendarPicker) {

		// Maps the locale's first day of the week to a Joda day: Monday gives 1, and every other
		// first day gives 7, Sunday. A locale starting on Sunday therefore gets Sunday-first rows.
		int startingDay = Calendar.getInstance(kayakCalendarPicker.getActivity().getResources().getConfiguration().locale)
				.getFirstDayOfWeek();
		int startingDayJoda = 7;
		if (startingDay == Calendar.MONDAY) {
			startingDayJoda = 1;
		}
		return startingDayJoda;
	}

	/** Setting up view elements for the calendar, eg textviews */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requesting the window feature has to happen before the dialog's content is set, which is
		// why it is done here before the view is returned.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return createCalendarView(inflater, container, mMonthToShow);
	}

	/** Setting up calendar button cells and title for the calendar part of view. */
	private View createCalendarView(LayoutInflater inflater, ViewGroup container, LocalDate pMonth) {
		View calendarRootView = inflater.inflate(R.layout.calendar_root_view, container, false);
		mTxtTopDynamicText = (TextView) calendarRootView.findViewById(R.id.txt_dynamicTopText);
		mTxtCurrentMonth = (TextView) calendarRootView.findViewById(R.id.txt_month);
		mTxtCurrentMonth2 = (TextView) calendarRootView.findViewById(R.id.txt_month2);
		mSpinner1 = (IcsSpinner) calendarRootView.findViewById(R.id.spinner1);
		mSpinner2 = (IcsSpinner) calendarRootView.findViewById(R.id.spinner2);

		View btn_next = calendarRootView.findViewById(R.id.txt_forward);
		View btn_back = calendarRootView.findViewById(R.id.txt_back);
		TextView btn_done = (TextView) calendarRootView.findViewById(R.id.button_Done);

		ButtonBackNextClickListener backNextListener = new ButtonBackNextClickListener(calendarRootView);
		GoToCurrentDayListener listenerGoToCurrentDay = new GoToCurrentDayListener(calendarRootView);

		// The NO_FLEX sentinel hides only the first spinner here, and toggleHeaderData later hides
		// or shows both. Flight targets get one shared adapter on both spinners and their restored
		// positions. Other targets get no adapter.
		if (mSpinner1Selection == NO_FLEX_DATES_MODE) {
			mSpinner1.setVisibility(View.GONE);
		} else if (mTarget == Target.FLIGHTS || mTarget == Target.FLIGHTS_ONEWAY) {

			mSpinner1 = (IcsSpinner) calendarRootView.findViewById(R.id.spinner1);
			mSpinner2 = (IcsSpinner) calendarRootView.findViewById(R.id.spinner2);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.txt,
					getResources().getStringArray(R.array.FLEX_DATE));
			mSpinner1.setAdapter(adapter);
			mSpinner2.setAdapter(adapter);

			mSpinner1.setSelection(mSpinner1Selection);
			mSpinner2.setSelection(mSpinner2Selection);
		}

		mStartingWeekDay = getStartingWeek(this);
		// With a Sunday start, every TextView in the weekday row is relabelled in Sunday-first
		// order. The modulo repeats the sequence when there are more than seven labels, such as
		// one run per month in a two-month layout.
		if (mStartingWeekDay == 7) {
			ViewGroup static_weekdays = (ViewGroup) calendarRootView.findViewById(R.id.calendar_weekdays);
			int weekDayIndex = 0;
			for (int i = 0; i < static_weekdays.getChildCount(); i++) {
				if (static_weekdays.getChildAt(i) instanceof TextView) {
					TextView tv = (TextView) static_weekdays.getChildAt(i);
					tv.setText(getResources().getString(mWeekSunBased[weekDayIndex++ % 7]));
				}
			}
		}
		View VIEW_MONTH;


		mViewFlipper = (ViewFlipper) calendarRootView.findViewById(R.id.view_flipper);
		// The flipper's tag picks the layout. Later rebuilds in changeMonth and
		// GoToCurrentDayListener check the same tag, so all pages use one mode.
		if (isTwoMonthMode(mViewFlipper)) {
			VIEW_MONTH = setupTwoMonthView(pMonth, mStartingWeekDay);
		} else {
			VIEW_MONTH = setupSingleMonthView(pMonth, mStartingWeekDay);
		}
		// The flipper holds one page here. Each later rebuild adds a page, flips to it and removes
		// index 0, so one page is kept.
		mViewFlipper.addView(VIEW_MONTH);

		/* setup gesture. */
		final GestureDetector gestureDetector = new GestureDetector(new CalendarFlipperGestureDetector());
		calendarRootView.findViewById(R.id.calendar_top).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Log.d("Top header -> onTouch()", "checking for gesture");
				// The detector's result is inverted. An unhandled down event is reported as
				// consumed, so this view keeps receiving the rest of the gesture and a fling can
				// be detected.
				return !gestureDetector.onTouchEvent(event);
			}
		});

		// set buttons click listeners
		mButtonToday = (Button) calendarRootView.findViewById(R.id.button_Today);
		mButtonToday.setOnClickListener(listenerGoToCurrentDay);
		// The second month label, when present, also jumps back to the current month.
		if (mTxtCurrentMonth2 != null) {
			mTxtCurrentMonth2.setOnClickListener(listenerGoToCurrentDay);
		}
		btn_next.setOnClickListener(backNextListener);
		btn_back.setOnClickListener(backNextListener);
		btn_done.setOnClickListener(new ButtonDoneClickListener());

		return calendarRootView;
	}

	/**
	 * Used to make all elements (cells) on the two-month calendar.
	 * */
	private View setupTwoMonthView(LocalDate pGivenMonth, int pStartingWeekDay) {

		// In the two-month table, columns 0 to 6 hold the left month and columns 7 and up hold the
		// following month. Each side counts its own days from its own starting day. Cell ids are
		// row*100 + column, so row 2 column 9 gets id 209.
		ArrayList<TextView> local_buttons = new ArrayList<TextView>();
		ViewGroup vg = (ViewGroup) View.inflate(getActivity(), R.layout.include_calendar_month_table, null);

		// take button, give it value and correct ID.
		int firstMonthSum = 0, secondMonthSum = 0;
		boolean addToLocalButtons = true;
		// withDayOfWeek moves within the Monday-based week containing the 1st. With a Monday start
		// and the 1st on a Wednesday, it goes back two days into the previous month, so the grid
		// starts there.
		LocalDate startingDay = pGivenMonth.dayOfMonth().withMinimumValue().withDayOfWeek(pStartingWeekDay);
		LocalDate startingDay2 = pGivenMonth.plusMonths(1).dayOfMonth().withMinimumValue().withDayOfWeek(pStartingWeekDay);
		// With a Sunday start, withDayOfWeek can land after the 1st. If the 1st is a Wednesday it
		// gives the 5th, still in the same month and not day 1, so the start moves back a week to
		// the Sunday before the 1st. A 1st that is itself a Sunday stays.
		if ((startingDay.dayOfMonth().get() != 1) && (startingDay.getMonthOfYear() == pGivenMonth.getMonthOfYear())) {
			startingDay = startingDay.minusWeeks(1);
		}
		if ((startingDay2.dayOfMonth().get() != 1) && (startingDay2.getMonthOfYear() == pGivenMonth.plusMonths(1).getMonthOfYear())) {
			startingDay2 = startingDay2.minusWeeks(1);
		}
		for (int i = 0; i < vg.getChildCount(); i++) {
			View c = vg.getChildAt(i);
			if (c instanceof TableRow) {
				int rowItemsCount = ((ViewGroup) c).getChildCount();
				for (int j = 0; j < rowItemsCount; j++) {
					addToLocalButtons = true;
					View bt = ((TableRow) c).getChildAt(j);
					if (bt instanceof TextView) {
						Cell b = (Cell) bt;
						LocalDate iterationDate;
						if (j < 7) {
							iterationDate = startingDay.plusDays(firstMonthSum);
							setupTwoMonthCell(b, i * 100 + j, iterationDate, true);
							firstMonthSum++;
						} else {
							iterationDate = startingDay2.plusDays(secondMonthSum);
							setupTwoMonthCell(b, i * 100 + j, iterationDate, false);
							secondMonthSum++;
						}
						if (addToLocalButtons) {
							postSelectButton(b, iterationDate);
							local_buttons.add(b);
						}
					}
				}
			}
		}
		// The new page's cells replace the old ones. Labels for both months are set here, before
		// changeMonth animates them in.
		mButtons = local_buttons;
		setCurrentMonthText(pGivenMonth, mTxtCurrentMonth);
		setCurrentMonthText(pGivenMonth.plusMonths(1), mTxtCurrentMonth2);
		return vg;
	}

	private void setupCell(Cell b, int id, LocalDate iterationDate) {
		String buttonText = Integer.toString(iterationDate.get(DateTimeFieldType.dayOfMonth()));
		LocalDate today = new LocalDate();

		// Only the month is compared, against mMonthToShow rather than the month being built, so
		// callers set mMonthToShow first. Neighbour-month days get the other-month colour. If
		// reading the colour selector throws, a plain colour lookup is used instead.
		if (mMonthToShow.getMonthOfYear() != iterationDate.getMonthOfYear()) {
			try {
				XmlResourceParser parser = getResources().getXml(R.color.cell_text_other_month_selector);
				ColorStateList st = ColorStateList.createFromXml(getResources(), parser);
				b.setTextColor(st);
				b.setTextColor(getResources().getColorStateList(R.color.cell_text_other_month_selector));
			} catch (Exception e) {
				b.setTextColor(getResources().getColor(R.color.cell_text_other_month_selector));
			}
		}
		b.setId(id);
		b.setText(buttonText);
		b.setTag(iterationDate);
		b.setPressed(false);
		// Past days are greyed and disabled. A disabled view does not pass touches to its touch
		// listener, so they cannot be picked.
		if (iterationDate.isBefore(today)) {
			b.setTextColor(getResources().getColor(R.color.day_other_month));
			b.setClickable(false);
			b.setEnabled(false);
		} else if (iterationDate.isEqual(today)) {
			out("setupCell()", "setting today button");
			b.setIsToday(true);
		}
		b.setOnTouchListener(mTouchListener);
		setDragListener(b, mObjDragListener);
	}

	/**
	 * @return true if the cell belongs to the given month and gets the
	 *         listeners, false if it is a blank cell of another month.
	 * */
	private boolean setupTwoMonthCell(Cell b, int id, LocalDate iterationDate, boolean pLeftMonth) {
		boolean addToLocalButtons = true;
		String buttonText = Integer.toString(iterationDate.get(DateTimeFieldType.dayOfMonth()));
		LocalDate today = new LocalDate();

		b.setId(id);
		b.setText(buttonText);
		b.setTag(iterationDate);
		b.setPressed(false);
		if (pLeftMonth) {
			if (mMonthToShow.getMonthOfYear() != iterationDate.getMonthOfYear()) {
				b.setClickable(false);
				b.setEnabled(false);
				b.setText("");
				addToLocalButtons = false;
			}
			if (iterationDate.isBefore(today)) {
				b.setTextColor(getResources().getColor(R.color.day_other_month));
				b.setClickable(false);
				b.setEnabled(false);
			} else if (iterationDate.isEqual(today)) {
				out("setupCell()", "setting today button");
				b.setIsToday(true);
			}
		} else {
			if (mMonthToShow.plusMonths(1).getMonthOfYear() != iterationDate.getMonthOfYear()) {
				b.setEnabled(false);
				b.setClickable(false);
				b.setText("");
				addToLocalButtons = false;
			}
		}
		if (addToLocalButtons) {
			b.setOnTouchListener(mTouchListener);
			setDragListener(b, mObjDragListener);
		}
		return addToLocalButtons;
	}

	private boolean isTwoMonthMode(View v) {
		// Null views and views without a tag count as single-month mode.
		return (v != null) && (v.getTag() != null) && v.getTag().toString().equals(getResources().getString(R.string.tag_two_months));
	}

	private boolean isRangeActive() {
		return (mSelectedDate1 != null) && (mSelectedDate2 != null);
	}

	/** Set up buttons for single month view */
	private ViewGroup setupSingleMonthView(LocalDate pGivenMonth, int pStartingWeekDay) {
		ArrayList<TextView> local_buttons = new ArrayList<TextView>();
		ViewGroup vg = (ViewGroup) View.inflate(getActivity(), R.layout.include_calendar_month_table, null);
		int firstMonthSum = 0;
		// Same start-of-grid rule as the two-month view. Every cell is filled with consecutive
		// days from startingDay, so days of the neighbouring months appear and setupCell styles
		// them.
		LocalDate startOfShowingMonth = pGivenMonth.dayOfMonth().withMinimumValue().withDayOfWeek(pStartingWeekDay);
		LocalDate startingDay = startOfShowingMonth;
		if ((startOfShowingMonth.dayOfMonth().get() != 1) && (startOfShowingMonth.getMonthOfYear() == pGivenMonth.getMonthOfYear())) {
			startingDay = startingDay.minusWeeks(1);
		}

		for (int i = 0; i < vg.getChildCount(); i++) {
			View childTableRow = vg.getChildAt(i);
			if (childTableRow instanceof TableRow) {
				int rowItemsCount = ((ViewGroup) childTableRow).getChildCount();
				for (int j = 0; j < rowItemsCount; j++) {
					View bt = ((TableRow) childTableRow).getChildAt(j);
					if (bt instanceof TextView) {
						Cell cell = (Cell) bt;
						LocalDate iterationDate = startingDay.plusDays(firstMonthSum);
						setupCell(cell, i * 100 + j, iterationDate);
						postSelectButton(cell, iterationDate);
						local_buttons.add(cell);
						firstMonthSum++;
					}
				}
			}
		}
		mButtons = local_buttons;
		setCurrentMonthText(pGivenMonth, mTxtCurrentMonth);
		return vg;
	}

	/** Selects cells if they should be selected after creating new buttons */
	private void postSelectButton(Cell b, LocalDate iterationDate) {
		out("postSelectButton()", "restoring for b:" + b.getTag() + "  on iterationDate: " + iterationDate);
		// Redraws the selection on a freshly built cell. SOLO marks only the cell whose date
		// equals the start date, END marks range cells through setPressedButton, and a null mode
		// does nothing. Blank filler cells are skipped.
		if ((mModePrevious != null) && (mSelectedDate1 != null)) {
			if (!b.getText().equals("")) {
				switch (mModePrevious) {
				case SOLO:
					out("postSelectButton()", "restored b:" + b.getTag() + "SOLO");
					if (iterationDate.isEqual(mSelectedDate1)) {
						setSolo(b);
					}
					break;
				case END:
					out("postSelectButton()", "restored b:" + b.getTag() + "END(range)");
					if (mSelectedDate2 != null) {
						setPressedButton(b, mSelectedDate1, mSelectedDate2);
					}
				}
			}
		}
	}

	private void setDragListener(View b, Object cellOnDragListener) {
		// A drag listener is attached only when the SDK is above 11 and a listener was created in
		// onCreate.
		if (Build.VERSION.SDK_INT > 11 && cellOnDragListener != null) {
			b.setOnDragListener((CallendarCellDragListener) cellOnDragListener);
		}
	}

	/**
	 * Sets text for dynamic top views, which change text from DynamicText1 to
	 * Dynamic Text 2.
	 * */
	public void toggleHeaderData() {
		// Three header schemes. CARS prompts pickup, then dropoff, then shows nothing once a range
		// exists. Flights show the chosen date, or both dates such as "Mar 05 - Mar 09", together
		// with the spinners. HOTELS and a null target prompt check-in, then check-out, then show
		// the night count. mTxtTopDynamicText must already exist, so this runs only after
		// onCreateView.
		if ((mTarget != null) && (mTarget != Target.HOTELS)) {
			if (mTarget == Target.CARS) {
				if (mModePrevious == null) {
					mTxtTopDynamicText.setText(getString(R.string.DYNAMIC_TEXT_PICKUP));
				} else if (mModePrevious == TouchMode.SOLO) {
					mTxtTopDynamicText.setText(getString(R.string.DYNAMIC_TEXT_DROPOFF));
				} else {
					mTxtTopDynamicText.setText("");
				}
			} else {
				if (mModePrevious == null) {
					mTxtTopDynamicText.setText("");
					mSpinner1.setVisibility(View.GONE);
					mSpinner2.setVisibility(View.GONE);
				} else if (mModePrevious == TouchMode.SOLO) {
					mTxtTopDynamicText.setText(mSelectedDate1.toString(mRangePattern));
					mSpinner1.setVisibility(mSpinner1Selection == NO_FLEX_DATES_MODE ? View.GONE : View.VISIBLE);
					mSpinner2.setVisibility(View.GONE);
				} else if (mModePrevious == TouchMode.END) {
					mSpinner1.setVisibility(mSpinner1Selection == NO_FLEX_DATES_MODE ? View.GONE : View.VISIBLE);
					// The second spinner's visibility also follows the first flex value.
					mSpinner2.setVisibility(mSpinner1Selection == NO_FLEX_DATES_MODE ? View.GONE : View.VISIBLE);
					mTxtTopDynamicText.setText(mSelectedDate1.toString(mRangePattern) + " - "
							+ mSelectedDate2.toString(mRangePattern));
				}
			}
		} else {
			if (mModePrevious == null) {
				mTxtTopDynamicText.setText(getString(R.string.DYNAMIC_TEXT_CHECKIN));
			} else if (mModePrevious == TouchMode.SOLO) {
				mTxtTopDynamicText.setText(getString(R.string.DYNAMIC_TEXT_CHECKOUT));
			} else if (mModePrevious == TouchMode.END) {
				// Nights are whole days between the two dates: the 5th to the 9th gives 4 and "4
				// nights", and a one-day range uses the singular string.
				int days = Days.daysBetween(mSelectedDate1.toDateMidnight(), mSelectedDate2.toDateMidnight()).getDays();
				mTxtTopDynamicText.setText((days == 1) ? 1 + " " + getString(R.string.STR_NIGHT) : days + " "
						+ getString(R.string.STR_NIGHTS));
			}
		}
	}

	/** Marks a cell as selected, it's view, not logical part */
	public void setSolo(Cell v) {
		// Changes only the look of the cell. Callers update the selected dates themselves.
		v.setPressed(true);
		v.setSelected(true);
		v.setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_selected_solo));
	}

	/** Delects all cells on cell view */
	private void deselectAll() {
		// Resets every cell of the current page to the unselected background, blank ones included.
		// Callers run it before drawing a new selection so stale marks disappear.
		for (TextView b : mButtons) {
			((Cell) b).setPressed(false);
			((Cell) b).setSelected(false);
			((Cell) b).setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_not_selected));
		}
	}

	private void setCurrentMonthText(LocalDate pMonth, TextView pTextView) {
		int year = pMonth.getYear();
		String month;
		// From SDK 9 the standalone month name ("LLLL") is formatted in the configuration's
		// locale. Older versions use Joda's month text with its first letter upper-cased. The
		// label shows the month in bold followed by the year.
		if (Build.VERSION.SDK_INT >= 9) {
			SimpleDateFormat sdf = new SimpleDateFormat("LLLL", getResources().getConfiguration().locale);
			month = sdf.format(pMonth.toDateTimeAtStartOfDay().toDate());
		} else {
			month = pMonth.monthOfYear().getAsText();
			month = Character.toUpperCase(month.charAt(0)) + month.substring(1);
		}
		Spanned sp = Html.fromHtml("<b>" + month + "</b> " + year);
		pTextView.setText(sp);
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		state.putSerializable("current_showing_month", mMonthToShow);
		state.putInt("added_month_sum", mAddedMonthFromStart);
		state.putSerializable("selected_date1", mSelectedDate1);
		state.putSerializable("selected_date2", mSelectedDate2);
		state.putSerializable("previous_mode", mModePrevious);
		state.putSerializable("target", mTarget);

		// Spinner positions are read live only for flight targets, so the flex keys are missing
		// from the bundle for other targets.
		if (mTarget == Target.FLIGHTS || mTarget == Target.FLIGHTS_ONEWAY) {
			int id1 = mSpinner1.getSelectedItemPosition();
			state.putInt("flex_date1", id1);
			int id2 = mSpinner2.getSelectedItemPosition();
			state.putInt("flex_date2", id2);
		}
	}

	/**
	 * Marks the shown cells between the selected dates as selected.
	 * If the first selected date is after the second one, they are swapped.
	 * 
	 * @param d1
	 *            left date to mark
	 * @param d2
	 *            right date to mark
	 */
	private void selectRange(LocalDate d1, LocalDate d2) {
		// Drawing uses the fields, not d1 and d2, so swapping the fields keeps the earlier date
		// drawn as the start. Tapping the 10th and then the 6th gives a start of the 6th and an
		// end of the 10th. Existing marks are not cleared here.
		if (isRangeActive()) {
			if (mSelectedDate1 != null && mSelectedDate2 != null && mSelectedDate1.isAfter(mSelectedDate2)) {
				LocalDate tempdate = mSelectedDate2;
				mSelectedDate2 = mSelectedDate1;
				mSelectedDate1 = tempdate;
			}
			out("SELECT RANGE", " will select range between " + d1 + " and " + d2);
			for (TextView b : mButtons) {
				if (!b.getText().equals("")) {
					setPressedButton(b, d1, d2);
				}
			}
		} else {
			out("SELECT RANGE", "Select range called but not valid, do not select anything!");
			return;
		}
	}

	private void changeMonth(boolean nextMonth) {
		if (nextMonth) {
			mAddedMonthFromStart++;
		} else {
			mAddedMonthFromStart--;
		}
		// The offset is kept within 0..11 months from the current month. At 11, "next" yields 12,
		// which is clamped back to 11 with no rebuild. From an offset of -2 set by newInstance,
		// "next" gives -1, which is clamped to 0, and the current month is built.
		mAddedMonthFromStart = (mAddedMonthFromStart > 11) ? mAddedMonthFromStart = 11 : mAddedMonthFromStart;
		mAddedMonthFromStart = (mAddedMonthFromStart < 0) ? mAddedMonthFromStart = 0 : mAddedMonthFromStart;
		// True when the clamped offset still points at the month on screen, for example pressing
		// next at offset 11. Nothing is rebuilt or animated then.
		boolean shouldNotWrap = new LocalDate().plusMonths(mAddedMonthFromStart).withDayOfMonth(1).isEqual(mMonthToShow);

		View VIEW_MONTH;
		if (!shouldNotWrap) {
			// The new page is built before the flip. The direction picks the slide animations, and
			// the old page at index 0 is removed so the flipper again holds one page.
			LocalDate monthToShow = new LocalDate().plusMonths(mAddedMonthFromStart).withDayOfMonth(1);
			mMonthToShow = monthToShow;
			if (isTwoMonthMode(mViewFlipper)) {
				VIEW_MONTH = setupTwoMonthView(monthToShow, mStartingWeekDay);
			} else {
				VIEW_MONTH = setupSingleMonthView(monthToShow, mStartingWeekDay);
			}
			mViewFlipper.addView(VIEW_MONTH);

			if (nextMonth) {
				mViewFlipper.setInAnimation(getNextInAnimation());
				mViewFlipper.setOutAnimation(getNextOutAnimation());
				mViewFlipper.showNext();

				mTxtCurrentMonth.startAnimation(getNextInAnimation());
				if (mTxtCurrentMonth2 != null) {
					mTxtCurrentMonth2.startAnimation(getNextInAnimation());
				}
			} else {
				mViewFlipper.setInAnimation(getPrevInAnimation());
				mViewFlipper.setOutAnimation(getPrevOutAnimation());
				mViewFlipper.showPrevious();

				mTxtCurrentMonth.startAnimation(getPrevInAnimation());
				if (mTxtCurrentMonth2 != null) {
					mTxtCurrentMonth2.startAnimation(getPrevInAnimation());
				}
			}
			mViewFlipper.removeViewAt(0);
		}
	}

	/**
	 * **************************************************************************
	 * ************** Interfaces
	 * **********************************************************
	 * *******************************************************
	 */

	/**
	 * Defines an listener which will be notifyied when calendar should be set
	 * off view.
	 */
	public interface KayakCalendarPickerListener {
		/** Notifies that calendar fragember should be removed. */
		public void onKayakCalendarPickerDone();
	}

	/**
	 * ****************************************************************************
	 * ************* Click listeners
	 * ********************************************************
	 * *****************************************************
	 */

	public class ButtonBackNextClickListener implements View.OnClickListener {

		public ButtonBackNextClickListener(View pCalendarRootView) {

		}

		@Override
		public void onClick(View v) {
			// Both arrows share this listener, and any view other than the back arrow moves
			// forward.
			boolean nextMonth = v.getId() != R.id.txt_back;
			changeMonth(nextMonth);
		}
	}

	private class GoToCurrentDayListener implements View.OnClickListener {
		public GoToCurrentDayListener(View pView) {
		}

		@Override
		public void onClick(View v) {
			// Always resets to the current month and offset 0 and rebuilds, even when that month
			// is already shown. It flips with a single in-animation and no out-animation.
			mMonthToShow = new LocalDate().withDayOfMonth(1);
			mAddedMonthFromStart = 0;
			View VIEW_MONTH;
			if (isTwoMonthMode(mViewFlipper)) {
				VIEW_MONTH = setupTwoMonthView(mMonthToShow, mStartingWeekDay);
			} else {
				VIEW_MONTH = setupSingleMonthView(mMonthToShow, mStartingWeekDay);
			}
			mViewFlipper.addView(VIEW_MONTH);
			mViewFlipper.setOutAnimation(null);

			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.press_month_go_home_animation);
			mViewFlipper.setInAnimation(animation);
			mViewFlipper.showNext();

			LocalDate currentMonth = new LocalDate();
			setCurrentMonthText(currentMonth, mTxtCurrentMonth);
			if (isTwoMonthMode(mViewFlipper)) {
				setCurrentMonthText(currentMonth.plusMonths(1), mTxtCurrentMonth2);
			}
			// Removes the previous page so only the rebuilt one stays in the flipper.
			mViewFlipper.removeViewAt(0);
		}

	}

	/**
	 * ****************************************************************************
	 * ************** Animations
	 * *****************************************************
	 * **********************************************************
	 */
	/** Animation when moving through months forward */
	private Animation getNextInAnimation() {
		// Each call loads a fresh Animation, so the flipper and the month labels never share one
		// instance.
		return AnimationUtils.loadAnimation(getActivity(), R.anim.next_month_in);
	}

	/** Animation when moving through months forward */
	private Animation getNextOutAnimation() {
		return AnimationUtils.loadAnimation(getActivity(), R.anim.next_month_out);
	}

	/** Animation when moving through months backwards */
	private Animation getPrevInAnimation() {
		return AnimationUtils.loadAnimation(getActivity(), R.anim.prev_month_in);
	}

	/** Animation when moving through months backwards */
	private Animation getPrevOutAnimation() {
		return AnimationUtils.loadAnimation(getActivity(), R.anim.prev_month_out);
	}

	/** Coloring cell who is selected as middle, start or end. */
	private void setPressedButton(TextView b, LocalDate d1, LocalDate d2) {
		// Compares the cell's tagged date with the selected-date fields: the start date gets the
		// start background, dates strictly between get the middle one, and the end date gets the
		// end one. Other cells are left untouched, so callers clear them first when needed.
		LocalDate buttonDate = (LocalDate) b.getTag();

		if (buttonDate.isEqual(mSelectedDate1)) {
			b.setPressed(true);
			b.setSelected(true);
			b.setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_selected_start));
		} else if (buttonDate.isAfter(mSelectedDate1) && buttonDate.isBefore(mSelectedDate2)) {
			b.setPressed(true);
			b.setSelected(true);
			b.setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_selected_middle));
		} else if (buttonDate.isEqual(mSelectedDate2)) {
			b.setPressed(true);
			b.setSelected(true);
			b.setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_selected_end));
		}
	}

	/**
	 * @return the selected dates as a pair, left is d1 and right is d2
	 * */
	public Pair<LocalDate, LocalDate> getDates() {
		// The end date is null when only one date, or none, is selected.
		return new Pair<LocalDate, LocalDate>(mSelectedDate1, mSelectedDate2);
	}

	/**
	 * ****************************************************************************
	 * ********************** Other *************************************
	 * *****************************************************
	 */

	public static void out(String tag, String message) {
	}

	public int getFlex1() {
		// Returns the value captured at Done, at restore or by newInstance, not the spinner's live
		// position.
		return mSpinner1Selection;
	}

	public int getFlex2() {
		return mSpinner2Selection;
	}

	// Detects horizontal flings that change the shown month.
	class CalendarFlipperGestureDetector extends GestureDetector.SimpleOnGestureListener {
		public CalendarFlipperGestureDetector() {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean b = false;
			// Vertical travel over 250 px cancels the gesture. Otherwise more than 120 px of
			// horizontal travel at over 200 px/s changes the month. Swiping from x=400 to x=200
			// moves 200 px right-to-left and goes to the next month.
			if (!(Math.abs((e1.getY() - e2.getY())) > (int) (250 * 1f))) {
				if (e1.getX() - e2.getX() > (int) (120 * 1f) && Math.abs(velocityX) > 200) {
					changeMonth(true);
				} else if (e2.getX() - e1.getX() > (int) (120 * 1f) && Math.abs(velocityX) > 200) {
					changeMonth(false);
				}
				b = super.onFling(e1, e2, velocityX, velocityY);
			}
			return b;
		}
	}

	private enum TouchMode {
		/**
		 * The values stored in mModePrevious are SOLO, END or null. SOLO_TWICE and
		 * SOLO_DESELECT_OTHERS only come out of getCurrentTouchMode as transitions.
		 */
		SOLO, SOLO_TWICE, SOLO_DESELECT_OTHERS, END, DRAG
	}

	class CalendarCellOnTouchListener implements View.OnTouchListener {
		public CalendarCellOnTouchListener() {

		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN is acted on. Every event is reported as consumed except a down
			// event that starts a drag.
			boolean consumed = true;
			TouchMode currentMode;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				out("onTouch()", "ACTION_DOWN on v:" + v.getTag().toString());
				LocalDate selectedDate = (LocalDate) v.getTag();
				// One-way flights skip the range logic: each tap makes the tapped date the only
				// selection.
				if (mTarget == Target.FLIGHTS_ONEWAY) {
					deselectAll();
					setSolo((Cell) v);
					mSelectedDate1 = selectedDate;
					mModePrevious = TouchMode.SOLO;
					toggleHeaderData();
					break;
				}
				// Pressing either end of an existing range starts a drag instead of changing the
				// selection.
				if (mModePrevious == TouchMode.END && mSelectedDate1 != null && mSelectedDate2 != null) {
					if (selectedDate.isEqual(mSelectedDate1) || selectedDate.isEqual(mSelectedDate2)) {
						startDragging(v);
						consumed = false;
						break;
					}
				}
				// Tap sequence: tapping the 5th selects it alone, tapping the 9th makes the range
				// 5 to 9, tapping the 12th replaces the range with the 12th alone, and tapping the
				// 12th again clears everything.
				currentMode = getCurrentTouchMode(v);
				switch (currentMode) {
				case SOLO:
					out("onTouch()", "SOLO");
					deselectAll();
					setSolo((Cell) v);
					mModePrevious = TouchMode.SOLO;
					mSelectedDate1 = selectedDate;
					mSelectedDate2 = null;
					toggleHeaderData();
					break;
				case END:
					out("onTouch()", "END");
					mSelectedDate2 = selectedDate;
					selectRange(mSelectedDate1, mSelectedDate2);
					mModePrevious = TouchMode.END;
					toggleHeaderData();
					break;
				case SOLO_TWICE:
					out("onTouch()", "SOLO_TWICE");
					deselectAll();
					// Both dates are cleared here.
					mModePrevious = null;
					mSelectedDate1 = null;
					mSelectedDate2 = null;
					toggleHeaderData();
					break;
				case SOLO_DESELECT_OTHERS:
					out("onTouch()", "SOLO_DESELECTING");
					deselectAll();
					setSolo((Cell) v);
					mSelectedDate1 = (LocalDate) v.getTag();
					mSelectedDate2 = null;
					mModePrevious = TouchMode.SOLO;
					toggleHeaderData();
					break;
				}
			}
			return consumed;
		}

		private TouchMode getCurrentTouchMode(View v) {
			LocalDate currentSelectedDate = (LocalDate) v.getTag();
			TouchMode currentMode = null;
			// The chained checks pick one mode from mModePrevious: null gives SOLO, SOLO gives
			// SOLO_TWICE on the same date or END on another date, and END gives
			// SOLO_DESELECT_OTHERS.
			currentMode = (currentMode == null && mModePrevious == null) ? TouchMode.SOLO : currentMode;
			currentMode = (currentMode == null && mModePrevious == TouchMode.SOLO) ? (currentSelectedDate
					.isEqual(mSelectedDate1)) ? TouchMode.SOLO_TWICE : TouchMode.END : currentMode;
			currentMode = (currentMode == null && mModePrevious == TouchMode.END) ? TouchMode.SOLO_DESELECT_OTHERS
					: currentMode;
			return currentMode;
		}

		private void startDragging(View v) {
			try {
				out("startDragging()", "for v:" + v.getTag().toString());
				LocalDate dateDown = (LocalDate) v.getTag();
				// The drag starts only on SDK 11 or later and only from a pressed end cell.
				// setPressedButton marks end cells as pressed. The cell itself is passed as the
				// drag's local state.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && v.isPressed()
						&& (dateDown.isEqual(mSelectedDate1) || dateDown.isEqual(mSelectedDate2))) {
					ClipData data = ClipData.newPlainText("", "");
					View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder();
					v.startDrag(data, shadowBuilder, v, 0);
					out("onTouch()", "ACTION_DOWN will drag v:" + v.getTag().toString());
				}
			} catch (Exception e) {
				// A failure to start the drag is only logged, and the tap is otherwise ignored.
				out(getClass().getName(), "Exception thrown on start draging." + e.toString());
			}
		}

	}

	class CallendarCellDragListener implements View.OnDragListener {

		/**
		 * The range end that stays fixed while the other end follows the drag. It is chosen on the
		 * first cell entered after the drag starts.
		 */
		LocalDate mAnchorDate;
		LocalDate mInitialDate1, mInitialDate2;

		/**
		 * True from ACTION_DRAG_STARTED until the first ACTION_DRAG_ENTERED. All cells share this
		 * listener, so the flag is shared too.
		 */
		boolean mInitialEnter = true;
		boolean mStartFromSolo = false;
		boolean mDragSoloMode = false;

		@Override
		public boolean onDrag(View v, DragEvent event) {

			LocalDate dateEntered = (LocalDate) v.getTag();
			switch (event.getAction()) {
			case DragEvent.ACTION_DROP:
				out("onDrag()", "ACTION_DROP for V:" + v.getTag().toString());
				mInitialEnter = false;
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				out("onDrag()", "====================\n");
				if (mInitialEnter) {
					// The first cell entered is the dragged end, so the opposite end becomes the
					// anchor. Dragging the 9th of a 5-to-9 range anchors the 5th, and entering the
					// 12th gives 5 to 12.
					if (dateEntered.isEqual(mSelectedDate1)) {
						mAnchorDate = mSelectedDate2;
					} else {
						mAnchorDate = mSelectedDate1;
					}
				}

				out("onDrag()", "entering\n:" + "mInitialEnter:" + mInitialEnter + "\nd1:" + mSelectedDate1 + "\nd2:"
						+ mSelectedDate2 + " ahchor date:" + mAnchorDate + "\n");
				mInitialEnter = false;
				// The end that is not the anchor follows the pointer. Entering a date before the
				// anchor makes selectRange swap the fields, and the next enter still moves the end
				// that is not the anchor.
				if (mSelectedDate1.isEqual(mAnchorDate)) {
					mSelectedDate2 = dateEntered;
					out("onDrag()", "d1 is anchor, changing d2");
				} else {
					out("onDrag()", " d2 is anchor changing d1");
					mSelectedDate1 = dateEntered;
				}
				deselectAll();
				// Entering the anchor cell collapses the range to one date. The header is then
				// set for the target.
				if (mSelectedDate1.isEqual(mSelectedDate2)) {
					setSolo((Cell) v);
					mModePrevious = TouchMode.SOLO;
					toggleHeaderData();
				} else {
					selectRange(mSelectedDate1, mSelectedDate2);
					mModePrevious = TouchMode.END;
					toggleHeaderData();
				}
				out("onDrag()", "exit\n:" + "mInitialEnter:" + mInitialEnter + "\nd1:" + mSelectedDate1 + "\nd2:"
						+ mSelectedDate2 + " anchor: " + mAnchorDate + "\n");
				out("onDrag()", "\n====================\n\n\n");

				break;
			case DragEvent.ACTION_DRAG_STARTED:
				mInitialEnter = true;
				mInitialDate1 = mSelectedDate1;
				mInitialDate2 = mSelectedDate2;
				break;
			default:
				break;
			}
			// Returning true for every event keeps this cell receiving the rest of the drag's
			// events.
			return true;
		}
	}

	public class ButtonDoneClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Spinner positions are captured only for flight targets with flex dates enabled.
			// Otherwise the stored values are kept.
			if (mSpinner1 != null && mSpinner2 != null && mSpinner1Selection != NO_FLEX_DATES_MODE
					&& (mTarget == Target.FLIGHTS || mTarget == Target.FLIGHTS_ONEWAY)) {
				mSpinner1Selection = mSpinner1.getSelectedItemPosition();
				mSpinner2Selection = mSpinner2.getSelectedItemPosition();
			}
			Log.d("ButtonDoneClickListener.onClick()", "flex1:" + mSpinner1Selection + "  flex2: " + mSpinner2Selection);
			// Only notifies the host. The picker does not dismiss itself here.
			mKayakCalendarPickerListener.onKayakCalendarPickerDone();
		}

	}

}
