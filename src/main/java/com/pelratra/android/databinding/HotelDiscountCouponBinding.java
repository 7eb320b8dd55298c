/*
 * Gives typed access to the layout_hotel_discount_coupon views, a LinearLayout container holding a
 * discount text, an icon and a deal text, and holds an optional DiscountCouponBadge. Unlike most
 * bindings here, the variable is named model, so the accessors are setModel and getModel. Every
 * factory ends in ViewDataBinding with R.layout.layout_hotel_discount_coupon. The non-deprecated
 * overloads take DataBindingUtil's default component, and the deprecated ones accept a
 * caller-supplied component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.DiscountCouponBadge;

public abstract class HotelDiscountCouponBinding extends ViewDataBinding {

    @NonNull
    public final TextView badgeDealDiscount;

    @NonNull
    public final ImageView badgeDealIcon;

    @NonNull
    public final TextView badgeDealText;

    @NonNull
    public final LinearLayout discountCoupon;

    /**
     * Protected so a subclass's setModel can assign it; getModel returns it, null before any
     * assignment.
     */
    @Nullable
    protected DiscountCouponBadge mModel;

    /**
     * badgeDealDiscount and badgeDealText are both TextView, so their order in this positional
     * list must match the caller's or the texts land in the wrong views.
     */
    protected HotelDiscountCouponBinding(Object bindingComponent, View root, int localFieldCount, TextView badgeDealDiscount, ImageView badgeDealIcon, TextView badgeDealText, LinearLayout discountCoupon) {
        super(bindingComponent, root, localFieldCount);
        this.badgeDealDiscount = badgeDealDiscount;
        this.badgeDealIcon = badgeDealIcon;
        this.badgeDealText = badgeDealText;
        this.discountCoupon = discountCoupon;
    }

    public abstract void setModel(@Nullable DiscountCouponBadge model);

    @Nullable
    public DiscountCouponBadge getModel() {
        return this.mModel;
    }

    @NonNull
    public static HotelDiscountCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelDiscountCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout id resolves to another binding type.
        return (HotelDiscountCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_hotel_discount_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static HotelDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelDiscountCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HotelDiscountCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_hotel_discount_coupon, null, false, component);
    }

    @Nullable
    public static HotelDiscountCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static HotelDiscountCouponBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotelDiscountCouponBinding) ViewDataBinding.bind(component, view, R.layout.layout_hotel_discount_coupon);
    }
}
