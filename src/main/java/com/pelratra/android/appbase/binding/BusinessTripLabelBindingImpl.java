/*
 * Fills a single TextView, the layout root, with a text resource and an icon resource taken from a
 * TripTypeLabel. Assigning the label, or an all-properties change on it, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the instance lock and
 * writes both values. A null label leaves both resource ids at 0.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.tripapprovals.TripTypeLabel;

public class BusinessTripLabelBindingImpl extends BusinessTripLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView mboundView0;

    public BusinessTripLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There is one view slot, index 0, holding the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BusinessTripLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, index 0, for the label.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (TextView) bindings[0];
        // Clears the marker tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first pass binds ids 0 before any label exists.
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
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((TripTypeLabel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TripTypeLabel ViewModel) {
        // Moves the change listener onto the new label as local field 0, so onFieldChange receives
        // its notifications.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks the label as replaced. Combined with the constructor's 0x2, the flags read
            // 0x3 until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TripTypeLabel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TripTypeLabel ViewModel, int fieldId) {
        // Only BR._all marks the binding dirty. Notifications for single property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change made during the writes below set new flags for
            // another pass.
            mDirtyFlags = 0;
        }
        TripTypeLabel viewModel = mViewModel;
        int viewModelIconResId = 0;
        int viewModelTextResId = 0;

        // The getters return primitive ints, so no safeUnbox step is needed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.iconResId
                    viewModelIconResId = viewModel.getIconResId();
                    // read viewModel.textResId
                    viewModelTextResId = viewModel.getTextResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both calls receive 0 when the label is null or when it returns 0.
            ViewBindings.setTextResId(this.mboundView0, viewModelTextResId);
            ViewBindings.setSvgDrawableIntoTextView(this.mboundView0, viewModelIconResId, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
