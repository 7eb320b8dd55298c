/*
 * Binds an AirlinePolicyGroupViewModel to a LinearLayout that holds a title TextView and a
 * RecyclerView of policy items. setViewModel stores the model, sets dirty bit 0x1 and requests a
 * rebind; executeBindings then reads the title and the items once and pushes both to the views.
 * The model is never registered through updateRegistration, and onFieldChange always returns
 * false, so changes inside a model reach the views only when setViewModel or invalidateAll runs
 * again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePolicyGroupViewModel;

public class FlightPoliciesBinding extends AirlinePolicyViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so mapBindings finds all three views by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TextView mboundView1;

    /**
     * Bit 0x1 stands for the view model and 0x2 for a full rebind. -1L covers both until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FlightPoliciesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 is the root LinearLayout, 1 the title TextView and 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FlightPoliciesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange never has a change to handle.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
        );
        this.list.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 86 is taken. Any other id returns false, and a value of the wrong type
            // throws ClassCastException.
            if (86 == variableId) {
                setViewModel((AirlinePolicyGroupViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AirlinePolicyGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Copying and clearing the flags under the lock lets a setViewModel call made during this
        // pass schedule a fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePolicyItemViewModel> viewModelItems = null;
        java.lang.String viewModelTitle = null;
        com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePolicyGroupViewModel viewModel = mViewModel;

        // Mask 0x3 matches either bit. A null model leaves both the items and the title null, and
        // the null values are still passed on below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            RecyclerViewBindings.bindAdapterItems(this.list, viewModelItems, null);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
    }
}
