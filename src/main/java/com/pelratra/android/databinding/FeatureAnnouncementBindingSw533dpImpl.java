/*
 * Binds a FeatureAnnouncementViewModel to a layout whose root is a ScrollView, copying the model's
 * close click listener into closeButton and its dot visibility into dotIndicator. The views are
 * mapped once in the constructor. After that, mDirtyFlags, guarded by synchronized(this), is the
 * shared state: invalidateAll and setViewModel set bits and request a rebind, and executeBindings
 * later copies and clears the bits under the same lock before it touches any view. No observable
 * fields are watched, so the views change only when a model is set again or everything is
 * invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.stetho.R;
import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.featureannouncement.FeatureAnnouncementViewModel;

public class FeatureAnnouncementBindingSw533dpImpl extends FeatureAnnouncementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array that mapBindings fills; slots 3 and 4 become the
        // TextView and ViewPager2 arguments of the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.featuresList, 4);
    }
    @NonNull
    private final ScrollView mboundView0;

    public FeatureAnnouncementBindingSw533dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 5 views, slots 0 to 4, from view tags and
        // the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeatureAnnouncementBindingSw533dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (TabLayout) bindings[2]
            , (ViewPager2) bindings[4]
            , (TextView) bindings[3]
        );
        // Tags are cleared once the views are captured, and setRootTag then marks root with this
        // binding.
        this.closeButton.setTag(null);
        this.dotIndicator.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first bind: the flags become 2, which passes the mask 3 in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced by 2; either value still
            // passes the mask 3.
            mDirtyFlags = 2;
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
        // Only variable id 86 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (86 == variableId) {
            setViewModel((FeatureAnnouncementViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeatureAnnouncementViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a model set while views are updating raises
            // fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDotsVisible = false;
        View.OnClickListener viewModelOnCloseClicked = null;
        com.pelratra.android.featureannouncement.FeatureAnnouncementViewModel viewModel = mViewModel;

        if ((dirtyFlags & 3) != 0) {
            // With a null model the listener stays null and false is passed for dot visibility, so
            // the close button loses any earlier listener.
            if (viewModel != null) {
                // read viewModel.dotsVisible
                viewModelDotsVisible = viewModel.getDotsVisible();
                // read viewModel.onCloseClicked
                viewModelOnCloseClicked = viewModel.getOnCloseClicked();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            ((ImageButton) this.closeButton).setOnClickListener(viewModelOnCloseClicked);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dotIndicator, viewModelDotsVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
