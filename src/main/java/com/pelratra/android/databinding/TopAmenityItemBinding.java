/*
 * Shows one top amenity as a clickable item with an image loaded from a URL with a placeholder, a
 * title and a description, all taken from a TopAmenityListItemViewModel. The view model is the
 * only input and nothing in it is observed. The views change only when setViewModel or
 * invalidateAll marks the binding dirty and executeBindings then rewrites all four views together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.ImageViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TopAmenityItemBinding extends TopAmenityCarouselItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 4 is a view found by its id instead of a binding tag, and the constructor passes
        // it to the base class as a CardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView1;

    public TopAmenityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopAmenityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.topAmenityDescription.setTag(null);
        this.topAmenityTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 means a new view model and 0x2 a full invalidation; both lead to the same full
     * rewrite.
     */
    private long mDirtyFlags = -1L;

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
            setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.preferred.TopAmenityListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.streamingsearch.results.details.hotel.preferred.TopAmenityListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so every call returns false and never schedules a
        // rebind.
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
        com.pelratra.android.streamingsearch.results.details.hotel.preferred.TopAmenityListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelDescription = null;
        java.lang.Integer viewModelImagePlaceholderResId = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitle = null;
        android.view.View.OnClickListener viewModelOnItemClicked = null;

        // With a null view model every local stays null, so null is passed for the listener, image
        // URL, placeholder and both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.imagePlaceholderResId
                    viewModelImagePlaceholderResId = viewModel.getImagePlaceholderResId();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.onItemClicked
                    viewModelOnItemClicked = viewModel.getOnItemClicked();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener is set on the root layout, so a tap anywhere on the item reaches the
            // view model's handler.
            this.mboundView0.setOnClickListener(viewModelOnItemClicked);
            // The placeholder id is passed in two argument positions, and the remaining arguments
            // are null.
            ImageViewBindings.setImageUrl(this.mboundView1, null, viewModelImageUrl, viewModelImagePlaceholderResId, null, viewModelImagePlaceholderResId, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.topAmenityDescription, viewModelDescription);
            // The title uses TextView.setText directly, while the description goes through
            // TextViewBindingAdapter, which skips the write when the text has not changed.
            this.topAmenityTitle.setText(viewModelTitle);
        }
    }
}
