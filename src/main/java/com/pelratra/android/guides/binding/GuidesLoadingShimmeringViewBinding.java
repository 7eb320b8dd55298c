/*
 * Typed holder for the guides_loading_shimmering_view layout. Its only exposed view is a
 * ShimmerLoadingView, and it keeps a ShimmeringLoadingItem as its bound viewModel. The inflate and
 * bind overloads all funnel into the component-taking forms, passing DataBindingUtil's default
 * component when the caller gives none. A subclass implements setViewModel.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.frontdoor.ShimmeringLoadingItem;

public abstract class GuidesLoadingShimmeringViewBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerLoadingView shimmerLoading;
    /**
     * Null until the subclass's setViewModel stores an item; getViewModel returns it unchanged.
     */
    @Bindable
    protected ShimmeringLoadingItem mViewModel;

    protected GuidesLoadingShimmeringViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ShimmerLoadingView shimmerLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLoading = shimmerLoading;
    }

    public abstract void setViewModel(@Nullable ShimmeringLoadingItem viewModel);

    @Nullable
    public ShimmeringLoadingItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GuidesLoadingShimmeringViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuidesLoadingShimmeringViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GuidesLoadingShimmeringViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot chooses between adding the inflated tree to root and using root only for
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guides_loading_shimmering_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static GuidesLoadingShimmeringViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root and supplies its
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guides_loading_shimmering_view, null, false, component);
    }

    public static GuidesLoadingShimmeringViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidesLoadingShimmeringViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of a guides_loading_shimmering_view layout for the lookup by
        // that id to yield this type.
        return (GuidesLoadingShimmeringViewBinding)bind(component, view, GuideResources.GuideLayouts.guides_loading_shimmering_view);
    }
}
