/*
 * Abstract binding for the guide message banner layout. It exposes the image and message views and
 * holds a GuidesFrontDoorBannerViewModel for a concrete subclass to bind. The plain bind and
 * inflate factories pass DataBindingUtil's default component to the deprecated overloads, which
 * look up or inflate GuideLayouts.guide_message_banner and cast the result to this type.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources.GuideLayouts;
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorBannerViewModel;

public abstract class GuideMessageBannerBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView message;

    /**
     * localFieldCount is forwarded to ViewDataBinding to size its observer slots; the two views
     * are stored exactly as the subclass found them.
     */
    protected GuideMessageBannerBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView message) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.message = message;
    }

    public static GuideMessageBannerBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static GuideMessageBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GuideMessageBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public GuidesFrontDoorBannerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the concrete binding; getViewModel returns mViewModel, which is null until a
     * setter assigns it.
     */
    public abstract void setViewModel(GuidesFrontDoorBannerViewModel viewModel);

    @Deprecated
    public static GuideMessageBannerBinding bind(View root, Object bindingComponent) {
        return (GuideMessageBannerBinding) bind(bindingComponent, root, GuideLayouts.guide_message_banner);
    }

    @Deprecated
    public static GuideMessageBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (GuideMessageBannerBinding) ViewDataBinding.inflateInternal(inflater, GuideLayouts.guide_message_banner,
                root, attachToRoot,
                bindingComponent);
    }

    @Deprecated
    public static GuideMessageBannerBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root is not attached to
        // anything; the caller must add it.
        return (GuideMessageBannerBinding) ViewDataBinding.inflateInternal(inflater, GuideLayouts.guide_message_banner, null, false,
                bindingComponent);
    }

    protected GuidesFrontDoorBannerViewModel mViewModel;

}
