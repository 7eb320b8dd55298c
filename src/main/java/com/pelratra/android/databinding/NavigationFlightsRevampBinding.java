/*
 * Gives typed access to three views of the flight providers navigation header, a title, a
 * container and a top spacer, through Android data binding. It has no model variable, so callers
 * set the view content directly. The static factories inflate or bind the same layout, and the
 * short overloads add the default binding component from DataBindingUtil.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;

public abstract class NavigationFlightsRevampBinding extends ViewDataBinding {

    @NonNull
    public final FitTextView navigationTitle;
    @NonNull
    public final LinearLayout navigcationContainer;
    /**
     * Held as a plain View, giving only View methods without a cast.
     */
    @NonNull
    public final View topSpace;

    /**
     * Only stores the three views in the order title, container, spacer; with no model there is
     * nothing else to set up.
     */
    protected NavigationFlightsRevampBinding(Object _bindingComponent, View _root, int _localFieldCount, FitTextView navigationTitle, LinearLayout navigcationContainer, View topSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationTitle = navigationTitle;
        this.navigcationContainer = navigcationContainer;
        this.topSpace = topSpace;
    }

    public static NavigationFlightsRevampBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot with the default component; with attachToRoot true the
        // root view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NavigationFlightsRevampBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the view to a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavigationFlightsRevampBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        // Both deprecated inflate forms pass the same layout id to inflateInternal; only the
        // parent and attach arguments differ.
        return ViewDataBinding.<NavigationFlightsRevampBinding>inflateInternal(inflater, R.layout.streamingsearch_details_providers_v2_navigation_flights_revamp, null, false, bindingComponent);
    }

    @Deprecated
    public static NavigationFlightsRevampBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<NavigationFlightsRevampBinding>inflateInternal(inflater, R.layout.streamingsearch_details_providers_v2_navigation_flights_revamp, root, attachToRoot, bindingComponent);
    }

    public static NavigationFlightsRevampBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavigationFlightsRevampBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an already inflated view of this layout instead of inflating a new one.
        return (NavigationFlightsRevampBinding)bind(bindingComponent, view, R.layout.streamingsearch_details_providers_v2_navigation_flights_revamp);
    }
}
