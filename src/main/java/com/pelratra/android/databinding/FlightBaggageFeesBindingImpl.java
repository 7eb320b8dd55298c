/*
 * Maps the thirty named views of the baggage and payment fee bottom sheet and holds a
 * FlightAddOnsViewModel. It runs the same dirty-bit cycle as a bound layout: setViewModel and
 * invalidateAll mark bits and request a rebind, and executeBindings clears them. The layout has no
 * binding expressions, so a pass writes nothing to any view. The views are reached only through
 * the fields of the base class.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.FlightAddOnsViewModel;

/**
 * Binding for baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp. It maps the sheet's views
 * and holds the FlightAddOnsViewModel; the fragment fills the views itself.
 */
public class FlightBaggageFeesBindingImpl extends BaggageFeesBottomSheetBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        // Each id's slot is its index in the mapped array, and the private constructor passes slot
        // N as the base class's Nth view, so adding a view means renumbering here and in the
        // constructor together.
        sViewsWithIds.put(R.id.applyButton, 1);
        sViewsWithIds.put(R.id.arBaggageContainer, 2);
        sViewsWithIds.put(R.id.baggageFeesContainer, 3);
        sViewsWithIds.put(R.id.baggageFeesDescription, 4);
        sViewsWithIds.put(R.id.baggageFeesTitle, 5);
        sViewsWithIds.put(R.id.bottomGap, 6);
        sViewsWithIds.put(R.id.carryOnBagsCheckBox, 7);
        sViewsWithIds.put(R.id.carryOnBagsExplanation, 8);
        sViewsWithIds.put(R.id.carryOnBagsIcon, 9);
        sViewsWithIds.put(R.id.carryOnBagsLabel, 10);
        sViewsWithIds.put(R.id.carryOnBagsLayout, 11);
        sViewsWithIds.put(R.id.carryOnSeparator, 12);
        sViewsWithIds.put(R.id.checkedBagsCount, 13);
        sViewsWithIds.put(R.id.checkedBagsDecrement, 14);
        sViewsWithIds.put(R.id.checkedBagsIcon, 15);
        sViewsWithIds.put(R.id.checkedBagsIncrement, 16);
        sViewsWithIds.put(R.id.checkedBagsLayout, 17);
        sViewsWithIds.put(R.id.checkedSeparator, 18);
        sViewsWithIds.put(R.id.close, 19);
        sViewsWithIds.put(R.id.closeTip, 20);
        sViewsWithIds.put(R.id.feeAssistantTitle, 21);
        sViewsWithIds.put(R.id.paymentFeesContainer, 22);
        sViewsWithIds.put(R.id.paymentFeesDescription, 23);
        sViewsWithIds.put(R.id.paymentFeesList, 24);
        sViewsWithIds.put(R.id.paymentFeesTitle, 25);
        sViewsWithIds.put(R.id.seatSelectionCheckBox, 26);
        sViewsWithIds.put(R.id.seatSelectionIcon, 27);
        sViewsWithIds.put(R.id.seatSelectionLabel, 28);
        sViewsWithIds.put(R.id.seatSelectionLayout, 29);
        sViewsWithIds.put(R.id.seatSelectionSeparator, 30);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FlightBaggageFeesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-one slots: the root at 0 and the ids at 1 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FlightBaggageFeesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout or construction throws
        // ClassCastException; for example, checkedBagsDecrement at slot 14 must be an
        // AppCompatButton.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[6]
                , (CheckBox) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[11]
                , (View) bindings[12]
                , (TextView) bindings[13]
                , (AppCompatButton) bindings[14]
                , (ImageView) bindings[15]
                , (AppCompatButton) bindings[16]
                , (ConstraintLayout) bindings[17]
                , (View) bindings[18]
                , (ImageView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (ConstraintLayout) bindings[22]
                , (TextView) bindings[23]
                , (RecyclerView) bindings[24]
                , (TextView) bindings[25]
                , (CheckBox) bindings[26]
                , (ImageView) bindings[27]
                , (TextView) bindings[28]
                , (ConstraintLayout) bindings[29]
                , (View) bindings[30]
        );
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and asks for a pass, which here only clears the bits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites with 0x2; since no view depends on the bits, their value only drives
            // hasPendingBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 86 is the variable id of viewModel; other ids return false and change nothing.
        if (86 == variableId) {
            setViewModel((FlightAddOnsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FlightAddOnsViewModel viewModel) {
        // Stored in the base class field even though no pass reads a value from it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding still hear of the new view model, so anything watching property
        // 86 is told.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field or LiveData is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting here is what lets hasPendingBindings report false after a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is only read; with no binding expressions in the layout, there is nothing
        // to write.
        FlightAddOnsViewModel viewModel = mViewModel;
    }
}
