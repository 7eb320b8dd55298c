/*
 * Gives typed access to the single recycler view of the explore list fragment layout, held in
 * rvExploreAnywhereList, and keeps its view model. The inflate overloads without a component
 * delegate to deprecated overloads, which call ViewDataBinding.inflateInternal with
 * explore_list_view_fragment and DataBindingUtil's default component. The bind overloads wrap an
 * already inflated view of that layout. setViewModel is abstract, and getViewModel returns
 * mViewModel as it stands.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.countries.ExploreListViewModel;

public abstract class ExploreListViewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvExploreAnywhereList;

    @Bindable
    protected ExploreListViewModel mViewModel;

    protected ExploreListViewFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvExploreAnywhereList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvExploreAnywhereList = rvExploreAnywhereList;
    }

    /**
     * A concrete subclass decides what the model supplies to the recycler view.
     */
    public abstract void setViewModel(@Nullable ExploreListViewModel viewModel);

    @Nullable
    public ExploreListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * For fragment views, pass the container as root with attachToRoot false so the fragment
     * manager adds the view itself.
     */
    @NonNull
    public static ExploreListViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreListViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The resource id passed here fixes which layout every inflate overload produces.
     */
    @NonNull
    @Deprecated
    public static ExploreListViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExploreListViewFragmentBinding>inflateInternal(inflater, R.layout.explore_list_view_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ExploreListViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ExploreListViewFragmentBinding>inflateInternal(inflater, R.layout.explore_list_view_fragment, null, false, component);
    }

    /**
     * The view must have been inflated from explore_list_view_fragment, because the result is cast
     * to this binding.
     */
    public static ExploreListViewFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreListViewFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ExploreListViewFragmentBinding)bind(component, view, R.layout.explore_list_view_fragment);
    }
}
