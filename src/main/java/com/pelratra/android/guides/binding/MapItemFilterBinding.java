/*
 * Abstract binding for the guides_detail_map_item_filter layout. It carries a GuideFilterItem
 * model, and a concrete subclass such as MapFilterCheckBinding supplies its setter. The static
 * inflate and bind overloads either inflate that layout or bind an existing view of it. Those
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources.GuideLayouts;
import com.pelratra.android.guides.ui.details.place.GuideMapViewModel.GuideFilterItem;

public abstract class MapItemFilterBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setModel, so getModel returns null until a model has been given.
     */
    protected GuideFilterItem mModel;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; MapFilterCheckBinding
     * passes 1 for its selectedState LiveData.
     */
    protected MapItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable GuideFilterItem model);

    @Nullable
    public GuideFilterItem getModel() {
        return mModel;
    }

    @NonNull
    public static MapItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MapItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MapItemFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout resource producing a binding of this type.
        return (MapItemFilterBinding) ViewDataBinding.inflateInternal(inflater, GuideLayouts.guides_detail_map_item_filter, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MapItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return (MapItemFilterBinding) ViewDataBinding.inflateInternal(inflater, GuideLayouts.guides_detail_map_item_filter, null, false, component);
    }

    @NonNull
    @Deprecated
    public static MapItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
        return (MapItemFilterBinding)bind(component, view, GuideLayouts.guides_detail_map_item_filter);
    }
}
