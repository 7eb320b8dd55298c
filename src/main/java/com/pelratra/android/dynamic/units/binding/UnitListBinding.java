/*
 * Holds the five text and header views of the list unit layout and the ListUnit shown in them,
 * plus static factories that inflate or bind the unit_list layout. Overloads lacking a component
 * forward with DataBindingUtil's default component to the deprecated variants. Those call
 * inflateInternal or bind with that layout id and cast the result.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.ListUnit;

/**
 * Base class for the auto generated data binding.
 */
public abstract class UnitListBinding extends ViewDataBinding {
    /**
     * Each view is final and assigned only by the constructor, whose parameters run alphabetically
     * by field name.
     */
    @NonNull
    public final TextView description;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView link;
    @NonNull
    public final TextView title;
    /**
     * Holds the model last given to setViewModel; getViewModel returns it, and it is null before
     * any is set.
     */
    protected ListUnit mViewModel;
    protected UnitListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView description
        , LinearLayout header
        , TextView label
        , TextView link
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.header = header;
        this.label = label;
        this.link = link;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable ListUnit ViewModel);

    @Nullable
    public ListUnit getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static UnitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, the same one the other component-less
        // overloads use.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UnitListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UnitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds the returned root view itself.
        return (UnitListBinding)inflateInternal(inflater, UnitResources.LayoutIds.unit_list, null, false, component);
    }
    @NonNull
    @Deprecated
    public static UnitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (UnitListBinding)inflateInternal(inflater, UnitResources.LayoutIds.unit_list, root, attachToRoot, component);
    }
    @NonNull
    public static UnitListBinding bind(@NonNull View view) {
        // Binds a view already inflated from unit_list, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UnitListBinding bind(@NonNull View view, @Nullable Object component) {
        return (UnitListBinding)bind(component, view, UnitResources.LayoutIds.unit_list);
    }
}
