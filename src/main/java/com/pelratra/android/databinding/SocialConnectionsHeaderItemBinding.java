/*
 * Inflates or attaches social_connections_header_item and holds a SocialConnectionHeaderItem. No
 * views of the layout are kept as fields, so callers reach its content only through getRoot() or
 * the model. The non-deprecated inflate and bind overloads add DataBindingUtil's default component
 * and delegate to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.social.SocialConnectionHeaderItem;

public abstract class SocialConnectionsHeaderItemBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setViewModel stores the item, and getViewModel returns it as
     * is.
     */
    protected SocialConnectionHeaderItem mViewModel;

    protected SocialConnectionsHeaderItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        // Only the base constructor runs here, because there are no view fields to assign.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SocialConnectionHeaderItem ViewModel);

    public @Nullable SocialConnectionHeaderItem getViewModel() {
        return mViewModel;
    }

    public static SocialConnectionsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The only thing this adds over the deprecated four-argument form is DataBindingUtil's
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialConnectionsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SocialConnectionsHeaderItemBinding>inflateInternal(inflater, R.layout.social_connections_header_item, root, attachToRoot, component);
    }

    public static SocialConnectionsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialConnectionsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller decides where the header
        // view goes and what layout parameters it gets.
        return ViewDataBinding.<SocialConnectionsHeaderItemBinding>inflateInternal(inflater, R.layout.social_connections_header_item, null, false, component);
    }

    public static SocialConnectionsHeaderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialConnectionsHeaderItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view already inflated from this layout, and the cast narrows ViewDataBinding's
        // return type.
        return (SocialConnectionsHeaderItemBinding)bind(component, view, R.layout.social_connections_header_item);
    }
}
