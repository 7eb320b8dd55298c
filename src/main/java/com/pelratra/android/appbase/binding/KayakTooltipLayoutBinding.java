/*
 * Abstract binding for the tooltip layout: it exposes the layout's seven views as public final
 * fields, set once from the constructor, and keeps a nullable TooltipViewModel for a subclass to
 * apply. The static bind and inflate overloads all resolve to the tooltip layout resource through
 * ViewDataBinding's bind or inflateInternal and cast the result. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.R;

public abstract class KayakTooltipLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView tooltipArrow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tooltipBox;

    @NonNull
    public final android.widget.FrameLayout tooltipCloseButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tooltipContainer;

    @NonNull
    public final android.widget.TextView tooltipMessage;

    @NonNull
    public final android.widget.TextView tooltipTitle;

    @NonNull
    public final android.widget.TextView tooltipUrl;

    // variables
    @Nullable
    protected com.pelratra.android.appbase.ui.tooltip.TooltipViewModel mViewModel;
    /**
     * The view arguments arrive in the same order as the fields and are stored unchanged, so
     * callers reach the views directly through these fields rather than by lookup.
     */
    protected KayakTooltipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView tooltipArrow, androidx.constraintlayout.widget.ConstraintLayout tooltipBox, android.widget.FrameLayout tooltipCloseButton, androidx.constraintlayout.widget.ConstraintLayout tooltipContainer, android.widget.TextView tooltipMessage, android.widget.TextView tooltipTitle, android.widget.TextView tooltipUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tooltipArrow = tooltipArrow;
        this.tooltipBox = tooltipBox;
        this.tooltipCloseButton = tooltipCloseButton;
        this.tooltipContainer = tooltipContainer;
        this.tooltipMessage = tooltipMessage;
        this.tooltipTitle = tooltipTitle;
        this.tooltipUrl = tooltipUrl;
    }
    @NonNull
    public static KayakTooltipLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static KayakTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns the model field, which stays null until a model has been stored in it.
     */
    @Nullable
    public com.pelratra.android.appbase.ui.tooltip.TooltipViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The base class only declares the field; each implementation decides how the model reaches
     * the views.
     */
    public abstract void setViewModel(@Nullable com.pelratra.android.appbase.ui.tooltip.TooltipViewModel ViewModel);

    @Deprecated
    @NonNull
    public static KayakTooltipLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (KayakTooltipLayoutBinding)bind(bindingComponent, view, R.layout.kayak_tooltip_layout);
    }
    @Deprecated
    @NonNull
    public static KayakTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent is used to resolve the root's layout params, and the root is added to it only
        // when attachToRoot is true.
        return (KayakTooltipLayoutBinding)inflateInternal(inflater, R.layout.kayak_tooltip_layout, root, attachToRoot, component);
    }
    @NonNull
    public static KayakTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static KayakTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same layout with no parent and attachToRoot false, so the returned binding's root is
        // detached.
        return (KayakTooltipLayoutBinding)inflateInternal(inflater, R.layout.kayak_tooltip_layout, null, false, component);
    }

}
