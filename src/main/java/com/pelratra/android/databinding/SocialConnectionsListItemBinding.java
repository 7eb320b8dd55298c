/*
 * Binds a social connections list row, exposing one icon view, to a SocialConnectionItemViewModel
 * through Android data binding. The constructor only stores the icon; the model is stored by
 * setViewModel in subclasses and read back by getViewModel. Every static factory inflates or binds
 * the same list item layout, with the short overloads adding the default binding component from
 * DataBindingUtil.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.social.SocialConnectionItemViewModel;

public abstract class SocialConnectionsListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    /**
     * Null until a subclass's setViewModel stores a model; the Bindable mark lets data binding
     * track it.
     */
    @Bindable
    protected SocialConnectionItemViewModel mViewModel;

    /**
     * Only the icon is kept as a field; other views of the row are reached, if at all, through the
     * root view.
     */
    protected SocialConnectionsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public abstract void setViewModel(@Nullable SocialConnectionItemViewModel ViewModel);

    @Nullable
    public SocialConnectionItemViewModel getViewModel() {
        return mViewModel;
    }

    public static SocialConnectionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        // Forwards root and attachToRoot with the default component; with attachToRoot true the
        // root view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SocialConnectionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the view to a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialConnectionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Both deprecated inflate forms pass the same layout id to inflateInternal; only the
        // parent and attach arguments differ.
        return ViewDataBinding.<SocialConnectionsListItemBinding>inflateInternal(inflater, R.layout.social_connections_list_item, null, false, bindingComponent);
    }

    @Deprecated
    public static SocialConnectionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SocialConnectionsListItemBinding>inflateInternal(inflater, R.layout.social_connections_list_item, root, attachToRoot, bindingComponent);
    }

    public static SocialConnectionsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialConnectionsListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an already inflated view of this layout instead of inflating a new one.
        return (SocialConnectionsListItemBinding)bind(bindingComponent, view, R.layout.social_connections_list_item);
    }
}
