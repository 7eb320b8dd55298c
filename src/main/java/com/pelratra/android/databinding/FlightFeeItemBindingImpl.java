/*
 * Concrete binding that pushes a FeeRowState into a fee row: a root ConstraintLayout, currency
 * text and background, fee text, and large and small icons. Calling setViewModel or invalidateAll
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then copies and clears the
 * flags under the instance lock, reads each getter of the state once, and writes visibility, text,
 * image source and tint to all the views together. Either bit triggers the same full pass, so no
 * property is updated on its own. The state itself is not observed, so later changes inside a
 * FeeRowState appear only after setViewModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class FlightFeeItemBindingImpl extends FlightBaggageFeatureRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the barrier is looked up by id, into slot 6 of the bindings array. The other slots
        // have no entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconsBarrier, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.pelratra.android.core.uicomponents.FitTextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FlightFeeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: 0 is the root, 4 and 5 are the two text views kept here, 6 is the
        // barrier, and 1 to 3 are image views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FlightFeeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Once a view has been located and stored, its tag is reset to null, so the tag values
        // from the layout do not stay on the views.
        this.currencyBackground.setTag(null);
        this.largeIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.smallIcon.setTag(null);
        setRootTag(root);
        // Called last, so the first pass runs with every view field assigned; until a view model
        // is set, that pass binds from null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags instead of ORing into them, so a pending 0x1
                // is dropped. Nothing is lost, because executeBindings treats 0x1 and 0x2 alike
                // under the 0x3 mask.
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

    /**
     * Only id 86 is accepted, the same id that setViewModel passes to notifyPropertyChanged. Any
     * other id returns false, so the caller learns the variable is not part of this layout. A
     * value of the wrong type for id 86 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.flight.FeeRowState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.details.flight.FeeRowState ViewModel) {
        // The state is stored before bit 0x1 is set and the rebind requested, so the next
        // executeBindings reads the new value.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel that arrives during this
            // pass sets a fresh bit and schedules another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.details.flight.FeeRowState viewModel = mViewModel;
        java.lang.String viewModelCurrencyText = null;
        int viewModelSmallIconResId = 0;
        java.lang.String viewModelFeeText = null;
        java.lang.Integer viewModelSmallIconTint = null;
        int viewModelCurrencyVisibility = 0;
        int viewModelLargeIconTint = 0;
        int viewModelSmallIconVisibility = 0;
        int viewModelSmallIconTintViewModelIntZero = 0;
        int viewModelItemVisibility = 0;
        int viewModelLargeIconResId = 0;

        // With a null view model each local keeps its default: texts stay null and ints stay 0. As
        // a visibility, 0 is View.VISIBLE, so a row bound to null stays visible with empty text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currencyText
                    viewModelCurrencyText = viewModel.getCurrencyText();
                    // read viewModel.smallIconResId
                    viewModelSmallIconResId = viewModel.getSmallIconResId();
                    // read viewModel.feeText
                    viewModelFeeText = viewModel.getFeeText();
                    // read viewModel.smallIconTint
                    viewModelSmallIconTint = viewModel.getSmallIconTint();
                    // read viewModel.currencyVisibility
                    viewModelCurrencyVisibility = viewModel.getCurrencyVisibility();
                    // read viewModel.largeIconTint
                    viewModelLargeIconTint = viewModel.getLargeIconTint();
                    // read viewModel.smallIconVisibility
                    viewModelSmallIconVisibility = viewModel.getSmallIconVisibility();
                    // read viewModel.itemVisibility
                    viewModelItemVisibility = viewModel.getItemVisibility();
                    // read viewModel.largeIconResId
                    viewModelLargeIconResId = viewModel.getLargeIconResId();
                }


                // read safeUnbox(viewModel.smallIconTint)
                viewModelSmallIconTintViewModelIntZero = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSmallIconTint);
        }
        // The small icon's tint is applied to both the currency background and the small icon; a
        // null tint reaches both as 0 through safeUnbox.
        if ((dirtyFlags & 0x3L) != 0) {

            this.currencyBackground.setVisibility(viewModelCurrencyVisibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.currencyBackground, viewModelSmallIconTintViewModelIntZero);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.largeIcon, viewModelLargeIconResId);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.largeIcon, viewModelLargeIconTint);
            this.mboundView0.setVisibility(viewModelItemVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCurrencyText);
            this.mboundView4.setVisibility(viewModelCurrencyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelFeeText);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.smallIcon, viewModelSmallIconResId);
            this.smallIcon.setVisibility(viewModelSmallIconVisibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.smallIcon, viewModelSmallIconTintViewModelIntZero);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
