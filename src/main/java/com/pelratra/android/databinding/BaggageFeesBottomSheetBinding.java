/*
 * Holds typed references to every view of the
 * baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp layout, plus a FlightAddOnsViewModel
 * variable, so screen code can reach the views through fields. Callers get an instance from a bind
 * overload, for a view already inflated from that layout, or from an inflate overload, which
 * inflates the layout itself. The short overloads pass DataBindingUtil's default component on to
 * the deprecated overloads that take an explicit component. A concrete subclass implements
 * setViewModel and keeps the value in mViewModel, which getViewModel reads back.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.FlightAddOnsViewModel;

/**
 * Abstract, so the binding logic lives in a subclass and this class only fixes the view fields and
 * factory methods that callers depend on. The RestrictedApi suppression covers its calls to the
 * protected ViewDataBinding helpers bind and inflateInternal.
 */
@SuppressLint("RestrictedApi")
public abstract class BaggageFeesBottomSheetBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button applyButton;

    @NonNull
    public final LinearLayout arBaggageContainer;

    @NonNull
    public final ConstraintLayout baggageFeesContainer;

    @NonNull
    public final TextView baggageFeesDescription;

    @NonNull
    public final TextView baggageFeesTitle;

    @NonNull
    public final View bottomGap;

    @NonNull
    public final CheckBox carryOnBagsCheckBox;

    @NonNull
    public final TextView carryOnBagsExplanation;

    @NonNull
    public final ImageView carryOnBagsIcon;

    @NonNull
    public final TextView carryOnBagsLabel;

    @NonNull
    public final ConstraintLayout carryOnBagsLayout;

    @NonNull
    public final View carryOnSeparator;

    /**
     * This class sets no text or listeners on checkedBagsCount, checkedBagsDecrement or
     * checkedBagsIncrement; any wiring of these three happens in the subclass or in the code that
     * holds the binding.
     */
    @NonNull
    public final TextView checkedBagsCount;

    /**
     * Typed as AppCompatButton rather than Button, so whoever calls the constructor must supply an
     * AppCompatButton or a subclass of it for this slot.
     */
    @NonNull
    public final AppCompatButton checkedBagsDecrement;

    @NonNull
    public final ImageView checkedBagsIcon;

    @NonNull
    public final AppCompatButton checkedBagsIncrement;

    @NonNull
    public final ConstraintLayout checkedBagsLayout;

    @NonNull
    public final View checkedSeparator;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView closeTip;

    @NonNull
    public final TextView feeAssistantTitle;

    @NonNull
    public final ConstraintLayout paymentFeesContainer;

    @NonNull
    public final TextView paymentFeesDescription;

    /**
     * This class never attaches an adapter, so the list shows nothing until the subclass or the
     * caller gives it one.
     */
    @NonNull
    public final RecyclerView paymentFeesList;

    @NonNull
    public final TextView paymentFeesTitle;

    @NonNull
    public final CheckBox seatSelectionCheckBox;

    @NonNull
    public final ImageView seatSelectionIcon;

    @NonNull
    public final TextView seatSelectionLabel;

    @NonNull
    public final ConstraintLayout seatSelectionLayout;

    @NonNull
    public final View seatSelectionSeparator;

    // variables
    protected FlightAddOnsViewModel mViewModel;

    /**
     * Receives each view already resolved and stores it in the field of the same name. The
     * parameters are positional, so two views of the same type passed in swapped order still
     * compile but bind the wrong views. _localFieldCount is forwarded to ViewDataBinding, which
     * sizes its table of observed objects from it.
     */
    protected BaggageFeesBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            Button applyButton,
                                            LinearLayout arBaggageContainer,
                                            ConstraintLayout baggageFeesContainer,
                                            TextView baggageFeesDescription,
                                            TextView baggageFeesTitle,
                                            View bottomGap,
                                            CheckBox carryOnBagsCheckBox,
                                            TextView carryOnBagsExplanation,
                                            ImageView carryOnBagsIcon,
                                            TextView carryOnBagsLabel,
                                            ConstraintLayout carryOnBagsLayout,
                                            View carryOnSeparator,
                                            TextView checkedBagsCount,
                                            AppCompatButton checkedBagsDecrement,
                                            ImageView checkedBagsIcon,
                                            AppCompatButton checkedBagsIncrement,
                                            ConstraintLayout checkedBagsLayout,
                                            View checkedSeparator,
                                            ImageView close,
                                            TextView closeTip,
                                            TextView feeAssistantTitle,
                                            ConstraintLayout paymentFeesContainer,
                                            TextView paymentFeesDescription,
                                            RecyclerView paymentFeesList,
                                            TextView paymentFeesTitle,
                                            CheckBox seatSelectionCheckBox,
                                            ImageView seatSelectionIcon,
                                            TextView seatSelectionLabel,
                                            ConstraintLayout seatSelectionLayout,
                                            View seatSelectionSeparator) {
        // ViewDataBinding keeps the root and the component here; getRoot later returns _root.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.arBaggageContainer = arBaggageContainer;
        this.baggageFeesContainer = baggageFeesContainer;
        this.baggageFeesDescription = baggageFeesDescription;
        this.baggageFeesTitle = baggageFeesTitle;
        this.bottomGap = bottomGap;
        this.carryOnBagsCheckBox = carryOnBagsCheckBox;
        this.carryOnBagsExplanation = carryOnBagsExplanation;
        this.carryOnBagsIcon = carryOnBagsIcon;
        this.carryOnBagsLabel = carryOnBagsLabel;
        this.carryOnBagsLayout = carryOnBagsLayout;
        this.carryOnSeparator = carryOnSeparator;
        this.checkedBagsCount = checkedBagsCount;
        this.checkedBagsDecrement = checkedBagsDecrement;
        this.checkedBagsIcon = checkedBagsIcon;
        this.checkedBagsIncrement = checkedBagsIncrement;
        this.checkedBagsLayout = checkedBagsLayout;
        this.checkedSeparator = checkedSeparator;
        this.close = close;
        this.closeTip = closeTip;
        this.feeAssistantTitle = feeAssistantTitle;
        this.paymentFeesContainer = paymentFeesContainer;
        this.paymentFeesDescription = paymentFeesDescription;
        this.paymentFeesList = paymentFeesList;
        this.paymentFeesTitle = paymentFeesTitle;
        this.seatSelectionCheckBox = seatSelectionCheckBox;
        this.seatSelectionIcon = seatSelectionIcon;
        this.seatSelectionLabel = seatSelectionLabel;
        this.seatSelectionLayout = seatSelectionLayout;
        this.seatSelectionSeparator = seatSelectionSeparator;
    }

    /**
     * Uses the app-wide default component, which is null unless one was set through
     * DataBindingUtil; the deprecated overload accepts null.
     */
    public static BaggageFeesBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaggageFeesBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets the library pick the binding class for that layout; the
        // result is cast down to this abstract type.
        return (BaggageFeesBottomSheetBinding)bind(bindingComponent, view, R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp);
    }

    /**
     * Same as the four-argument inflate with the default component. With attachToRoot false, root
     * only supplies layout parameters, and the caller adds getRoot to a parent later.
     */
    @NonNull
    public static BaggageFeesBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null root and attachToRoot false, so layout_ attributes on the layout's root
     * element are not resolved against any parent. The caller must add the view somewhere itself.
     */
    @NonNull
    public static BaggageFeesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaggageFeesBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (BaggageFeesBottomSheetBinding)inflateInternal(inflater, R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static BaggageFeesBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends in inflateInternal, which inflates the layout through
        // DataBindingUtil and returns the binding for the new root view.
        return (BaggageFeesBottomSheetBinding)inflateInternal(inflater, R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp, root, attachToRoot, bindingComponent);
    }

    /**
     * Implementations must assign mViewModel, because getViewModel reads only that field. The
     * annotation allows null.
     */
    public abstract void setViewModel(@Nullable FlightAddOnsViewModel viewModel);

    /**
     * Returns the last value stored in mViewModel, or null before any view model has been set.
     */
    @Nullable
    public FlightAddOnsViewModel getViewModel() {
        return mViewModel;
    }
}
