/*
 * Gives typed access to the country, destinations-count and see-all text views of one explore
 * destinations title list item, and keeps its view model. Inflation goes through
 * ViewDataBinding.inflateInternal with this item layout's id, and binding an existing view goes
 * through ViewDataBinding.bind. Overloads without a component argument fill in DataBindingUtil's
 * default component. Only getViewModel is implemented here, and it reads mViewModel directly.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.countries.ExploreDestinationsTitleViewModel;

public abstract class ExploreDestinationsTitleAdapterItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView country;

    @NonNull
    public final TextView destinationsCount;

    @NonNull
    public final TextView seeAll;

    /**
     * Assigned only by a subclass's setViewModel; null until then, so callers of getViewModel must
     * handle null.
     */
    @Bindable
    protected ExploreDestinationsTitleViewModel mViewModel;

    protected ExploreDestinationsTitleAdapterItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView country, TextView destinationsCount, TextView seeAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.country = country;
        this.destinationsCount = destinationsCount;
        this.seeAll = seeAll;
    }

    /**
     * Abstract; the concrete subclass pushes the model's values into the three text views.
     */
    public abstract void setViewModel(@Nullable ExploreDestinationsTitleViewModel viewModel);

    @Nullable
    public ExploreDestinationsTitleViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Pass the list's parent as root with attachToRoot false, as adapters usually do, so layout
     * params come from the parent without adding the view twice.
     */
    @NonNull
    public static ExploreDestinationsTitleAdapterItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent means the item root gets no layout params from a container at inflation time.
     */
    @NonNull
    public static ExploreDestinationsTitleAdapterItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads do the real inflation; the non-deprecated ones only supply the
     * default component.
     */
    @NonNull
    @Deprecated
    public static ExploreDestinationsTitleAdapterItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ExploreDestinationsTitleAdapterItemBinding>inflateInternal(inflater, R.layout.explore_destinations_title_adapter_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ExploreDestinationsTitleAdapterItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ExploreDestinationsTitleAdapterItemBinding>inflateInternal(inflater, R.layout.explore_destinations_title_adapter_item, null, false, component);
    }

    /**
     * Works only on a view inflated from explore_destinations_title_adapter_item, because the
     * result is cast to this type.
     */
    public static ExploreDestinationsTitleAdapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreDestinationsTitleAdapterItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ExploreDestinationsTitleAdapterItemBinding)bind(component, view, R.layout.explore_destinations_title_adapter_item);
    }
}
