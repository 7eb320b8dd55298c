/*
 * Binds a discovery card to an ExploreCardItem, sending the item's image URL and error image
 * resource to the card image and its title to the text view, and routing clicks on the root layout
 * to the item's onItemClicked. setViewModel and invalidateAll only set bits in mDirtyFlags and
 * request a rebind, and executeBindings takes and clears those bits and applies the values in one
 * pass. One ExploreCardClickListener is created on first need and reused, with only its target
 * item swapped on each rebind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.frontdoor.explore.ExploreCardItem;

public class ExploreCardBinding extends ExploreDiscoveryCardAdapterItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Kept across rebinds so only the item it forwards to changes, not the listener object.
     */
    private ExploreCardClickListener mViewModelOnItemClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    private final TextView mboundView2;


    public ExploreCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExploreCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.exploreCardImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            setViewModel((ExploreCardItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ExploreCardItem ViewModel) {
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
            // Taking and clearing the flags under the lock keeps a change flagged during the view
            // updates for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        ExploreCardItem viewModel = mViewModel;
        View.OnClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        String viewModelImageUrl = null;
        int viewModelErrorImageRes = 0;

        // A new item (0x1) or invalidateAll (0x2) makes this branch run; with a null item all
        // values stay at their defaults, so the image gets a null URL, the title null text and the
        // root no click listener.
        if ((dirtyFlags & 0x3L) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                        // read viewModel.errorImageRes
                        viewModelErrorImageRes = viewModel.getErrorImageRes();

                        // read viewModel::onItemClicked, reusing the cached listener
                        if (mViewModelOnItemClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnItemClickedAndroidViewViewOnClickListener = new ExploreCardClickListener();
                        }
                        // setValue returns the listener itself for a non-null item and null
                        // otherwise, so a listener is attached only when there is an item to
                        // forward to.
                        viewModelOnItemClickedAndroidViewViewOnClickListener = mViewModelOnItemClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the URL and the error image resource are supplied; every other option of
            // setImageUrl is passed as null.
            ImageViewBindings.setImageUrl(this.exploreCardImage, viewModelImageUrl, null, viewModelErrorImageRes, null, null, null, null, null, null, null);
            this.mboundView0.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    public static class ExploreCardClickListener implements View.OnClickListener{
        private ExploreCardItem value;
        /**
         * Returning null for a null item lets the caller clear the view's listener instead of
         * attaching one whose onClick would have no item to call.
         */
        public ExploreCardClickListener setValue(ExploreCardItem value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the item stored by the most recent rebind that had a
            // non-null item.
            this.value.onItemClicked(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
