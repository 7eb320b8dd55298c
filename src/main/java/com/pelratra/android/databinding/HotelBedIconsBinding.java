/*
 * Binds a BedArrangementViewModel to a layout holding a RecyclerView of bed icons and a
 * description text. setViewModel or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings then hands the view model's icon list to the recycler through
 * RecyclerViewBindings.bindAdapterItems and sets the description. The view model's properties are
 * not observed, so the views update only when it is set again or the binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.streamingsearch.results.details.hotel.BedArrangementViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsBedIconViewModel;

import java.util.List;

public class HotelBedIconsBinding extends HotelDetailsSleepingBedArrangementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final TextView descriptionText;
    // 0x1: view model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public HotelBedIconsBinding(DataBindingComponent bindingComponent, View root) {
        // The three mapped slots are the container at 0, bedIcons (passed to the base class) at 1
        // and the description at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HotelBedIconsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, matching onFieldChange, which always returns
        // false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.bedIcons.setTag(null);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.descriptionText = ((TextView) bindings[2]);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 rather than OR-ing it in folds a pending 0x1 into the same full
            // rebind.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a BedArrangementViewModel throws
        // ClassCastException in the cast.
        if (86 == variableId) {
            setViewModel((BedArrangementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BedArrangementViewModel ViewModel) {
        // The field is written before the flag is set, so the rebind reads the new view model.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a view model set during binding mark new bits and get
            // its own pass.
            mDirtyFlags = 0x0L;
        }

        final java.lang.String viewModelDescription;
        final List<HotelDetailsBedIconViewModel> viewModelIcons;
        final BedArrangementViewModel viewModel = mViewModel;

        if (((dirtyFlags & 0x3L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.icons
                    viewModelIcons = viewModel.getIcons();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                } else {
                    // With no view model both values are null, so the recycler receives a null
                    // list and the description is cleared.
                    viewModelDescription = null;
                    viewModelIcons = null;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // The third argument is null here; how the list reaches the adapter is decided
                    // inside bindAdapterItems.
                    RecyclerViewBindings.bindAdapterItems(this.bedIcons, viewModelIcons, null);
                    TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
                }
            }
        }
}
