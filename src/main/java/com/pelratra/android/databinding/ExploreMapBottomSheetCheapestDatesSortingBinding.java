/*
 * Declares the abstract binding type for the cheapest-dates sorting bottom-sheet layout: it holds
 * the view model and offers static factories that inflate that layout or bind a view already
 * inflated from it. The overloads without a component argument fill in the default binding
 * component and defer to the deprecated overloads. Those pass the layout resource to the library's
 * inflateInternal or bind, which pick the binding class for that layout. Storing and applying a
 * new view model is left to a concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public abstract class ExploreMapBottomSheetCheapestDatesSortingBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Returned as is by getViewModel; holds null until something assigns it.
     */
    protected com.pelratra.android.explore.details.CheapestDatesViewModel mViewModel;

    protected ExploreMapBottomSheetCheapestDatesSortingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Each concrete binding decides how a new view model is stored and how its values reach the
     * views.
     */
    public abstract void setViewModel(@Nullable com.pelratra.android.explore.details.CheapestDatesViewModel viewModel);

    @Nullable
    public com.pelratra.android.explore.details.CheapestDatesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ExploreMapBottomSheetCheapestDatesSortingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExploreMapBottomSheetCheapestDatesSortingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as the overload it calls shows.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExploreMapBottomSheetCheapestDatesSortingBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ExploreMapBottomSheetCheapestDatesSortingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id chooses which binding class inflateInternal creates; the result is typed
        // to this abstract class.
        return ViewDataBinding.<ExploreMapBottomSheetCheapestDatesSortingBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_sorting, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ExploreMapBottomSheetCheapestDatesSortingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ExploreMapBottomSheetCheapestDatesSortingBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_sorting, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ExploreMapBottomSheetCheapestDatesSortingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the library returning the binding registered for this layout id.
        return (ExploreMapBottomSheetCheapestDatesSortingBinding)bind(component, view, R.layout.explore_map_bottom_sheet_cheapest_dates_sorting);
    }
}
