/*
 * Binds the similar-results title row layout to a SimilarResultsInfo held in the model property,
 * so its accessors are getModel and setModel rather than a viewModel pair. A caller first inflates
 * or binds through one of the static overloads, all of which use the same layout id and cast the
 * library's result to this class. The caller then supplies the model. Overloads without a
 * component argument forward DataBindingUtil's default.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.common.SimilarResultsInfo;

public abstract class ResultsListItemSimilarResultsTitleV2Binding extends ViewDataBinding {

    /**
     * The only view exposed; final and set by the constructor.
     */
    @NonNull
    public final FitTextView similarHotelsTitle;

    /**
     * Backing store for the bindable model property; starts null because the constructor does not
     * set it.
     */
    @Bindable
    protected SimilarResultsInfo mModel;

    protected ResultsListItemSimilarResultsTitleV2Binding(Object _bindingComponent, View _root, int _localFieldCount, FitTextView similarHotelsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.similarHotelsTitle = similarHotelsTitle;
    }

    @NonNull
    public static ResultsListItemSimilarResultsTitleV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ResultsListItemSimilarResultsTitleV2Binding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root,
                                                                      boolean attachToRoot) {
        // Forwards to the four-argument overload, adding the default component; root and
        // attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SimilarResultsInfo getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable SimilarResultsInfo model);

    @Deprecated
    @NonNull
    public static ResultsListItemSimilarResultsTitleV2Binding bind(@NonNull View view,
                                                                   @Nullable Object component) {
        // If the library returns a binding of another class for this view, the cast fails with
        // ClassCastException.
        return (ResultsListItemSimilarResultsTitleV2Binding)ViewDataBinding.bind(component, view, R.layout.streamingsearch_results_listitem_similar_results_title_v2);
    }

    @Deprecated
    @NonNull
    public static ResultsListItemSimilarResultsTitleV2Binding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root,
                                                                      boolean attachToRoot, @Nullable Object component) {
        return (ResultsListItemSimilarResultsTitleV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_results_listitem_similar_results_title_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ResultsListItemSimilarResultsTitleV2Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Traces to inflateInternal with a null root and attachToRoot false, so the title view
        // comes back detached and without container layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResultsListItemSimilarResultsTitleV2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ResultsListItemSimilarResultsTitleV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_results_listitem_similar_results_title_v2, null, false, component);
    }
}
