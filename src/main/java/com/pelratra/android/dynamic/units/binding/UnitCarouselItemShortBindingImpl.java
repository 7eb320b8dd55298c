/*
 * Fills a short carousel card from a CarouselItemViewModel: image, title, two text labels, two
 * styled badges, a price with a struck-through companion, a save icon and a nested stars row. The
 * constructor maps thirteen slots, registers the stars-row binding as an observed child and
 * invalidates both. setViewModel and child changes raise dirty bits, and executeBindings copies
 * the model values to the views in one pass. The stars row is handled as a sub-binding throughout:
 * it receives the model's star rating, the lifecycle owner and invalidations, and its own bindings
 * run at the end of this binding's pass.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.dynamic.units.BR;

/**
 * Binds a short carousel card to a CarouselItemViewModel and owns one included stars-row binding.
 * Dirty bits are 0x1 for a stars-row change, 0x2 for a new view model and 0x4 for a full
 * invalidation. They are OR-ed in under the instance lock and cleared in executeBindings.
 */
public class UnitCarouselItemShortBindingImpl extends UnitCarouselItemShortBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in total; the stars-row layout is included inside the view at index 5 and
        // its binding lands in slot 11, which the constructor casts to HotelStarsRowWhiteBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(5, new String[] {"hotel_stars_row_white_data_binding"},
            new int[] {11},
            new int[] {com.pelratra.android.appbase.AppResources.AppLayouts.hotel_stars_row_white_data_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // The card has an id but no binding expressions, so it is found by id and stored in slot
        // 12.
        sViewsWithIds.put(com.pelratra.android.dynamic.units.UnitResources.ViewIds.image, 12);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private UnitCarouselItemShortBindingImpl.ViewModelClickListener viewModelClickListener;
    private UnitCarouselItemShortBindingImpl.ViewModelSaveClickListener viewModelSaveClickListener;
    private long mDirtyFlags = -1L;
    public UnitCarouselItemShortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves slots 0 to 12 from the root, including the included stars-row
        // binding, before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UnitCarouselItemShortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the stars-row binding, observed as field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding) bindings[11]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.badge1.setTag(null);
        this.badge2.setTag(null);
        this.imageView.setTag(null);
        this.label1.setTag(null);
        this.label1Row.setTag(null);
        this.label2.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.price.setTag(null);
        this.saveIcon.setTag(null);
        // Registers the stars-row binding as a child so its changes reach onFieldChange; unlike
        // the plain views it has no tag to clear.
        setContainedBinding(this.starsContainer);
        this.strikeThroughPrice.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass writes every view and applies the
        // strike-through style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits; 0x4 still passes both masks in
                // executeBindings, so no queued update is skipped.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the stars row too, so its own next pass rebinds it fully.
        starsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child counts: if the stars row still has work, this binding reports pending even
        // with its own flags clear.
        if (starsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable other than viewModel is rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.f1.units.CarouselItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the stars row shares this binding's lifecycle owner.
        starsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the stars row registered by setContainedBinding; any other id returns false
        // and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStarsContainer((com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStarsContainer(com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding StarsContainer, int fieldId) {
        // Only a whole-binding change (BR._all) from the stars row marks bit 0x1; other field ids
        // are ignored. Example: with flags 0x1 alone, 0x1 & 0x6 and 0x1 & 0x4 are both zero, so
        // the next pass skips the views here and just runs the stars row's bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.pelratra.android.f1.units.CarouselItemViewModel ViewModel) {
        // The model is stored before bit 0x2 is raised, so the pass requested below reads it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared together under the lock; a setter that runs after this block
        // raises a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelBadge2BgResIdInt0 = null;
        boolean viewModelBadge1Visible = false;
        java.lang.String viewModelLabel1 = null;
        java.lang.Integer viewModelBadge1BgResIdInt0 = null;
        com.pelratra.android.f1.units.CarouselItemViewModel viewModel = mViewModel;
        java.lang.String viewModelResizableImageUrl = null;
        java.lang.String viewModelStaticImageUrl = null;
        java.lang.String viewModelBadge1Text = null;
        boolean viewModelTitleVisible = false;
        boolean viewModelPriceVisible = false;
        java.lang.String viewModelPrice = null;
        java.lang.Integer viewModelSaveIconResId = null;
        java.lang.String viewModelLabel2 = null;
        boolean viewModelLabel2Visible = false;
        boolean viewModelBadge2Visible = false;
        int viewModelBadge2BgResIdInt0Int0 = 0;
        boolean viewModelLabel1Visible = false;
        boolean viewModelHotelStarsVisible = false;
        java.lang.String viewModelStrikeThroughPrice = null;
        int viewModelBadge2TextColorId = 0;
        com.pelratra.android.appbase.ui.StarRatingDisplay viewModelHotelStarsViewModel = null;
        int viewModelBadge1BgResIdInt0Int0 = 0;
        java.lang.String viewModelBadge2Text = null;
        boolean viewModelSaveIconVisible = false;
        java.lang.String viewModelTitle = null;
        int viewModelBadge1TextColorId = 0;
        com.pelratra.android.dynamic.units.binding.UnitCarouselItemShortBindingImpl.ViewModelClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelStrikeThroughPriceVisible = false;
        int viewModelPriceTextColor = 0;
        int viewModelPlaceHolderResource = 0;
        java.lang.Integer viewModelBadge1TextColorIdInt0 = null;
        com.pelratra.android.dynamic.units.binding.UnitCarouselItemShortBindingImpl.ViewModelSaveClickListener viewModelOnSaveClickAndroidViewViewOnClickListener = null;
        java.lang.Integer viewModelBadge2TextColorIdInt0 = null;

        // Bit 0x2 (new model) or 0x4 (full invalidation) triggers one read of the getters. With a
        // null model the locals keep their defaults: null texts and URLs, false visibility, null
        // listeners and a null stars model.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.hotelStarsViewModel
                    viewModelHotelStarsViewModel = viewModel.getHotelStarsViewModel();
                    // read viewModel.label1
                    viewModelLabel1 = viewModel.getLabel1();
                    // read viewModel.resizableImageUrl
                    viewModelResizableImageUrl = viewModel.getResizableImageUrl();
                    // read viewModel.badge1Visible
                    viewModelBadge1Visible = viewModel.getBadge1Visible();
                    // read viewModel.strikeThroughPrice
                    viewModelStrikeThroughPrice = viewModel.getStrikeThroughPrice();
                    // read viewModel.hotelStarsVisible
                    viewModelHotelStarsVisible = viewModel.getHotelStarsVisible();
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                    // read viewModel.label1Visible
                    viewModelLabel1Visible = viewModel.getLabel1Visible();
                    // read viewModel.saveIconVisible
                    viewModelSaveIconVisible = viewModel.getSaveIconVisible();
                    // read viewModel.badge2BgResId
                    viewModelBadge2BgResIdInt0 = viewModel.getBadge2BgResId();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.label2Visible
                    viewModelLabel2Visible = viewModel.getLabel2Visible();
                    // read viewModel.staticImageUrl
                    viewModelStaticImageUrl = viewModel.getStaticImageUrl();
                    // read viewModel.badge2Visible
                    viewModelBadge2Visible = viewModel.getBadge2Visible();
                    // read viewModel.priceVisible
                    viewModelPriceVisible = viewModel.getPriceVisible();
                    // read viewModel.badge1BgResId
                    viewModelBadge1BgResIdInt0 = viewModel.getBadge1BgResId();
                    // read viewModel.placeHolderResource
                    viewModelPlaceHolderResource = viewModel.getPlaceHolderResource();
                    // read viewModel.strikeThroughPriceVisible
                    viewModelStrikeThroughPriceVisible = viewModel.getStrikeThroughPriceVisible();
                    // read viewModel.saveIconResId
                    viewModelSaveIconResId = viewModel.getSaveIconResId();
                    // read viewModel.badge1Text
                    viewModelBadge1Text = viewModel.getBadge1Text();
                    // read viewModel.label2
                    viewModelLabel2 = viewModel.getLabel2();
                    // read viewModel.badge2Text
                    viewModelBadge2Text = viewModel.getBadge2Text();
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((viewModelClickListener == null) ? (viewModelClickListener = new com.pelratra.android.dynamic.units.binding.UnitCarouselItemShortBindingImpl.ViewModelClickListener()) : viewModelClickListener).setValue(viewModel));
                    // read viewModel.badge1TextColorId
                    viewModelBadge1TextColorIdInt0 = viewModel.getBadge1TextColorId();
                    // read viewModel.badge2TextColorId
                    viewModelBadge2TextColorIdInt0 = viewModel.getBadge2TextColorId();
                    // read viewModel.priceTextColor
                    viewModelPriceTextColor = viewModel.getPriceTextColor();
                    // read viewModel::onSaveClick
                    viewModelOnSaveClickAndroidViewViewOnClickListener = (((viewModelSaveClickListener == null) ? (viewModelSaveClickListener = new com.pelratra.android.dynamic.units.binding.UnitCarouselItemShortBindingImpl.ViewModelSaveClickListener()) : viewModelSaveClickListener).setValue(viewModel));
                }

                // read viewModel.badge2BgResId.intValue()
                viewModelBadge2BgResIdInt0Int0 = safeUnbox(viewModelBadge2BgResIdInt0);
                // read viewModel.badge1BgResId.intValue()
                viewModelBadge1BgResIdInt0Int0 = safeUnbox(viewModelBadge1BgResIdInt0);
                // read viewModel.badge1TextColorId.intValue()
                viewModelBadge1TextColorId = safeUnbox(viewModelBadge1TextColorIdInt0);
                // read viewModel.badge2TextColorId.intValue()
                viewModelBadge2TextColorId = safeUnbox(viewModelBadge2TextColorIdInt0);
        }
        // The boxed resource and colour ids were unboxed with safeUnbox just above, so a null from
        // the model, or a missing model, becomes 0 rather than throwing. Example:
        // getBadge1BgResId() returning null gives 0 for badge1's background.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge1, viewModelBadge1Text);
            com.pelratra.android.appbase.binding2.ViewBindings.setBackgroundResource(this.badge1, viewModelBadge1BgResIdInt0Int0);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.badge1, viewModelBadge1TextColorId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badge1, viewModelBadge1Visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge2, viewModelBadge2Text);
            com.pelratra.android.appbase.binding2.ViewBindings.setBackgroundResource(this.badge2, viewModelBadge2BgResIdInt0Int0);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.badge2, viewModelBadge2TextColorId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badge2, viewModelBadge2Visible);
                // Unlike the tall card, the placeholder resource is passed as the third image
                // option; the remaining seven stay null.
                com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.imageView, viewModelStaticImageUrl,
                    viewModelResizableImageUrl,
                viewModelPlaceHolderResource,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
            // The label1 text goes to label1, but its visibility is applied to label1Row, the row
            // that also holds the included stars layout, so hiding that row hides the stars even
            // when hotelStarsVisible is true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label1, viewModelLabel1);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.label1Row, viewModelLabel1Visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label2, viewModelLabel2);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.label2, viewModelLabel2Visible);
            // Listener objects are reused between passes; setValue points them at the current
            // model and returns null for a null model, so the handlers are removed.
            this.rootLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelPrice);
            // priceTextColor is read as a plain int, so it is passed without unboxing.
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.price, viewModelPriceTextColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.price, viewModelPriceVisible);
            this.saveIcon.setOnClickListener(viewModelOnSaveClickAndroidViewViewOnClickListener);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.saveIcon, viewModelSaveIconResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.saveIcon, viewModelSaveIconVisible);
            // The star rating model is handed to the child binding here, and the stars visibility
            // is applied to the child's root view.
            starsContainer.setViewModel(viewModelHotelStarsViewModel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.starsContainer.getRoot(), viewModelHotelStarsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikeThroughPrice, viewModelStrikeThroughPrice);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.strikeThroughPrice, viewModelStrikeThroughPriceVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.title, viewModelTitleVisible);
        }
        // The strike-through style is constant, so it is applied just on full invalidation (0x4),
        // as at construction, and not on each model change.
        if ((dirtyFlags & 0x4L) != 0) {
                com.pelratra.android.appbase.binding2.ViewBindings.setStrikeThruText(this.strikeThroughPrice, true);
        }
        // Runs the stars row's pending bindings after it has received the new star model, so both
        // update in the same pass; this call sits outside the masks and runs on every pass.
        executeBindingsOn(starsContainer);
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * Keeps the model from the latest pass; onClick forwards the clicked view to the model's
         * onClick.
         */
        private com.pelratra.android.f1.units.CarouselItemViewModel value;
        public ViewModelClickListener setValue(com.pelratra.android.f1.units.CarouselItemViewModel value) {
            this.value = value;
            // A null model yields a null listener, which the caller sets directly to clear the
            // handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0); 
        }
    }
    public static class ViewModelSaveClickListener implements android.view.View.OnClickListener{
        /**
         * Same shape as the card listener but routes to onSaveClick for the save icon.
         */
        private com.pelratra.android.f1.units.CarouselItemViewModel value;
        public ViewModelSaveClickListener setValue(com.pelratra.android.f1.units.CarouselItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onSaveClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): starsContainer
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
