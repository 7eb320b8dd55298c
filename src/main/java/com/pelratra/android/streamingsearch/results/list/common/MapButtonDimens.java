/*
 * Reads the map button bar translation in pixels from a dimension resource; the mapPresentation
 * argument is not used.
 */
package com.pelratra.android.streamingsearch.results.list.common;

import android.content.res.Resources;

import com.pelratra.android.checkfelix.R;

public final class MapButtonDimens {

    public static Integer buttonsTranslationPixels(MapPresentation mapPresentation, Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.hotel_map_button_bar_translation);
    }
}
