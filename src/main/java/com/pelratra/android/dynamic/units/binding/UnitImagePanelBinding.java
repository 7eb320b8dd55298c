/*
 * Holds the eight views of the image panel layout and the ImagePanelUnit they display, with static
 * factories that inflate or bind the unit_image_panel layout. Factory overloads without a
 * component forward with DataBindingUtil's default component to the deprecated overloads. Those
 * pass the layout id to inflateInternal or bind and cast the result. Subclasses implement
 * setViewModel and hand the views to the constructor in a fixed parameter order.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.ImagePanelUnit;

/**
 * Base class for the auto generated data binding.
 */
public abstract class UnitImagePanelBinding extends ViewDataBinding {
    /**
     * Each view is final and assigned only by the constructor, in the parameter order that
     * subclasses must match.
     */
    @NonNull
    public final TextView cardDescription;
    @NonNull
    public final TextView cardTitle;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final CardView image;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView sectionSubtitle;
    @NonNull
    public final TextView sectionTitle;
    /**
     * Model last passed to setViewModel; getViewModel returns it and may return null.
     */
    protected ImagePanelUnit mViewModel;
    /**
     * Parameters run alphabetically by field name, so a subclass passes its views in that order
     * rather than in layout order.
     */
    protected UnitImagePanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cardDescription
        , TextView cardTitle
        , LinearLayout header
        , CardView image
        , ImageView imageView
        , TextView label
        , TextView sectionSubtitle
        , TextView sectionTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardDescription = cardDescription;
        this.cardTitle = cardTitle;
        this.header = header;
        this.image = image;
        this.imageView = imageView;
        this.label = label;
        this.sectionSubtitle = sectionSubtitle;
        this.sectionTitle = sectionTitle;
    }
    public abstract void setViewModel(@Nullable ImagePanelUnit ViewModel);

    @Nullable
    public ImagePanelUnit getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static UnitImagePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UnitImagePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UnitImagePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, leaving the caller to attach the returned root.
        return (UnitImagePanelBinding)inflateInternal(inflater, UnitResources.LayoutIds.unit_image_panel, null, false, component);
    }
    @NonNull
    @Deprecated
    public static UnitImagePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which layout is inflated, and the result is cast to
        // this type.
        return (UnitImagePanelBinding)inflateInternal(inflater, UnitResources.LayoutIds.unit_image_panel, root, attachToRoot, component);
    }
    @NonNull
    public static UnitImagePanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UnitImagePanelBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view against the panel layout id and casts the result to this type.
        return (UnitImagePanelBinding)bind(component, view, UnitResources.LayoutIds.unit_image_panel);
    }
}
