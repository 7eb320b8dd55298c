/*
 * Holds typed references to the views of the baggage_fee_calculator_bottom_sheet layout and
 * carries a FlightAddOnsViewModel. The layout has two bag counter groups, carry-on and checked,
 * each with a count text, increment and decrement buttons, an icon and a container, plus baggage
 * and payment fee sections and close and apply controls. Instances come from the static inflate
 * and bind methods, which fill in DataBindingUtil's default component when none is given and pass
 * the layout resource to the ViewDataBinding base; a concrete subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Abstract so a concrete subclass can supply setViewModel and the code that pushes model values
 * into these views.
 */
public abstract class BaggageFeeCalculatorBottomSheetBinding extends ViewDataBinding {
    public final Button applyButton;
    public final LinearLayout baggageFeesContainer;
    public final TextView baggageFeesTitle;
    /**
     * Only the carry-on group has an explanation text and a label; the checked group has just
     * count, buttons, icon and layout, so code that treats both groups alike must skip these two.
     */
    public final TextView carryOnBagsCount;
    public final AppCompatButton carryOnBagsDecrement;
    public final TextView carryOnBagsExplanation;
    public final ImageView carryOnBagsIcon;
    public final AppCompatButton carryOnBagsIncrement;
    public final TextView carryOnBagsLabel;
    public final ConstraintLayout carryOnBagsLayout;
    public final TextView checkedBagsCount;
    public final AppCompatButton checkedBagsDecrement;
    public final ImageView checkedBagsIcon;
    public final AppCompatButton checkedBagsIncrement;
    public final ConstraintLayout checkedBagsLayout;
    public final ImageView close;
    public final TextView description;
    public final LinearLayout paymentFeesContainer;
    /**
     * Nothing in this class sets an adapter or layout manager on the list; the binding only keeps
     * the reference.
     */
    public final RecyclerView paymentFeesList;
    /**
     * Null until the subclass's setViewModel stores a model; getViewModel returns this field as
     * is.
     */
    protected FlightAddOnsViewModel mViewModel;

    /**
     * The view arguments must match the declared field order; the two increment and two decrement
     * buttons share a type, so swapping them compiles and wires the wrong counter.
     */
    protected BaggageFeeCalculatorBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     Button applyButton,
                                                     LinearLayout baggageFeesContainer,
                                                     TextView baggageFeesTitle,
                                                     TextView carryOnBagsCount,
                                                     AppCompatButton carryOnBagsDecrement,
                                                     TextView carryOnBagsExplanation,
                                                     ImageView carryOnBagsIcon,
                                                     AppCompatButton carryOnBagsIncrement,
                                                     TextView carryOnBagsLabel,
                                                     ConstraintLayout carryOnBagsLayout,
                                                     TextView checkedBagsCount,
                                                     AppCompatButton checkedBagsDecrement,
                                                     ImageView checkedBagsIcon,
                                                     AppCompatButton checkedBagsIncrement,
                                                     ConstraintLayout checkedBagsLayout,
                                                     ImageView close,
                                                     TextView description,
                                                     LinearLayout paymentFeesContainer,
                                                     RecyclerView paymentFeesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.baggageFeesContainer = baggageFeesContainer;
        this.baggageFeesTitle = baggageFeesTitle;
        this.carryOnBagsCount = carryOnBagsCount;
        this.carryOnBagsDecrement = carryOnBagsDecrement;
        this.carryOnBagsExplanation = carryOnBagsExplanation;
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
        this.description = description;
        this.paymentFeesContainer = paymentFeesContainer;
        this.paymentFeesList = paymentFeesList;
    }

    /**
     * Implemented by the concrete subclass; this class never writes mViewModel itself.
     */
    public abstract void setViewModel(FlightAddOnsViewModel viewModel);

    public FlightAddOnsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller attaches the
     * returned root view.
     */
    public static BaggageFeeCalculatorBottomSheetBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters on the layout's root element are not resolved
     * against any container.
     */
    public static BaggageFeeCalculatorBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must already be the root of an inflated baggage_fee_calculator_bottom_sheet layout;
     * nothing new is inflated.
     */
    public static BaggageFeeCalculatorBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaggageFeeCalculatorBottomSheetBinding bind(View view, Object bindingComponent) {
        // The cast holds only because this layout resource maps to a subclass of this binding
        // type.
        return (BaggageFeeCalculatorBottomSheetBinding)bind(bindingComponent, view, R.layout.baggage_fee_calculator_bottom_sheet);
    }

    @Deprecated
    public static BaggageFeeCalculatorBottomSheetBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Every inflate path ends here, tying the binding to
        // R.layout.baggage_fee_calculator_bottom_sheet.
        return inflateInternal(inflater, R.layout.baggage_fee_calculator_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static BaggageFeeCalculatorBottomSheetBinding inflate(LayoutInflater inflater,
                                                                 Object bindingComponent) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return inflateInternal(inflater, R.layout.baggage_fee_calculator_bottom_sheet, null, false, bindingComponent);
    }
}
