/*
 * Holds typed references to the views of layout_hotel_deals_discount_promo_item, together with its
 * PriceCashBackViewModel. Those views are a nested HotelDiscountCouponBinding, a FlexboxLayout and
 * five text views. Static inflate and bind methods create or attach instances, and the short
 * overloads pass DataBindingUtil's default component on to the deprecated ones, which hand the
 * layout id to ViewDataBinding. setModel is abstract and getModel returns the stored mModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.PriceCashBackViewModel;

public abstract class HotelDealsDiscountPromoItemBinding extends ViewDataBinding {
    /**
     * This is a nested binding rather than a view, so the coupon's own views are reached through
     * badge.
     */
    @NonNull
    public final HotelDiscountCouponBinding badge;

    /**
     * Typed as FlexboxLayout from the flexbox library, not as a platform ViewGroup.
     */
    @NonNull
    public final FlexboxLayout badgeDealInfo;

    @NonNull
    public final TextView badgeInfoButton;

    @NonNull
    public final TextView badgeInfoText;

    @NonNull
    public final TextView priceWithDiscount;

    @NonNull
    public final TextView priceWithDiscountDescription;

    @NonNull
    public final TextView priceWithDiscountLabel;

    /**
     * Null until assigned, so getModel may return null.
     */
    protected PriceCashBackViewModel mModel;

    /**
     * ViewDataBinding receives the component, the root and the observable field count; all seven
     * view references are then stored unchanged.
     */
    protected HotelDealsDiscountPromoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HotelDiscountCouponBinding badge, FlexboxLayout badgeDealInfo,
            TextView badgeInfoButton, TextView badgeInfoText, TextView priceWithDiscount,
            TextView priceWithDiscountDescription, TextView priceWithDiscountLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.badgeDealInfo = badgeDealInfo;
        this.badgeInfoButton = badgeInfoButton;
        this.badgeInfoText = badgeInfoText;
        this.priceWithDiscount = priceWithDiscount;
        this.priceWithDiscountDescription = priceWithDiscountDescription;
        this.priceWithDiscountLabel = priceWithDiscountLabel;
    }

    /**
     * Abstract; what setting the model does to these views is up to the implementing subclass.
     * Null is accepted.
     */
    public abstract void setModel(@Nullable PriceCashBackViewModel model);

    @Nullable
    public PriceCashBackViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static HotelDealsDiscountPromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters for the item's root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelDealsDiscountPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelDealsDiscountPromoItemBinding bind(@NonNull View view) {
        // view must be the root of the promo item layout named in the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotelDealsDiscountPromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_hotel_deals_discount_promo_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static HotelDealsDiscountPromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument inflate with a null root and no attachment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_hotel_deals_discount_promo_item, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static HotelDealsDiscountPromoItemBinding bind(@NonNull View view, @NonNull Object component) {
        return (HotelDealsDiscountPromoItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_hotel_deals_discount_promo_item);
    }
}
