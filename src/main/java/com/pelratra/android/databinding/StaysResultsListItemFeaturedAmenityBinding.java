/*
 * Inflates or attaches search_stays_results_listitem_stay_featured_amenity and holds a
 * FeaturedAmenitiesItem under the property name model, so its accessors are setModel and getModel
 * rather than setViewModel. No views of the layout are kept as fields. The inflate overloads go
 * through ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind. The
 * shorter forms first supply DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.FeaturedAmenitiesItem;

public abstract class StaysResultsListItemFeaturedAmenityBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setModel stores an item, and getModel returns it as is.
     */
    protected FeaturedAmenitiesItem mModel;

    protected StaysResultsListItemFeaturedAmenityBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        // There are no view fields, so only the base constructor runs, with _localFieldCount
        // passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract: the concrete binding decides how the item reaches the views.
     */
    public abstract void setModel(@Nullable FeaturedAmenitiesItem model);

    public @Nullable FeaturedAmenitiesItem getModel() {
        return mModel;
    }

    public static StaysResultsListItemFeaturedAmenityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StaysResultsListItemFeaturedAmenityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root. With
        // false, root is used only for layout parameters.
        return ViewDataBinding.<StaysResultsListItemFeaturedAmenityBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_featured_amenity, root, attachToRoot, component);
    }

    public static StaysResultsListItemFeaturedAmenityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StaysResultsListItemFeaturedAmenityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached and with no parent, leaving the caller to place the view.
        return ViewDataBinding.<StaysResultsListItemFeaturedAmenityBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_featured_amenity, null, false, component);
    }

    public static StaysResultsListItemFeaturedAmenityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StaysResultsListItemFeaturedAmenityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from this layout, and the cast narrows ViewDataBinding's
        // return type.
        return (StaysResultsListItemFeaturedAmenityBinding)bind(component, view, R.layout.search_stays_results_listitem_stay_featured_amenity);
    }
}
