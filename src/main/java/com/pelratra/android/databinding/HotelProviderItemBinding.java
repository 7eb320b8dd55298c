/*
 * Binds one deal-room view model to a provider row: it fills texts, colours and visibility, loads
 * the logo, fills the freebies list and forwards row clicks to the model. The constructor maps the
 * inflated view tree into a 30-slot array, hands the views to the superclass and registers the
 * included discount coupon binding as a child. Setting the model or invalidating sets bits in a
 * shared dirty-flag word under the instance lock. executeBindings then takes and clears that word
 * in one step and pushes only the groups whose bits were set. The coupon child is told about
 * lifecycle owners and invalidation, and it is executed at the end of every pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.tripapprovals.RequestTripApprovalView;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsFreebyViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelDealRoomViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.PriceCashBackViewModel;

import java.util.ArrayList;

public class HotelProviderItemBinding extends HotelExplodedDealRoomBinding implements ViewClickListener.ViewClickCallback {
    /**
     * Describes the single included layout: the root (index 0) includes the discount promo item,
     * which lands in slot 19 of the 30-slot binding array.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(30);
    /**
     * Places views that have ids but no binding expressions into slots 20 to 29; slots 0 to 18
     * hold the bound views, whose tags the constructor clears after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One listener shared by the root layout; it reports source id 1 back to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener onClickCallback;
    /**
     * Dirty bits: 1 means the coupon child changed, 2 means the view model was replaced, 4 means
     * full invalidation; every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Root view from slot 0, kept here because it is not passed to the superclass constructor.
     */
    private final ConstraintLayout rootLayout;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_hotel_deals_discount_promo_item"}, new int[]{19}, new int[]{R.layout.layout_hotel_deals_discount_promo_item});
        sViewsWithIds.put(R.id.providerDetails, 20);
        sViewsWithIds.put(R.id.badges, 21);
        sViewsWithIds.put(R.id.naverBadgeInfo, 22);
        sViewsWithIds.put(R.id.travelPolicyBadge, 23);
        sViewsWithIds.put(R.id.providerPriceDetails, 24);
        sViewsWithIds.put(R.id.priceContainer, 25);
        sViewsWithIds.put(R.id.bookingButtonWrap, 26);
        sViewsWithIds.put(R.id.bookingButton, 27);
        sViewsWithIds.put(R.id.bobScore, 28);
        sViewsWithIds.put(R.id.divider, 29);
    }

    public HotelProviderItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 30-element array using sIncludes and
        // sViewsWithIds, then the private constructor consumes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private HotelProviderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the coupon child at local
        // field 0. Each slot is cast to the type the superclass expects, so a layout with a
        // different view type at a slot fails here with a ClassCastException.
        super(bindingComponent, root, 1, (FlexboxLayout) bindings[21], (TextView) bindings[28], (ImageView) bindings[16], (ProviderListItemBookButton) bindings[27], (LinearLayout) bindings[26], (ConstraintLayout) bindings[6], (HotelDealsDiscountPromoItemBinding) bindings[19], (TextView) bindings[8], (TextView) bindings[7], (View) bindings[29], (ImageView) bindings[9], (TextView) bindings[3], (TextView) bindings[2], (FitTextView) bindings[10], (ConstraintLayout) bindings[4], (ImageView) bindings[22], (TextView) bindings[5], (TextView) bindings[13], (FrameLayout) bindings[25], (TextView) bindings[17], (FitTextView) bindings[15], (TextView) bindings[1], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[24], (RecyclerView) bindings[18], (FitTextView) bindings[11], (ImageView) bindings[14], (TextView) bindings[12], (RequestTripApprovalView) bindings[23]);
        // All bits set so that nothing looks clean before invalidateAll below narrows the word to
        // 4.
        this.mDirtyFlags = -1;
        this.bookNowIcon.setTag(null);
        this.discountPromotionBadge.setTag(null);
        // Registers the coupon binding as a contained child so it is tracked together with this
        // one.
        setContainedBinding(this.discountPromotionCoupon);
        this.discountPromotionSavings.setTag(null);
        this.discountPromotionText.setTag(null);
        this.logo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberRateBadge.setTag(null);
        this.mobileBadge.setTag(null);
        this.name.setTag(null);
        this.naverBadge.setTag(null);
        this.naverBadgeText.setTag(null);
        this.price.setTag(null);
        this.priceDescription.setTag(null);
        this.priceDetails.setTag(null);
        this.privateBadge.setTag(null);
        this.roomFreebiesList.setTag(null);
        this.roomName.setTag(null);
        this.secretDealLock.setTag(null);
        this.secretDealPromotionText.setTag(null);
        // Tags the root so this binding can later be looked up from that view.
        setRootTag(root);
        this.onClickCallback = new ViewClickListener(this, 1);
        // The first pass therefore binds every model-driven view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or the coupon child has its own
        // pending bindings; the child is checked outside the lock.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.discountPromotionCoupon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the word with bit 4 alone; the mask 6 in executeBindings also matches it,
            // so a full invalidation rebinds the model views as well as the click listener.
            this.mDirtyFlags = 4;
        }
        this.discountPromotionCoupon.invalidateAll();
        requestRebind();
    }

    private boolean onChangeDiscountPromotionCoupon(HotelDealsDiscountPromoItemBinding DiscountPromotionCoupon, int fieldId) {
        // Only field id 0 from the child sets bit 1; any other id returns false and requests
        // nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the coupon child, the one field declared by the count passed to the
        // superclass; other ids are not observed.
        switch (localFieldId) {
            case 0:
                return onChangeDiscountPromotionCoupon((HotelDealsDiscountPromoItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so both bindings observe with one lifecycle.
        this.discountPromotionCoupon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 86 is the only variable id accepted, the same id setViewModel notifies; any other id
        // returns false and the value is ignored.
        if (86 != variableId) {
            return false;
        }
        setViewModel((HotelDealRoomViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(HotelDealRoomViewModel ViewModel) {
        // Null is accepted; the next pass then resets every bound view to its default.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Observers of id 86 are told before the rebind is requested, and the rebind runs
        // executeBindings later rather than immediately.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear happens in one locked step, so a setViewModel that races with this pass
        // sets its bit after the clear and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass uses one instance even if it is replaced
        // meanwhile.
        HotelDealRoomViewModel viewModel = this.mViewModel;
        int priceDescriptionColor = 0;
        int devdeals_mobile_badge_vis = 0;
        String providerName = null;
        boolean logoVisiblable = false;
        boolean priceDescriptionVisibility = false;
        String price = null;
        boolean privateDealLockVisibility = false;
        boolean privateDealsPromotionVisible = false;
        boolean memberRateVisibility = false;
        PriceCashBackViewModel discountPromotionCoupon = null;
        String discountPromotionSavingsText = null;
        boolean discountPromotionBadgeVisibility = false;
        boolean searchResultNaverBadgevisible = false;
        String discountPromotionText = null;
        boolean privateDealLockPrice = false;
        boolean discountSavingsVisibility = false;
        String priceDescription = null;
        String logoUrl = null;
        String memberRateText = null;
        boolean discountPromotion = false;
        int priceDetailsColor = 0;
        String priceDetails = null;
        ArrayList<StaysDetailsFreebyViewModel> freebiesList = null;
        CharSequence naverBadgeText = null;
        boolean providerNameVisibility = false;
        boolean freeCancelFreeBieVisible = false;
        boolean bookNowIconVisiblable = false;
        boolean priceVisible = false;
        View.OnClickListener naverBadgeOnClick = null;
        String roomNameText = null;
        // Mask 6 matches bit 2 or bit 4. With a null model every local keeps its default: texts
        // null, flags false, colours 0 and mobile badge visibility 0, which is View.VISIBLE. For
        // example, privateDealLockPrice then stays false, so priceVisible becomes true and the
        // price shows with empty text.
        if ((dirtyFlags & 6) != 0) {
            if (viewModel != null) {
                priceDescription = viewModel.getPriceDescriptionText();
                priceDescriptionColor = viewModel.getPriceColor();
                memberRateVisibility = viewModel.getMemberRateVisible();
                privateDealsPromotionVisible = viewModel.getSecretDealsPromotionVisible();
                devdeals_mobile_badge_vis = viewModel.getMobileBadgesVisibility();
                freeCancelFreeBieVisible = viewModel.getFreebiesVisible();
                privateDealLockVisibility = viewModel.getPrivateDealVisible();
                discountPromotionCoupon = viewModel.getDiscountCouponViewModel(false);
                price = viewModel.getPrice();
                memberRateText = viewModel.getMemberRateName();
                logoVisiblable = viewModel.getLogoVisible();
                priceDescriptionVisibility = viewModel.getPriceDescriptionVisible();
                providerName = viewModel.getProviderName();
                privateDealLockPrice = viewModel.getSecretDealLockVisible();
                discountPromotionBadgeVisibility = viewModel.getDiscountCouponVisible();
                discountSavingsVisibility = viewModel.getDiscountCouponSavingsVisible();
                freebiesList = viewModel.getFreebiesList();
                naverBadgeText = viewModel.getNaverBadgeText();
                discountPromotionText = viewModel.getDiscountCouponText();
                logoUrl = viewModel.getLogoUrl();
                discountPromotionSavingsText = viewModel.getDiscountCouponSavingsText();
                priceDetails = viewModel.getPriceDetails();
                providerNameVisibility = viewModel.getProviderNameVisible();
                priceDetailsColor = viewModel.getPriceDetailsColor();
                discountPromotion = viewModel.getDiscountPromotionCouponVisible();
                naverBadgeOnClick = viewModel.getNaverBadgeOnClick();
                bookNowIconVisiblable = viewModel.getBookNowIconVisible();
                roomNameText = viewModel.getName();
                searchResultNaverBadgevisible = viewModel.getNaverBadgeVisible();
            }
            // the price is hidden while the secret deal lock is shown
            priceVisible = !privateDealLockPrice;
        }
        if ((dirtyFlags & 6) != 0) {
            ViewBindings.setViewVisible(this.bookNowIcon, bookNowIconVisiblable);
            ViewBindings.setViewVisible(this.discountPromotionBadge, discountPromotionBadgeVisibility);
            // The child receives its model here, but its own views change only when
            // executeBindingsOn runs at the end of this pass.
            this.discountPromotionCoupon.setModel(discountPromotionCoupon);
            ViewBindings.setViewVisible(this.discountPromotionCoupon.getRoot(), discountPromotion);
            TextViewBindingAdapter.setText(this.discountPromotionSavings, discountPromotionSavingsText);
            ViewBindings.setViewVisible(this.discountPromotionSavings, discountSavingsVisibility);
            TextViewBindingAdapter.setText(this.discountPromotionText, discountPromotionText);
            ImageViewBindings.setImageFromUrl(this.logo, logoUrl);
            ViewBindings.setViewVisible(this.logo, logoVisiblable);
            TextViewBindingAdapter.setText(this.memberRateBadge, memberRateText);
            ViewBindings.setViewVisible(this.memberRateBadge, memberRateVisibility);
            // Uses the model's raw visibility int instead of a boolean, so the model chooses
            // between visible, invisible and gone.
            this.mobileBadge.setVisibility(devdeals_mobile_badge_vis);
            TextViewBindingAdapter.setText(this.name, providerName);
            ViewBindings.setViewVisible(this.name, providerNameVisibility);
            this.naverBadge.setOnClickListener(naverBadgeOnClick);
            ViewBindings.setViewVisible(this.naverBadge, searchResultNaverBadgevisible);
            TextViewBindingAdapter.setText(this.naverBadgeText, naverBadgeText);
            TextViewBindingAdapter.setText(this.price, price);
            // Price text takes getPriceColor, while price details below take getPriceDetailsColor.
            this.price.setTextColor(priceDescriptionColor);
            ViewBindings.setViewVisible(this.price, priceVisible);
            TextViewBindingAdapter.setText(this.priceDescription, priceDescription);
            ViewBindings.setViewVisible(this.priceDescription, priceDescriptionVisibility);
            TextViewBindingAdapter.setText(this.priceDetails, priceDetails);
            this.priceDetails.setTextColor(priceDetailsColor);
            ViewBindings.setViewVisible(this.privateBadge, privateDealLockVisibility);
            ViewBindings.setViewVisible(this.roomFreebiesList, freeCancelFreeBieVisible);
            // The adapter items are replaced on every pass, even while the list is hidden by the
            // line above.
            RecyclerViewBindings.bindAdapterItems(this.roomFreebiesList, freebiesList, null);
            TextViewBindingAdapter.setText(this.roomName, roomNameText);
            // The secret deal lock and the price always have opposite visibility, since
            // priceVisible is derived from this same value.
            ViewBindings.setViewVisible(this.secretDealLock, privateDealLockPrice);
            ViewBindings.setViewVisible(this.secretDealPromotionText, privateDealsPromotionVisible);
            // The logo's content description is set only when the build SDK level is at least 4;
            // it reuses the provider name so accessibility services announce the logo.
            if (getBuildSdkInt() >= 4) {
                this.logo.setContentDescription(providerName);
            }
        }
        // Bit 4 is set only at construction or by invalidateAll, so setViewModel alone never
        // re-attaches the listener.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.onClickCallback);
        }
        // The child's pending bindings run on every pass, whatever bits were set here.
        executeBindingsOn(this.discountPromotionCoupon);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        HotelDealRoomViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onItemClick();
        }
    }
}
