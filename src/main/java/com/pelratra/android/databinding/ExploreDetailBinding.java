/*
 * Binds one CovidInfoItem to a LinearLayout holding two TextViews, writing the item's title and
 * text and setting each view's visibility from the item's flags. Setters and invalidateAll only
 * record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock and pushes the values to the views. The item is a plain
 * variable with no observed fields, so only setViewModel or invalidateAll can trigger an update.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.details.CovidInfoItem;

public class ExploreDetailBinding extends ExploreCovidInfoListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    // binding bitmask
    private long mDirtyFlags = -1L;

    public ExploreDetailBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull final View root) {
        // mapBindings fills a three-slot array from the inflated root: slot 0 is the root
        // LinearLayout and slots 1 and 2 are the title and text views. No included layouts or
        // id-only views are needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExploreDetailBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 tells the base class this binding observes no local fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views are filled even before a view model is set. With a
        // null item both texts are null and both visibility flags are false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything. It replaces the flags rather than ORing them, and
            // because 0x2 falls inside the 0x3 mask, executeBindings re-reads every value anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Flags start at -1 and only executeBindings clears them, so a fresh binding reports
            // pending work until its first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 86 is the generated id of the viewModel variable. Any other id returns false, so the
        // caller knows the variable was not taken.
        if (86 == variableId) {
            setViewModel((CovidInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final CovidInfoItem ViewModel) {
        // The field is written before bit 0x1 is set so that the next executeBindings reads the
        // new item.
        this.mViewModel = ViewModel;
        synchronized (this) {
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
        synchronized (this) {
            // Flags are copied and zeroed under the lock. A change made while views are being
            // updated then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTextVisible = false;
        java.lang.String viewModelText = null;
        java.lang.String viewModelTitle = null;
        boolean viewModelTitleVisible = false;
        com.pelratra.android.explore.details.CovidInfoItem viewModel = mViewModel;

        // 0x3 covers both the view-model bit and the full-invalidate bit. With a null item, for
        // example after clearing it, both texts become null and both visibility flags become
        // false.
        if ((dirtyFlags & 0x3L) != 0) {

            // read viewModel.text
            viewModelText = (viewModel != null) ? viewModel.getText() : null;
            // read viewModel.textVisible
            viewModelTextVisible = (viewModel != null) ? viewModel.getTextVisible() : false;
            // read viewModel.titleVisible
            viewModelTitleVisible = (viewModel != null) ? viewModel.getTitleVisible() : false;
            // read viewModel.title
            viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, viewModelTitleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, viewModelTextVisible);
        }
    }

}
