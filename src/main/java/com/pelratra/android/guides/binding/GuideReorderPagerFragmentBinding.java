/*
 * Typed holder for the guide_reorder_pager_fragment layout; it exposes the close icon, error view,
 * loading view, pager, start-guide button and tabs as final fields, plus the bound
 * GuideReorderViewModel. inflate builds the tree and bind wraps an existing root, and both funnel
 * into their component-taking overloads with DataBindingUtil's default component.
 * GuideReorderPagerFragmentBindingImpl implements setViewModel, observes the model's LiveData and
 * drives the visibility, label and click handling of these views.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.uicomponents.KayakViewPager;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.reorder.GuideReorderViewModel;

public abstract class GuideReorderPagerFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final EmptyExplanationLayout error;
    @NonNull
    public final LoadingLayout loadingView;
    @NonNull
    public final KayakViewPager pager;
    @NonNull
    public final Button startGuideButton;
    @NonNull
    public final TabLayout tabs;
    /**
     * Kept here so getViewModel works on the base type. The implementation assigns it in
     * setViewModel, and its click callbacks read it at click time, so a null value makes clicks do
     * nothing.
     */
    @Bindable
    protected GuideReorderViewModel mViewModel;

    protected GuideReorderPagerFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView close, EmptyExplanationLayout error,
            LoadingLayout loadingView, KayakViewPager pager, Button startGuideButton,
            TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.error = error;
        this.loadingView = loadingView;
        this.pager = pager;
        this.startGuideButton = startGuideButton;
        this.tabs = tabs;
    }

    /**
     * Implementations also mark the binding dirty and request a rebind, so the views take the new
     * model's values on the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable GuideReorderViewModel viewModel);

    @Nullable
    public GuideReorderViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GuideReorderPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideReorderPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GuideReorderPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root; when it is false, root
        // only contributes layout parameters.
        return ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guide_reorder_pager_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static GuideReorderPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guide_reorder_pager_fragment, null, false, component);
    }

    public static GuideReorderPagerFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideReorderPagerFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Works only on a root view inflated from guide_reorder_pager_fragment; the cast relies on
        // the lookup by that layout id.
        return (GuideReorderPagerFragmentBinding)bind(component, view, GuideResources.GuideLayouts.guide_reorder_pager_fragment);
    }
}
