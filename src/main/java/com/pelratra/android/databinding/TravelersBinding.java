/*
 * Data binding for the travelers bottom sheet: the constructor maps the cancel, done and title
 * views plus the included stepper binding at slot 4. setViewModel stores the
 * GroundTransportationPTCViewModel and schedules a rebind. executeBindings wires the two click
 * listeners from it and hands its travelers model to the stepper, then runs the stepper's bindings
 * in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the
 * stepper, so the sheet and its include refresh together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.GroundTransportationPTCViewModel;

/**
 * Binding for ground_transportation_travelers_bottom_sheet: the done and cancel buttons and the
 * included traveler stepper, all driven by the GroundTransportationPTCViewModel.
 */
public class TravelersBinding extends GroundTransportationTravelersBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root, three ids, and the stepper include at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The included layouts sit directly under the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"search_option_stepper_view"},
            new int[] {4},
            new int[] {R.layout.search_option_stepper_view});
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.done, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public TravelersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills indexes 0 to 4 in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TravelersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (SearchOptionStepperViewBinding) bindings[4]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the stepper binding a child of this one.
        setContainedBinding(this.travelersView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The stepper is invalidated too, so a full refresh reaches its views.
        travelersView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the stepper keeps the whole sheet pending.
        if (travelersView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 86 is accepted; any other id returns false.
        if (86 == variableId) {
            setViewModel((GroundTransportationPTCViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GroundTransportationPTCViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The stepper shares the sheet's lifecycle owner.
        travelersView.setLifecycleOwner(lifecycleOwner);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock; a setViewModel during the pass sets bits for the
            // next one.
            mDirtyFlags = 0;
        }
        GroundTransportationPTCViewModel viewModel = mViewModel;
        View.OnClickListener onDone = null;
        View.OnClickListener onCancel = null;
        // Null defaults: with no view model, both buttons get a null click listener and the
        // stepper gets a null model.
        com.pelratra.android.frontdoor.cartype.SearchOptionStepperViewModel travelersViewModel = null;
        // Either bit, 0x1 from setViewModel or 0x2 from invalidateAll, rewires the buttons and the
        // stepper.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                onDone = viewModel.getOnDoneButtonClicked();
                onCancel = viewModel.getOnCancelButtonClicked();
                travelersViewModel = viewModel.getTravelersViewModel();
            }
            this.done.setOnClickListener(onDone);
            this.cancelButton.setOnClickListener(onCancel);
            // The stepper's model is set before executeBindingsOn below, so its new values bind in
            // this same pass rather than on a later frame.
            this.travelersView.setViewModel(travelersViewModel);
        }
        // Runs the stepper's pending bindings even when this binding had no dirty bits.
        executeBindingsOn(travelersView);
    }
}
