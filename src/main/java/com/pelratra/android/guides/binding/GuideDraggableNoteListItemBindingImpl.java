/*
 * Binds one draggable note row: the view model's title goes into noteText, its touch listener goes
 * onto the drag handle, and a click on remove calls onDeleteClick on the view model. State lives
 * in the mDirtyFlags word, where bit 1 means the view model or its whole-object state changed and
 * bit 2 means a full invalidation. Setters and change callbacks set bits and request a rebind.
 * executeBindings later reads and clears the bits to decide which views to update.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.reorder.items.DraggableNoteItem;
import com.pelratra.android.guides.ui.reorder.items.GuideDraggableItem;

public class GuideDraggableNoteListItemBindingImpl extends GuideDraggableNoteListItemBinding implements ClickForwarder.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    /**
     * Single click listener kept for the life of the binding; it is attached to remove only when
     * bit 2 is set.
     */
    private final android.view.View.OnClickListener mCallback18;
    private long mDirtyFlags = -1L;

    public GuideDraggableNoteListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped from the inflated layout, with index 0 being the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GuideDraggableNoteListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the view model.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        // Tags are cleared once mapping is done, so the views no longer carry the markers they
        // were located by.
        this.handle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteText.setTag(null);
        this.remove.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new ClickForwarder(this, 1);
        // Sets the flags to 2, so the first executeBindings applies every binding, including the
        // remove click listener.
        invalidateAll();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone already selects every branch in
            // executeBindings (2 & 3 and 2 & 2 are both nonzero).
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the view model registered by setViewModel, and no other slot exists.
                return onChangeViewModel((DraggableNoteItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(DraggableNoteItem ViewModel, int fieldId) {
        // Only a whole-object notification marks the row dirty; a change reported for any single
        // property id returns false and schedules nothing.
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    public void setViewModel(DraggableNoteItem ViewModel) {
        // Moves the observer from the previous view model to this one before storing it, so later
        // whole-object notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel, which tells the caller that this layout
        // has no such variable.
        boolean variableSet = true;
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((DraggableNoteItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a change arriving during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewNoteItemDraggableViewModelTitle = null;
        android.view.View.OnTouchListener viewNoteItemDraggableViewModelOnTouchListener = null;
        DraggableNoteItem viewModel = mViewModel;

        // Example: after setViewModel the flags are 1, so 1 & 3 is nonzero and the title and touch
        // listener are refreshed, while 1 & 2 is zero and the click listener is left as it was.
        // With a null view model, both values stay null and are passed on as null.
        if ((dirtyFlags & 3L) != 0) {
            if (viewModel != null) {
                viewNoteItemDraggableViewModelTitle = viewModel.getTitle();
                viewNoteItemDraggableViewModelOnTouchListener = viewModel.getOnTouchListener();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            ViewBindings.setOnTouchListener(this.handle, viewNoteItemDraggableViewModelOnTouchListener);
            TextViewBindingAdapter.setText(this.noteText, viewNoteItemDraggableViewModelTitle);
        }
        if ((dirtyFlags & 2L) != 0) {
            this.remove.setOnClickListener(mCallback18);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // sourceId is not checked because remove is the only view wired to this callback; a click
        // while no view model is set does nothing.
        final GuideDraggableItem viewModel = mViewModel;
        boolean ViewModelJavaLangObjectNull = false;


        ViewModelJavaLangObjectNull = (viewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            viewModel.onDeleteClick();
        }
    }
}
