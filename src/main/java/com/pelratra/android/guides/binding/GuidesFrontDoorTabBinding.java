/*
 * Holds direct references to the views of the guides_front_door_tab layout and the
 * GuideTabViewModel bound to it. The inflate methods create that layout through
 * ViewDataBinding.inflateInternal, and bind attaches to views that already exist. The overloads
 * without a component supply DataBindingUtil's default one. The views are stored once in the
 * constructor, and the tab model is read back from the protected mTabItem field through
 * getTabItem.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;

public abstract class GuidesFrontDoorTabBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView description;
    /**
     * A ConstraintLayout Guideline is not drawn; it only gives other views a line to constrain
     * against.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.widget.Button startGuideButton;
    /**
     * Null until assigned; getTabItem returns it unchanged.
     */
    protected com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel mTabItem;

    /**
     * description and message are both TextViews, so swapping their arguments would compile and
     * show each text in the other's view.
     */
    protected GuidesFrontDoorTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView description
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.ImageView image
        , android.widget.TextView message
        , android.widget.Button startGuideButton
        ) {
        // Must come first. It passes the binding component, the root view and the local field
        // count to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.guideline = guideline;
        this.image = image;
        this.message = message;
        this.startGuideButton = startGuideButton;
    }

    /**
     * Abstract; accepts null.
     */
    public abstract void setTabItem(@Nullable com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel TabItem);

    @Nullable
    public com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel getTabItem() {
        return mTabItem;
    }

    /**
     * With attachToRoot true, the inflated tab is added to root; otherwise root only provides
     * layout parameters.
     */
    @NonNull
    public static GuidesFrontDoorTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuidesFrontDoorTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to an already inflated guides_front_door_tab view tree using the default component.
     */
    @NonNull
    public static GuidesFrontDoorTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Supplies the front door tab layout id so that inflateInternal returns the matching binding.
     */
    @NonNull
    @Deprecated
    public static GuidesFrontDoorTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GuidesFrontDoorTabBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guides_front_door_tab, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static GuidesFrontDoorTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GuidesFrontDoorTabBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guides_front_door_tab, null, false, component);
    }
    /**
     * Casts the general result of the base bind to this type.
     */
    @NonNull
    @Deprecated
    public static GuidesFrontDoorTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (GuidesFrontDoorTabBinding)bind(component, view, GuideResources.GuideLayouts.guides_front_door_tab);
    }
}
