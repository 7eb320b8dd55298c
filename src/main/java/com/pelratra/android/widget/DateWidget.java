package com.pelratra.android.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Date picking screen. It opens on the selected pod's date of the DateWidgetParams passed in the
 * "calendarParams" extra; a tapped day is stored in that pod and the params come back, under the
 * same extra, with RESULT_OK to the caller's onActivityResult. Back returns RESULT_CANCELED.
 */
public class DateWidget extends Activity {

	/** Request codes the callers open the widget with (lower 16 bits, as fragments require). */
	public static final int RETURN_TO_RESULT1 = 7001;
	public static final int RETURN_TO_RESULT2 = 7002;

	public static final String EXTRA_PARAMS = "calendarParams";
	private static final String EXTRA_FULL_SCREEN = "calendarFullScreen";

	DateWidgetParams params;

	public static void Open(Fragment fragment, int requestCode, DateWidgetParams params) {
		Open(fragment, requestCode, params, true);
	}

	/**
	 * fullScreen false opens the widget as a dialog, for callers that are shown as dialogs.
	 */
	public static void Open(Fragment fragment, int requestCode, DateWidgetParams params, boolean fullScreen) {
		Intent intent = new Intent(fragment.getActivity(), DateWidget.class);
		intent.putExtra(EXTRA_PARAMS, params);
		intent.putExtra(EXTRA_FULL_SCREEN, fullScreen);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (!getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, true)) {
			setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog);
		}
		super.onCreate(savedInstanceState);

		Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
		params = state != null ? (DateWidgetParams) state.getSerializable(EXTRA_PARAMS) : null;
		if (params == null) {
			params = new DateWidgetParams(0, null, null, 0);
		}

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		if (params.headerTextId != 0) {
			TextView header = new TextView(this);
			header.setText(params.headerTextId);
			root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		CalendarView calendar = new CalendarView(this);
		calendar.setDate(params.getDateDepart(), false, true);
		calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				onDayPicked(year, month, dayOfMonth);
			}
		});
		root.addView(calendar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(root);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EXTRA_PARAMS, params);
	}

	/**
	 * Stores the start of the picked day in the selected pod and closes the widget with the
	 * params as its result.
	 */
	void onDayPicked(int year, int month, int dayOfMonth) {
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(year, month, dayOfMonth);
		params.arrDatesSelected[params.multiCalendarPodSelectedId] = day.getTimeInMillis();
		closeMe();
	}

	/** Closes the widget with the params as its result. */
	void closeMe() {
		Intent result = new Intent();
		result.putExtra(EXTRA_PARAMS, params);
		setResult(RESULT_OK, result);
		finish();
	}
}
