/*
 * Declares the view references for the cheapest-dates bottom sheet layout and the factories that
 * create a binding for it; a concrete subclass supplies setViewModel and the logic that binds the
 * views. Each bind or inflate overload without a component argument forwards to its deprecated
 * twin with DataBindingUtil's default component. That twin calls ViewDataBinding.bind or
 * inflateInternal with R.layout.explore_map_bottom_sheet_cheapest_dates and casts the result to
 * this type. A caller either inflates a fresh layout or binds a view that has already been
 * inflated.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.CheapestDatesViewModel;
import com.pelratra.android.explore.details.ExplorePagerRecyclerView;

public abstract class ExploreMapCheapestDatesBinding extends ViewDataBinding {
    /**
     * Each public final field is resolved once, when the binding is constructed, and stays fixed
     * for the life of the binding, so holders can keep references to it.
     */
    public final ImageView calendar;
    public final ExplorePagerRecyclerView cheapestDatesRecyclerView;
    public final TextView cheapestDatesTitle;
    public final TextView cheapestPrice;
    public final ImageView datesDivider;
    public final ImageView departureDecrement;
    public final ImageView departureIncrement;
    public final ConstraintLayout departureStepper;
    public final FitTextView departureSubtitle;
    /**
     * monthFilter, priceChart and sortByTitle are nested bindings for included layouts, not plain
     * views.
     */
    public final ExploreMapBottomSheetCheapestDatesMonthFilterBinding monthFilter;
    public final CheckBox nonstopOnly;
    public final ExploreMapBottomSheetCheapestDatesChartBinding priceChart;
    public final ImageView returnDecrement;
    public final ImageView returnIncrement;
    public final ConstraintLayout returnStepper;
    public final FitTextView returnSubtitle;
    public final LinearLayout showMore;
    public final ExploreMapBottomSheetCheapestDatesSortingBinding sortByTitle;
    public final Barrier sortingPriceBarrier;
    public final TextView toText;
    public final TextView tripDuration;
    /**
     * This is the last model given to setViewModel. It is null until one is set, and getViewModel
     * returns it unchanged.
     */
    protected CheapestDatesViewModel mViewModel;

    /**
     * The int passed to super is the number of observable local fields the subclass tracks. The
     * view arguments arrive already cast from the subclass's array of looked-up views.
     */
    protected ExploreMapCheapestDatesBinding(Object obj, View view, int i, ImageView calendar, ExplorePagerRecyclerView cheapestDatesRecyclerView, TextView cheapestDatesTitle, TextView cheapestPrice, ImageView datesDivider, ImageView departureDecrement, ImageView departureIncrement, ConstraintLayout departureStepper, FitTextView departureSubtitle, ExploreMapBottomSheetCheapestDatesMonthFilterBinding monthFilter, CheckBox nonstopOnly, ExploreMapBottomSheetCheapestDatesChartBinding priceChart, ImageView returnDecrement, ImageView returnIncrement, ConstraintLayout returnStepper, FitTextView returnSubtitle, LinearLayout showMore, ExploreMapBottomSheetCheapestDatesSortingBinding sortByTitle, Barrier sortingPriceBarrier, TextView toText, TextView tripDuration) {
        super(obj, view, i);
        this.calendar = calendar;
        this.cheapestDatesRecyclerView = cheapestDatesRecyclerView;
        this.cheapestDatesTitle = cheapestDatesTitle;
        this.cheapestPrice = cheapestPrice;
        this.datesDivider = datesDivider;
        this.departureDecrement = departureDecrement;
        this.departureIncrement = departureIncrement;
        this.departureStepper = departureStepper;
        this.departureSubtitle = departureSubtitle;
        this.monthFilter = monthFilter;
        this.nonstopOnly = nonstopOnly;
        this.priceChart = priceChart;
        this.returnDecrement = returnDecrement;
        this.returnIncrement = returnIncrement;
        this.returnStepper = returnStepper;
        this.returnSubtitle = returnSubtitle;
        this.showMore = showMore;
        this.sortByTitle = sortByTitle;
        this.sortingPriceBarrier = sortingPriceBarrier;
        this.toText = toText;
        this.tripDuration = tripDuration;
    }

    /**
     * Binds a view already inflated from the cheapest-dates layout, using the default component.
     */
    public static ExploreMapCheapestDatesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, the parent only supplies layout parameters and the caller must
     * add the root view itself.
     */
    public static ExploreMapCheapestDatesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public CheapestDatesViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(CheapestDatesViewModel cheapestDatesViewModel);

    /**
     * The deprecated variants take the component as a plain Object and hand it straight to
     * ViewDataBinding.
     */
    @Deprecated
    public static ExploreMapCheapestDatesBinding bind(View view, Object obj) {
        return (ExploreMapCheapestDatesBinding) ViewDataBinding.bind(obj, view, R.layout.explore_map_bottom_sheet_cheapest_dates);
    }

    @Deprecated
    public static ExploreMapCheapestDatesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (ExploreMapCheapestDatesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.explore_map_bottom_sheet_cheapest_dates, viewGroup, attachToParent, obj);
    }

    /**
     * Inflates with no parent, so the root receives no layout parameters from one and is not
     * attached.
     */
    public static ExploreMapCheapestDatesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapCheapestDatesBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ExploreMapCheapestDatesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.explore_map_bottom_sheet_cheapest_dates, null, false, obj);
    }
}
