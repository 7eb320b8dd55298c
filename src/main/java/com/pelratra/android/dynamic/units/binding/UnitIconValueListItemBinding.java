/*
 * Holds the three views of the icon-and-value row and the IconValueUnit shown in them, and offers
 * static factories that inflate or bind the unit_icon_value_list_item layout. Overloads without a
 * component fill in DataBindingUtil's default component and forward to the ones that take one.
 * Those call inflateInternal or bind with that layout id and cast the result. Subclasses implement
 * setViewModel and supply the views.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.IconValueUnit;

/**
 * Base class for the auto generated data binding.
 */
public abstract class UnitIconValueListItemBinding extends ViewDataBinding {
    /**
     * Each view reference is final and set once in the constructor, so it cannot be repointed
     * after binding.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView value;
    @NonNull
    public final ImageView valueIcon;
    /**
     * Last model given to setViewModel and returned by getViewModel; it is null until one is set.
     */
    protected IconValueUnit mViewModel;
    protected UnitIconValueListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView value
        , ImageView valueIcon
    ) {
        // _localFieldCount tells the base binding how many observable fields to track; the shown
        // subclass passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.value = value;
        this.valueIcon = valueIcon;
    }
    public abstract void setViewModel(@Nullable IconValueUnit ViewModel);

    @Nullable
    public IconValueUnit getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static UnitIconValueListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UnitIconValueListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UnitIconValueListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a hierarchy.
        return (UnitIconValueListItemBinding)inflateInternal(inflater, UnitResources.LayoutIds.unit_icon_value_list_item, null, false, component);
    }
    @NonNull
    @Deprecated
    public static UnitIconValueListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (UnitIconValueListItemBinding)inflateInternal(inflater, UnitResources.LayoutIds.unit_icon_value_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static UnitIconValueListItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from the row layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UnitIconValueListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (UnitIconValueListItemBinding)bind(component, view, UnitResources.LayoutIds.unit_icon_value_list_item);
    }
}
