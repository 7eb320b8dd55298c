package com.pelratra.android.dateselector;

import java.time.LocalDate;

/**
 * Both callbacks receive the view model whose calendar produced the selection.
 */
public interface DateSelectionListener {
    /**
     * Called when a start date is selected.
     */
    void onStartDateSelected(DateSelectorBaseViewModel viewModel, LocalDate localDate);

    /**
     * Called when an end date is selected.
     */
    void onEndDateSelected(DateSelectorBaseViewModel viewModel, LocalDate localDate);
}
