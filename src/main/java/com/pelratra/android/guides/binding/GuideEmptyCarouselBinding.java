/*
 * Gives typed access to the guide_empty_carousel layout and its GuideListEmptyCarouselViewModel
 * variable, while a subclass implements setViewModel and does the binding. The static inflate and
 * bind methods build a binding or attach one to an existing view, and each overload without a
 * component argument passes the default data binding component.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.R;
import com.pelratra.android.guides.ui.frontdoor.GuideListEmptyCarouselViewModel;

public abstract class GuideEmptyCarouselBinding extends ViewDataBinding {
    /**
     * Written by the subclass in setViewModel and returned as is by getViewModel; it stays null
     * until a model is given.
     */
    protected GuideListEmptyCarouselViewModel mViewModel;

    protected GuideEmptyCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(GuideListEmptyCarouselViewModel viewModel);

    public GuideListEmptyCarouselViewModel getViewModel() {
        return mViewModel;
    }

    public static GuideEmptyCarouselBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GuideEmptyCarouselBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideEmptyCarouselBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (GuideEmptyCarouselBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guide_empty_carousel, null, false, bindingComponent);
    }

    @Deprecated
    public static GuideEmptyCarouselBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (GuideEmptyCarouselBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guide_empty_carousel, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static GuideEmptyCarouselBinding bind(View view, Object bindingComponent) {
        // The cast relies on the view having been inflated from guide_empty_carousel.
        return (GuideEmptyCarouselBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.guide_empty_carousel);
    }

    public static GuideEmptyCarouselBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
