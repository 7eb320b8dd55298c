/*
 * Builds an osmdroid icon overlay for a trip map from two lists of subevents. Focused subevents
 * become big pins and the rest become normal pins. A gesture listener maps the index of a tapped
 * or long-pressed pin back to its subevent. getOverlayItems puts all focused items first and the
 * others after them, and getReference depends on that same order to translate an index, so neither
 * list may change between building the overlay and handling a gesture. Taps and long presses are
 * passed on only when the context is a TripMapActivity.
 */
package com.pelratra.android.fastertrips.maps;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.fastertrips.TripMapActivity;
import com.pelratra.android.fastertrips.util.MapSubevent;
import com.pelratra.android.maps.model.OSMResourceProxyImplementation;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.ResourceProxy;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.ItemizedIconOverlay.OnItemGestureListener;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * An instance of this class is used to create an Overlay object, which contains a set of OverlayPin's and an
 * OnItemGestureListener so that we can respond to pin taps.
 */
public class OverlayBuilder {

    private Context context;
    private List<MapSubevent> focusedReferences;
    private List<MapSubevent> otherReferences;

    /**
     * The caller's lists are stored as given, not copied, so later edits to them change both the
     * pins built and the index lookup.
     */
    public OverlayBuilder(Context context, List<MapSubevent> focusedReferenceObjects, List<MapSubevent> otherReferenceObjects) {
        this.context = context;
        this.focusedReferences = focusedReferenceObjects;
        this.otherReferences = otherReferenceObjects;
    }

    public List<OverlayItem> getOverlayItems() {
        List<OverlayItem> items = new ArrayList<>();

        // Focused pins fill overlay indexes 0 up to the size of the focused list minus one, which
        // getReference assumes.
        for (MapSubevent reference : focusedReferences) {
            OverlayItem item = new BigOverlayPin(reference);
            items.add(item);
        }

        for (MapSubevent reference : otherReferences) {
            OverlayItem item = new OverlayPin(reference);
            items.add(item);
        }

        return items;
    }

    public OnItemGestureListener<OverlayItem> getGestureListener() {

        OnItemGestureListener<OverlayItem> gestureListener = new OnItemGestureListener<OverlayItem>() {
            @Override
            public boolean onItemLongPress(final int index, final OverlayItem item) {
                return handleLongPressEvent(index, item);
            }

            @Override
            public boolean onItemSingleTapUp(final int index, final OverlayItem item) {
                // Only the index is needed, because the subevent is found from the builder's lists
                // rather than from the item.
                return handleTapupEvent(index);
            }

            /**
             * Triggers an event programmatically on the activity if there is a long press event on the pin
             */
            private boolean handleLongPressEvent(int index, OverlayItem item) {
                MapSubevent reference = getReference(index);
                // With any other context the long press is dropped, but it is still reported as
                // handled.
                if (context instanceof TripMapActivity) {
                    ((TripMapActivity) context).sendMessage(3, reference);
                }
                return true;
            }

            private boolean handleTapupEvent(int index) {
                MapSubevent reference = getReference(index);
                // With any other context the tap is dropped, but returning true still marks it as
                // consumed.
                if (context instanceof TripMapActivity) {
                    ((TripMapActivity) context).sendMessage(2, reference);
                }
                return true;
            }

        };
        return gestureListener;
    }

    private MapSubevent getReference(final int index) {
        MapSubevent result;
        // With 2 focused and 5 other subevents, index 1 returns focused item 1, and index 4
        // returns other item 2 (4 minus 2).
        if (index < focusedReferences.size()) {
            result = focusedReferences.get(index);
        } else {
            int adjustedIndex = index - focusedReferences.size();
            result = otherReferences.get(adjustedIndex);
        }
        return result;
    }

    /**
     * items, marker, onItemGestureLister, proxy...
     */
    public ItemizedIconOverlay<OverlayItem> getOverlay() {
        // Each call builds a fresh item list and listener, so calling it twice gives two
        // independent overlays over the same lists.
        return new ItemizedIconOverlay<OverlayItem>(getOverlayItems(), getDefaultMarker(context), getGestureListener(), getProxy(context));
    }

    private static Drawable getDefaultMarker(Context context) {
        return context.getResources().getDrawable(R.drawable.trips_pin_orange);
    }

    private static ResourceProxy getProxy(Context context) {
        return new OSMResourceProxyImplementation(context);
    }

}
