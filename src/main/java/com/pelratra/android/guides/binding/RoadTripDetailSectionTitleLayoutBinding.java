/*
 * Holds direct references to the views of the road_trip_detail_section_title_layout and the
 * TitleRow bound to it. The inflate methods create the layout through
 * ViewDataBinding.inflateInternal using
 * GuideResources.GuideLayouts.road_trip_detail_section_title_layout, and bind wraps a tree that is
 * already inflated. The short overloads supply DataBindingUtil's default component. The
 * constructor stores the views in final fields once, and getModel reads the protected mModel
 * field.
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

/**
 * Abstract; instances come from inflate or bind as a concrete subclass that implements setModel.
 */
public abstract class RoadTripDetailSectionTitleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View mainVerticalLine;
    @NonNull
    public final android.widget.ImageView roadTripCarIcon;
    /**
     * roadTripCarIcon, roadTripCarIconBorder and roadTripInitialIcon share the ImageView type, so
     * only their argument positions in the constructor keep them apart.
     */
    @NonNull
    public final android.widget.ImageView roadTripCarIconBorder;
    @NonNull
    public final android.widget.ImageView roadTripInitialIcon;
    @NonNull
    public final android.widget.TextView roadTripsInitialLocationTitle;
    /**
     * The three TextViews, roadTripsInitialLocationTitle, roadTripsStartingLocation and
     * sectionTitle, can likewise be swapped without a compile error.
     */
    @NonNull
    public final android.widget.TextView roadTripsStartingLocation;
    @NonNull
    public final android.widget.TextView sectionTitle;
    /**
     * Null until assigned; getModel returns it unchanged.
     */
    protected com.pelratra.android.guides.ui.details.place.TitleRow mModel;

    /**
     * Stores each view argument in the field of the same name, in parameter order. Passing two
     * ImageViews or two TextViews in the wrong order would compile and bind the wrong view.
     */
    protected RoadTripDetailSectionTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View mainVerticalLine
        , android.widget.ImageView roadTripCarIcon
        , android.widget.ImageView roadTripCarIconBorder
        , android.widget.ImageView roadTripInitialIcon
        , android.widget.TextView roadTripsInitialLocationTitle
        , android.widget.TextView roadTripsStartingLocation
        , android.widget.TextView sectionTitle
        ) {
        // Java requires this call first. It gives the base class the binding component, the root
        // view and the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.mainVerticalLine = mainVerticalLine;
        this.roadTripCarIcon = roadTripCarIcon;
        this.roadTripCarIconBorder = roadTripCarIconBorder;
        this.roadTripInitialIcon = roadTripInitialIcon;
        this.roadTripsInitialLocationTitle = roadTripsInitialLocationTitle;
        this.roadTripsStartingLocation = roadTripsStartingLocation;
        this.sectionTitle = sectionTitle;
    }

    /**
     * Abstract setter; null is accepted.
     */
    public abstract void setModel(@Nullable com.pelratra.android.guides.ui.details.place.TitleRow Model);

    @Nullable
    public com.pelratra.android.guides.ui.details.place.TitleRow getModel() {
        return mModel;
    }

    /**
     * When attachToRoot is true the title row is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static RoadTripDetailSectionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and without attaching.
     */
    @NonNull
    public static RoadTripDetailSectionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout, filling in the default component.
     */
    @NonNull
    public static RoadTripDetailSectionTitleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the section title layout id to inflateInternal together with the caller's component.
     */
    @NonNull
    @Deprecated
    public static RoadTripDetailSectionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RoadTripDetailSectionTitleLayoutBinding>inflateInternal(inflater, GuideResources.GuideLayouts.road_trip_detail_section_title_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static RoadTripDetailSectionTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RoadTripDetailSectionTitleLayoutBinding>inflateInternal(inflater, GuideResources.GuideLayouts.road_trip_detail_section_title_layout, null, false, component);
    }
    /**
     * Casts the general result of the base bind to this binding type.
     */
    @NonNull
    @Deprecated
    public static RoadTripDetailSectionTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (RoadTripDetailSectionTitleLayoutBinding)bind(component, view, GuideResources.GuideLayouts.road_trip_detail_section_title_layout);
    }
}
