/*
 * Gives typed access to the views of the guide detail map layout and to its GuideMapViewModel
 * variable, for a concrete subclass to bind. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the guides_detail_map_fragment
 * layout id. Each uses the default DataBindingComponent unless one is passed in. Callers build the
 * binding through these factories, then call setModel so the subclass can push the view model's
 * state into the views.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.details.place.GuideMapViewModel;

public abstract class GuideDetailMapBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout guideDetailMapContainer;
    @NonNull
    public final RecyclerView guideDetailMapList;
    @NonNull
    public final RecyclerView guideDetailsMapFilter;
    @NonNull
    public final TextView roadTripPOIFilter;
    @NonNull
    public final R9Toolbar toolbar;

    /**
     * Holds the view model given to setModel. The abstract setModel leaves storing it to the
     * subclass, so getModel returns null until a subclass implementation has run.
     */
    protected GuideMapViewModel mModel;

    /**
     * Receives views the subclass has already located in the inflated hierarchy. _localFieldCount
     * tells ViewDataBinding how many observable fields the subclass will register.
     */
    protected GuideDetailMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout guideDetailMapContainer, RecyclerView guideDetailMapList,
                                    RecyclerView guideDetailsMapFilter, TextView roadTripPOIFilter, R9Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideDetailMapContainer = guideDetailMapContainer;
        this.guideDetailMapList = guideDetailMapList;
        this.guideDetailsMapFilter = guideDetailsMapFilter;
        this.roadTripPOIFilter = roadTripPOIFilter;
        this.toolbar = toolbar;
    }

    public abstract void setModel(@Nullable GuideMapViewModel model);

    @Nullable
    public GuideMapViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static GuideDetailMapBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so the result
        // matches inflating through DataBindingUtil with no component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, leaving the caller to add the returned
        // root view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideDetailMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideDetailMapBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<GuideDetailMapBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_map_fragment, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static GuideDetailMapBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object bindingComponent) {
        return ViewDataBinding.<GuideDetailMapBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_map_fragment, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static GuideDetailMapBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (GuideDetailMapBinding) ViewDataBinding.bind(bindingComponent, view, GuideResources.GuideLayouts.guides_detail_map_fragment);
    }

}
