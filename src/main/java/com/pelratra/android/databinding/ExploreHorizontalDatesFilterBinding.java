/*
 * Abstract binding for a month-range filter panel: a close icon, start and end month labels, a
 * horizontal month slider, a divider and an exact-dates option inside its own ConstraintLayout. A
 * subclass supplies setViewModel, which stores the ExploreFiltersViewModel that drives these
 * views. The static factory methods either inflate explore_horizontal_dates_filter or bind a view
 * already inflated from it, and the short forms fill in the default component. The public final
 * view fields are set once in the constructor and never change afterwards.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel;

public abstract class ExploreHorizontalDatesFilterBinding extends ViewDataBinding {

    public final ImageView close;
    public final ConstraintLayout datesFilterView;
    public final View datesLayoutDivider;
    public final HorizontalSlider monthsFilterSlider;
    public final TextView tvChooseMonths;
    public final TextView tvEndMonth;
    public final TextView tvStartMonth;
    public final TextView useExactDates;
    public final ConstraintLayout useExactDatesLayout;
    protected ExploreFiltersViewModel mViewModel;

    /**
     * The subclass passes each view it found in the layout; the order of parameters must match the
     * order in which it passes them.
     */
    protected ExploreHorizontalDatesFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView close, ConstraintLayout datesFilterView, View datesLayoutDivider,
        HorizontalSlider monthsFilterSlider, TextView tvChooseMonths, TextView tvEndMonth, TextView tvStartMonth, TextView useExactDates, ConstraintLayout useExactDatesLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.datesFilterView = datesFilterView;
        this.datesLayoutDivider = datesLayoutDivider;
        this.monthsFilterSlider = monthsFilterSlider;
        this.tvChooseMonths = tvChooseMonths;
        this.tvEndMonth = tvEndMonth;
        this.tvStartMonth = tvStartMonth;
        this.useExactDates = useExactDates;
        this.useExactDatesLayout = useExactDatesLayout;
    }

    /**
     * Left to the concrete binding, which keeps the model in mViewModel and schedules the views to
     * update.
     */
    public abstract void setViewModel(ExploreFiltersViewModel viewModel);

    /**
     * Gives back the last model set through setViewModel, or null if none was set.
     */
    public ExploreFiltersViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the filter layout under root, attaching it only when attachToRoot is true, with the
     * default component.
     */
    public static ExploreHorizontalDatesFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreHorizontalDatesFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ExploreHorizontalDatesFilterBinding>inflateInternal(inflater, R.layout.explore_horizontal_dates_filter, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so layout parameters from a container are not applied and the
     * caller attaches the view.
     */
    public static ExploreHorizontalDatesFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreHorizontalDatesFilterBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ExploreHorizontalDatesFilterBinding>inflateInternal(inflater, R.layout.explore_horizontal_dates_filter, null, false, component);
    }

    /**
     * Looks up the binding for a view; the result is cast, so a view from a different layout would
     * fail here.
     */
    public static ExploreHorizontalDatesFilterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreHorizontalDatesFilterBinding bind(View view, Object component) {
        return (ExploreHorizontalDatesFilterBinding)bind(component, view, R.layout.explore_horizontal_dates_filter);
    }
}
