/*
 * Binds the flight results navigation buttons layout to a FlightResultsOverlayViewModel and
 * exposes fourteen of its views as public final fields. A concrete subclass passes the looked-up
 * views into the protected constructor in a fixed order and assigns each one to its field. The
 * static bind and inflate overloads fill in DataBindingUtil's default component when none is given
 * and end in a deprecated overload that names this layout's resource id and casts the result.
 * setViewModel is abstract, and getViewModel only reads the protected field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsOverlayViewModel;

public abstract class FlightResultsNavigationButtonsBinding extends ViewDataBinding {
    /**
     * Default null, so getViewModel returns null until a subclass's setViewModel stores a view
     * model.
     */
    protected FlightResultsOverlayViewModel mViewModel;
    /**
     * These views are public so that callers can change them directly. Each one is final, so a
     * binding always refers to the views of the layout it was built from.
     */
    public final TextView activeCount;
    public final Barrier buttonsBarrier;
    public final TextView feesCount;
    public final ImageView feesFiltersToolTipTriangle;
    public final ImageView feesIcon;
    public final TextView feesLabel;
    public final ImageView feesToolTipTriangle;
    public final LinearLayout filters;
    public final ImageView filtersToolTipTriangle;
    public final ImageView icon;
    public final LinearLayout savedItem;
    public final View savedItemDivider;
    public final LinearLayout toggleFees;
    public final View toggleFeesDivider;

    /**
     * The arguments are positional, and each one is assigned to the field of the same name. A
     * subclass that passes two views of the same type in swapped order would still compile but
     * would swap those fields.
     */
    protected FlightResultsNavigationButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activeCount, Barrier buttonsBarrier, TextView feesCount, ImageView feesFiltersToolTipTriangle, ImageView feesIcon, TextView feesLabel, ImageView feesToolTipTriangle, LinearLayout filters, ImageView filtersToolTipTriangle, ImageView icon, LinearLayout savedItem, View savedItemDivider, LinearLayout toggleFees, View toggleFeesDivider) {
        // The base class must be set up before the view fields are assigned, because Java requires
        // the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeCount = activeCount;
        this.buttonsBarrier = buttonsBarrier;
        this.feesCount = feesCount;
        this.feesFiltersToolTipTriangle = feesFiltersToolTipTriangle;
        this.feesIcon = feesIcon;
        this.feesLabel = feesLabel;
        this.feesToolTipTriangle = feesToolTipTriangle;
        this.filters = filters;
        this.filtersToolTipTriangle = filtersToolTipTriangle;
        this.icon = icon;
        this.savedItem = savedItem;
        this.savedItemDivider = savedItemDivider;
        this.toggleFees = toggleFees;
        this.toggleFeesDivider = toggleFeesDivider;
    }

    @NonNull
    public static FlightResultsNavigationButtonsBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, then takes the path of the deprecated overload
        // that checks the view against the navigation buttons layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightResultsNavigationButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public FlightResultsOverlayViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable FlightResultsOverlayViewModel viewModel);

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FlightResultsNavigationButtonsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The navigation buttons layout id is what ties this view to a binding of this type, and
        // the cast depends on it.
        return (FlightResultsNavigationButtonsBinding)bind(bindingComponent, view, R.layout.flight_search_results_navigation_buttons);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FlightResultsNavigationButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The root and attachToRoot arguments are passed through unchanged, so a caller that
        // passes true gets a view already attached to the root.
        return (FlightResultsNavigationButtonsBinding)inflateInternal(inflater, R.layout.flight_search_results_navigation_buttons, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FlightResultsNavigationButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static FlightResultsNavigationButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the inflated buttons stay detached until the caller adds them.
        return (FlightResultsNavigationButtonsBinding)inflateInternal(inflater, R.layout.flight_search_results_navigation_buttons, null, false, bindingComponent);
    }
}
