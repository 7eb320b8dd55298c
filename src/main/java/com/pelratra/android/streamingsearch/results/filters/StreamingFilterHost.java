/*
 * Contract for the screen that hosts filter fragments. It supplies currency, price formatting and
 * resources, and opens and closes filter dialogs. It also receives filter-state changes, search
 * updates and requests to notify fragments.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;

import java.util.List;

public interface StreamingFilterHost {

    /**
     * Argument key for passing a search id.
     */
    String ARGUMENT_SEARCH_ID = "StreamingFilterHost.ARGUMENT_SEARCH_ID";

    String getCurrencyCode();

    String getFormattedPrice(int price);

    List<StreamingPollYourFiltersEntry> getYourFilters();

    boolean isDualPane();

    void openFragment(@NonNull DialogFragment streamingFilterFragment);

    void closeFragment(@NonNull DialogFragment streamingFilterFragment);

    void onFilterStateChanged();

    void updateSearch();

    Resources getResources();

    void notifyFragments();

    void setFilterTitle(int titleResId);
}
