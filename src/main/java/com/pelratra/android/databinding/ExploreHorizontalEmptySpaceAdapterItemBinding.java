/*
 * Wraps the explore_horizontal_empty_space_adapter_item layout, which exposes no child views here,
 * and holds the ExploreSpacerViewModel assigned to it. Callers get instances through the static
 * bind or inflate overloads. Those without a component argument supply DataBindingUtil's default
 * and forward to the deprecated overloads, which call ViewDataBinding with the layout id and cast
 * the result to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.countries.ExploreSpacerViewModel;

public abstract class ExploreHorizontalEmptySpaceAdapterItemBinding extends ViewDataBinding {
    /**
     * Only a subclass can assign this, so it is null before the first setViewModel; getViewModel
     * hands it back unchanged.
     */
    protected ExploreSpacerViewModel mViewModel;

    /**
     * No child views are taken, so the constructor only passes the component, root and i on to
     * ViewDataBinding.
     */
    protected ExploreHorizontalEmptySpaceAdapterItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static ExploreHorizontalEmptySpaceAdapterItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ExploreHorizontalEmptySpaceAdapterItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(ExploreSpacerViewModel exploreSpacerViewModel);

    public ExploreSpacerViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static ExploreHorizontalEmptySpaceAdapterItemBinding bind(View view, Object obj) {
        return (ExploreHorizontalEmptySpaceAdapterItemBinding) ViewDataBinding.bind(obj, view, R.layout.explore_horizontal_empty_space_adapter_item);
    }

    @Deprecated
    public static ExploreHorizontalEmptySpaceAdapterItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The parent and attach flag go straight to the inflater together with this layout's id;
        // the result is cast to this type.
        return (ExploreHorizontalEmptySpaceAdapterItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.explore_horizontal_empty_space_adapter_item, viewGroup, z, obj);
    }

    public static ExploreHorizontalEmptySpaceAdapterItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreHorizontalEmptySpaceAdapterItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflating with a null parent and false attaches nothing, so the caller must place the
        // returned root itself.
        return (ExploreHorizontalEmptySpaceAdapterItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.explore_horizontal_empty_space_adapter_item, null, false, obj);
    }
}
