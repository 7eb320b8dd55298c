/*
 * Wraps the front_door_hero_image layout, whose single bound view is an ImageView, and pairs it
 * with an optional FrontDoorViewModel. The static factories either inflate the layout or bind an
 * existing view, and all of them route to ViewDataBinding with R.layout.front_door_hero_image. The
 * component-free overloads supply DataBindingUtil's default component. getViewModel returns the
 * protected mViewModel that subclasses set in setViewModel.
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

public abstract class HeroImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView heroImage;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    @Nullable
    protected FrontDoorViewModel mViewModel;

    /**
     * Keeps the resolved ImageView; localFieldCount is forwarded unchanged.
     */
    protected HeroImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView heroImage) {
        super(bindingComponent, root, localFieldCount);
        this.heroImage = heroImage;
    }

    public abstract void setViewModel(@Nullable FrontDoorViewModel viewModel);

    @Nullable
    public FrontDoorViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static HeroImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeroImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HeroImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.front_door_hero_image, root, attachToRoot, component);
    }

    @NonNull
    public static HeroImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the hero image view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeroImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HeroImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.front_door_hero_image, null, false, component);
    }

    @Nullable
    public static HeroImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static HeroImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeroImageBinding) ViewDataBinding.bind(component, view, R.layout.front_door_hero_image);
    }
}
