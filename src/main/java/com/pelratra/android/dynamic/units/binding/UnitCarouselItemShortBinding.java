/*
 * Declares the binding type for the short carousel item layout. It holds @NonNull references to
 * the layout's views and to the included stars row binding, plus the view model slot. It also
 * offers static helpers that inflate the layout or attach to an existing view. Subclasses supply
 * setViewModel and the logic that writes values to the views.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract: the concrete subclass stores the view model, marks dirty flags and writes the views.
 */
public abstract class UnitCarouselItemShortBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected com.pelratra.android.f1.units.CarouselItemViewModel mViewModel;
    @NonNull
    public final android.widget.TextView badge1;
    @NonNull
    public final android.widget.TextView badge2;
    @NonNull
    public final androidx.cardview.widget.CardView image;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView label1;
    @NonNull
    public final android.widget.LinearLayout label1Row;
    @NonNull
    public final android.widget.TextView label2;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView price;
    @NonNull
    public final android.widget.ImageView saveIcon;
    @NonNull
    public final com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding starsContainer;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView strikeThroughPrice;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Receives views that a subclass has already located; _localFieldCount goes to the base class,
     * which sizes its field observers by it.
     */
    protected UnitCarouselItemShortBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.TextView badge1
        , @NonNull android.widget.TextView badge2
        , @NonNull androidx.cardview.widget.CardView image
        , @NonNull android.widget.ImageView imageView
        , @NonNull android.widget.TextView label1
        , @NonNull android.widget.LinearLayout label1Row
        , @NonNull android.widget.TextView label2
        , @NonNull com.pelratra.android.core.uicomponents.FitTextView price
        , @NonNull android.widget.ImageView saveIcon
        , @NonNull com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding starsContainer
        , @NonNull com.pelratra.android.core.uicomponents.FitTextView strikeThroughPrice
        , @NonNull android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge1 = badge1;
        this.badge2 = badge2;
        this.image = image;
        this.imageView = imageView;
        this.label1 = label1;
        this.label1Row = label1Row;
        this.label2 = label2;
        this.price = price;
        this.saveIcon = saveIcon;
        this.starsContainer = starsContainer;
        this.strikeThroughPrice = strikeThroughPrice;
        this.title = title;
    }

    //getters
    @Nullable
    public com.pelratra.android.f1.units.CarouselItemViewModel getViewModel() {
        // Returns what setViewModel last stored, or null if it was never called.
        return mViewModel;
    }
    //setters
    public abstract void setViewModel(@Nullable com.pelratra.android.f1.units.CarouselItemViewModel viewModel);
    @NonNull
    public static UnitCarouselItemShortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UnitCarouselItemShortBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UnitCarouselItemShortBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UnitCarouselItemShortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the unit_carousel_item_short layout and returns its binding. With attachToRoot
        // false, a non-null root only supplies layout params.
        return ViewDataBinding.<UnitCarouselItemShortBinding>inflateInternal(inflater, com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel_item_short, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static UnitCarouselItemShortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the view is created detached, and the layout params of its root element
        // are not applied.
        return ViewDataBinding.<UnitCarouselItemShortBinding>inflateInternal(inflater, com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel_item_short, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static UnitCarouselItemShortBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Casts the result to this type, so the view must come from the unit_carousel_item_short
        // layout.
        return (UnitCarouselItemShortBinding)ViewDataBinding.bind(bindingComponent, view, com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel_item_short);
    }
}
