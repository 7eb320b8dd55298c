/*
 * Binds the profile_item layout to a ProfileActionItem and holds its arrow image, description and
 * title. The inflate overloads build the row, and bind wraps an existing one. The short forms
 * supply DataBindingUtil's default component and pass through to the component-taking variants.
 * The item is stored through setModel and read back through getModel from mModel.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.ProfileActionItem;

public abstract class ProfileItemBinding extends ViewDataBinding {

    /**
     * View types are written fully qualified in place of imports; they are the same android.widget
     * classes used in the other bindings.
     */
    public final android.widget.ImageView arrow;
    public final android.widget.TextView description;
    public final android.widget.TextView title;

    protected ProfileActionItem mModel;

    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView arrow, android.widget.TextView description, android.widget.TextView title) {
        // The base class receives the root and the observable field count before the three view
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.description = description;
        this.title = title;
    }

    /**
     * Abstract: the concrete binding applies the profile action item to the arrow, description and
     * title.
     */
    public abstract void setModel(ProfileActionItem Model);

    public ProfileActionItem getModel() {
        return mModel;
    }

    public static ProfileItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies only layout params; with true, the row is added
        // to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileItemBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With no explicit type argument, the return type of inflateInternal is inferred from this
        // method's declared ProfileItemBinding result.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.profile_item, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static ProfileItemBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.profile_item, null, false, bindingComponent);
    }
    @Deprecated
    public static ProfileItemBinding bind(android.view.View view, Object bindingComponent) {
        // The view must be the root of a profile_item tree, because the lookup is keyed on that id
        // and the result is cast to this type.
        return (ProfileItemBinding)bind(bindingComponent, view, R.layout.profile_item);
    }
}
