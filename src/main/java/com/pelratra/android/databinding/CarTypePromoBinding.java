/*
 * Holds the carousel RecyclerView and three text views of the front_door_by_car_type_promo layout,
 * together with the CarTypeCarouselViewModel bound to them. Instances come from the static inflate
 * and bind methods. The short overloads add DataBindingUtil's default component and defer to the
 * deprecated ones, which pass the layout id to ViewDataBinding. The model is set through the
 * abstract setModel and read back through getModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.CarTypeCarouselViewModel;

public abstract class CarTypePromoBinding extends ViewDataBinding {

    /**
     * Null until a model is assigned; getModel returns it as is.
     */
    protected CarTypeCarouselViewModel mModel;
    /**
     * No adapter is set by this class, so the carousel shows items only once one is attached to
     * it.
     */
    @NonNull
    public final RecyclerView carousel;
    @NonNull
    public final TextView datesTime;
    @NonNull
    public final TextView seeAll;
    @NonNull
    public final TextView title;

    /**
     * The four views are stored as passed; the component, root and observable field count go to
     * ViewDataBinding.
     */
    protected CarTypePromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RecyclerView carousel, TextView datesTime, TextView seeAll, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carousel = carousel;
        this.datesTime = datesTime;
        this.seeAll = seeAll;
        this.title = title;
    }

    public abstract void setModel(@Nullable CarTypeCarouselViewModel model);

    @Nullable
    public CarTypeCarouselViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static CarTypePromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters for the inflated root
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarTypePromoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarTypePromoBinding bind(@NonNull View view) {
        // The view must already come from front_door_by_car_type_promo, the layout id passed in
        // the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarTypePromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CarTypePromoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.front_door_by_car_type_promo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CarTypePromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument inflate with no parent and no attachment.
        return (CarTypePromoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.front_door_by_car_type_promo, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CarTypePromoBinding bind(@NonNull View view, @NonNull Object component) {
        return (CarTypePromoBinding)ViewDataBinding.bind(component, view, R.layout.front_door_by_car_type_promo);
    }
}
