/*
 * Binds one car-type option row to a CarTypeOptionViewModel, setting the root click, the checkbox
 * state, the title, results and price text, and the visibility of results and price. The model is
 * not observed, so only setModel and invalidateAll mark mDirtyFlags, and executeBindings then
 * reapplies every value at once. Root clicks go through a reused ItemClickListener that forwards
 * them to the model's onItemClicked.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;

public class FrontDoorCarTypeOptionBindingImpl extends FrontDoorCarTypeOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means a new model and 0x2 a full rebind from invalidateAll; executeBindings handles
     * both the same way through mask 0x3.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    // item click listener
    private FrontDoorCarTypeOptionBindingImpl.ItemClickListener itemClickListener;

    public FrontDoorCarTypeOptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FrontDoorCarTypeOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0,
                (CheckBox) bindings[1],
                (FitTextView) bindings[4],
                (FitTextView) bindings[3],
                (FitTextView) bindings[2]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        optionCheckbox.setTag(null);
        optionPrice.setTag(null);
        optionResults.setTag(null);
        optionTitle.setTag(null);
        setRootTag(root);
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
        if (38 == variableId) {
            setModel((com.pelratra.android.frontdoor.cartype.CarTypeOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.frontdoor.cartype.CarTypeOptionViewModel Model) {
        // There is no updateRegistration here, so property changes inside the model do not reach
        // the views until setModel or invalidateAll runs again.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Variable id 38 is the same id that setVariable accepts.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.frontdoor.cartype.CarTypeOptionViewModel model = mModel;
        java.lang.CharSequence price = null;
        boolean modelSelected = false;
        java.lang.CharSequence results = null;
        int modelResultsVisibility = 0;
        int modelPriceVisibility = 0;
        java.lang.CharSequence title = null;
        ItemClickListener modelOnItemClicked = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value keeps its default: no click listener, an unchecked
                // box, null texts and visibility 0, which is View.VISIBLE.
                if (model != null) {
                    // read model.price
                    price = model.getPrice();
                    // read model.title
                    title = model.getTitle();
                    // read model.resultsVisibility
                    modelResultsVisibility = model.getResultsVisibility();
                    // model::onItemClicked
                    if (itemClickListener == null) {
                        // The listener is created on first use and kept for every later bind; only
                        // its target model is replaced, through setValue.
                        itemClickListener = new ItemClickListener();
                    }
                    // setValue returns null for a null model and the shared instance otherwise;
                    // here the model is non-null, so the instance is returned.
                    modelOnItemClicked = itemClickListener.setValue(model);
                    // read model.selected
                    modelSelected = model.isSelected();
                    // read model.results
                    results = model.getResults();
                    // read model.priceVisibility
                    modelPriceVisibility = model.getPriceVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null clears any listener left from an earlier model.
            this.mboundView0.setOnClickListener(modelOnItemClicked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionCheckbox, modelSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionPrice, price);
            this.optionPrice.setVisibility(modelPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionResults, results);
            this.optionResults.setVisibility(modelResultsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionTitle, title);
        }
    }

    /**
     * This is a reusable click adapter that holds the model to forward to; each binding keeps one
     * instance of it.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.frontdoor.cartype.CarTypeOptionViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
                            // The clicked view is passed straight on to the model's handler.
                            this.value.onItemClicked(arg0);
        }
        public ItemClickListener setValue(com.pelratra.android.frontdoor.cartype.CarTypeOptionViewModel value) {
                    this.value = value; 
                    return value == null ? null : this;
        }}
}
