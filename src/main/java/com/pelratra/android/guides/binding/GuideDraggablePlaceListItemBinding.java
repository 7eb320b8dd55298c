/*
 * Declares the typed view references and view-model slot for the draggable place list row, plus
 * static factories that inflate or bind the guide_draggable_place_list_item layout. Subclasses
 * pass the mapped views into the constructor and implement setViewModel. The factories return
 * whichever binding the data binding runtime creates for that layout, cast to this type.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.reorder.items.DraggablePlaceItem;

public abstract class GuideDraggablePlaceListItemBinding extends ViewDataBinding {
    public final TextView description;
    public final ImageView handle;
    public final ImageView icon;
    public final ImageView image;
    public final ImageView remove;
    public final TextView title;
    /**
     * Holds the last value given to setViewModel; getViewModel returns it unchanged, and it is
     * null until one is set.
     */
    protected DraggablePlaceItem mViewModel;

    /**
     * Each view reference is final and assigned once here from the views the subclass found in the
     * inflated layout; _localFieldCount is the number of observable slots the subclass tracks.
     */
    protected GuideDraggablePlaceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView description, ImageView handle, ImageView icon
            , ImageView image, ImageView remove, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.handle = handle;
        this.icon = icon;
        this.image = image;
        this.remove = remove;
        this.title = title;
    }

    public abstract void setViewModel(DraggablePlaceItem ViewModel);

    public DraggablePlaceItem getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent and leaves the inflation to the four-argument
     * overload.
     */
    public static GuideDraggablePlaceListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideDraggablePlaceListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (GuideDraggablePlaceListItemBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guide_draggable_place_list_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row is not attached, and the root's layout_ attributes are
     * not turned into LayoutParams until it is added to a parent.
     */
    public static GuideDraggablePlaceListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideDraggablePlaceListItemBinding inflate(LayoutInflater inflater, Object component) {
        return (GuideDraggablePlaceListItemBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guide_draggable_place_list_item, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout rather than inflating a new one.
     */
    public static GuideDraggablePlaceListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideDraggablePlaceListItemBinding bind(View view, Object component) {
        return (GuideDraggablePlaceListItemBinding) bind(component, view, GuideResources.GuideLayouts.guide_draggable_place_list_item);
    }
}
