/*
 * Abstract binding for the guides_loading_shimmering_carousel layout. It holds the layout's title
 * view and a ShimmeringLoadingItem, and a concrete subclass must supply setViewModel. The static
 * inflate and bind methods either inflate that layout or bind an existing view of it. Each
 * overload without a component argument forwards to its counterpart with
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources.GuideLayouts;
import com.pelratra.android.guides.ui.frontdoor.ShimmeringLoadingItem;

public abstract class LoadingShimmerCarouselBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    /**
     * Written only by a subclass's setViewModel, so getViewModel returns null until a view model
     * has been set.
     */
    protected ShimmeringLoadingItem mViewModel;

    protected LoadingShimmerCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
                TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setViewModel(@Nullable ShimmeringLoadingItem viewModel);

    @Nullable
    public ShimmeringLoadingItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LoadingShimmerCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingShimmerCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingShimmerCarouselBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingShimmerCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout resource producing a binding of this type; passing
        // attachToRoot true adds the inflated view to root.
        return (LoadingShimmerCarouselBinding) ViewDataBinding.inflateInternal(inflater, GuideLayouts.guides_loading_shimmering_carousel, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LoadingShimmerCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return (LoadingShimmerCarouselBinding) ViewDataBinding.inflateInternal(inflater, GuideLayouts.guides_loading_shimmering_carousel, null, false, component);
    }

    @NonNull
    @Deprecated
    public static LoadingShimmerCarouselBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoadingShimmerCarouselBinding)bind(component, view, GuideLayouts.guides_loading_shimmering_carousel);
    }
}
