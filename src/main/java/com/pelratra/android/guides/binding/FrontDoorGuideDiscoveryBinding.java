/*
 * Typed holder for the front_door_guide_discovery layout; it exposes the description, root frame,
 * guides list, see-all and title views as final fields and keeps the bound
 * GuideDiscoveryViewModel. Callers get an instance from inflate, which builds the view tree, or
 * from bind, which wraps an already inflated root. Every overload ends in the component-taking
 * form and fills in DataBindingUtil's default component when none is given. A subclass supplies
 * setViewModel and the code that pushes model values into the views.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.discovery.GuideDiscoveryViewModel;

public abstract class FrontDoorGuideDiscoveryBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final FrameLayout guideDiscoveryRoot;
    @NonNull
    public final RecyclerView guidesList;
    @NonNull
    public final TextView seeAll;
    @NonNull
    public final TextView title;
    /**
     * Written by the subclass's setViewModel. It stays null until a model is set, and getViewModel
     * returns it as it is.
     */
    @Bindable
    protected GuideDiscoveryViewModel mViewModel;

    protected FrontDoorGuideDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView description, FrameLayout guideDiscoveryRoot, RecyclerView guidesList,
            TextView seeAll, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.guideDiscoveryRoot = guideDiscoveryRoot;
        this.guidesList = guidesList;
        this.seeAll = seeAll;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable GuideDiscoveryViewModel viewModel);

    @Nullable
    public GuideDiscoveryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FrontDoorGuideDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrontDoorGuideDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrontDoorGuideDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned tree is
        // left detached; with true, the tree is added to root.
        return ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.front_door_guide_discovery, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FrontDoorGuideDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the inflated root gets no parent layout parameters until the
        // caller adds it somewhere.
        return ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.front_door_guide_discovery, null, false, component);
    }

    public static FrontDoorGuideDiscoveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrontDoorGuideDiscoveryBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when view is the root of a front_door_guide_discovery layout,
        // because the lookup is keyed by that layout id.
        return (FrontDoorGuideDiscoveryBinding)bind(component, view, GuideResources.GuideLayouts.front_door_guide_discovery);
    }
}
