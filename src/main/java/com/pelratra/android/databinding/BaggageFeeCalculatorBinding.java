/*
 * Holds typed references to the views of the baggage fee calculator bottom sheet layout and to the
 * FlightAddOnsViewModel bound to it. The static bind and inflate methods get an instance from
 * ViewDataBinding, either from an existing view hierarchy or by inflating the layout, and cast it
 * to this type. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated counterpart. getViewModel
 * returns mViewModel, which this class never writes, so setting the model is left to a subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.FlightAddOnsViewModel;

public abstract class BaggageFeeCalculatorBinding extends ViewDataBinding {
    /**
     * Hands the binding component, root view and count of observed local fields to
     * ViewDataBinding, then stores each view exactly as passed. Nothing is null-checked, so
     * whatever the caller supplies, null included, stays in the final field.
     */
    protected BaggageFeeCalculatorBinding(Object bindingComponent, View root, int localFieldCount, TextView applyButton, LinearLayout arBaggageContainer, ConstraintLayout baggageFeesContainer, TextView carryOnBagsCount, AppCompatButton carryOnBagsDecrement, ImageView carryOnBagsIcon, AppCompatButton carryOnBagsIncrement, TextView carryOnBagsLabel, ConstraintLayout carryOnBagsLayout, TextView checkedBagsCount, AppCompatButton checkedBagsDecrement, ImageView checkedBagsIcon, AppCompatButton checkedBagsIncrement, ConstraintLayout checkedBagsLayout, TextView close, TextView feeAssistantTitle, ConstraintLayout paymentFeesContainer, TextView paymentFeesDescription, RecyclerView paymentFeesList, TextView paymentFeesTitle, CheckBox seatSelectionCheckBox, ImageView seatSelectionIcon, TextView seatSelectionLabel, ConstraintLayout seatSelectionLayout) {
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.arBaggageContainer = arBaggageContainer;
        this.baggageFeesContainer = baggageFeesContainer;
        this.carryOnBagsCount = carryOnBagsCount;
        this.carryOnBagsDecrement = carryOnBagsDecrement;
        this.carryOnBagsIcon = carryOnBagsIcon;
        this.carryOnBagsIncrement = carryOnBagsIncrement;
        this.carryOnBagsLabel = carryOnBagsLabel;
        this.carryOnBagsLayout = carryOnBagsLayout;
        this.checkedBagsCount = checkedBagsCount;
        this.checkedBagsDecrement = checkedBagsDecrement;
        this.checkedBagsIcon = checkedBagsIcon;
        this.checkedBagsIncrement = checkedBagsIncrement;
        this.checkedBagsLayout = checkedBagsLayout;
        this.close = close;
        this.feeAssistantTitle = feeAssistantTitle;
        this.paymentFeesContainer = paymentFeesContainer;
        this.paymentFeesDescription = paymentFeesDescription;
        this.paymentFeesList = paymentFeesList;
        this.paymentFeesTitle = paymentFeesTitle;
        this.seatSelectionCheckBox = seatSelectionCheckBox;
        this.seatSelectionIcon = seatSelectionIcon;
        this.seatSelectionLabel = seatSelectionLabel;
        this.seatSelectionLayout = seatSelectionLayout;
    }

    /**
     * Declared without a body; because this class never assigns mViewModel, getViewModel shows
     * only what a subclass stores.
     */
    public abstract void setViewModel(FlightAddOnsViewModel viewModel);
    public FlightAddOnsViewModel getViewModel() {
        return mViewModel;
    }

    /*
     * [Data binding fields]
     */
    public final TextView applyButton;
    public final LinearLayout arBaggageContainer;
    public final ConstraintLayout baggageFeesContainer;
    public final TextView carryOnBagsCount;
    public final AppCompatButton carryOnBagsDecrement;
    public final ImageView carryOnBagsIcon;
    public final AppCompatButton carryOnBagsIncrement;
    public final TextView carryOnBagsLabel;
    public final ConstraintLayout carryOnBagsLayout;
    public final TextView checkedBagsCount;
    public final AppCompatButton checkedBagsDecrement;
    public final ImageView checkedBagsIcon;
    public final AppCompatButton checkedBagsIncrement;
    public final ConstraintLayout checkedBagsLayout;
    public final TextView close;
    public final TextView feeAssistantTitle;
    public final ConstraintLayout paymentFeesContainer;
    public final TextView paymentFeesDescription;
    /**
     * Only the reference is kept; this class sets no adapter or layout manager on the list.
     */
    public final RecyclerView paymentFeesList;
    public final TextView paymentFeesTitle;
    public final CheckBox seatSelectionCheckBox;
    public final ImageView seatSelectionIcon;
    public final TextView seatSelectionLabel;
    public final ConstraintLayout seatSelectionLayout;
    /**
     * Protected so a subclass can assign it; it is null until then, and getViewModel returns it
     * unchanged.
     */
    protected FlightAddOnsViewModel mViewModel;

    /*
     * [View binding methods]
     */
    public static BaggageFeeCalculatorBinding bind(View view) {
        // Uses the default component registered with DataBindingUtil, which is null when none was
        // set, then delegates to the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaggageFeeCalculatorBinding bind(View view, Object component) {
        // Calls ViewDataBinding's protected static bind with this layout's id and casts the result
        // to this type.
        return (BaggageFeeCalculatorBinding)bind(component, view, R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter);
    }
    public static BaggageFeeCalculatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaggageFeeCalculatorBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the result is a detached
        // hierarchy and the layout params on the XML root are not applied.
        return (BaggageFeeCalculatorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter, (ViewGroup)null, false, component);
    }
    public static BaggageFeeCalculatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged; with attachToRoot true the inflated
        // views are added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaggageFeeCalculatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Works like the parent-less overload, except that root supplies the layout params and,
        // when attachToRoot is true, also receives the inflated views.
        return (BaggageFeeCalculatorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter, root, attachToRoot, component);
    }
}
