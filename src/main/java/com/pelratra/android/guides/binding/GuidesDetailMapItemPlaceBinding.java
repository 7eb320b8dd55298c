/*
 * Declares the typed view handles and factory methods for a place row in the guide detail map
 * list: category icon, place number, name, address, description, image and a deal text. The bind
 * and inflate overloads resolve the place item layout and cast the resulting binding to this type.
 * Those without a component use the default data binding component. The row model lives in a
 * protected field that getModel returns and that a concrete subclass fills through setModel.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.details.place.PlaceMapRow;

public abstract class GuidesDetailMapItemPlaceBinding extends ViewDataBinding {

    @NonNull
    public final TextView categoryIcon;
    @NonNull
    public final TextView guidePlaceAddress;
    @NonNull
    public final TextView guidePlaceItemDescription;
    @NonNull
    public final ImageView guidePlaceItemImage;
    @NonNull
    public final TextView guidePlaceItemName;
    @NonNull
    public final TextView placeNumber;
    @NonNull
    public final TextView viewDeal;
    /**
     * Stays null until setModel stores a row.
     */
    protected PlaceMapRow mModel;

    /**
     * The subclass passes its looked-up views here so they are exposed as final public handles.
     * localFieldCount is the number of observable slots it tracks.
     */
    protected GuidesDetailMapItemPlaceBinding(Object binding, View root, int localFieldCount, TextView categoryIcon, TextView guidePlaceAddress, TextView guidePlaceItemDescription, ImageView guidePlaceItemImage, TextView guidePlaceItemName, TextView placeNumber, TextView viewDeal) {
        super(binding, root, localFieldCount);
        this.categoryIcon = categoryIcon;
        this.guidePlaceAddress = guidePlaceAddress;
        this.guidePlaceItemDescription = guidePlaceItemDescription;
        this.guidePlaceItemImage = guidePlaceItemImage;
        this.guidePlaceItemName = guidePlaceItemName;
        this.placeNumber = placeNumber;
        this.viewDeal = viewDeal;
    }

    public static GuidesDetailMapItemPlaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuidesDetailMapItemPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidesDetailMapItemPlaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is bound against the place item layout id, and the result is cast to this type.
        return (GuidesDetailMapItemPlaceBinding) bind(component, view, GuideResources.GuideLayouts.guides_detail_map_item_place);
    }

    @Deprecated
    @NonNull
    public static GuidesDetailMapItemPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the row is added to root. root still supplies layout
        // parameters when it is not attached.
        return (GuidesDetailMapItemPlaceBinding) inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_map_item_place, root, attachToRoot, component);
    }

    @NonNull
    public static GuidesDetailMapItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuidesDetailMapItemPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row is inflated detached and takes no layout parameters from a
        // container.
        return (GuidesDetailMapItemPlaceBinding) inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_map_item_place, null, false, component);
    }

    /**
     * Abstract, so each concrete binding decides how the row reaches its views. getModel only
     * returns what is held in mModel.
     */
    public abstract void setModel(@Nullable PlaceMapRow model);

    @Nullable
    public PlaceMapRow getModel() {
        return mModel;
    }
}
