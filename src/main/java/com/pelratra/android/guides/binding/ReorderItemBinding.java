/*
 * Concrete binding for a draggable section row: it shows a DraggableSectionItem's title, gives the
 * drag handle the item's touch listener and sends taps on the remove view to the item's
 * onDeleteClick. Pending work is kept in mDirtyFlags. Bit 0x1 marks a new or changed view model,
 * and bit 0x2 marks a full invalidation. Setters and change callbacks set bits and request a
 * rebind; executeBindings later takes and clears the bits and updates only the views those bits
 * cover. Taps reach _internalCallbackOnClick through a ClickForwarder built with this binding.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.reorder.items.DraggableSectionItem;

public class ReorderItemBinding extends GuideDraggableSectionListItemBinding implements ClickForwarder.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout boundRootView;

    /**
     * Starts as -1 so every bit is set, but the constructor's invalidateAll immediately replaces
     * it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReorderItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReorderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        this.handle.setTag(null);
        this.boundRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootView.setTag(null);
        this.noteText.setTag(null);
        this.remove.setTag(null);
        setRootTag(root);
        // listeners
        mRemoveCallback = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone is enough because executeBindings treats it as
            // covering both the view-model reads and the remove listener.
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
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails the cast with ClassCastException.
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((com.pelratra.android.guides.ui.reorder.items.DraggableSectionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.pelratra.android.guides.ui.reorder.items.DraggableSectionItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.pelratra.android.guides.ui.reorder.items.DraggableSectionItem ViewModel, int fieldId) {
        // Only a whole-object change (_all) marks the row dirty; a notification for a single
        // property returns false, so no rebind is requested for it.
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DraggableSectionItem ViewModel) {
        // Moves observation of local field 0 to the new model, so onFieldChange case 0 then
        // receives that model's change notifications.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change made during binding sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        android.view.View.OnTouchListener viewModelOnTouchListener = null;
        com.pelratra.android.guides.ui.reorder.items.DraggableSectionItem ViewModel = mViewModel;

        // Example: right after construction the flags are 0x2, so both the reads here and the
        // remove listener below run; a later setViewModel leaves only 0x1, which re-reads the
        // title and touch listener but skips setOnClickListener. With a null view model the locals
        // stay null and the handle and text receive null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (ViewModel != null) {
                // read ViewModel.title
                viewModelTitle = ViewModel.getTitle();
                // read ViewModel.onTouchListener
                viewModelOnTouchListener = ViewModel.getOnTouchListener();
            }
        }
        // batch finished

        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.remove.setOnClickListener(mRemoveCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setOnTouchListener(this.handle, viewModelOnTouchListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, viewModelTitle);

        }
    }

    // callbacks
    private final android.view.View.OnClickListener mRemoveCallback;

    /**
     * mViewModel is read once and used through its DraggableSectionItem type. A tap with no view
     * model bound does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DraggableSectionItem ViewModel = mViewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            ViewModel.onDeleteClick();
        }
    }

}
