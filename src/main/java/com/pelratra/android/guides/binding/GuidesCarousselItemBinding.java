/*
 * Declares the title view reference and GuideCarousel slot for a carousel row, with static
 * factories that inflate or bind the guides_caroussel_item layout and cast the result to this
 * type. The concrete subclass maps the title view and supplies setViewModel.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.frontdoor.GuideCarousel;

public abstract class GuidesCarousselItemBinding extends ViewDataBinding {
    public final TextView title;
    /**
     * Last carousel passed to setViewModel; getViewModel returns it as is, and it is null until
     * one is set.
     */
    protected GuideCarousel mViewModel;

    protected GuidesCarousselItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setViewModel(GuideCarousel ViewModel);

    public GuideCarousel getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated factories delegate with DataBindingUtil.getDefaultComponent(), so callers
     * that need their own component must use the deprecated overloads.
     */
    public static GuidesCarousselItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidesCarousselItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (GuidesCarousselItemBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guides_caroussel_item, root, attachToRoot, component);
    }

    public static GuidesCarousselItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidesCarousselItemBinding inflate(LayoutInflater inflater, Object component) {
        return (GuidesCarousselItemBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guides_caroussel_item, null, false, component);
    }

    /**
     * Wraps an existing view inflated from guides_caroussel_item instead of inflating a new one.
     */
    public static GuidesCarousselItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidesCarousselItemBinding bind(View view, Object component) {
        return (GuidesCarousselItemBinding) bind(component, view, GuideResources.GuideLayouts.guides_caroussel_item);
    }
}
