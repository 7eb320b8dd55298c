/*
 * Binds a PriceCashBackViewModel to a price row of text views, an info button and a flex
 * container, plus an included discount coupon layout whose own binding is kept as badge. setModel
 * and invalidateAll set dirty bits and request a rebind. A change reported by the badge binding
 * sets a third bit through onFieldChange. executeBindings reads every model property once, writes
 * each one to its view and passes the badge sub-model down. It then always runs the badge
 * binding's pending work, and invalidateAll, hasPendingBindings and setLifecycleOwner are each
 * forwarded to badge as well.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.DiscountCouponBadge;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.PriceCashBackViewModel;

public class HotelDetailsPriceBinding extends HotelDealsDiscountPromoItemBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: index 0 is the root, 1 to 6 are the bound child views, and 7
        // holds the included coupon binding.
        sIncludes = new IncludedLayouts(8);
        // The include sits inside the view at slot 0 and is stored in slot 7, inflated from
        // layout_hotel_discount_coupon.
        sIncludes.setIncludes(0,
            new String[] {"layout_hotel_discount_coupon"},
            new int[] {7},
            new int[] {R.layout.layout_hotel_discount_coupon});
        sViewsWithIds = null;
    }
    /**
     * Bit 1 is a change reported by the badge binding, bit 2 is a new model and bit 4 is a full
     * invalidation. executeBindings tests mask 6, so bit 1 alone does not rewrite this row's
     * views.
     */
    private long mDirtyFlags;
    // views
    private final ConstraintLayout mboundView0;

    // ===========================================================
    // Constructors
    // ===========================================================

    public HotelDetailsPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HotelDetailsPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the badge binding, which onFieldChange receives
        // as local field id 0. The slots are passed in the superclass constructor's parameter
        // order, not in slot number order.
        super(bindingComponent, root, 1
            , (HotelDiscountCouponBinding) bindings[7]
            , (FlexboxLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.mDirtyFlags = -1L;
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.badge);
        this.badgeDealInfo.setTag(null);
        this.badgeInfoButton.setTag(null);
        this.badgeInfoText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceWithDiscount.setTag(null);
        this.priceWithDiscountDescription.setTag(null);
        this.priceWithDiscountLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Also resets the badge's own bits, so the included layout is fully redrawn in the same
        // pass.
        badge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included coupon binding counts as pending here too, so a caller
        // checking this binding also waits for the badge.
        if (badge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 38 is accepted; any other id returns false and leaves the model unchanged.
        if (38 == variableId) {
            setModel((PriceCashBackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // ===========================================================
    // Getters & Setters
    // ===========================================================

    @Override
    public void setModel(PriceCashBackViewModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBadge((HotelDiscountCouponBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBadge(HotelDiscountCouponBinding Badge, int fieldId) {
        // Only field id 0 from the badge marks this binding dirty. Any other field id is ignored
        // and returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean priceWithDiscountPriceDescriptionVisible = false;
        Integer modelPriceColorValue = null;
        CharSequence modelPriceCharSequence = null;
        View.OnClickListener modelOnBadgeInfoClickedOnClick = null;
        DiscountCouponBadge modelBadgeViewModel = null;
        CharSequence modelPriceLabelCharSequence = null;
        boolean modelPriceWithDiscountLabelVisible = false;
        boolean modelPriceVisible = false;
        CharSequence modelBadgeInfoTextCharSequence = null;
        boolean modelBadgeCopyButtonVisible = false;
        boolean modelBadgeInfoVisible = false;
        PriceCashBackViewModel model = mModel;
        int inverseModelPriceColorValue = 0;

        // Mask 6 means a new model (2) or an invalidation (4). For example, flags 0x5 from
        // invalidateAll plus a badge change give 0x5 & 0x6 = 4, so the properties are read.
        if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.price
                    modelPriceCharSequence = model.getPrice();
                    // read model.priceDescriptionVisible
                    priceWithDiscountPriceDescriptionVisible = model.getPriceDescriptionVisible();
                    // read model.badgeInfoVisible
                    modelBadgeInfoVisible = model.getBadgeInfoVisible();
                    // read model.priceColor
                    modelPriceColorValue = model.getPriceColor();
                    // read model.badgeViewModel
                    modelBadgeViewModel = model.getBadgeViewModel();
                    // read model.onBadgeInfoClicked
                    modelOnBadgeInfoClickedOnClick = model.getOnBadgeInfoClicked();
                    // read model.priceWithDiscountLabelVisible
                    modelPriceWithDiscountLabelVisible = model.getPriceWithDiscountLabelVisible();
                    // read model.priceVisible
                    modelPriceVisible = model.getPriceVisible();
                    // read model.badgeInfoText
                    modelBadgeInfoTextCharSequence = model.getBadgeInfoText();
                    // read model.badgeCopyButtonVisible
                    modelBadgeCopyButtonVisible = model.getBadgeCopyButtonVisible();
                    // read model.priceLabel
                    modelPriceLabelCharSequence = model.getPriceLabel();
                }

                // read safeUnbox(model.priceColor)
                inverseModelPriceColorValue = ViewDataBinding.safeUnbox(modelPriceColorValue);
        }

        // A null model clears the badge info button's click listener, because setOnClickListener receives null.
        if ((dirtyFlags & 0x6L) != 0) {
            // Hands the badge sub-model, which may be null, to the included binding before that
            // binding runs its own pass at the end of this method.
            this.badge.setModel(modelBadgeViewModel);
            ViewBindings.setViewVisible(this.badgeDealInfo, modelBadgeInfoVisible);
            ViewBindings.setViewVisible(this.badgeInfoButton, modelBadgeCopyButtonVisible);
            TextViewBindingAdapter.setText(this.badgeInfoText, modelBadgeInfoTextCharSequence);
            this.badgeInfoButton.setOnClickListener(modelOnBadgeInfoClickedOnClick);
            TextViewBindingAdapter.setText(this.priceWithDiscount, modelPriceCharSequence);
            // The color comes from safeUnbox, so a null model or a null priceColor sets color 0.
            this.priceWithDiscount.setTextColor(inverseModelPriceColorValue);
            ViewBindings.setViewVisible(this.priceWithDiscount, modelPriceVisible);
            TextViewBindingAdapter.setText(this.priceWithDiscountDescription, modelPriceLabelCharSequence);
            ViewBindings.setViewVisible(this.priceWithDiscountDescription, priceWithDiscountPriceDescriptionVisible);
            TextViewBindingAdapter.setText(this.priceWithDiscountLabel, modelPriceLabelCharSequence);
            ViewBindings.setViewVisible(this.priceWithDiscountLabel, modelPriceWithDiscountLabelVisible);
        }
        // This runs outside the mask check, so the included layout is refreshed even when only its
        // own bits changed.
        androidx.databinding.ViewDataBinding.executeBindingsOn(badge);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        badge.setLifecycleOwner(lifecycleOwner);
    }
}
