/*
 * Binds a BadgeInfo view model onto a single TextView that is the layout root, setting its text,
 * background tint, text colour and visibility. setViewModel or invalidateAll sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes the view model's values into the view. Nothing in the view model is observed, so
 * a changed value shows only after setViewModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BadgeBinding extends FlightResultBadgeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView mboundView0;
    // dirty bits: 0x1 viewModel, 0x2 full rebind
    private long mDirtyFlags = -1;

    public BadgeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects one view, the root at index 0, which the private constructor casts
        // to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting with the full-rebind bit makes the first executeBindings fill the view even if
        // no view model is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here: 0x2 alone passes the 0x3 test in
                // executeBindings, so every bound value is reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 is the only variable id this binding accepts; any other id leaves the binding
        // unchanged and returns false, so the caller can tell it was ignored.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The flag is set under the same monitor that executeBindings uses to read and clear
            // mDirtyFlags, so a bit set during a rebind is not lost.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBadgeTextColor = 0;
        boolean viewModelVisible = false;
        int viewModelBadgeText = 0;
        com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo viewModel = mViewModel;
        int viewModelBadgeBackgroundColor = 0;

        // 0x3 covers both the view-model bit and the full-rebind bit, so either one rereads all
        // four values. With a null view model the locals keep their defaults of 0 and false, and
        // those are what get applied.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.badgeTextColor
                viewModelBadgeTextColor = viewModel.getBadgeTextColor();
                // read viewModel.visible
                viewModelVisible = viewModel.isVisible();
                // read viewModel.badgeText
                viewModelBadgeText = viewModel.getBadgeText();
                // read viewModel.badgeBackgroundColor
                viewModelBadgeBackgroundColor = viewModel.getBadgeBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setText(viewModelBadgeText);
            com.pelratra.android.appbase.binding2.TextViewBindings.setBackgroundDrawableTintResId(this.mboundView0, viewModelBadgeBackgroundColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.mboundView0, viewModelBadgeTextColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, viewModelVisible);
        }
    }
}
