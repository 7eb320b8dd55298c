/*
 * Ties a stays results list item layout to a StatusActionItem model through Android data binding,
 * keeping no view references, only the model. The model is stored by setModel in subclasses and
 * read back by getModel. Every static factory inflates or binds the same layout, and the short
 * overloads add the default binding component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StatusActionItem;

public abstract class StayK4bListItemBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setModel stores a model; the Bindable mark lets data binding track
     * it.
     */
    @Bindable
    protected StatusActionItem mModel;

    protected StayK4bListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable StatusActionItem Model);

    @Nullable
    public StatusActionItem getModel() {
        return mModel;
    }

    public static StayK4bListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // Forwards root and attachToRoot with the default component; with attachToRoot true the
        // root view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StayK4bListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StayK4bListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Both deprecated inflate forms pass the same layout id to inflateInternal; only the
        // parent and attach arguments differ.
        return ViewDataBinding.<StayK4bListItemBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_k4b, null, false, bindingComponent);
    }

    @Deprecated
    public static StayK4bListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<StayK4bListItemBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_stay_k4b, root, attachToRoot, bindingComponent);
    }

    public static StayK4bListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StayK4bListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an already inflated view of this layout instead of inflating a new one,
        // casting the base result back to this type.
        return (StayK4bListItemBinding)bind(bindingComponent, view, R.layout.search_stays_results_listitem_stay_k4b);
    }
}
