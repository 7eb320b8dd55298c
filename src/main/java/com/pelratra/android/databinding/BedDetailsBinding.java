/*
 * Binds one guest-and-bed row, a LinearLayout whose visibility and two texts come from a
 * GuestBedDetailsViewModel. The constructor takes the three views out of the mapped array and
 * calls invalidateAll. setViewModel stores the model and marks it dirty, and executeBindings later
 * copies the model's getters into the views. mDirtyFlags is the only shared state, and every write
 * to it and the read-and-clear of it happen inside synchronized(this).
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

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.details.hotel.GuestBedDetailsViewModel;

public class BedDetailsBinding extends HotelDetailsRoomsDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView guestCountView;
    @NonNull
    private final FitTextView bedDetailsView;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the view model was replaced and bit 0x2 means a full rebind was requested. The
     * constructor's invalidateAll overwrites this start value with 2 before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public BedDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root layout, slot 1 the guest count
        // text and slot 2 the bed details text, as the private constructor's casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BedDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, and onFieldChange always returns false, so the view
        // model is never watched for changes; only a new setViewModel call marks the row dirty.
        super(bindingComponent, root, 0);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.guestCountView = (TextView) bindings[1];
        this.guestCountView.setTag(null);
        this.bedDetailsView = (FitTextView) bindings[2];
        this.bedDetailsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 86 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false so the caller knows this layout has no such variable.
        if (86 == variableId) {
            setViewModel((GuestBedDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GuestBedDetailsViewModel ViewModel) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuestBedDetailsViewModel viewModel = mViewModel;
        int viewModelVisibility = 0;
        java.lang.String viewModelGuestCount = null;
        java.lang.String viewModelBedDetails = null;

        // Either dirty bit triggers the same full reread. With a null view model the row gets
        // visibility 0 (View.VISIBLE) and null texts. For example, right after construction
        // dirtyFlags is 2, 2 & 3 = 2, so these defaults are written even before any setViewModel
        // call.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bedDetails
                    viewModelBedDetails = viewModel.getBedDetails();
                    // read viewModel.guestCount
                    viewModelGuestCount = viewModel.getGuestCount();
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setVisibility(viewModelVisibility);
            TextViewBindingAdapter.setText(this.guestCountView, viewModelGuestCount);
            TextViewBindingAdapter.setText(this.bedDetailsView, viewModelBedDetails);
        }
    }
}
