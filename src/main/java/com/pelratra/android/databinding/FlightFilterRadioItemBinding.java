/*
 * Binds a FlightFilterRadioViewModel to a row made of a container, a radio button and two
 * FitTextViews for label and price. setViewModel or setVariable stores the view model, marks a
 * dirty bit and requests a rebind, and invalidateAll does the same for a full refresh.
 * executeBindings later copies the checked state, enabled state, label, price and click listener
 * onto the views. Nothing inside the view model is observed, so its changes reach the screen only
 * after it is set again or the binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightFilterRadioViewModel;

public class FlightFilterRadioItemBinding extends HorizontalFilterSortItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final RadioButton radioButton;
    private final FitTextView labelText;
    private final FitTextView priceText;
    // 0x1: view model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public FlightFilterRadioItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array from the root, and the private constructor casts
        // slots 0 to 3 to the container, radio button, label and price views, so the layout must
        // hold those view types in those slots or the casts throw ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FlightFilterRadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the number of observed local fields; zero matches onFieldChange,
        // which ignores every change.
        super(bindingComponent, root, 0);
        this.container = ((LinearLayout) bindings[0]);
        // Each view's tag is cleared once the view has been mapped into the array.
        this.container.setTag(null);
        this.radioButton = ((RadioButton) bindings[1]);
        this.radioButton.setTag(null);
        this.labelText = ((FitTextView) bindings[2]);
        this.labelText.setTag(null);
        this.priceText = ((FitTextView) bindings[3]);
        this.priceText.setTag(null);
        // Attaches this binding to the root so it can be looked up from that view later.
        setRootTag(root);
        // Overwrites the initial -1 flags with 0x2 and schedules the first bind, so the views get
        // the null-model defaults even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 is folded into the full rebind;
            // executeBindings treats both bits the same way.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id maps to the view model, and a value of another type throws
        // ClassCastException here; every other id returns false so the caller knows the variable
        // was not consumed.
        if (86 == variableId) {
            setViewModel((FlightFilterRadioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FlightFilterRadioViewModel ViewModel) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Flags are copied and cleared under the lock, so a setViewModel arriving during
            // binding sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }

        final java.lang.String viewModelPrice;
        final boolean viewModelEnabled;
        final android.view.View.OnClickListener viewModelOnChecked;
        final java.lang.String viewModelLabel;
        final boolean viewModelChecked;
        final FlightFilterRadioViewModel viewModel = mViewModel;

        // Either bit (0x1 | 0x2 = 0x3) triggers the same full copy, because every bound view
        // depends only on the view model.
        if (((dirtyFlags & 0x3L) != 0)) {

                if (viewModel != null) {
                    viewModelChecked = viewModel.getChecked();
                    viewModelEnabled = viewModel.isEnabled();
                    viewModelLabel = viewModel.getLabel();
                    viewModelOnChecked = viewModel.getOnChecked();
                    viewModelPrice = viewModel.getPrice();
                } else {
                    // With no view model the row is cleared: the radio is unchecked and disabled,
                    // both texts are null and no click listener is set.
                    viewModelPrice = null;
                    viewModelEnabled = false;
                    viewModelOnChecked = null;
                    viewModelLabel = null;
                    viewModelChecked = false;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // The same listener goes on the container and on the radio button, so a tap on
                    // either runs the view model's onChecked; a null listener removes any earlier
                    // one.
                    this.container.setOnClickListener(viewModelOnChecked);
                    CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelChecked);
                    this.radioButton.setEnabled(viewModelEnabled);
                    this.radioButton.setOnClickListener(viewModelOnChecked);
                    TextViewBindingAdapter.setText(this.labelText, viewModelLabel);
                    TextViewBindingAdapter.setText(this.priceText, viewModelPrice);
                }
            }
        }
}
