/*
 * Concrete binding for one airline policy row: an icon loaded from a URL and a text line, both
 * read from an AirlinePolicyItemViewModel. The model is a plain variable and is never observed,
 * because onFieldChange always returns false and nothing is registered. The views therefore update
 * only when setViewModel is called again or invalidateAll runs. Bit 0x1 marks a new model and 0x2
 * marks the constructor's full invalidation, and executeBindings treats the two alike.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;

public class FlightPolicyItemBinding extends AirlinePolicyItemViewBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * None of the views have ids, so mapBindings finds the three views through their binding tags
     * alone. The constructor then clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    private final ImageView iconView;

    private final TextView textView;

    private long mDirtyFlags = -1;

    public FlightPolicyItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can arrive here.
        return false;
    }

    @Override
    public void setViewModel(com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePolicyItemViewModel ViewModel) {
        // There is no updateRegistration here. Changes made inside the same model object are not
        // shown until setViewModel or invalidateAll runs again.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePolicyItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePolicyItemViewModel viewModel = mViewModel;
        java.lang.String viewModelIconUrl = null;
        java.lang.String viewModelText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both strings stay null and are still pushed to the views
                // below.
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.iconUrl
                    viewModelIconUrl = viewModel.getIconUrl();
                }
        }
        // Uses the same 0x3 mask as the read above, so a new model or the initial invalidation
        // always refreshes the icon and text together.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindings.setImageFromUrl(this.iconView, viewModelIconUrl);
            TextViewBindingAdapter.setText(this.textView, viewModelText);
        }
    }

    private FlightPolicyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, which fits onFieldChange never observing anything.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and requests the first bind, after all three view fields are
        // assigned.
        invalidateAll();
    }

}
