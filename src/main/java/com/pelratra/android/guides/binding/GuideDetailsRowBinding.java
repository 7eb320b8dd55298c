/*
 * Binds a "see more" row by mapping its two views and forwarding any click on the inner
 * LinearLayout to the SeeMoreItemViewModel held in the parent's mViewModel field. The view model
 * is only looked up when a click arrives, so setViewModel just marks a dirty bit and requests a
 * rebind. executeBindings attaches the click listener only when the full-rebind bit 2 is set.
 * Dirty flags are read and written under the object's lock, so a setter on another thread cannot
 * lose a pending bit.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.discovery.GuideDiscoveryViewModel;
import com.pelratra.android.guides.listeners.ClickForwarder;

public class GuideDetailsRowBinding extends FrontDoorGuideDiscoverySeeMoreBinding implements ClickForwarder.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    private long mDirtyFlags = -1L;

    public GuideDetailsRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 2 views, with index 0 the root FrameLayout and index 1
        // the LinearLayout, which the private constructor casts in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GuideDetailsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = bindings[0] == null ? null : (FrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = bindings[1] == null ? null : (LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // Source id 1 is passed through to _internalCallbackOnClick, which ignores it because this
        // row has a single clickable view.
        this.mCallback19 = new ClickForwarder(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than ORed, so a pending bit 1 is replaced by bit 2, the
            // only bit executeBindings acts on.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including bit 1 from setViewModel, even though
            // executeBindings does nothing for that bit alone.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only the viewModel id is accepted, and any other id returns false. A value of another type
     * throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.viewModel == variableId) {
            this.setViewModel((GuideDiscoveryViewModel.SeeMoreItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Because the view model is read at click time, one set after the last rebind still
        // receives the click. A null view model makes the click do nothing.
        GuideDiscoveryViewModel.SeeMoreItemViewModel viewModel = this.mViewModel;
        boolean viewModelNonNull = viewModel != null;

        if(viewModelNonNull) {
            viewModel.onClick();
        }

    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so bits raised after this point
            // are kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // bit 2 is only set by invalidateAll, so the click listener is attached once
        if((dirtyFlags & 2L) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback19);
        }

    }

    public void setViewModel(@Nullable GuideDiscoveryViewModel.SeeMoreItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        // Observers of this binding are told the viewModel variable changed before the rebind is
        // scheduled.
        this.notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }
}
