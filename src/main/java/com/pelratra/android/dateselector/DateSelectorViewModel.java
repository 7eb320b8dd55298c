/*
 * Holds the start and end of a calendar selection as epoch-millisecond longs, with 0 meaning no
 * date, and keeps them in step with a child fragment view model. instantiateFragmentViewModel must
 * run before addDateSelectorFragment. It creates or adopts the child, wires this object as its
 * parent and selection callback, and registers it as a DateUpdateListener. When the child reports
 * a date, the setters store it, clear an end that falls before the start, and notify the other
 * listeners. onDoneClicked builds a DateRange result Intent and posts it through
 * setResultAndFinish.
 */
package com.pelratra.android.dateselector;

import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.vestigo.ComponentIdProvider;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.dateselector.calendar.CalendarFragment;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector;
import com.pelratra.android.dateselector.calendar.tracking.CalendarEventTracker;

import org.koin.java.KoinJavaComponent;

import java.time.LocalDate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class DateSelectorViewModel extends BaseObservable implements DateSelectionListener {

    private static final String TAG = "DateSelectorViewModel";

    /**
     * Zero marks an unset date. Null selections store it, and truncateEndDate writes it into
     * endDate.
     */
    public static final long DATE_NOT_SET = 0L;

    protected long startDate;
    protected long endDate;
    /**
     * The originals keep the dates the screen opened with. If an original is 0, the next setter
     * call replaces it with the value being overwritten.
     */
    protected long originalStartDate;
    protected long originalEndDate;

    /**
     * When true, setEndDate ignores its argument and getSelectedEndDate uses startDate.
     */
    protected boolean singleDateSelection;
    protected DateSelectorBaseViewModel fragmentViewModel;
    protected WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(null);
    /**
     * Each call to instantiateFragmentViewModel appends the child here, so a repeated call adds
     * another entry.
     */
    protected List<DateUpdateListener> dateUpdateListeners = new ArrayList<>();

    protected MutableLiveData<Boolean> showColorCodedLegends = new MutableLiveData<>();

    /**
     * postValue lets onDoneClicked publish the result Intent from any thread; observers receive it
     * on the main thread.
     */
    protected MutableLiveData<Intent> setResultAndFinish = new MutableLiveData<>();

    // vestigo applied event
    protected final CalendarEventTracker calendarVestigoTracker = (CalendarEventTracker) KoinJavaComponent.get(CalendarEventTracker.class);
    protected final ComponentIdProvider componentIdUtil = (ComponentIdProvider) KoinJavaComponent.get(ComponentIdProvider.class);

    /**
     * The originals are set before setStartDate, so its fallback sees them. endDate is assigned
     * last, so the truncation inside setStartDate only sees the default 0, and an end earlier than
     * the start is kept here.
     */
    public DateSelectorViewModel(long startDate, long endDate) {
        this.originalStartDate = startDate;
        this.originalEndDate = endDate;
        setStartDate(startDate);
        this.endDate = endDate;
    }

    /**
     * Assigns every field directly, with no truncation, logging or original-date fallback.
     */
    protected DateSelectorViewModel(long startDate, long endDate, long originalStartDate, long originalEndDate, boolean singleDateSelection) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.originalStartDate = originalStartDate;
        this.originalEndDate = originalEndDate;
        this.singleDateSelection = singleDateSelection;
    }

    protected abstract DateSelectorBaseViewModel createFragmentViewModel();

    private LinkedHashMap<Integer, DateSelectorBaseViewModel> mapExistingFragmentViewModels(List<DateSelectorBaseViewModel> fragmentViewModels) {
        LinkedHashMap<Integer, DateSelectorBaseViewModel> fragmentViewModelSet = new LinkedHashMap<>();
        for (int i = 0; i < fragmentViewModels.size(); i++) {
            // Keys are the list indexes 0 to size-1, and the LinkedHashMap keeps them in list
            // order.
            fragmentViewModelSet.put(i, fragmentViewModels.get(i));
        }
        return fragmentViewModelSet;
    }

    public long getEndDate() {
        return endDate;
    }

    public DateSelectorBaseViewModel getFragmentViewModel() {
        return fragmentViewModel;
    }

    public long getOriginalEndDate() {
        return originalEndDate;
    }

    protected LocalDate getSelectedEndDate() {
        // For example, with endDate 0 after a truncation, the start date is reused, so
        // createSelectedDateRange yields a one-day range.
        long effectiveEndDate = singleDateSelection || endDate == 0L ? startDate : endDate;
        return DateSelectorUtils.localDateFromEpochMillis(effectiveEndDate);
    }

    public long getStartDate() {
        return startDate;
    }

    public boolean isSingleDateSelection() {
        return singleDateSelection;
    }

    public void onBackPressed() {
        // do nothing by default
    }

    public void onCloseClicked() {
        // do nothing by default
    }

    public void onDoneClicked(View view) {
        trackCalendarApplied();
        // Tracking runs first, then the result built by createDoneIntent is posted.
        setResultAndFinish.postValue(createDoneIntent());
    }

    protected abstract void trackCalendarApplied();

    @Override
    public void onEndDateSelected(DateSelectorBaseViewModel fragmentViewModel, LocalDate selectedDate) {
        if (selectedDate != null) {
            long fragmentEndDate = LocalDateUtilsKt.epochMillisFromLocalDate(selectedDate);
            setEndDate(fragmentEndDate);
        } else {
            // A null selection clears the end to 0 instead of keeping the previous date.
            setEndDate(0L);
        }
        updateReturnDateListeners(fragmentViewModel);
    }

    @Override
    public void onStartDateSelected(DateSelectorBaseViewModel fragmentViewModel, LocalDate selectedDate) {
        if (selectedDate != null) {
            long fragmentStartDate = LocalDateUtilsKt.epochMillisFromLocalDate(selectedDate);
            setStartDate(fragmentStartDate);
        } else {
            setStartDate(0L);
        }
        updateDepartureDateListeners(fragmentViewModel);
    }

    private void updateDepartureDateListeners(DateSelectorBaseViewModel fvm) {
        for (DateUpdateListener dateUpdateListener : dateUpdateListeners) {
            // The comparison is by reference and skips the view model that reported the change, so
            // only the other listeners are told.
            if (fvm != dateUpdateListener) {
                dateUpdateListener.onDepartureUpdated(startDate);
            }
        }
    }

    private void updateReturnDateListeners(DateSelectorBaseViewModel fvm) {
        for (DateUpdateListener dateUpdateListener : dateUpdateListeners) {
            if (fvm != dateUpdateListener) {
                dateUpdateListener.onReturnUpdated(endDate);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void setEndDate(long endDate) {
        // Both checks test 0, since DATE_NOT_SET is 0. In single-date mode the end stays
        // unchanged, but truncation still runs.
        if (originalEndDate == 0 || originalEndDate == DATE_NOT_SET) {
            originalEndDate = this.endDate;
        }
        if (!singleDateSelection) {
            this.endDate = endDate;
        }
        truncateEndDate();
    }

    public void setStartDate(long startDate) {
        if (originalStartDate == 0 || originalStartDate == DATE_NOT_SET) {
            originalStartDate = this.startDate;
        }
        this.startDate = startDate;
        // A non-positive start is still stored; it is only logged.
        if (startDate <= 0) {
            KayakLogger.crashlyticsLogExtra(TAG, "StartDate = " + startDate);
        }
        truncateEndDate();
    }

    public void addDateSelectorFragment(FragmentManager fragmentManager) {
        // The cast requires fragmentViewModel to be a BaseCalendarSelector, set by
        // instantiateFragmentViewModel; otherwise a ClassCastException is thrown.
        fragmentManager
                .beginTransaction()
                .replace(R.id.fragment,
                        CalendarFragment.newInstance((BaseCalendarSelector) fragmentViewModel),
                        "CalendarFragment.TAG"
                )
                .commit();
        // Tells data binding that all bound properties may have changed.
        notifyChange();
    }

    public void instantiateFragmentViewModel(FragmentActivity activity,
                                             DateSelectorBaseViewModel fragmentViewModel) {
        activityWeakReference = new WeakReference<>(activity);
        if (fragmentViewModel == null) {
            this.fragmentViewModel = createFragmentViewModel();
        } else {
            this.fragmentViewModel = fragmentViewModel;
        }
        // The parent and callback wiring routes the child's start and end picks into
        // onStartDateSelected and onEndDateSelected.
        this.fragmentViewModel.setParentViewModel(this);
        this.fragmentViewModel.setDateSelectionCallback(this);
        dateUpdateListeners.add(this.fragmentViewModel);
    }


    private void truncateEndDate() {
        // For example, a start on 20 March with an end on 18 March sets the end to 0. A start of 0
        // never clears a stored end.
        if (startDate > endDate) {
            endDate = 0;
        }
    }

    protected DateRange createSelectedDateRange() {
        LocalDate startDate = DateSelectorUtils.localDateFromEpochMillis(this.startDate);
        LocalDate endDate = getSelectedEndDate();
        return DateRange.create(startDate, endDate);
    }

    /**
     * Both options are EXACT. A subclass overrides this method to return other options or another
     * result form.
     */
    protected Intent createDoneIntent() {
        return DatePickerResultIntents.createFlexibleDateRangeResult(
                createSelectedDateRange(),
                DatePickerFlexibleDateOption.EXACT,
                DatePickerFlexibleDateOption.EXACT);
    }

}
