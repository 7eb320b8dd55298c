package com.pelratra.android.widget;

import java.io.Serializable;

/**
 * What the date widget opens with and hands back: the header text, the dates shown dimmed, the
 * selected date of each pod (one pod for a single date, two for departure and return) and the
 * flex-date index of each pod (0 is the exact date). The widget returns it under the
 * "calendarParams" extra.
 */
public class DateWidgetParams implements Serializable {

	private static final long serialVersionUID = 1L;

	/** String resource shown as the widget's title, 0 for none. */
	public int headerTextId;

	/** Dates shown dimmed, may be null. */
	public long[] arrDatesDim;

	/** Selected date of each pod, in millis. */
	public long[] arrDatesSelected;

	/** Flex-date index of each pod, parallel to arrDatesSelected. */
	public int[] arrFlexDateSelected;

	/** Index in arrDatesSelected of the pod that a picked day is stored in. */
	public int multiCalendarPodSelectedId;

	/**
	 * podSelected is the pod that is being picked (0 departure, 1 return); with a single date it
	 * is that date's pod, so the pick goes into the only slot.
	 */
	public DateWidgetParams(int headerTextId, long[] arrDatesDim, long[] arrDatesSelected, int podSelected) {
		this.headerTextId = headerTextId;
		this.arrDatesDim = arrDatesDim;
		this.arrDatesSelected = arrDatesSelected != null ? arrDatesSelected : new long[] { System.currentTimeMillis() };
		this.arrFlexDateSelected = new int[this.arrDatesSelected.length];
		this.multiCalendarPodSelectedId = Math.max(0, Math.min(podSelected, this.arrDatesSelected.length - 1));
	}

	/** True when both departure and return dates are carried. */
	public boolean isMultipPods() {
		return arrDatesSelected.length > 1;
	}

	/** The date of the selected pod. */
	public long getDateDepart() {
		return arrDatesSelected[multiCalendarPodSelectedId];
	}
}
