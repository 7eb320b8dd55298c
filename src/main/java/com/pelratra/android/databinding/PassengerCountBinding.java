/*
 * Binds one traveler-count row to a PtcViewModel. Four LiveData values drive the count text, the
 * enabled state of the two buttons and the row's visibility, while the category, the age scope and
 * the button click handlers are read straight from the model. setViewModel marks the model dirty
 * and requests a rebind. executeBindings then registers observers on the four LiveData as local
 * fields 0 to 3, and onFieldChange turns each later emission into its own dirty bit, so only the
 * affected view is refreshed.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel.PtcViewModel;

/**
 * Binding for front_door_ptc_view, one traveler-count row. The row's views are mapped and the
 * PtcViewModel is held for the owning sheet, which updates the counts.
 */
public class PassengerCountBinding extends FrontDoorPtcViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.count, 1);
        sViewsWithIds.put(R.id.decrementButton, 2);
        sViewsWithIds.put(R.id.incrementButton, 3);
        sViewsWithIds.put(R.id.ptcAgeScope, 4);
        sViewsWithIds.put(R.id.ptcCategory, 5);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bits 0x1 to 0x8 mark a change of the observed count, decrement/increment enabled and
     * visibility LiveData, 0x10 a new variable value and 0x20 a full rebind; -1 keeps every bit set
     * until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public PassengerCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PassengerCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local-field count, one per observed LiveData.
        super(bindingComponent, root, 4
                , (TextView) bindings[1]
                , (AppCompatButton) bindings[2]
                , (AppCompatButton) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 lies in every mask in executeBindings, so a full rebind sets all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (86 == variableId) {
            setViewModel((PtcViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PtcViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 also lies in every mask, so a new model refreshes all views and rebinds the
            // click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 are the count, decrement enabled, increment enabled and visibility.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 3) {
            synchronized(this) {
                // The shift turns local field n into bit 2^n. For example, an increment-enabled
                // emission is local field 2, so it sets 0x4 and reaches only the 0x34 block.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PtcViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelCount = null;
        MutableLiveData<Boolean> viewModelDecrementButtonEnabled = null;
        MutableLiveData<Boolean> viewModelIncrementButtonEnabled = null;
        MutableLiveData<Boolean> viewModelVisibility = null;
        if (viewModel != null) {
            viewModelCount = viewModel.getCount();
            viewModelDecrementButtonEnabled = viewModel.getDecrementButtonEnabled();
            viewModelIncrementButtonEnabled = viewModel.getIncrementButtonEnabled();
            viewModelVisibility = viewModel.getVisibility();
        }
        // These registrations run on every pass, whatever the flags. A new model's LiveData
        // therefore replace the old model's observers, and a null model passes null, which drops
        // them.
        updateLiveDataRegistration(0, viewModelCount);
        updateLiveDataRegistration(1, viewModelDecrementButtonEnabled);
        updateLiveDataRegistration(2, viewModelIncrementButtonEnabled);
        updateLiveDataRegistration(3, viewModelVisibility);
        if ((dirtyFlags & 0x31L) != 0L) {
            this.count.setText(viewModelCount != null ? viewModelCount.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // The button is enabled only when the value is exactly true. A null LiveData or a null
            // value leaves it disabled.
            this.decrementButton.setEnabled(viewModelDecrementButtonEnabled != null
                    && Boolean.TRUE.equals(viewModelDecrementButtonEnabled.getValue()));
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.incrementButton.setEnabled(viewModelIncrementButtonEnabled != null
                    && Boolean.TRUE.equals(viewModelIncrementButtonEnabled.getValue()));
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // Visibility defaults the other way: the row shows unless the value is exactly false.
            // A missing LiveData or an unset value therefore keeps the row visible.
            boolean visible = viewModelVisibility == null || !Boolean.FALSE.equals(viewModelVisibility.getValue());
            this.mboundView0.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // Only a new model or a full rebind reaches here. Category, age scope and click listeners
        // are plain reads, not observed, so a later change to them inside the model is not picked
        // up until the next such pass.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.ptcCategory.setText(viewModel != null ? viewModel.getPtcCategory() : null);
            this.ptcAgeScope.setText(viewModel != null ? viewModel.getPtcAgeScope() : null);
            this.decrementButton.setOnClickListener(viewModel != null ? viewModel.getDecrementButtonClick() : null);
            this.incrementButton.setOnClickListener(viewModel != null ? viewModel.getIncrementButtonClick() : null);
        }
    }
}
