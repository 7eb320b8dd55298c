/*
 * Fills the icon-and-value row from an IconValueUnit: the value text, an icon loaded from a URL
 * string that is also used as its content description, and whether the icon is visible. A single
 * long guarded by the instance lock holds two dirty bits, bit 0 set by setViewModel and bit 1 by
 * invalidateAll. Both paths request a rebind. executeBindings later takes and clears the bits,
 * reads the model getters once and writes every view together.
 */
package com.pelratra.android.dynamic.units.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.UnitResources;

public class UnitIconValueListItemBindingImpl extends UnitIconValueListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The divider has no binding expression and is located by id into slot 3; slots 0 to 2
        // hold the root layout, icon and value text.
        sViewsWithIds.put(UnitResources.ViewIds.divider, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // General
    private long mDirtyFlags = -1L;
    public UnitIconValueListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped, matching the casts of slots 0 to 3 in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UnitIconValueListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.value.setTag(null);
        this.valueIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first pass runs even if no model is ever set.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.f1.units.IconValueUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.f1.units.IconValueUnit ViewModel) {
        // The model is stored before its bit is set and a rebind requested, so the pass that sees
        // the bit reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setViewModel arriving after this
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.f1.units.IconValueUnit viewModel = mViewModel;
        java.lang.String viewModelIcon = null;
        java.lang.CharSequence viewModelLocalizedValue = null;
        boolean viewModelIconVisible = false;

        // Mask 0x3 accepts either bit, so a new model (0x1) and invalidateAll (0x2) both rewrite
        // every view; a zero snapshot touches nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stay: null text, null icon URL and icon
                // visibility false.
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.iconVisible
                    viewModelIconVisible = viewModel.getIconVisible();
                    // read viewModel.localizedValue
                    viewModelLocalizedValue = viewModel.getLocalizedValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, viewModelLocalizedValue);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.valueIcon, viewModelIcon);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.valueIcon, viewModelIconVisible);
            // The content description is set only when the build SDK level passes this check.
            if (getBuildSdkInt() >= 4) {
                this.valueIcon.setContentDescription(viewModelIcon);
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
