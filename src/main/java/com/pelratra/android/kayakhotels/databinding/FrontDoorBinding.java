/*
 * Declares the typed binding for the front-door layout. It holds the four views the layout
 * exposes, chatBanner, image, kayakHotelName and title, along with the HotelBannerViewModel bound
 * to them. Every static bind and inflate overload hands the same layout resource to
 * ViewDataBinding, which builds the concrete subclass. The overloads without a component argument
 * fill in DataBindingUtil's default component. Pushing model values into the views is left to the
 * subclass through setModel.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.kayakhotels.KayakHotelsResources;
import com.pelratra.android.kayakhotels.banner.HotelBannerViewModel;

public abstract class FrontDoorBinding extends ViewDataBinding {

    public final FrameLayout chatBanner;
    public final CardView image;
    public final FitTextView kayakHotelName;
    public final FitTextView title;
    /**
     * Returned by getModel and written only by the subclass's setModel, so it stays null until a
     * model is set.
     */
    protected HotelBannerViewModel mModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and tells it how many observable slots the
     * concrete subclass tracks.
     */
    protected FrontDoorBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout chatBanner
            , CardView image
            , FitTextView kayakHotelName
            , FitTextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chatBanner = chatBanner;
        this.image = image;
        this.kayakHotelName = kayakHotelName;
        this.title = title;
    }

    public static FrontDoorBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FrontDoorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrontDoorBinding bind(android.view.View view, Object bindingComponent) {
        // The cast relies on this layout id mapping to a FrontDoorBinding subclass in the data
        // binding mapper.
        return (FrontDoorBinding) ViewDataBinding.bind(bindingComponent, view, KayakHotelsResources.Layout2.view_kayak_hotels_front_door);
    }

    @Deprecated
    public static FrontDoorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root supplies layout params for the inflated view. With attachToRoot true, the view is
        // also added to root.
        return (FrontDoorBinding) ViewDataBinding.inflateInternal(inflater, KayakHotelsResources.Layout2.view_kayak_hotels_front_door, root, attachToRoot, bindingComponent);
    }

    public static FrontDoorBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrontDoorBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (FrontDoorBinding) ViewDataBinding.inflateInternal(inflater, KayakHotelsResources.Layout2.view_kayak_hotels_front_door, null, false, bindingComponent);
    }

    public HotelBannerViewModel getModel() {
        return mModel;
    }

    /**
     * Implemented by the generated subclass, which stores the model in mModel and schedules a
     * rebind of the views.
     */
    public abstract void setModel(HotelBannerViewModel Model);
}
