/*
 * Binds the search_vertical_tab_view layout, with two ImageViews and a FitTextView label, to a
 * SearchVerticalTabViewModel. Instances come from bind for an already inflated view or from
 * inflate for a fresh one. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated versions, which delegate to
 * ViewDataBinding and cast. The view model is held in mViewModel, written by a subclass's
 * setViewModel and returned by getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.frontdoor.view.SearchVerticalTabViewModel;

public abstract class SearchVerticalTabBinding extends ViewDataBinding {
    public final ImageView collapsedIcon;
    public final ImageView icon;
    public final FitTextView label;
    /**
     * Null until an implementation of setViewModel assigns it.
     */
    protected SearchVerticalTabViewModel mViewModel;

    protected SearchVerticalTabBinding(Object bindingComponent, View view, int localFieldCount, ImageView collapsedIcon, ImageView icon, FitTextView label) {
        super(bindingComponent, view, localFieldCount);
        this.collapsedIcon = collapsedIcon;
        this.icon = icon;
        this.label = label;
    }

    public static SearchVerticalTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchVerticalTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binding a view from any other layout makes this cast fail.
        return (SearchVerticalTabBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.search_vertical_tab_view);
    }

    @NonNull
    public static SearchVerticalTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static SearchVerticalTabBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent decides whether the new root is added to viewGroup or only sized by its
        // layout params.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchVerticalTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (SearchVerticalTabBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_vertical_tab_view, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static SearchVerticalTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // No parent is used and nothing is attached, so the caller adds the returned root itself.
        return (SearchVerticalTabBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_vertical_tab_view, null, false, bindingComponent);
    }

    public SearchVerticalTabViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable SearchVerticalTabViewModel searchVerticalTabViewModel);
}
