/*
 * Binds a tab layout (root FrameLayout, expanded and collapsed icons and a FitTextView label) to a
 * SearchVerticalTabViewModel. It registers the view model object itself in observer slot 0, so
 * whole-object change notifications and setViewModel both set bit 0x1, and invalidateAll sets 0x2.
 * Reads and writes share the single mask 0x3, so every dirty pass reads all nine properties and
 * rewrites every view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.core.uicomponents.FitTextView;

public class FrontdoorTabBinding extends SearchVerticalTabBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map, so mapBindings finds all four views by their binding tags in slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FrontdoorTabBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private FrontdoorTabBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (FitTextView) bindings[3]
        );
        this.collapsedIcon.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSelected = false;
        boolean viewModelIconVisible = false;
        int viewModelContentDescription = 0;
        int viewModelCollapsedIconColor = 0;
        int viewModelExpandedIconColor = 0;
        boolean viewModelLabelVisible = false;
        android.graphics.drawable.Drawable viewModelExpandedBackgroundColor = null;
        int viewModelLabel = 0;
        com.pelratra.android.frontdoor.view.SearchVerticalTabViewModel viewModel = mViewModel;
        int viewModelIcon = 0;

        if ((dirtyFlags & 0x3L) != 0L) {



                // With a null view model the zero, false and null defaults declared above are
                // pushed to the views.
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.labelVisible
                    viewModelLabelVisible = viewModel.getLabelVisible();
                    // read viewModel.expandedIconColor
                    viewModelExpandedIconColor = viewModel.getExpandedIconColor();
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                    // read viewModel.expandedBackgroundColor
                    viewModelExpandedBackgroundColor = viewModel.getExpandedBackgroundColor();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.collapsedIconColor
                    viewModelCollapsedIconColor = viewModel.getCollapsedIconColor();
                    // read viewModel.iconVisible
                    viewModelIconVisible = viewModel.getIconVisible();
                    // read viewModel.contentDescription
                    viewModelContentDescription = viewModel.getContentDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0L) {

            // Both icons take the same icon resource and the same iconVisible flag; they differ in
            // tint, and only the expanded icon also takes the background and selected state.
            ImageViewBindings.setImageBindingSource(this.collapsedIcon, viewModelIcon);
            ImageViewBindings.setImageTint(this.collapsedIcon, viewModelCollapsedIconColor);
            ViewBindings.setViewVisible(this.collapsedIcon, viewModelIconVisible);
            ViewBindingAdapter.setBackground(this.icon, viewModelExpandedBackgroundColor);
            // The selected flag goes to the expanded icon and the label only, not the collapsed
            // icon.
            this.icon.setSelected(viewModelSelected);
            ImageViewBindings.setImageBindingSource(this.icon, viewModelIcon);
            ImageViewBindings.setImageTint(this.icon, viewModelExpandedIconColor);
            ViewBindings.setViewVisible(this.icon, viewModelIconVisible);
            this.label.setSelected(viewModelSelected);
            // getLabel returns an int, so this calls the setText overload that takes a string
            // resource id.
            this.label.setText(viewModelLabel);
            ViewBindings.setViewVisible(this.label, viewModelLabelVisible);
            // The content description is also an int and is applied to the root, so the whole tab
            // carries it.
            ViewBindings.setContentDescription(this.mboundView0, viewModelContentDescription);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
          // Only the view model variable's id is accepted; any other id returns false.
          if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.view.SearchVerticalTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.frontdoor.view.SearchVerticalTabViewModel viewModel) {
        // Moves observer slot 0 from any previous view model to this one before storing it, so
        // later changes inside it reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.pelratra.android.frontdoor.view.SearchVerticalTabViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.pelratra.android.frontdoor.view.SearchVerticalTabViewModel ViewModel, int fieldId) {
        // Only fieldId 0, the whole-object notification sent by notifyChange(), marks the tab
        // dirty; a notification for a single property id returns false and the views are not
        // refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
