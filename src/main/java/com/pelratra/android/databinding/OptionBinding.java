/*
 * Binds one option, which is a title, a selected state and a click action, to a row made of a
 * layout, a checkbox and a title text. The binding observes no fields, so setModel or
 * invalidateAll is the only way a rebind is triggered. executeBindings takes and clears the dirty
 * bits, reads the option and writes all three views together. Clicks go through a nested listener
 * that is reused across binds and forwards each click to the current option.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.frontdoor.cartype.CarTypeOption;

public class OptionBinding extends com.pelratra.android.databinding.FlightTransportationTypeOptionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The listener is created lazily once and kept, and each bind points it at the current option
     * instead of allocating a new one.
     */
    private com.pelratra.android.databinding.OptionBinding.OptionClickListener mModelOnItemClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public OptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // bindings: 0 root layout, 1 checkbox, 2 title
    private OptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (FitTextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionCheckbox.setTag(null);
        this.optionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(CarTypeOption Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((CarTypeOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough to pass the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        java.lang.CharSequence modelTitle = null;
        boolean modelIsSelected = false;
        com.pelratra.android.frontdoor.cartype.CarTypeOption model = mModel;
        com.pelratra.android.databinding.OptionBinding.OptionClickListener modelOnItemClickedAndroidViewView = null;

        // 0x3 is the model bit plus the invalidate bit, so any pending change refreshes all three
        // views together.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no option the locals keep their defaults, so the row's click listener is
            // cleared, the checkbox is unchecked and the title is set to null.
            if(model != null) {
                    // read model.isSelected()
                    modelIsSelected = model.isSelected();


                    // read model.title
                    modelTitle = model.getTitle();


                    // read model::onItemClicked
                    modelOnItemClickedAndroidViewView = (((mModelOnItemClickedAndroidViewViewOnClickListener == null) ? (mModelOnItemClickedAndroidViewViewOnClickListener = new com.pelratra.android.databinding.OptionBinding.OptionClickListener()) : mModelOnItemClickedAndroidViewViewOnClickListener).setValue(model));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(modelOnItemClickedAndroidViewView);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionCheckbox, modelIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionTitle, modelTitle);
        }
    }

    /**
     * Holds the option and forwards the row click to its onItemClicked, passing the clicked view.
     */
    public static class OptionClickListener implements android.view.View.OnClickListener{
        private CarTypeOption value;
        @Override
        public void onClick(android.view.View view) {
            // Reached only when the listener is attached, which happens only when setValue
            // returned a non-null option.
            this.value.onItemClicked(view); 
        }

        // returns null when there is no option, so no click listener gets set
        public OptionClickListener setValue(CarTypeOption value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
