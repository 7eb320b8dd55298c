/*
 * Binds a trip timeline message item to a TripDisplayMessageItemHolder. The item has a header and
 * a message text, each shown or hidden by the holder, and the message text uses the holder's
 * movement method. setViewModel stores the holder, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads all five values from the holder in one pass and applies them. The
 * holder is not observed, so its values are re-read only after setViewModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.checkfelix.R;

@SuppressWarnings("unchecked")
public class TripMessageBinding extends TripTimelineStackedBannerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // messageBullet has no binding expression, so it is found by id and placed in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.messageBullet, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TripMessageBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: root 0, header 1, text 2 and messageBullet 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TripMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives header (slot 1), messageBullet (slot 3) and text (slot 2) in that
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.header.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, so the first pass applies every value.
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
        // Only variable id 86 is handled; setViewModel announces the same id through
        // notifyPropertyChanged.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.trips.details.viewholders.TripDisplayMessageItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.trips.details.viewholders.TripDisplayMessageItemHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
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
        android.text.method.MovementMethod viewModelMovementMethod = null;
        java.lang.CharSequence viewModelMessageText = null;
        // With a null holder, both visibility flags stay false and the texts and movement method
        // stay null, so setViewVisible gets false for both views.
        boolean viewModelHeaderVisible = false;
        com.pelratra.android.trips.details.viewholders.TripDisplayMessageItemHolder ViewModel = mViewModel;
        java.lang.String viewModelHeaderText = null;
        boolean viewModelMessageVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {


            if (ViewModel != null) {
                // read viewModel.movementMethod
                viewModelMovementMethod = ViewModel.getMovementMethod();
                // read viewModel.messageText
                viewModelMessageText = ViewModel.getMessageText();
                // read viewModel.headerText
                viewModelHeaderText = ViewModel.getHeaderText();
                // read viewModel.messageVisible
                viewModelMessageVisible = ViewModel.getMessageVisible();
                // read viewModel.headerVisible
                viewModelHeaderVisible = ViewModel.getHeaderVisible();
            }
        }
        // Only bits 0x1 and 0x2 are ever set, so any pass that runs refreshes all five values
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelHeaderText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.header, viewModelHeaderVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelMessageText);
            // The holder's movement method, or null when there is no holder, is applied to the
            // message view after its text.
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextViewMovementMethod(this.text, viewModelMovementMethod);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.text, viewModelMessageVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
