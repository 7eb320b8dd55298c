/*
 * Binds a header block made of a logo image and two texts to a
 * HotelDetailsPreferredIntroViewModel. Its values come from plain getters rather than LiveData, so
 * nothing is observed and onFieldChange always returns false. Setting the view model marks bit 0x1
 * and invalidateAll marks 0x2; when either bit is set, executeBindings reads every value and
 * updates every view under a single mask of 3. With no view model, the texts and the logo source
 * are null and every visibility flag is false.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsPreferredIntroViewModel;

public class HotelPreferredIntroBindingImpl extends HotelPreferredIntroBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout boundView0;
    /**
     * Bit 0x1 means a new view model and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the all-ones start value.
     */
    private long mDirtyFlags = -1L;

    static {
        // No includes and no id-only views, so mapBindings only collects views that carry binding
        // expressions.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HotelPreferredIntroBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the logo and the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer viewModelImagePlaceholderResId = null;
        boolean viewModelPreferredIntroTitleVisible = false;
        java.lang.String viewModelPreferredIntroTitle = null;
        java.lang.String viewModelPreferredIntroText = null;
        boolean viewModelPreferredIntroVisible = false;
        java.lang.String viewModelLogoGetRootGetContext = null;
        HotelDetailsPreferredIntroViewModel viewModel = this.mViewModel;
        boolean viewModelPreferredIntroTextVisible = false;
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                viewModelPreferredIntroTitleVisible = viewModel.getPreferredIntroTitleVisible();
                viewModelPreferredIntroTitle = viewModel.getPreferredIntroTitle();
                viewModelImagePlaceholderResId = viewModel.getImagePlaceholderResId();
                viewModelPreferredIntroText = viewModel.getPreferredIntroText();
                viewModelPreferredIntroTextVisible = viewModel.getPreferredIntroTextVisible();
                viewModelPreferredIntroVisible = viewModel.getPreferredIntroVisible();
                // The logo source is resolved with the root view's context, and it is read again
                // on every pass that rebinds.
                viewModelLogoGetRootGetContext = viewModel.getLogo(this.getRoot().getContext());
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The same placeholder resource id is given in two argument positions; every other
            // optional argument is null.
            ImageViewBindings.setImageUrl(this.kayakMiamiBeachLogo, viewModelLogoGetRootGetContext, null, viewModelImagePlaceholderResId, null, viewModelImagePlaceholderResId, null, null, null, null, null);
            // The root's own visibility is bound as well, so the view model can hide the whole
            // block.
            ViewBindings.setViewVisible(this.boundView0, viewModelPreferredIntroVisible);
            TextViewBindingAdapter.setText(this.preferredIntroText, viewModelPreferredIntroText);
            ViewBindings.setViewVisible(this.preferredIntroText, viewModelPreferredIntroTextVisible);
            TextViewBindingAdapter.setText(this.preferredIntroTitle, viewModelPreferredIntroTitle);
            ViewBindings.setViewVisible(this.preferredIntroTitle, viewModelPreferredIntroTitleVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed: bit 0x2 alone satisfies the mask of 3, so a pending 0x1
            // is not needed.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 86 is the only variable id handled; others return false.
        if (86 == variableId) {
            this.setViewModel((HotelDetailsPreferredIntroViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(HotelDetailsPreferredIntroViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(86);
        super.requestRebind();
    }

    private HotelPreferredIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since the view model exposes no LiveData.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.kayakMiamiBeachLogo.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.preferredIntroText.setTag(null);
        this.preferredIntroTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is never a field change to handle.
        return false;
    }
}
