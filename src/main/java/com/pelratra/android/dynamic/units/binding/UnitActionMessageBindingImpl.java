/*
 * Keeps the message TextView in step with an ActionMessageUnit: the view model's message becomes
 * the text, and its movement method is applied to the same view. Pending work is kept in the
 * mDirtyFlags bits, guarded by the binding's monitor. setViewModel and invalidateAll set bits and
 * request a rebind; executeBindings later takes and clears the bits and pushes the values to the
 * view. Bit 0x1 means the view model was replaced, and bit 0x2 means everything must be redrawn.
 */
package com.pelratra.android.dynamic.units.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;

public class UnitActionMessageBindingImpl extends UnitActionMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    private long mDirtyFlags = -1L;

    public UnitActionMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects two tagged views from the root: index 0 is the CardView root and index 1 is the
        // message TextView. No included layouts and no views found only by id are looked up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UnitActionMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tags removes the binding markers from the views. invalidateAll below then
        // schedules the first pass, so the views get values even before any view model is set.
        this.mboundView0.setTag(null);
        this.message.setTag(null);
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
        if (BR.viewModel == variableId) {
            // Any other id returns false, so the caller can tell that the variable is not one this
            // binding holds. A value that is not an ActionMessageUnit fails the cast.
            setViewModel((com.pelratra.android.f1.units.ActionMessageUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.f1.units.ActionMessageUnit ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.f1.units.ActionMessageUnit viewModel = mViewModel;
        android.text.method.MovementMethod viewModelMovementMethod = null;
        java.lang.CharSequence viewModelMessage = null;

        // The mask 0x3 covers both bits, so a pass after construction (flags 0x2) or after
        // setViewModel (flags 0x1) refreshes the view either way. With a null view model both
        // locals stay null, and the text and the movement method are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getMovementMethod()
                    viewModelMovementMethod = viewModel.getMovementMethod();
                    // read viewModel.getMessage()
                    viewModelMessage = viewModel.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelMessage);
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextViewMovementMethod(this.message, viewModelMovementMethod);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
