/*
 * Binds a dialog with an icon, a title, a message and one button to an observable
 * InfoDialogFragmentViewModel. Each bound value has its own dirty bit, set when the whole model is
 * replaced or when the model reports a change to that one property. executeBindings then reads and
 * writes only the values whose bits are set. The button's click is routed back through
 * _internalCallbackOnClick, which forwards to the model's buttonClicked. A lock on this guards
 * every read and write of mDirtyFlags.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.common.widgets.InfoDialogFragmentViewModel;

public class InfoDialogBinding extends InfoDialogFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is tagged by id alone, so every one of the five mapped views comes from binding
        // markers in the layout.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener buttonClickListener;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them in one locked step, so a change reported
        // during this pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelButtonText = null;
        boolean viewModelIconGone = false;
        boolean viewModelTitleGone = false;
        android.graphics.drawable.Drawable viewModelIconDrawable = null;
        com.pelratra.android.common.widgets.InfoDialogFragmentViewModel viewModel = mViewModel;

        // 0xff covers all eight bits, so the model is read only when something at all is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask ORs the whole-model bit 0x1, the full-refresh bit 0x80 and one property
            // bit. For example 0xa1 = 0x80 + 0x20 + 0x1, so a change to the message alone (0x20)
            // rereads only the message.
            if ((dirtyFlags & 0xa1L) != 0) {
                // With a null model, every value keeps its default: null text and drawable, and
                // false for both gone flags.
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            // The button text mask is 0xc1, so a change reported for the button text (0x40), a new
            // model or a full refresh all rebind it.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleGone
                    viewModelTitleGone = viewModel.getTitleGone();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    // read viewModel.iconGone
                    viewModelIconGone = viewModel.getIconGone();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    // read viewModel.iconDrawable
                    viewModelIconDrawable = viewModel.getIconDrawable();
                }
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstButtonTextView, viewModelButtonText);
        }
        // The listener object never changes, so it is set only on a full refresh (0x80) and not on
        // each model update.
        if ((dirtyFlags & 0x80L) != 0) {

            this.firstButtonTextView.setOnClickListener(buttonClickListener);
        }
        // The icon drawable and its visibility have separate bits, so either can update without
        // touching the other.
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImageView, viewModelIconDrawable);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewGone(this.iconImageView, viewModelIconGone);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, viewModelMessage);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelTitle);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewGone(this.titleTextView, viewModelTitleGone);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.pelratra.android.common.widgets.InfoDialogFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.buttonClicked();
        }

    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.iconDrawable
        flag 2 (0x4L): viewModel.iconGone
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.titleGone
        flag 5 (0x20L): viewModel.message
        flag 6 (0x40L): viewModel.buttonText
        flag 7 (0x80L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones starting value with 0x80; every mask in executeBindings
            // includes 0x80, so one full pass still writes every view and sets the click listener.
            mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 86 reaches setViewModel; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.common.widgets.InfoDialogFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(InfoDialogFragmentViewModel ViewModel) {
        // Registers the new model in observed slot 0, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Sets only the whole-model bit, which each mask includes, so every value is reread
            // from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot this binding registers, so any other local field id reports no
        // change.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((com.pelratra.android.common.widgets.InfoDialogFragmentViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModel(InfoDialogFragmentViewModel ViewModel, int fieldId) {
        // Each known property id sets the one bit that matches it and returns true to ask for a
        // rebind. For example id 80 sets 0x8, and only the title text is rewritten. An unknown id
        // returns false, and nothing is scheduled.
        switch (fieldId) {
            // whole view model changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // viewModel.iconDrawable
            case 26: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // viewModel.iconGone
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // viewModel.title
            case 80: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // viewModel.titleGone
            case 81: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // viewModel.message
            case 37: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // viewModel.buttonText
            case 7: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    public InfoDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps the root and its four children into a 5-slot array, and the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InfoDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, which matches the single slot used by
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[4]
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.firstButtonTextView.setTag(null);
        this.iconImageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        buttonClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Called last, after all views and the listener exist, so the first binding pass has every
        // view it writes to.
        invalidateAll();
    }
}
