/*
 * Binds a trip message banner item to a ConstraintLayout with a header text, a message text and a
 * bullet view. setViewModel, reached directly or through setVariable with id 86, sets dirty bit
 * 0x1, and invalidateAll sets 0x2. When either bit is set, executeBindings reads the header and
 * message texts, their two visibility flags and a movement method, then applies them together. The
 * bullet has no bound values and the view model is not observed, so updates need another
 * setViewModel or invalidateAll call.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TripsMessageBinding extends DisplayMessageStackedBannerItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The bullet is reached by id rather than a binding tag and stored at index 3, so it is
        // not among the views whose tags are cleared.
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.messageBullet, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public TripsMessageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TripsMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the header at index 1, the bullet at index 3 and the message text at
        // index 2.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-pass bit; the constructor's call leaves the flags at 0x2, so the first pass
                // binds every view.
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
        // Only id 86 is accepted; other ids return false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.trips.summaries.viewholders.MessageBannerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.trips.summaries.viewholders.MessageBannerItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear the flags.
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
        // With a null view model both visibility flags stay false and the texts and movement
        // method stay null, and these defaults are still written to the views.
        boolean viewModelMessageVisible = false;
        boolean viewModelHeaderVisible = false;
        android.text.method.MovementMethod viewModelMovementMethod = null;
        com.pelratra.android.trips.summaries.viewholders.MessageBannerItem viewModel = mViewModel;
        java.lang.String viewModelHeaderText = null;
        java.lang.CharSequence viewModelMessageText = null;

        // 0x3 covers both bits; for example flags of 0x1 after setViewModel give 0x1 & 0x3 = 1, so
        // all five values are re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.movementMethod
                    viewModelMovementMethod = viewModel.getMovementMethod();
                    // read viewModel.messageText
                    viewModelMessageText = viewModel.getMessageText();
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.getHeaderText();
                    // read viewModel.messageVisible
                    viewModelMessageVisible = viewModel.getMessageVisible();
                    // read viewModel.headerVisible
                    viewModelHeaderVisible = viewModel.getHeaderVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelHeaderText);
            // Each text view's visibility comes from its own boolean, so header and message can be
            // shown or hidden independently.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.header, viewModelHeaderVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelMessageText);
            // The movement method is applied only to the message view, after its text is set.
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextViewMovementMethod(this.text, viewModelMovementMethod);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.text, viewModelMessageVisible);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
