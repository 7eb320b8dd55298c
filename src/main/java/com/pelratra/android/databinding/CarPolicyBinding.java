/*
 * Binds a CarPolicyItem onto a small row: an icon tinted with the item's color, and a name drawn
 * in the item's text color. Setting the item or invalidating sets bits in mDirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the object lock, reads the
 * item once and writes all four values to the views. A null item still rebinds, so the views
 * receive a zero icon, a zero tint, null text and a zero text color.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.streamingsearch.results.details.car.CarPolicyItem;

public class CarPolicyBinding extends CarPolicyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CarPolicyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views out of the root: bindings[0] is the ConstraintLayout root, bindings[1]
        // the logo and bindings[2] the name, which the casts below rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CarPolicyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The 0 means no observable fields are registered, so a change made inside the item shows
        // only after setViewModel or invalidateAll runs again.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]
        );
        // Starting with every bit set keeps hasPendingBindings true until the first
        // executeBindings, even before invalidateAll replaces the value.
        this.mDirtyFlags = -1L;
        this.checkLogo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.policyName.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind, and executeBindings tests mask 0x3, so this bit alone is
            // enough to rewrite every view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 86 is accepted; any other id returns false, telling the caller the variable is
        // not part of this layout.
        if (86 == variableId) {
            setViewModel((CarPolicyItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CarPolicyItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 records a new item, and OR-ing keeps any pending full-invalidate bit.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    // intercept onchange

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // fresh bits for the next rebind instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPolicyName = null;
        int viewModelPolicyIcon = 0;
        CarPolicyItem viewModel = mViewModel;
        int viewModelPolicyColor = 0;
        int viewModelPolicyTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // getPolicyTextColor needs a Context, taken from the root view; the icon, name and
            // tint are used exactly as returned.
            if (viewModel != null) {
                // read viewModel.getPolicyIcon()
                viewModelPolicyIcon = viewModel.getPolicyIcon();
                // read viewModel.getPolicyName()
                viewModelPolicyName = viewModel.getPolicyName();
                // read viewModel.getPolicyTextColor(getRoot().getContext())
                viewModelPolicyTextColor = viewModel.getPolicyTextColor(getRoot().getContext());
                // read viewModel.getPolicyColor()
                viewModelPolicyColor = viewModel.getPolicyColor();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindings.setAndroidImageSource(this.checkLogo, viewModelPolicyIcon);
            ImageViewBindings.setImageTint(this.checkLogo, viewModelPolicyColor);
            TextViewBindingAdapter.setText(this.policyName, viewModelPolicyName);
            this.policyName.setTextColor(viewModelPolicyTextColor);
        }
    }
    private long mDirtyFlags;
}
