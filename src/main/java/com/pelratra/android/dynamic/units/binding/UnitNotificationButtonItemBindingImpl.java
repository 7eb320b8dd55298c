/*
 * Renders one NotificationButtonItem into a CardView. The icon ImageView gets an image loaded from
 * the item's URL, a visibility, and the title as its content description. The red dot's visibility
 * follows the notified flag, and the title TextView gets its text and visibility. Pending updates
 * live in mDirtyFlags under the binding's lock: setViewModel adds bit 0x1 and invalidateAll sets
 * 0x2, and each requests a rebind. executeBindings takes and clears the bits, reads all five
 * getters once, then writes all six view properties.
 */
package com.pelratra.android.dynamic.units.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;

public class UnitNotificationButtonItemBindingImpl extends UnitNotificationButtonItemBinding  {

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

    /**
     * -1L marks every bit as dirty; the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    public UnitNotificationButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: the CardView root at 0, icon at 1, redDot at 2 and title at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UnitNotificationButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tag on each of the four views before the root is tagged with this
        // binding.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.redDot.setTag(null);
        this.title.setTag(null);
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
            setViewModel((com.pelratra.android.f1.units.NotificationButtonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.f1.units.NotificationButtonItem ViewModel) {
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
        // A boxed Boolean, so with no view model it stays null rather than false. The primitive
        // visibility flags below default to false instead.
        java.lang.Boolean viewModelNotified = null;
        boolean viewModelTitleVisible = false;
        java.lang.String viewModelIconUrl = null;
        com.pelratra.android.f1.units.NotificationButtonItem viewModel = mViewModel;
        boolean viewModelIconVisible = false;
        java.lang.CharSequence viewModelTitle = null;

        // Right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the views are
        // written even with a null view model. The result is no title, no URL, and both primitive
        // visibility flags false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getNotified()
                    viewModelNotified = viewModel.getNotified();
                    // read viewModel.getTitleVisible()
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.getIconUrl()
                    viewModelIconUrl = viewModel.getIconUrl();
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.getIconVisible()
                    viewModelIconVisible = viewModel.getIconVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon's content description is set only when the build SDK level is at least 4.
            // It reuses the title text, so the icon is described with the same words.
            if(getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(viewModelTitle);
            }
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.icon, viewModelIconUrl);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.icon, viewModelIconVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.redDot, viewModelNotified);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.title, viewModelTitleVisible);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
