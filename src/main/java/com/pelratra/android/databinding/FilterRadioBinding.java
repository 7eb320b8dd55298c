/*
 * Binds one flight stop-filter row from a FlightFilterItemViewModel: a RadioButton and two
 * FitTextViews inside a ConstraintLayout. setViewModel and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and reads label, price, checked, enabled and onChecked from the model. It then pushes
 * those values to the views. The row and the radio button get the same click listener, so tapping
 * either runs onChecked.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.filters.flight.stops2.FlightFilterItemViewModel;

public class FilterRadioBinding extends HorizontalFilterStopItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    private final FitTextView mboundView2;
    private final FitTextView mboundView3;
    /**
     * The starting -1L is replaced by 0x2 when the constructor calls invalidateAll. After that,
     * bit 0x1 means a new view model was set and bit 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FilterRadioBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects 4 views from the inflated layout into an array. The private
        // constructor casts them by position: 0 is the root, 1 the radio button, and 2 and 3 the
        // text views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FilterRadioBinding(DataBindingComponent bindingComponent, View view, Object[] objArray) {
        super(bindingComponent, view, 0, (RadioButton) objArray[1]
        );
        this.mboundView0 = (ConstraintLayout) objArray[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FitTextView) objArray[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FitTextView) objArray[3];
        this.mboundView3.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(view);
        // Every binding starts out dirty, so the first pass fills the views even if no view model
        // was ever set. In that case the texts are null, the radio button is unchecked and
        // disabled, and there is no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is accepted, and any other id returns false. A value that is not a
        // FlightFilterItemViewModel makes the cast throw ClassCastException.
        if (86 == variableId) {
            setViewModel((FlightFilterItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlightFilterItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the same id 86 that setVariable accepts. requestRebind then schedules
        // executeBindings, which picks up the 0x1 bit.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one step under the lock. A setter that runs
            // during this pass therefore sets fresh bits and triggers another pass, and those bits
            // are not wiped by this one.
            mDirtyFlags = 0;
        }
        String viewModelLabel = null;
        boolean viewModelEnabled = false;
        boolean viewModelEnabled1 = false;
        boolean viewModelChecked = false;
        String viewModelPrice = null;
        View.OnClickListener viewModelOnChecked = null;
        FlightFilterItemViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits, so a new model (0x1 & 0x3 = 0x1) or invalidateAll (0x2 & 0x3
        // = 0x2) each re-read every property.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.isEnabled();
                    // read viewModel.checked
                    viewModelChecked = viewModel.getChecked();
                    // read viewModel.onChecked
                    viewModelOnChecked = viewModel.getOnChecked();
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled1 = viewModel.isEnabled();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The whole row uses onChecked as its click handler and is clickable only while the
            // model reports enabled. With a null model the listener is null and the row is not
            // clickable.
            ViewBindingAdapter.setOnClick(this.mboundView0, viewModelOnChecked, viewModelEnabled1);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelLabel);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelPrice);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelChecked);
            this.radioButton.setEnabled(viewModelEnabled);
            this.radioButton.setOnClickListener(viewModelOnChecked);
        }
    }
}
