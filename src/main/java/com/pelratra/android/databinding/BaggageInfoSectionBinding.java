/*
 * Abstract binding for the baggage_info_section layout that holds a FlightBaggageViewModel in
 * mModel and offers static ways to get an instance. The inflate and bind overloads without a
 * component argument fetch DataBindingUtil's default component and hand it to the deprecated
 * overloads. Those overloads do the work through inflateInternal or bind with the layout id, so
 * every path ends at the same layout.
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
import com.pelratra.android.streamingsearch.results.details.flight.FlightBaggageViewModel;

public abstract class BaggageInfoSectionBinding extends ViewDataBinding {

    /**
     * getModel just returns this field, so it reads null until a subclass assigns it.
     */
    protected FlightBaggageViewModel mModel;

    protected BaggageInfoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(@Nullable FlightBaggageViewModel model);

    @Nullable
    public FlightBaggageViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static BaggageInfoSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaggageInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaggageInfoSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The layout id decides which concrete binding inflateInternal builds; the generic type
        // only fixes the return type.
        return ViewDataBinding.<BaggageInfoSectionBinding>inflateInternal(inflater, R.layout.baggage_info_section, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    @Deprecated
    public static BaggageInfoSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // With a null parent and attachToRoot false, the inflated view comes back detached, and
        // the caller adds it to a hierarchy.
        return ViewDataBinding.<BaggageInfoSectionBinding>inflateInternal(inflater, R.layout.baggage_info_section, null, false, dataBindingComponent);
    }
    public static BaggageInfoSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaggageInfoSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from baggage_info_section, since bind looks up the
        // binding class by that layout id.
        return (BaggageInfoSectionBinding)bind(component, view, R.layout.baggage_info_section);
    }
}
