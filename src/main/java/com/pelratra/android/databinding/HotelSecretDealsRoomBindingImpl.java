/*
 * Binds a SecretDealRoom view model to a deal row built from a constraint layout, a logo image, a
 * currency text and three included layouts: a discount coupon, a cash back item and a discount
 * promo item. setViewModel stores the model and sets a dirty bit. executeBindings then copies the
 * model's values into the views, gives each included binding its own model and afterwards runs
 * those child bindings. Pending-state checks, invalidation and the lifecycle owner are all passed
 * down to the three child bindings. A click on the root layout calls the model's onItemClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.CashBackItem;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.DiscountCouponBadge;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.PriceCashBackViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.SecretDealRoom;

/**
 * A binding class for secret deals component.
 */
public class HotelSecretDealsRoomBindingImpl extends HotelSecretDealsRoomBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten view slots: 0 to 4 are tagged views, 5 to 7 are the included layouts, and 8 and 9
        // are views known only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The coupon layout is included directly in the root (slot 0) and lands in slot 6; the
        // cash back item sits inside the cash back block (slot 2) at slot 5, and the promo item
        // sits inside the promo block (slot 4) at slot 7.
        sIncludes.setIncludes(0, new String[]{"layout_hotel_discount_coupon"}, new int[]{6},
                new int[]{R.layout.layout_hotel_discount_coupon});
        sIncludes.setIncludes(2, new String[]{"layout_hotel_deals_cash_back_item"}, new int[]{5},
                new int[]{R.layout.layout_hotel_deals_cash_back_item});
        sIncludes.setIncludes(4, new String[]{"layout_hotel_deals_discount_promo_item"}, new int[]{7},
                new int[]{R.layout.layout_hotel_deals_discount_promo_item});
        // These two views have ids but no bound expressions; they are still handed to the
        // superclass as the privateLockedDealLabel and divider fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.privateLockedDealLabel, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    // values
    private final ConstraintLayout mboundView0;
    /**
     * Child binding for the included cash back item; its model comes from getCashBackViewModel.
     */
    private final LayoutHotelDealsCashBackItemBinding mboundView2;
    /**
     * Child binding for the included promo item; it receives the PriceCashBackViewModel returned
     * by getDiscountCouponViewModel.
     */
    private final HotelDealsDiscountPromoItemBinding mboundView4;
    /**
     * Root click listener, built with this binding as its callback and source id 1; it is attached
     * only in passes where bit 0x4 is set.
     */
    private final View.OnClickListener mCallback80;

    // runtime
    private long mDirtyFlags = -1L;

    public HotelSecretDealsRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HotelSecretDealsRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (TextView) bindings[3], (HotelDiscountCouponBinding) bindings[6], (FrameLayout) bindings[4], (View) bindings[9],
                (ImageView) bindings[1], (TextView) bindings[8]);
        this.cashBackBlock.setTag(null);
        this.currencySymbol.setTag(null);
        // Registering each included binding as contained makes this binding its parent.
        setContainedBinding(this.discountCoupon);
        this.discountPromosBlock.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LayoutHotelDealsCashBackItemBinding) bindings[5];
        setContainedBinding(this.mboundView2);
        this.mboundView4 = (HotelDealsDiscountPromoItemBinding) bindings[7];
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        // listeners
        this.mCallback80 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only a whole-object change of the coupon binding (field id 0) sets bit 0x1; other ids return
     * false and request no rebind.
     */
    private boolean onChangeDiscountCoupon(HotelDiscountCouponBinding discountCoupon, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child bindings are checked too, so a pending change in any included layout counts as
        // pending for this row.
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.discountCoupon.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both masks in executeBindings, so a full pass rebinds the model values
            // and attaches the click listener; the children are invalidated as well.
            mDirtyFlags = 0x4L;
        }
        this.mboundView2.invalidateAll();
        this.discountCoupon.invalidateAll();
        this.mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child bindings get the same owner, so any lifecycle-aware data they use follows this
        // row.
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.discountCoupon.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDiscountCoupon((HotelDiscountCouponBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((SecretDealRoom) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SecretDealRoom viewModel) {
        // The model is not registered as an observed field, so later property changes inside it
        // reach the views only after another setViewModel or invalidateAll.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 matches only the 0x6 mask, so a new model rebinds the values but does not
            // re-attach the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fields
        SecretDealRoom viewModel = mViewModel;
        String currencySymbol = null;
        String logoUrl = null;
        DiscountCouponBadge viewModelDiscountCouponViewModel = null;
        CashBackItem viewModelCashBackViewModel = null;
        PriceCashBackViewModel viewModelDiscountCouponViewModel1 = null;
        boolean discountCouponVisible = false;
        boolean cashBackVisible = false;
        // bindings
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // get view model properties
                viewModelDiscountCouponViewModel = viewModel.getDiscountCouponBadgeViewModel();
                viewModelCashBackViewModel = viewModel.getCashBackViewModel();
                // Despite the similar local name, this is a different object from the badge above:
                // this one goes to the promo item, while the badge goes to the discount coupon
                // binding.
                viewModelDiscountCouponViewModel1 = viewModel.getDiscountCouponViewModel();
                discountCouponVisible = viewModel.getDiscountCouponVisible();
                currencySymbol = viewModel.getCurrencySymbol();
                logoUrl = viewModel.getLogoUrl();
                cashBackVisible = viewModel.getCashBackBadgeVisible();
            }
        }
        // binding setters
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setViewVisible(this.cashBackBlock, cashBackVisible);
            TextViewBindingAdapter.setText(this.currencySymbol, currencySymbol);
            this.discountCoupon.setModel(viewModelDiscountCouponViewModel);
            // The promo block's visibility follows getDiscountCouponVisible, not a separate promo
            // flag.
            ViewBindings.setViewVisible(this.discountPromosBlock, discountCouponVisible);
            ImageViewBindings.setImageFromUrl(this.logo, logoUrl);
            this.mboundView2.setModel(viewModelCashBackViewModel);
            this.mboundView4.setModel(viewModelDiscountCouponViewModel1);
        }
        // listeners binding setters
        if ((dirtyFlags & 0x4L) != 0) {
            // Only invalidateAll sets 0x4, so the listener is set on the first pass and again
            // after each full invalidation.
            this.mboundView0.setOnClickListener(this.mCallback80);
        }
        // The child bindings run after receiving their models and on every pass whatever the dirty
        // bits, so their own pending changes are flushed here.
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.discountCoupon);
        executeBindingsOn(this.mboundView4);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // view model
        SecretDealRoom viewModel = this.mViewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.onItemClick();
        }
    }

}
