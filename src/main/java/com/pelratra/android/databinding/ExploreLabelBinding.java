/*
 * Binds a map legend row to an ExploreLabelViewModel, sending the label text to the text view and
 * applying the scale value to both axes of the plain view beside it. Setting the model or
 * invalidating sets a dirty bit and requests a rebind, and executeBindings clears the bits and
 * applies both values together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.explore.frontdoor.ExploreLabelViewModel;

public class ExploreLabelBinding extends ExploreMapLegendListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidate, which the constructor sets so the first
     * pass binds even when no model is ever set.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    private final View mboundView1;
    private final TextView mboundView2;


    public ExploreLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExploreLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((ExploreLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ExploreLabelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        String viewModelLabel = null;
        float viewModelScale = 0;
        ExploreLabelViewModel viewModel = mViewModel;


        if ((dirtyFlags & 0x3L) != 0) {
            // With no model the label binds as null and the scale as 0, which shrinks the view to
            // nothing on both axes.
            if (viewModel != null) {
                // read viewModel.label
                viewModelLabel = viewModel.getLabel();
                // read viewModel.scale
                viewModelScale = viewModel.getScale();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // setScaleX and setScaleY exist only from API level 11, so on older devices the scale
            // is skipped while the label is still set.
            if (getBuildSdkInt() >= 11) {

                // Using the same value on both axes keeps the view's proportions; for example a
                // scale of 0.5 draws it at half width and half height around its pivot.
                this.mboundView1.setScaleX(viewModelScale);
                this.mboundView1.setScaleY(viewModelScale);
            }
            TextViewBindingAdapter.setText(this.mboundView2, viewModelLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
