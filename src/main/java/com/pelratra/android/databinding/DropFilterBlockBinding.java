/*
 * Binds a drop-filter block view to a DropFilterViewModel. The model's block text goes into the
 * FitTextView, and its click listener goes onto the drop button. setModel and invalidateAll only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then pushes the values into the views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.common.DropFilterViewModel;

public class DropFilterBlockBinding extends NoOrLowResultsFilterItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidation. The value is -1 until the
     * constructor's invalidateAll call narrows it to 2.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    public DropFilterBlockBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: index 0 is the root FrameLayout, 1 the FitTextView and 2 the
        // button ImageView, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DropFilterBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FitTextView) bindings[1], (ImageView) bindings[2]);
        this.mDirtyFlags = -1;
        this.blockText.setTag(null);
        this.dropFilterButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 38 is accepted. Any other id returns false so the caller knows the
        // variable was not set here.
        if (38 == variableId) {
            setModel((DropFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(DropFilterViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The rebind is requested after the dirty bit is set, so the pending pass sees bit 1 and
        // re-reads the new model.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CharSequence blockTextGet = null;
        View.OnClickListener onClickListener = null;
        DropFilterViewModel model = this.mModel;
        // Mask 3 covers both bits, so either a new model or a full invalidation refreshes both the
        // text and the listener. With a null model both are pushed as null, which clears the text
        // and the click handler.
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                onClickListener = model.getOnClickListener();
                blockTextGet = model.getBlockText();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.blockText, blockTextGet);
            this.dropFilterButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * The parent was given 0 observable fields, so no field change ever arrives here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
