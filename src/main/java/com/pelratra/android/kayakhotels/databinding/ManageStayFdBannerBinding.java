/*
 * Declares the typed binding for the manage-your-stay front-door banner layout. It holds the
 * kayakLogo, messageBrief, messageCount and redDot views together with the
 * FrontDoorBannerViewModel bound to them. Each bind and inflate overload funnels into
 * ViewDataBinding with the manage_your_stay_fd_banner layout, using DataBindingUtil's default
 * component when none is given. A concrete subclass supplies setModel and the code that moves
 * model values into the views.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.kayakhotels.KayakHotelsResources;
import com.pelratra.android.kayakhotels.manageyourstay.banner.FrontDoorBannerViewModel;

public abstract class ManageStayFdBannerBinding extends ViewDataBinding {

    public final CardView kayakLogo;
    public final TextView messageBrief;
    public final FitTextView messageCount;
    public final ImageView redDot;
    /**
     * Written by the subclass's setModel and read back by getModel; it is null until a model is
     * set.
     */
    protected FrontDoorBannerViewModel mModel;

    /**
     * localFieldCount is passed straight to ViewDataBinding as the number of observable slots the
     * concrete subclass tracks; the four views are stored as public final fields.
     */
    protected ManageStayFdBannerBinding(Object bindingComponent, View root, int localFieldCount
            , CardView kayakLogo
            , TextView messageBrief
            , FitTextView messageCount
            , ImageView redDot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.kayakLogo = kayakLogo;
        this.messageBrief = messageBrief;
        this.messageCount = messageCount;
        this.redDot = redDot;
    }

    public static ManageStayFdBannerBinding bind(android.view.View view) {
        // Uses the default component from DataBindingUtil, so callers that set no component get
        // the app-wide one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ManageStayFdBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManageStayFdBannerBinding bind(android.view.View view, Object bindingComponent) {
        // The cast relies on the layout id mapping to a ManageStayFdBannerBinding subclass in the
        // data binding mapper.
        return (ManageStayFdBannerBinding) ViewDataBinding.bind(bindingComponent, view, KayakHotelsResources.Layout2.manage_your_stay_fd_banner);
    }

    @Deprecated
    public static ManageStayFdBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root supplies layout params for the inflated view. With attachToRoot true the view is
        // also added to root, and the binding is returned either way.
        return (ManageStayFdBannerBinding) ViewDataBinding.inflateInternal(inflater, KayakHotelsResources.Layout2.manage_your_stay_fd_banner, root, attachToRoot, bindingComponent);
    }

    public static ManageStayFdBannerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManageStayFdBannerBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ManageStayFdBannerBinding) ViewDataBinding.inflateInternal(inflater, KayakHotelsResources.Layout2.manage_your_stay_fd_banner, null, false, bindingComponent);
    }

    public FrontDoorBannerViewModel getModel() {
        return mModel;
    }

    /**
     * Left to the generated subclass, which stores the model in mModel and schedules a rebind.
     */
    public abstract void setModel(FrontDoorBannerViewModel Model);
}
