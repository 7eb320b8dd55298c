/*
 * Holds the views of a hotel deal room row, covering name, logo, prices with a strike-through and
 * a cash-back amount, several badge texts, and containers for badges and promotions, plus a
 * bindable HotelDealRoomViewModel. One field, discountCouponBadge, is the binding of an included
 * layout rather than a view, so its own views are reached through it. Every bind and inflate
 * overload targets layout_hotel_deals_room and casts the result to this type. The concrete
 * subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelDealRoomViewModel;

public abstract class LayoutHotelDealsRoomBinding extends ViewDataBinding {
    /**
     * Container for the badge views; other constraints can refer to it as a single block.
     */
    @NonNull
    public final ConstraintLayout badges;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final FrameLayout cashBackBlock;
    /**
     * The binding of an included layout, not a View; its root and children are reached through
     * this object.
     */
    @NonNull
    public final HotelDiscountCouponBinding discountCouponBadge;
    @NonNull
    public final FrameLayout discountPromosBlock;
    @NonNull
    public final View divider;
    /**
     * FitTextView is this app's own text view class, used here for the freebies and cash-back
     * price texts.
     */
    @NonNull
    public final FitTextView freebies;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final FrameLayout logoContainer;
    @NonNull
    public final TextView memberRateBadge;
    @NonNull
    public final TextView mobileBadge;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;
    @NonNull
    public final FitTextView priceCashBack;
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final TextView privateDealLabel;
    @NonNull
    public final ConstraintLayout stayDetails;
    @NonNull
    public final ConstraintLayout stayPriceDetails;
    @NonNull
    public final TextView strikeThroughPrice;
    /**
     * Stays null until the concrete subclass's setViewModel stores a value.
     */
    @Bindable
    protected HotelDealRoomViewModel mViewModel;

    /**
     * Receives nineteen mapped views and the included binding, and assigns each of them once to a
     * final field.
     */
    protected LayoutHotelDealsRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout badges, Barrier barrier, FrameLayout cashBackBlock, HotelDiscountCouponBinding discountCouponBadge, FrameLayout discountPromosBlock, View divider, FitTextView freebies, ImageView logo, FrameLayout logoContainer, TextView memberRateBadge, TextView mobileBadge, TextView name, TextView price, FitTextView priceCashBack, TextView priceLabel, TextView privateDealLabel, ConstraintLayout stayDetails, ConstraintLayout stayPriceDetails, TextView strikeThroughPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badges = badges;
        this.barrier = barrier;
        this.cashBackBlock = cashBackBlock;
        this.discountCouponBadge = discountCouponBadge;
        this.discountPromosBlock = discountPromosBlock;
        this.divider = divider;
        this.freebies = freebies;
        this.logo = logo;
        this.logoContainer = logoContainer;
        this.memberRateBadge = memberRateBadge;
        this.mobileBadge = mobileBadge;
        this.name = name;
        this.price = price;
        this.priceCashBack = priceCashBack;
        this.priceLabel = priceLabel;
        this.privateDealLabel = privateDealLabel;
        this.stayDetails = stayDetails;
        this.stayPriceDetails = stayPriceDetails;
        this.strikeThroughPrice = strikeThroughPrice;
    }

    public static LayoutHotelDealsRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHotelDealsRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from layout_hotel_deals_room.
        return (LayoutHotelDealsRoomBinding)bind(component, view, R.layout.layout_hotel_deals_room);
    }

    public static LayoutHotelDealsRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHotelDealsRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHotelDealsRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed and attachToRoot is false, so the caller attaches the returned root.
        return (LayoutHotelDealsRoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_hotel_deals_room, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LayoutHotelDealsRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the root to the parent; false keeps the parent for layout params
        // only.
        return (LayoutHotelDealsRoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_hotel_deals_room, root, attachToRoot, component);
    }

    /**
     * Declared here, implemented by the layout's concrete binding; null is accepted per the
     * annotation.
     */
    public abstract void setViewModel(@Nullable HotelDealRoomViewModel arg0);

    @Nullable
    public HotelDealRoomViewModel getViewModel() {
        return this.mViewModel;
    }
}
