/*
 * Declares the view references and factory methods for the front_door_guide_discovery_item layout,
 * with one variable of type GuideDiscoverItem. A concrete subclass fills the public view fields
 * through the protected constructor and implements setViewModel. Callers get an instance from
 * inflate or bind. Those overloads pass DataBindingUtil's default component to the deprecated
 * overloads, which take an explicit component. The deprecated overloads end in
 * ViewDataBinding.inflateInternal or bind, both with this one layout id. Apart from the view
 * references, the only state is the stored view model.
 */
package com.pelratra.android.guides.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.discovery.GuideDiscoverItem;

public abstract class FrontDoorGuideDiscoveryItemBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.Barrier guideAuthorAvatar;
    public final android.widget.TextView guideAuthorInitial;
    public final android.widget.TextView guideAuthorName;
    public final android.widget.ImageView guideAuthorPicture;
    public final android.widget.TextView guideCityName;
    public final android.widget.TextView guideLikedCount;
    public final android.widget.ImageView guideLikedStatus;
    public final android.widget.TextView guideTitle;
    public final androidx.cardview.widget.CardView image;
    /**
     * Holds the item last given to the subclass's setViewModel. getViewModel returns it, and it
     * stays null until a model is set.
     */
    protected GuideDiscoverItem mViewModel;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding as the number of observed-field slots the
     * subclass may register. Each view argument is stored in the public final field of the same
     * name.
     */
    protected FrontDoorGuideDiscoveryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier guideAuthorAvatar
        , android.widget.TextView guideAuthorInitial
        , android.widget.TextView guideAuthorName
        , android.widget.ImageView guideAuthorPicture
        , android.widget.TextView guideCityName
        , android.widget.TextView guideLikedCount
        , android.widget.ImageView guideLikedStatus
        , android.widget.TextView guideTitle
        , androidx.cardview.widget.CardView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideAuthorAvatar = guideAuthorAvatar;
        this.guideAuthorInitial = guideAuthorInitial;
        this.guideAuthorName = guideAuthorName;
        this.guideAuthorPicture = guideAuthorPicture;
        this.guideCityName = guideCityName;
        this.guideLikedCount = guideLikedCount;
        this.guideLikedStatus = guideLikedStatus;
        this.guideTitle = guideTitle;
        this.image = image;
    }
    /**
     * The concrete subclass implements this, storing the item in mViewModel and scheduling the
     * rebind.
     */
    public abstract void setViewModel(com.pelratra.android.guides.discovery.GuideDiscoverItem ViewModel);

    public com.pelratra.android.guides.discovery.GuideDiscoverItem getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot has its usual LayoutInflater meaning: with true, the inflated views are added
     * to root.
     */
    public static FrontDoorGuideDiscoveryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, passing a null parent and false through the deprecated overload.
     */
    public static FrontDoorGuideDiscoveryItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps views already inflated from this layout instead of inflating new ones.
     */
    public static FrontDoorGuideDiscoveryItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FrontDoorGuideDiscoveryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while the binding created for this layout id is a
        // FrontDoorGuideDiscoveryItemBinding, so the layout and this class must stay paired.
        return (FrontDoorGuideDiscoveryItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.front_door_guide_discovery_item, root, attachToRoot, component);
    }
    @Deprecated
    public static FrontDoorGuideDiscoveryItemBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (FrontDoorGuideDiscoveryItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.front_door_guide_discovery_item, null, false, component);
    }
    @Deprecated
    public static FrontDoorGuideDiscoveryItemBinding bind(android.view.View view, Object component) {
        // Binds against the same layout id as the inflate overloads, so a view from any other
        // layout will not give this type.
        return (FrontDoorGuideDiscoveryItemBinding)bind(component, view, com.pelratra.android.guides.GuideResources.GuideLayouts.front_door_guide_discovery_item);
    }
}
