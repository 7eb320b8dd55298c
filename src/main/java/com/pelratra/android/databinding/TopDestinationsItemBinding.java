/*
 * Ties the search_stays_results_listitem_top_destinations layout to a TopDestinationsItem model.
 * The class exposes no view fields of its own, so callers reach views only through the binding's
 * root. An instance comes from bind, for a view already inflated from that layout, or from
 * inflate. The overloads without a component pass DataBindingUtil's default component to
 * @Deprecated overloads that call ViewDataBinding. A subclass implements setModel, and getModel
 * returns mModel.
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
import com.pelratra.android.streamingsearch.results.list.hotel.banner.TopDestinationsItem;

public abstract class TopDestinationsItemBinding extends ViewDataBinding {

    @Bindable
    protected TopDestinationsItem mModel;

    /**
     * Takes no view arguments, since the class keeps no view fields; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected TopDestinationsItemBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static TopDestinationsItemBinding bind(@NonNull final View view) {
        // Uses the default component, matching bind(view, component) with that component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopDestinationsItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // When attachToRoot is true, the item is added to root; otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public TopDestinationsItem getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable final TopDestinationsItem model);

    @NonNull
    @Deprecated
    public static TopDestinationsItemBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The view must come from the top destinations layout, because the result is cast to this
        // type.
        return (TopDestinationsItemBinding) ViewDataBinding.bind(component, view, R.layout.search_stays_results_listitem_top_destinations);
    }

    @NonNull
    @Deprecated
    public static TopDestinationsItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates that layout and casts the result to this type.
        return (TopDestinationsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_top_destinations, root, attachToRoot, component);
    }

    @NonNull
    public static TopDestinationsItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopDestinationsItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Inflates with no parent and without attaching, so the caller must insert the returned
        // root into a hierarchy.
        return (TopDestinationsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_listitem_top_destinations, null, false, component);
    }
}
