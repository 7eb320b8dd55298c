/*
 * Binds a HotelDealRoomViewModel to one hotel deal row that holds three included sub-bindings:
 * cash back item, discount coupon badge and promo item. Dirty bits are 0x1 coupon-badge binding
 * changed, 0x2 view model set, 0x4 full invalidate, and invalidation, pending checks, lifecycle
 * owner and executeBindings all fan out to the three children. executeBindings reads every view
 * model getter at once, writes the views, hands models to the children with setModel, then runs
 * each child's bindings. A click on the root goes through a ViewClickListener with source id 1
 * into _internalCallbackOnClick, which calls onItemClick on the current view model.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.checkfelix.R;

/**
 * Implementing the click callback lets ViewClickListener route root-view clicks back into
 * _internalCallbackOnClick.
 */
public class LayoutHotelDealsRoomBindingImpl extends com.pelratra.android.databinding.LayoutHotelDealsRoomBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * One listener instance for the binding's lifetime; created in the constructor and attached
     * only on a full invalidate.
     */
    private final android.view.View.OnClickListener viewClickCallback;

    static {
        // 22 slots: 0 to 13 tagged views, 14 to 16 included bindings, 17 to 21 views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The coupon layout is included inside the container at slot 2 and its binding lands at
        // slot 15; likewise 4 holds 14 (cash back) and 13 holds 16 (promo).
        sIncludes.setIncludes(2, new String[]{"layout_hotel_discount_coupon"}, new int[]{15}, new int[]{R.layout.layout_hotel_discount_coupon});
        sIncludes.setIncludes(4, new String[]{"layout_hotel_deals_cash_back_item"}, new int[]{14}, new int[]{R.layout.layout_hotel_deals_cash_back_item});
        sIncludes.setIncludes(13, new String[]{"layout_hotel_deals_discount_promo_item"}, new int[]{16}, new int[]{R.layout.layout_hotel_deals_discount_promo_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-only views take slots 17 to 21, matching the indices read in the constructor.
        sViewsWithIds.put(R.id.logoContainer, 17);
        sViewsWithIds.put(R.id.stayDetails, 18);
        sViewsWithIds.put(R.id.stayPriceDetails, 19);
        sViewsWithIds.put(R.id.barrier, 20);
        sViewsWithIds.put(R.id.divider, 21);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * Slot 16, the promo item inside the discountPromosBlock container.
     */
    private final com.pelratra.android.databinding.HotelDealsDiscountPromoItemBinding promoItemBinding;
    /**
     * Slot 14, the cash back item inside the cashBackBlock container.
     */
    private final com.pelratra.android.databinding.LayoutHotelDealsCashBackItemBinding cashBackItemBinding;
    /**
     * All bits pending until the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutHotelDealsRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private LayoutHotelDealsRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 1 is the single observable local field, slot 0, which onFieldChange maps to the
        // discount coupon badge binding.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) views[2]
                , (androidx.constraintlayout.widget.Barrier) views[20]
                , (android.widget.FrameLayout) views[4]
                , (com.pelratra.android.databinding.HotelDiscountCouponBinding) views[15]
                , (android.widget.FrameLayout) views[13]
                , (android.view.View) views[21]
                , (com.pelratra.android.core.uicomponents.FitTextView) views[6]
                , (android.widget.ImageView) views[1]
                , (android.widget.FrameLayout) views[17]
                , (android.widget.TextView) views[12]
                , (android.widget.TextView) views[11]
                , (android.widget.TextView) views[5]
                , (android.widget.TextView) views[8]
                , (com.pelratra.android.core.uicomponents.FitTextView) views[10]
                , (android.widget.TextView) views[9]
                , (android.widget.TextView) views[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) views[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) views[19]
                , (android.widget.TextView) views[7]
        );
        this.badges.setTag(null);
        this.cashBackBlock.setTag(null);
        // Registers the included badge binding as a child of this one.
        setContainedBinding(this.discountCouponBadge);
        this.discountPromosBlock.setTag(null);
        this.freebies.setTag(null);
        this.logo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.promoItemBinding = (com.pelratra.android.databinding.HotelDealsDiscountPromoItemBinding) views[16];
        setContainedBinding(this.promoItemBinding);
        this.cashBackItemBinding = (com.pelratra.android.databinding.LayoutHotelDealsCashBackItemBinding) views[14];
        setContainedBinding(this.cashBackItemBinding);
        this.memberRateBadge.setTag(null);
        this.mobileBadge.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        this.priceCashBack.setTag(null);
        this.priceLabel.setTag(null);
        this.privateDealLabel.setTag(null);
        this.strikeThroughPrice.setTag(null);
        setRootTag(root);
        // listeners
        viewClickCallback = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Schedules the first full bind, which also attaches the root click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in the 0x7, 0x6 and 0x4 masks, so every view is written; children keep
            // their own dirty state, hence the calls below.
            mDirtyFlags = 0x4L;
        }
        cashBackItemBinding.invalidateAll();
        discountCouponBadge.invalidateAll();
        promoItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any of the three children still has work.
        if (cashBackItemBinding.hasPendingBindings()) {
            return true;
        }
        if (discountCouponBadge.hasPendingBindings()) {
            return true;
        }
        if (promoItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 86 is the only variable id accepted; other ids return false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelDealRoomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelDealRoomViewModel ViewModel) {
        // No updateRegistration here, so changes inside the model are not observed; the row
        // refreshes only when a model is set again or everything is invalidated.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners registered on this binding that the viewModel variable changed.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children receive the same owner so their own LiveData observers follow this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cashBackItemBinding.setLifecycleOwner(lifecycleOwner);
        discountCouponBadge.setLifecycleOwner(lifecycleOwner);
        promoItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDiscountCouponBadge((com.pelratra.android.databinding.HotelDiscountCouponBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDiscountCouponBadge(com.pelratra.android.databinding.HotelDiscountCouponBinding DiscountCouponBadge, int fieldId) {
        // Only a whole-object change (field id 0) sets 0x1; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear under the lock so changes during the bind schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStrikeThroughPrice = null;
        int viewModelMobileBadgesVisibility = 0;
        boolean viewModelFreebiesVisible = false;
        java.lang.String viewModelLogoUrl = null;
        int viewModelPriceColor = 0;
        java.lang.String viewModelPriceCashBackText = null;
        int viewModelPriceCashBackVisibility = 0;
        java.lang.String viewModelProviderName = null;
        boolean viewModelMemberRateVisible = false;
        com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelDealRoomViewModel viewModel = mViewModel;
        com.pelratra.android.streamingsearch.results.details.hotel.deals.DiscountCouponBadge viewModelDiscountCouponBadgeViewModel = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelMemberRateName = null;
        int viewModelPriceCashBackColorValue = 0;
        java.lang.String viewModelPriceLabel = null;
        boolean viewModelDiscountCouponVisible = false;
        java.lang.CharSequence viewModelFreebies = null;
        java.lang.String viewModelPrice = null;
        com.pelratra.android.streamingsearch.results.details.hotel.deals.CashBackItem viewModelCashBackViewModel = null;
        com.pelratra.android.streamingsearch.results.details.hotel.deals.PriceCashBackViewModel viewModelDiscountCouponViewModel = null;
        boolean viewModelHasStrikeThroughPrice = false;
        boolean viewModelCashBackBadgeVisible = false;
        java.lang.Integer viewModelPriceCashBackColor = null;
        boolean viewModelPrivateDealVisible = false;


        // 0x1 passes this outer check, but the inner 0x6 mask excludes it, so a badge change alone
        // reads no getters and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 = 0x2 | 0x4: a new model or a full invalidate re-reads every getter in one
            // block.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.discountCouponBadgeViewModel
                        viewModelDiscountCouponBadgeViewModel = viewModel.getDiscountCouponBadgeViewModel();
                        // read viewModel.cashBackViewModel
                        viewModelCashBackViewModel = viewModel.getCashBackViewModel();
                        // read viewModel.discountCouponViewModel
                        viewModelDiscountCouponViewModel = viewModel.getDiscountCouponViewModel();
                        // read viewModel.priceColor
                        viewModelPriceColor = viewModel.getPriceColor();
                        // read viewModel.discountCouponVisible
                        viewModelDiscountCouponVisible = viewModel.getDiscountCouponVisible();
                        // read viewModel.memberRateVisible
                        viewModelMemberRateVisible = viewModel.getMemberRateVisible();
                        // read viewModel.priceCashBackColor
                        viewModelPriceCashBackColor = viewModel.getPriceCashBackColor();
                        // read viewModel.strikeThroughPrice
                        viewModelStrikeThroughPrice = viewModel.getStrikeThroughPrice();
                        // read viewModel.mobileBadgesVisibility
                        viewModelMobileBadgesVisibility = viewModel.getMobileBadgesVisibility();
                        // read viewModel.logoUrl
                        viewModelLogoUrl = viewModel.getLogoUrl();
                        // read viewModel.freebiesVisible
                        viewModelFreebiesVisible = viewModel.getFreebiesVisible();
                        // read viewModel.privateDealVisible
                        viewModelPrivateDealVisible = viewModel.getPrivateDealVisible();
                        // read viewModel.freebies
                        viewModelFreebies = viewModel.getFreebies();
                        // read viewModel.price
                        viewModelPrice = viewModel.getPrice();
                        // read viewModel.memberRateName
                        viewModelMemberRateName = viewModel.getMemberRateName();
                        // read viewModel.hasStrikeThroughPrice
                        viewModelHasStrikeThroughPrice = viewModel.getHasStrikeThroughPrice();
                        // read viewModel.priceCashBackVisibility
                        viewModelPriceCashBackVisibility = viewModel.getPriceCashBackVisibility();
                        // read viewModel.providerName
                        viewModelProviderName = viewModel.getProviderName();
                        // read viewModel.priceLabel
                        viewModelPriceLabel = viewModel.getPriceLabel();
                        // read viewModel.priceCashBackText
                        viewModelPriceCashBackText = viewModel.getPriceCashBackText();
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                        // read viewModel.cashBackBadgeVisible
                        viewModelCashBackBadgeVisible = viewModel.getCashBackBadgeVisible();
                    }
                    // a missing cash back color unboxes to 0
                    viewModelPriceCashBackColorValue = safeUnbox(viewModelPriceCashBackColor);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.cashBackBlock, viewModelCashBackBadgeVisible);
            // setModel only hands the model to the child; the child writes its views when
            // executeBindingsOn runs below.
            this.discountCouponBadge.setModel(viewModelDiscountCouponBadgeViewModel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.discountPromosBlock, viewModelDiscountCouponVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freebies, viewModelFreebies);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.freebies, viewModelFreebiesVisible);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.logo, viewModelLogoUrl);
            this.promoItemBinding.setModel(viewModelDiscountCouponViewModel);
            this.cashBackItemBinding.setModel(viewModelCashBackViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberRateBadge, viewModelMemberRateName);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.memberRateBadge, viewModelMemberRateVisible);
            // Visibility arrives as a raw View visibility int and is set directly, unlike the
            // boolean flags passed through setViewVisible.
            this.mobileBadge.setVisibility(viewModelMobileBadgesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelPrice);
            this.price.setTextColor(viewModelPriceColor);
            this.priceCashBack.setVisibility(viewModelPriceCashBackVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceCashBack, viewModelPriceCashBackText);
            // A color int of 0 is fully transparent on Android.
            this.priceCashBack.setTextColor(viewModelPriceCashBackColorValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabel, viewModelPriceLabel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.privateDealLabel, viewModelPrivateDealVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikeThroughPrice, viewModelStrikeThroughPrice);
                // hasStrikeThroughPrice drives both the strike-through style and the visibility of
                // the same view.
                com.pelratra.android.appbase.binding2.ViewBindings.setStrikeThruText(this.strikeThroughPrice, viewModelHasStrikeThroughPrice);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.strikeThroughPrice, viewModelHasStrikeThroughPrice);
            // providerName is used only as the logo's accessibility description, applied on API
            // level 4 and above.
            if (getBuildSdkInt() >= 4) {
                this.logo.setContentDescription(viewModelProviderName);
            }
        }
        // Only a full invalidate (0x4) attaches the listener; a new model needs no re-attach
        // because the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.rootLayout.setOnClickListener(viewClickCallback);
        }
        // Runs after this binding's setModel calls so each child binds the models handed to it in
        // this same pass.
        executeBindingsOn(cashBackItemBinding);
        executeBindingsOn(discountCouponBadge);
        executeBindingsOn(promoItemBinding);
    }
    // Listener Stub Implementations
    // callback impls
    // com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelDealRoomViewModel.onItemClick()
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // Reads the model current at click time, which may differ from the one last bound.
        com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelDealRoomViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any view model is set does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClick();
        }
    }
}
