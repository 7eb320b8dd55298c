/*
 * Binds a car provider rating bottom sheet's views to a CarRatingViewModel: the provider logo,
 * rating and sentiment texts, the rating category list with its divider decorations, and the book
 * and close click listeners. Setting a model or invalidating marks dirty bits and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes every model
 * value to the views in one pass. A rebind only follows setViewModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration;
import com.pelratra.android.streamingsearch.results.details.car.CarPolicyRatingCategory;
import com.pelratra.android.streamingsearch.results.details.car.CarRatingViewModel;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemPrice;

import java.util.List;

public class CarProviderRatingBinding extends StreamingsearchCarDetailsProviderRatingBottomsheetBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /*
    views without bindings that are still collected by id, mapped to their index in the bindings array
    */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indices here come after the bound views: in the private constructor's super call,
        // data[7] becomes providerRatingScale, data[8] the divider and data[9] providerPrice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.providerRatingScale, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.providerPrice, 9);
    }

    //this is from root
    private final NestedScrollView mboundView0;

    //bit 0: view model changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public CarProviderRatingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 10 slots, slot 0 being the root scroll
        // view; the private constructor casts the slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed, because bit 1 alone passes the mask 3 that
            // guards every view update in executeBindings.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is also true before the first pass, since the flags start at -1 with every bit
            // set.
            if(mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // 86 is the only variable id this binding accepts; any other id returns false, so the
        // caller can tell that the variable was not applied.
        if(86 == variableId) {
            setViewModel((CarRatingViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(CarRatingViewModel viewModel) {
        // The field is written before the dirty bit, so the pass scheduled by requestRebind reads
        // the new model.
        this.mViewModel = viewModel;

        synchronized(this) {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(86);

        super.requestRebind();
    }

    //nothing observable is registered, so no field change is handled
    @Override
    @SuppressWarnings("unchecked") protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setViewModel arriving mid-pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CarRatingViewModel viewModel = mViewModel;

        String carRatingSentiment = null;
        List<CarPolicyRatingCategory> ratingCategories = null;
        View.OnClickListener vmOnBookClickedandroidxdatabindingviewModelMOnBookClicked = null;
        String providerRatingandroidtextAttrProviderRatingTabTitle = null;
        String providerLogoandroidsrc = null;
        List<SkippableDividerItemDecoration> businessDividerDecoration = null;
        CarRatingViewModel viewModelMre = viewModel;
        View.OnClickListener viewModelMre1 = null;

        //values are only read when the view model changed or everything was invalidated
        long flag1to1andViewModelisnull = dirtyFlags & 3L;
        // With a null model every value stays null, but the next block still runs and clears the
        // listeners, texts, logo, decorations and items. Example: setViewModel(null) sets the
        // flags to 1, 1 & 3 is nonzero, and the views are emptied.
        if(flag1to1andViewModelisnull != 0L && viewModelMre != null) {
            vmOnBookClickedandroidxdatabindingviewModelMOnBookClicked = viewModelMre.getOnBookClicked();
            carRatingSentiment = viewModelMre.getRatingSentiment();
            providerRatingandroidtextAttrProviderRatingTabTitle = viewModelMre.getRating();
            providerLogoandroidsrc = viewModelMre.getProviderLogo();
            viewModelMre1 = viewModelMre.getOnCloseClicked();
            // Decorations are rebuilt from the root's context on every pass that reads the model.
            businessDividerDecoration = viewModelMre.getDecorations(this.getRoot().getContext());
            ratingCategories = viewModelMre.getRatingCategories();
        }

        if(flag1to1andViewModelisnull != 0L) {
            this.bookingButton.setOnClickListener(vmOnBookClickedandroidxdatabindingviewModelMOnBookClicked);
            this.closeButton.setOnClickListener(viewModelMre1);
            ImageViewBindings.setImageUrl(this.providerLogo, null, providerLogoandroidsrc, null, Boolean.FALSE, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.providerRating, providerRatingandroidtextAttrProviderRatingTabTitle);
            // Decorations are applied before the items are bound, both on the same RecyclerView.
            ViewBindings.setRecyclerViewDecorations(this.providerRatingCategories, businessDividerDecoration);
            RecyclerViewBindings.bindAdapterItems(this.providerRatingCategories, ratingCategories, null);
            TextViewBindingAdapter.setText(this.providerRatingSentiment, carRatingSentiment);
        }
    }

    private CarProviderRatingBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
        super(bindingComponent, root, 0, (ProviderListItemBookButton) data[6], (ImageView) data[1], (View) data[8], (ImageView) data[5], (ProviderListItemPrice) data[9], (TextView) data[2], (RecyclerView) data[4], (TextView) data[7], (TextView) data[3]);

        // Clearing the tags drops the layout tags from these views; setRootTag then ties the root
        // to this binding.
        this.bookingButton.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (NestedScrollView) data[0];
        this.mboundView0.setTag(null);
        this.providerLogo.setTag(null);
        this.providerRating.setTag(null);
        this.providerRatingCategories.setTag(null);
        this.providerRatingSentiment.setTag(null);

        this.setRootTag(root);

        // Schedules the first full pass, so the views are filled even if no model is ever set.
        invalidateAll();
    }
}
