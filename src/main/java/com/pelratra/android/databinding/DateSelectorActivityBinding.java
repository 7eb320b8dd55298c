/*
 * Holds the views of the activity_date_selector layout, a fragment frame, a toolbar and a pair of
 * transition views, together with the DateSelectorViewModel bound to them. Each inflate and bind
 * overload passes that layout id to ViewDataBinding. The overloads without a binding component use
 * the default one. setViewModel is left to a subclass; getViewModel only returns mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.DateSelectorViewModel;

public abstract class DateSelectorActivityBinding extends ViewDataBinding {

    /**
     * The frame given to a fragment. Nothing in this class puts one into it.
     */
    @NonNull
    public final FrameLayout fragment;

    @NonNull
    public final R9Toolbar toolbar;

    @NonNull
    public final FrameLayout transitionBackground;

    @NonNull
    public final LinearLayout transitionContents;

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
     */
    @Bindable
    protected DateSelectorViewModel mViewModel;

    /**
     * The located views arrive in field order and are stored once in final fields, so they cannot
     * be swapped after construction.
     */
    protected DateSelectorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          FrameLayout fragment, R9Toolbar toolbar, FrameLayout transitionBackground,
                                          LinearLayout transitionContents) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragment = fragment;
        this.toolbar = toolbar;
        this.transitionBackground = transitionBackground;
        this.transitionContents = transitionContents;
    }

    public abstract void setViewModel(@Nullable DateSelectorViewModel viewModel);

    @Nullable
    public DateSelectorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only provides layout parameters. With true, the inflated
     * layout is added to root.
     */
    @NonNull
    public static DateSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DateSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_date_selector, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attaching, so the caller must place the root view, for
     * example as an activity's content.
     */
    @NonNull
    public static DateSelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DateSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_date_selector, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from activity_date_selector; the default binding component is
     * used.
     */
    @NonNull
    public static DateSelectorActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DateSelectorActivityBinding bind(@NonNull View view,
                                                   @Nullable Object bindingComponent) {
        return (DateSelectorActivityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_date_selector);
    }
}
