/*
 * Declares the view references and factory methods for the guides_detail_section_item_place
 * layout, with an EditablePlace as its one variable. The views are a category icon text, a
 * description, a name, and an image inside a CardView container. A concrete subclass supplies them
 * through the protected constructor and implements setModel. The inflate and bind overloads
 * without a component pass DataBindingUtil's default one to the overloads that take it. Those in
 * turn call ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.pelratra.android.guides.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.ui.details.place.EditablePlace;

public abstract class GuidePlaceItemBinding extends ViewDataBinding {
    public final android.widget.TextView categoryIcon;
    public final android.widget.TextView guidePlaceItemDescription;
    public final android.widget.ImageView guidePlaceItemImage;
    public final androidx.cardview.widget.CardView guidePlaceItemImageContainer;
    public final android.widget.TextView guidePlaceItemName;
    /**
     * Set by the subclass's setModel and returned by getModel; null until a model is set.
     */
    protected EditablePlace mModel;

    protected GuidePlaceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView categoryIcon
        , android.widget.TextView guidePlaceItemDescription
        , android.widget.ImageView guidePlaceItemImage
        , androidx.cardview.widget.CardView guidePlaceItemImageContainer
        , android.widget.TextView guidePlaceItemName
    ) {
        // _localFieldCount goes unchanged to ViewDataBinding; each view is kept in the public
        // final field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryIcon = categoryIcon;
        this.guidePlaceItemDescription = guidePlaceItemDescription;
        this.guidePlaceItemImage = guidePlaceItemImage;
        this.guidePlaceItemImageContainer = guidePlaceItemImageContainer;
        this.guidePlaceItemName = guidePlaceItemName;
    }
    public abstract void setModel(com.pelratra.android.guides.ui.details.place.EditablePlace Model);

    public com.pelratra.android.guides.ui.details.place.EditablePlace getModel() {
        return mModel;
    }

    /**
     * With attachToRoot true, the inflated item is added to root, as with LayoutInflater.
     */
    public static GuidePlaceItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment.
     */
    public static GuidePlaceItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GuidePlaceItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GuidePlaceItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while the binding for guides_detail_section_item_place is a
        // GuidePlaceItemBinding.
        return (GuidePlaceItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_detail_section_item_place, root, attachToRoot, component);
    }
    @Deprecated
    public static GuidePlaceItemBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (GuidePlaceItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_detail_section_item_place, null, false, component);
    }
    @Deprecated
    public static GuidePlaceItemBinding bind(android.view.View view, Object component) {
        // Binds existing views against the same layout id as inflate.
        return (GuidePlaceItemBinding)bind(component, view, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_detail_section_item_place);
    }
}
