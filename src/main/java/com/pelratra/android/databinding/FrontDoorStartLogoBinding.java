/*
 * Wraps the front_door_start_logo layout, exposing its startLogo image view and the
 * FrontDoorViewModel it is bound to. Callers reach instances only through the static inflate and
 * bind methods. The short ones forward with DataBindingUtil's default component to deprecated ones
 * that pass the layout id to ViewDataBinding.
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
import com.pelratra.android.frontdoor.FrontDoorViewModel;

public abstract class FrontDoorStartLogoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView startLogo;

    /**
     * Because the field is named mViewModel, its accessors are setViewModel and getViewModel
     * rather than setModel; it is null until assigned.
     */
    protected FrontDoorViewModel mViewModel;

    /**
     * The single view reference is stored as passed; the other arguments go to ViewDataBinding.
     */
    protected FrontDoorStartLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView startLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startLogo = startLogo;
    }

    /**
     * Abstract, so its effect on startLogo comes from the implementing subclass; null is allowed.
     */
    public abstract void setViewModel(@Nullable FrontDoorViewModel viewModel);

    @Nullable
    public FrontDoorViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FrontDoorStartLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrontDoorStartLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view; add getRoot() to a parent before it can be shown.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrontDoorStartLogoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrontDoorStartLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here or in the next method.
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_start_logo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FrontDoorStartLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_start_logo, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FrontDoorStartLogoBinding bind(@NonNull View view, @NonNull Object component) {
        return (FrontDoorStartLogoBinding)ViewDataBinding.bind(component, view, R.layout.front_door_start_logo);
    }
}
