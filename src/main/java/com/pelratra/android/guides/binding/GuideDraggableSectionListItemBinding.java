/*
 * Abstract data-binding class for the guide_draggable_section_list_item layout. It holds final
 * references to the handle, note text and remove views plus the bound DraggableSectionItem, and
 * leaves setViewModel to a concrete subclass. The static inflate and bind methods create an
 * instance from the layout or attach one to an existing view. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which do the
 * work through ViewDataBinding.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.ui.reorder.items.DraggableSectionItem;

public abstract class GuideDraggableSectionListItemBinding extends ViewDataBinding {
    
    /**
     * Protected so a concrete setViewModel can store the item; getViewModel returns it, and it is
     * null until one is stored.
     */
    protected DraggableSectionItem mViewModel;
    
    public final ImageView handle;
    public final TextView noteText;
    public final ImageView remove;
    
    protected GuideDraggableSectionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView handle, TextView noteText, ImageView remove) {super(_bindingComponent, _root, _localFieldCount);
        this.handle = handle;
        this.noteText = noteText;
        this.remove = remove;
    }
    public abstract void setViewModel(DraggableSectionItem ViewModel);
    
    public DraggableSectionItem getViewModel() {
        return mViewModel;
    }
    
    
    public static GuideDraggableSectionListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static GuideDraggableSectionListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static GuideDraggableSectionListItemBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // No parent is given, so the layout root is not attached anywhere and gets no layout
        // params from a parent.
        return (GuideDraggableSectionListItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guide_draggable_section_list_item, null, false, _bindingComponent);
    }
    
        @Deprecated
    public static GuideDraggableSectionListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
            return (GuideDraggableSectionListItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guide_draggable_section_list_item, root, attachToRoot, _bindingComponent);
    }
    public static GuideDraggableSectionListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GuideDraggableSectionListItemBinding bind(View view, Object _bindingComponent) {
        // Casts the result of ViewDataBinding's protected bind for this layout id, so the view
        // must come from guide_draggable_section_list_item.
        return (GuideDraggableSectionListItemBinding)bind(_bindingComponent, view, com.pelratra.android.guides.GuideResources.GuideLayouts.guide_draggable_section_list_item);
    }
}
