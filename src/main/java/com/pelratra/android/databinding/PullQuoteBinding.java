/*
 * Shows one press coverage carousel card from a PullQuoteListItemViewModel: an image loaded from a
 * URL with a placeholder drawable id, and a description text. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2. Because no field is observed, executeBindings rebinds both views
 * whenever either bit is set.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.streamingsearch.results.details.hotel.preferred.PullQuoteListItemViewModel;

public class PullQuoteBinding extends HotelsDetailsPressCoverageCarouselItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Begins with all bits set, so a pending rebind is reported before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PullQuoteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: index 0 is the ConstraintLayout root, 1 the ImageView and 2 the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private PullQuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pressCoverageDescription.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 86 returns false and leaves mViewModel as it was.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.preferred.PullQuoteListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PullQuoteListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a setViewModel that arrives
            // during binding is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelImagePlaceholderResId = 0;
        com.pelratra.android.streamingsearch.results.details.hotel.preferred.PullQuoteListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the URL and description stay null and the placeholder id
                // stays 0.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.imagePlaceholderResId
                    viewModelImagePlaceholderResId = viewModel.getImagePlaceholderResId();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The same placeholder resource id fills two argument positions and every other option
            // is null, so only the URL and that id vary from card to card.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.image, null, viewModelImageUrl, viewModelImagePlaceholderResId, null, viewModelImagePlaceholderResId, null, null, null, null, null);
            // Writes the description with TextView.setText directly; a null description shows
            // empty text.
            this.pressCoverageDescription.setText(viewModelDescription);
        }
    }
}
