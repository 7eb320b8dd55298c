/*
 * Shows a property-type badge by copying a PropertyTypeBadgeViewModel's title and visibility onto
 * the single badgeText view. setViewModel and invalidateAll only mark mDirtyFlags and request a
 * rebind. executeBindings later takes those flags under the object lock and refreshes the view.
 * setVariable routes variable id 86 into setViewModel and rejects every other id.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel;

/**
 * Binds a PropertyTypeBadgeViewModel to one TextView. Dirty bit 1 means the view model was replaced and bit
 * 2 means a full rebind; mask 3 refreshes the view for either.
 */
public class HotelBadgeTextBinding extends HotelPropertyTypeBadgeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public HotelBadgeTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the one view of this layout into the array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags inside one lock means a setViewModel that runs during this
        // pass sets a fresh bit and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PropertyTypeBadgeViewModel propertyTypeBadge = this.mViewModel;
        String str = null;
        int i = 0;
        // With a null view model, str stays null and i stays 0, so the text is cleared and
        // visibility 0 (View.VISIBLE) is applied.
        if ((dirtyFlags & 3) != 0 && propertyTypeBadge != null) {
            str = propertyTypeBadge.getTitle();
            i = propertyTypeBadge.getVisibility();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.badgeText, str);
            this.badgeText.setVisibility(i);
        }
    }

    @Override
    public void setViewModel(PropertyTypeBadgeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that variable 86 changed before the rebind is scheduled.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model never dirty this
        // binding; only replacing it does.
        return false;
    }

    private HotelBadgeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // invalidateAll below overwrites this with 2 and schedules the first bind.
        this.mDirtyFlags = -1;
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped, but bit 2 alone still
            // passes the mask-3 checks and refreshes everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false lets the caller know this binding does not own that variable id.
        if (86 != variableId) {
            return false;
        }
        setViewModel((PropertyTypeBadgeViewModel) variable);
        return true;
    }
}
