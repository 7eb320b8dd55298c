package com.pelratra.android.streamingsearch.params;

import com.pelratra.android.common.view.BaseDrawerActivity;

/**
 * The common base of the flight and package search form delegates: the search form dialogs of
 * {@link SearchFormDialogHelper}, bound to the activity that hosts the form.
 */
public abstract class BaseSearchParamsDelegate extends SearchFormDialogHelper {

    public BaseSearchParamsDelegate(BaseDrawerActivity activity) {
        super(activity);
    }
}
