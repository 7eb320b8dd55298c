/*
 * Declares the typed binding for the hotel_stars_row_black layout around a StarRatingDisplay view
 * model, which subclasses store and apply through setViewModel. The static inflate and bind
 * overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated overloads, which build the binding from the layout id and cast it to this type.
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.appbase.ui.StarRatingDisplay;

public abstract class HotelStarsRowBinding extends ViewDataBinding {
    /**
     * Filled by the subclass's setViewModel; getViewModel returns it and returns null until the
     * first call.
     */
    protected StarRatingDisplay mViewModel;

    protected HotelStarsRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(StarRatingDisplay viewModel);

    public StarRatingDisplay getViewModel() {
        return mViewModel;
    }

    public static HotelStarsRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated row to root, while false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HotelStarsRowBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller adds the returned row to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HotelStarsRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotelStarsRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (HotelStarsRowBinding)ViewDataBinding.inflateInternal(inflater, AppResources.AppLayouts.hotel_stars_row_black, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static HotelStarsRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (HotelStarsRowBinding)ViewDataBinding.inflateInternal(inflater, AppResources.AppLayouts.hotel_stars_row_black, null, false, bindingComponent);
    }
    @Deprecated
    public static HotelStarsRowBinding bind(View view, Object bindingComponent) {
        // The layout id selects the binding built for the view, and the cast fails if that id maps
        // to another binding class.
        return (HotelStarsRowBinding)bind(bindingComponent, view, AppResources.AppLayouts.hotel_stars_row_black);
    }
}
