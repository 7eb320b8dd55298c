/*
 * Binds a TravelPolicyListItem to a layout with a LinearLayout root and a single TextView that
 * shows the item's text. The view model is observed through local slot 0, so both setViewModel and
 * a whole-object change reported by the model mark the binding dirty. executeBindings then reads
 * the text again and sets it on the TextView.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.streamingsearch.results.list.common.travelpolicy.TravelPolicyListItem;

@SuppressWarnings("unchecked")
public class TextViewModelBinding extends TravelPolicyListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    /**
     * Dirty bits: 0x1 view model set or changed, 0x2 full invalidate; the only mask is 0x3, so
     * either bit refreshes the text.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public TextViewModelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no id map: root at 0 and text view at 1, both found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextViewModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the slot in which setViewModel registers the view model.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TravelPolicyListItem viewModel = mViewModel;
        String viewModelText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the text stays null, and the view is cleared.
            if (viewModel != null) {
                // read viewModel.text
                viewModelText = viewModel.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which the 0x3 mask still covers.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 86 is the id that setViewModel also passes to notifyPropertyChanged; any other id
        // returns false.
        if (86 == variableId) {
            setViewModel((TravelPolicyListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TravelPolicyListItem ViewModel) {
        // Registering before storing moves the observer off the previous view model and onto the
        // new one; a null argument only removes it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeViewModel((TravelPolicyListItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TravelPolicyListItem ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 triggers a rebind; a change reported with any other property id
            // returns false and leaves the text as it is.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
