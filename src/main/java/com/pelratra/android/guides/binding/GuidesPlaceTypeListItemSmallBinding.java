/*
 * Declares the binding for a small place-type list item, exposing its icon and label views and
 * holding a PlaceTypeItemViewModel that subclasses set through setViewModel. Every static bind and
 * inflate overload ends in a two-argument form that names guides_place_type_list_item_small and
 * casts the result to this type. The default DataBindingComponent is used when none is passed.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.entries.places.edit.PlaceTypeItemViewModel;

public abstract class GuidesPlaceTypeListItemSmallBinding extends ViewDataBinding {

    public final ImageView icon;
    public final FitTextView label;
    protected PlaceTypeItemViewModel mViewModel;

    /**
     * The icon and label are mapped by the subclass. localFieldCount tells the base class how many
     * observable slots it will use.
     */
    protected GuidesPlaceTypeListItemSmallBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, FitTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static GuidesPlaceTypeListItemSmallBinding bind(@NonNull View root) {
        // A null default component is passed through unchanged when none has been configured.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuidesPlaceTypeListItemSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the value in mViewModel, which getViewModel returns.
     */
    public abstract void setViewModel(@Nullable PlaceTypeItemViewModel ViewModel);

    @Nullable
    public PlaceTypeItemViewModel getViewModel() {
        return this.mViewModel;
    }
    
    @Deprecated
    @NonNull
    public static GuidesPlaceTypeListItemSmallBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout. A view from another layout fails the
        // cast.
        return (GuidesPlaceTypeListItemSmallBinding)bind(bindingComponent, root, GuideResources.GuideLayouts.guides_place_type_list_item_small);
    }

    @Deprecated
    @NonNull
    public static GuidesPlaceTypeListItemSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the item to root. With false, root only lends layout parameters.
        return (GuidesPlaceTypeListItemSmallBinding)inflateInternal(inflater, GuideResources.GuideLayouts.guides_place_type_list_item_small, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GuidesPlaceTypeListItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuidesPlaceTypeListItemSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attachment.
        return (GuidesPlaceTypeListItemSmallBinding)inflateInternal(inflater, GuideResources.GuideLayouts.guides_place_type_list_item_small, null, false, bindingComponent);
    }
}
