/*
 * Turns one subevent into an osmdroid map item. The title is the place name, the description is
 * its raw address and the position comes from MapUtils.placeToPoint. A marker icon chosen by event
 * type is then scaled to a width in dips and centred on the point. Subclasses change the pin size
 * by overriding getWidthDips and the icon by overriding getMarkerDrawableId. Both run from this
 * constructor, so an override must not rely on fields of the subclass.
 */
package com.pelratra.android.fastertrips.maps;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.util.BitmapScaling;
import com.pelratra.android.fastertrips.util.MapSubevent;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * This extends the OSMapFramework OverlayItem class to encapsulate code related to creating pins.
 */
public class OverlayPin extends OverlayItem {

    public OverlayPin(MapSubevent reference) {
        // getPoint yields null when the place is not mappable, and the constructor passes that
        // value on as it is.
        super(getTitle(reference), getDescription(reference), getPoint(reference));
        Drawable marker = getMarker(reference);
        setMarker(marker);
        // Anchors the middle of the icon on the coordinate.
        setMarkerHotspot(OverlayItem.HotspotPlace.CENTER);
    }

    private static String getTitle(MapSubevent reference) {
        return reference.getPlace().getName();
    }

    private static String getDescription(MapSubevent reference) {
        return reference.getPlace().getRawAddress();
    }

    private static GeoPoint getPoint(MapSubevent reference) {
        return MapUtils.placeToPoint(reference.getPlace());
    }

    private Drawable getMarker(MapSubevent reference) {
        // The drawable is loaded through the activity that Utilities reports as current, not a
        // passed-in context, so building a pin depends on that activity.
        Activity context = Utilities.getCurrentActivity();
        int drawableId = getMarkerDrawableId(reference.getType());
        // This is a virtual call, so BigOverlayPin's larger width applies even though it runs
        // inside the OverlayPin constructor.
        int width = getWidthDips(context);
        return BitmapScaling.getScaledDrawable(context, drawableId, width);
    }

    protected int getMarkerDrawableId(ApiV2EventType type) {

        // Event types without a dedicated pin use the custom pin.
        int markerId = R.drawable.trips_pin_custom;

        // type must not be null, since a switch on a null enum throws NullPointerException.
        switch (type) {
            case FLIGHT:
                markerId = R.drawable.trips_pin_flight;
                break;
            case TRAIN:
                markerId = R.drawable.trips_pin_train;
                break;
            case BUS:
                markerId = R.drawable.trips_pin_bus;
                break;
            case HOTEL:
                markerId = R.drawable.trips_pin_hotel;
                break;
            case CAR_RENTAL:
                markerId = R.drawable.trips_pin_car;
                break;
            case DIRECTIONS:
                markerId = R.drawable.trips_pin_directions;
                break;
            case TAXI_LIMO:
                markerId = R.drawable.trips_pin_taxi;
                break;
            case CONCERT:
                markerId = R.drawable.trips_pin_theater;
                break;
            case MEETING:
                markerId = R.drawable.trips_pin_meeting;
                break;
            case RESTAURANT:
                markerId = R.drawable.trips_pin_restaurant;
                break;
            case SPORTINT_EVENT:
                markerId = R.drawable.trips_pin_sporting;
                break;
            case TOUR:
                markerId = R.drawable.trips_pin_tour;
                break;
        }
        return markerId;
    }

    protected int getWidthDips(Context context) {
        // Width in dips for a normal pin, read from an integer resource; getMarker scales the icon
        // to it.
        return context.getResources().getInteger(R.integer.map_pin_size_not_highlighted_dips);
    }

}
