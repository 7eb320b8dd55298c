/*
 * Declares the view reference and factory methods for the guide_reordering_section_list_item
 * layout. It holds a single noteText TextView, with a ReorderingSectionItem as its one variable. A
 * concrete subclass passes the view through the protected constructor and implements setViewModel.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout
 * id, using DataBindingUtil's default component unless one is given.
 */
package com.pelratra.android.guides.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.ui.reorder.items.ReorderingSectionItem;

public abstract class GuideReorderingSectionListItemBinding extends ViewDataBinding {
    public final android.widget.TextView noteText;
    /**
     * Set by the subclass's setViewModel and returned by getViewModel; null until an item is set.
     */
    protected ReorderingSectionItem mViewModel;

    protected GuideReorderingSectionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView noteText
    ) {
        // _localFieldCount is forwarded unchanged as the number of observed-field slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.noteText = noteText;
    }
    public abstract void setViewModel(com.pelratra.android.guides.ui.reorder.items.ReorderingSectionItem ViewModel);

    public com.pelratra.android.guides.ui.reorder.items.ReorderingSectionItem getViewModel() {
        return mViewModel;
    }

    public static GuideReorderingSectionListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached: null parent, attachToRoot false.
     */
    public static GuideReorderingSectionListItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GuideReorderingSectionListItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GuideReorderingSectionListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while the binding for guide_reordering_section_list_item is this
        // class.
        return (GuideReorderingSectionListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guide_reordering_section_list_item, root, attachToRoot, component);
    }
    @Deprecated
    public static GuideReorderingSectionListItemBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (GuideReorderingSectionListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guide_reordering_section_list_item, null, false, component);
    }
    @Deprecated
    public static GuideReorderingSectionListItemBinding bind(android.view.View view, Object component) {
        // Binds an already inflated view against the same layout id.
        return (GuideReorderingSectionListItemBinding)bind(component, view, com.pelratra.android.guides.GuideResources.GuideLayouts.guide_reordering_section_list_item);
    }
}
