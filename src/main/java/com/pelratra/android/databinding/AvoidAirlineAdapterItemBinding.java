/*
 * Abstract binding for the avoid-airline list item layout. It holds the logo, name, divider and
 * plus-button views together with the AvoidAirlineItem they show. Its static factories either
 * inflate the layout or wrap a view that is already inflated. The short overloads pass the default
 * component on to the overloads that take one, and those hand the layout id to the data binding
 * library; a subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.airlines.AvoidAirlineItem;

public abstract class AvoidAirlineAdapterItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView airlineLogo;

    @NonNull
    public final TextView airlineName;

    @NonNull
    public final View divider1;

    @NonNull
    public final ImageView plusButton;


    /**
     * Null until the subclass's setViewModel stores an item here; getViewModel returns it as it
     * stands.
     */
    @Bindable
    protected AvoidAirlineItem mViewModel;

    /**
     * Only a subclass can call this; the four views passed in stay fixed for the binding's life.
     */
    protected AvoidAirlineAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView airlineLogo,
                            TextView airlineName, View divider1, ImageView plusButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airlineLogo = airlineLogo;
        this.airlineName = airlineName;
        this.divider1 = divider1;
        this.plusButton = plusButton;
    }

    public abstract void setViewModel(@Nullable AvoidAirlineItem item);

    @Nullable
    public AvoidAirlineItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AvoidAirlineAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
        // component has been registered there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AvoidAirlineAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AvoidAirlineAdapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static AvoidAirlineAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.avoid_airline_adapter_item, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static AvoidAirlineAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.avoid_airline_adapter_item, null, false, component);
    }

    @NonNull
    @Deprecated
    public static AvoidAirlineAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from the
        // avoid_airline_adapter_item layout.
        return (AvoidAirlineAdapterItemBinding)bind(component, view, R.layout.avoid_airline_adapter_item);
    }
}
