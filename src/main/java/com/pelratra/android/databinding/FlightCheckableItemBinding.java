/*
 * Binds a FeeCheckboxItem view model to a row made of a LinearLayout, an ImageView and a TextView.
 * The icon, title and click listener are read only when the view model itself is replaced or fully
 * invalidated. The item's checked LiveData is observed under local id 0: a change to it sets flag
 * 0x1, and the next executeBindings copies its value into the selected state of the row and the
 * icon.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unchecked","deprecation"})
public class FlightCheckableItemBinding extends FlightFeesBannerButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FlightCheckableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of binding slots: row, icon and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FlightCheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single locally observed field, the checked LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but it lies inside both masks, 0x7 and 0x6, so the next pass
                // binds everything.
                mDirtyFlags = 0x4L;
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
        // Only variable id 86 is accepted; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.list.flight.FeeCheckboxItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.list.flight.FeeCheckboxItem viewModel) {
        // The new item takes effect on the next executeBindings, after the flag is raised and a
        // rebind is requested.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is always the checked LiveData, as registered by
                // updateLiveDataRegistration(0, …) below.
                return onChangeViewModelChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelChecked = null;
        java.lang.Boolean viewModelCheckedGetValue = null;
        int viewModelIconResId = 0;
        android.view.View.OnClickListener viewModelClickListener = null;
        com.pelratra.android.streamingsearch.results.list.flight.FeeCheckboxItem viewModel = mViewModel;
        int viewModelTitleResId = 0;

        // 0x7 is any flag at all. Every pass therefore refreshes the checked registration and its
        // value.
        if ((dirtyFlags & 0x7L) != 0) {


                // 0x6 is a view model change or a full invalidation. For example, when only
                // checked changes, dirty is 0x1: 0x1 & 0x6 = 0, so the icon, title and listener
                // are not reread.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.iconResId
                            viewModelIconResId = viewModel.getIconResId();
                            // read viewModel.titleResId
                            viewModelTitleResId = viewModel.getTitleResId();
                            // read viewModel.clickListener
                            viewModelClickListener = viewModel.getClickListener();
                        }
                }

                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.getChecked();
                }
                // The LiveData is reregistered on every pass, so replacing the view model moves
                // observation to the new item's checked LiveData.
                updateLiveDataRegistration(0, viewModelChecked);


                // The value stays null when there is no view model or no LiveData.
                if (viewModelChecked != null) {
                    // read viewModel.checked.getValue()
                    viewModelCheckedGetValue = viewModelChecked.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The listener comes from the view model and is null when no view model is set.
            this.mboundView0.setOnClickListener(viewModelClickListener);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.mboundView1, viewModelIconResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextResId(this.mboundView2, viewModelTitleResId);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The row and the icon share the same selected state.
            com.pelratra.android.appbase.binding2.ViewBindings.setSelected(this.mboundView0, viewModelCheckedGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setSelected(this.mboundView1, viewModelCheckedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
