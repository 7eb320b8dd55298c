/*
 * Declares the view references and GuideDetailsViewModel slot for the guide details footer, which
 * holds an edit button, a tag label, two RecyclerViews and a divider. It also provides static
 * factories that inflate or bind the guides_details_footer layout. A subclass maps the views,
 * passes them to the constructor and implements setModel.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.details.place.GuideDetailsViewModel;

public abstract class GuidesDetailsFooterBinding extends ViewDataBinding {
    public final Button editGuideButton;
    public final TextView guideTags;
    public final RecyclerView guidesCarousel;
    public final RecyclerView tagList;
    public final View topDivider;
    /**
     * Last model given to setModel, returned unchanged by getModel; it is null until one is set.
     */
    protected GuideDetailsViewModel mModel;

    /**
     * Views are assigned once here and never replaced; _localFieldCount tells the base class how
     * many observable slots the subclass uses.
     */
    protected GuidesDetailsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button editGuideButton, TextView guideTags, RecyclerView guidesCarousel
            , RecyclerView tagList, View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editGuideButton = editGuideButton;
        this.guideTags = guideTags;
        this.guidesCarousel = guidesCarousel;
        this.tagList = tagList;
        this.topDivider = topDivider;
    }

    public abstract void setModel(GuideDetailsViewModel Model);

    public GuideDetailsViewModel getModel() {
        return mModel;
    }

    /**
     * Delegates to the four-argument overload with the default DataBindingComponent.
     */
    public static GuidesDetailsFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidesDetailsFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (GuidesDetailsFooterBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guides_details_footer, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, leaving the caller to add the footer to
     * its container.
     */
    public static GuidesDetailsFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidesDetailsFooterBinding inflate(LayoutInflater inflater, Object component) {
        return (GuidesDetailsFooterBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guides_details_footer, null, false, component);
    }

    /**
     * Binds a view already inflated from guides_details_footer, using the default component.
     */
    public static GuidesDetailsFooterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidesDetailsFooterBinding bind(View view, Object component) {
        return (GuidesDetailsFooterBinding) bind(component, view, GuideResources.GuideLayouts.guides_details_footer);
    }
}
