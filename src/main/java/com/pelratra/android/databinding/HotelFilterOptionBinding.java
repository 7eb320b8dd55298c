/*
 * Binds a PropertyTypeOption model onto a ConstraintLayout row that holds a checkbox, a title, a
 * price text and a divider. setModel stores the model, marks bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings snapshots and clears the mask under the
 * lock, reads every model property into locals, and applies all of them together whenever either
 * bit is set. The model itself is not observed, so later changes inside it appear only after
 * setModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HotelFilterOptionBinding extends SearchStaysFiltersPropertyTypesOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HotelFilterOptionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots. Going by the casts below, slot 0 is the root, 1 the
        // checkbox, 2 the title FitTextView, 3 the price TextView and 4 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotelFilterOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields to track, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.price.setTag(null);
        this.title.setTag(null);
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
        // Only variable id 38 is routed to setModel; every other id returns false without touching
        // the binding.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.filters.hotel.options.PropertyTypeOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.filters.hotel.options.PropertyTypeOption Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: checkbox disabled and
        // unchecked, zero padding, null texts and click listener, false passed to both
        // setViewVisible calls, and colour id 0.
        boolean modelEnabled = false;
        boolean modelIsChecked = false;
        int modelPaddingStartInPixels = 0;
        java.lang.CharSequence modelTitle = null;
        int modelPaddingTopInPixels = 0;
        java.lang.CharSequence modelPriceText = null;
        boolean modelShowDivider = false;
        boolean modelIsPriceVisible = false;
        android.view.View.OnClickListener modelClickListener = null;
        int modelTitleColorResId = 0;
        // mModel is read once into a local, so every view in one pass is filled from the same
        // model instance even if setModel runs during the pass.
        com.pelratra.android.streamingsearch.results.filters.hotel.options.PropertyTypeOption model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.enabled
                modelEnabled = model.isEnabled();
                // read model.isChecked
                modelIsChecked = model.isChecked();
                // read model.paddingStartInPixels
                modelPaddingStartInPixels = model.getPaddingStartInPixels();
                // read model.title
                modelTitle = model.getTitle();
                // read model.paddingTopInPixels
                modelPaddingTopInPixels = model.getPaddingTopInPixels();
                // read model.priceText
                modelPriceText = model.getPriceText();
                // read model.showDivider
                modelShowDivider = model.getShowDivider();
                // read model.isPriceVisible
                modelIsPriceVisible = model.isPriceVisible();
                // read model.clickListener
                modelClickListener = model.getClickListener();
                // read model.titleColorResId
                modelTitleColorResId = model.getTitleColorResId();
            }
        }
        // A single flag covers the whole model, so every view is rewritten on each pass rather
        // than only the changed property. For example, swapping in a model with the same title
        // (mask 0x1) still sets the title text again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.checkBox.setEnabled(modelEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, modelIsChecked);
            // Only the start and top padding come from the model; the last four arguments are
            // passed as null.
            com.pelratra.android.appbase.binding2.ViewBindings.setPadding(this.mboundView0, modelPaddingStartInPixels, modelPaddingTopInPixels, null, null, null, null);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.divider, modelShowDivider);
            this.mboundView0.setOnClickListener(modelClickListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.price, modelIsPriceVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, modelPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.title, modelTitleColorResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
