/*
 * Binds the loading placeholder item layout. The public constructor resolves nine views, the root
 * FrameLayout at slot 0 plus the eight ids in sViewsWithIds, and hands them to the superclass. A
 * view model can be set through setVariable or setViewModel, but executeBindings writes nothing to
 * the views. It only clears the dirty flags that invalidateAll set, so hasPendingBindings turns
 * false after one pass.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.ui.frontdoor.ShimmeringLoadingItem;

public class FrontdoorItemBinding extends GuidesLoadingShimmeringCarouselItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each layout id to its slot in the bindings array. Slot 0 is the root, so the eight
        // ids take slots 1 to 8 and mapBindings is called with a size of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.guides.R.id.image, 1);
        sViewsWithIds.put(com.pelratra.android.guides.R.id.guideTitle, 2);
        sViewsWithIds.put(com.pelratra.android.guides.R.id.guideCityName, 3);
        sViewsWithIds.put(com.pelratra.android.guides.R.id.space, 4);
        sViewsWithIds.put(com.pelratra.android.guides.R.id.guideAuthorPicture, 5);
        sViewsWithIds.put(com.pelratra.android.guides.R.id.guideAuthorName, 6);
        sViewsWithIds.put(com.pelratra.android.guides.R.id.guideLikedStatus, 7);
        sViewsWithIds.put(com.pelratra.android.guides.R.id.guideLikedCount, 8);
    }

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FrontdoorItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FrontdoorItemBinding(final DataBindingComponent bindingComponent,
                                 final View root,
                                 final Object[] bindings) {
        // The views are passed in the superclass's parameter order, not slot order, so each cast
        // must match the id put at that slot above: for example, slot 6 is guideAuthorName and
        // slot 1, the image, is a CardView. The 0 is the count of observable local fields, since
        // none are registered.
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (View) bindings[5]
                , (TextView) bindings[3]
                , (View) bindings[8]
                , (View) bindings[7]
                , (TextView) bindings[2]
                , (CardView) bindings[1]
                , (Space) bindings[4]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag here. Both the initial -1 and this 2 keep hasPendingBindings
            // true until executeBindings resets the flags to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((ShimmeringLoadingItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final ShimmeringLoadingItem viewModel) {
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
