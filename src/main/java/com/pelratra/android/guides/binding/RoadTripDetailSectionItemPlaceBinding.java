/*
 * Abstract data-binding class for the road_trip_detail_section_item_place layout. Its final fields
 * hold the layout's fourteen views: a card, the place image, name, description, address and
 * number, a category icon with its container and text, a RecyclerView of place types, an expander
 * icon and three plain line views. mModel holds the PlaceTypeRow that a concrete setModel stores,
 * and getModel reads it back. Static inflate and bind methods create an instance from the layout
 * or attach one to an existing view. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.guides.ui.details.place.PlaceTypeRow;

public abstract class RoadTripDetailSectionItemPlaceBinding extends ViewDataBinding {
    
    /**
     * Protected so a concrete setModel can store it; null until one is stored.
     */
    protected PlaceTypeRow mModel;
    
    public final ImageView categoryIcon;
    public final LinearLayout categoryIconContainer;
    public final TextView categoryText;
    /**
     * Typed as plain View, like topVerticalLine and verticalLine, so any view subclass in the
     * layout fits these fields.
     */
    public final View expansibleVerticalLine;
    public final TextView guidePlaceAddress;
    public final CardView guidePlaceItemContainer;
    public final TextView guidePlaceItemDescription;
    public final ImageView guidePlaceItemImage;
    public final TextView guidePlaceItemName;
    public final TextView placeNumber;
    /**
     * Stored as given; no adapter or layout manager is set in this class.
     */
    public final RecyclerView placeTypesList;
    public final View topVerticalLine;
    public final ImageView typesSectionExpander;
    public final View verticalLine;
    
    /**
     * Parameters follow the alphabetical order of the field names, and a subclass must pass the
     * views in exactly this order.
     */
    protected RoadTripDetailSectionItemPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView categoryIcon, LinearLayout categoryIconContainer, TextView categoryText,
        View expansibleVerticalLine, TextView guidePlaceAddress,
        CardView guidePlaceItemContainer, TextView guidePlaceItemDescription,
        ImageView guidePlaceItemImage, TextView guidePlaceItemName, TextView placeNumber,
        RecyclerView placeTypesList, View topVerticalLine, ImageView typesSectionExpander,
        View verticalLine) {super(_bindingComponent, _root, _localFieldCount);
        this.categoryIcon = categoryIcon;
        this.categoryIconContainer = categoryIconContainer;
        this.categoryText = categoryText;
        this.expansibleVerticalLine = expansibleVerticalLine;
        this.guidePlaceAddress = guidePlaceAddress;
        this.guidePlaceItemContainer = guidePlaceItemContainer;
        this.guidePlaceItemDescription = guidePlaceItemDescription;
        this.guidePlaceItemImage = guidePlaceItemImage;
        this.guidePlaceItemName = guidePlaceItemName;
        this.placeNumber = placeNumber;
        this.placeTypesList = placeTypesList;
        this.topVerticalLine = topVerticalLine;
        this.typesSectionExpander = typesSectionExpander;
        this.verticalLine = verticalLine;
    }
    public abstract void setModel(PlaceTypeRow Model);
    
    public PlaceTypeRow getModel() {
        return mModel;
    }
    
    
    public static RoadTripDetailSectionItemPlaceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag on unchanged; with attachToRoot false, the parent only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static RoadTripDetailSectionItemPlaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static RoadTripDetailSectionItemPlaceBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // No parent is given, so the root is not attached and gets no parent layout params.
        return (RoadTripDetailSectionItemPlaceBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.road_trip_detail_section_item_place, null, false, _bindingComponent);
    }
    
        @Deprecated
    public static RoadTripDetailSectionItemPlaceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
            return (RoadTripDetailSectionItemPlaceBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.road_trip_detail_section_item_place, root, attachToRoot, _bindingComponent);
    }
    public static RoadTripDetailSectionItemPlaceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RoadTripDetailSectionItemPlaceBinding bind(View view, Object _bindingComponent) {
        // The cast requires the view to come from road_trip_detail_section_item_place.
        return (RoadTripDetailSectionItemPlaceBinding)bind(_bindingComponent, view, com.pelratra.android.guides.GuideResources.GuideLayouts.road_trip_detail_section_item_place);
    }
}
