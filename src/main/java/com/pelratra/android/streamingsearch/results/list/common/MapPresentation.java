/*
 * Contract for a map view of search results. It takes updates of the visible map area,
 * location-filter selections and clear requests, reports its button translation and whether it has
 * its own map toggle, and builds an argument Bundle. The EXTRA_ strings are Bundle keys prefixed
 * with the interface name.
 */
package com.pelratra.android.streamingsearch.results.list.common;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;

import com.pelratra.android.smarty.model.SmartyResultBase;

public interface MapPresentation {

    String EXTRA_MAP_REQUEST = "MapPresentation.EXTRA_MAP_REQUEST";

    String EXTRA_CURRENT_REQUEST = "MapPresentation.EXTRA_CURRENT_REQUEST";
    String EXTRA_SAVED_CAMERA_POSITION = "MapPresentation.EXTRA_SAVED_CAMERA_POSITION";
    String EXTRA_VISITED_HOTEL_IDS = "MapPresentation.EXTRA_VISITED_HOTEL_IDS";

    String EXTRA_SELECTED_HOTEL_ID = "MapPresentation.EXTRA_SELECTED_HOTEL_ID";

    void updateVisibleRect(Rect mapRect, Rect visibleMapRect);

    Integer getButtonsTranslationPixels(Resources resources);

    void onLocationFilterSmartySelection(SmartyResultBase smartyResult);

    void onClearFilterRequested();

    boolean hasOwnMapToggleButton();

    Bundle generateArguments();
}
