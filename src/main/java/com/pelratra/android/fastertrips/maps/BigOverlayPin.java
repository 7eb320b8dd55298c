package com.pelratra.android.fastertrips.maps;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.fastertrips.util.MapSubevent;

/**
 * An OverlayPin that is bigger than the standard pin. Usually, this is the highlighted pin.
 */
public class BigOverlayPin extends OverlayPin {

    public BigOverlayPin(MapSubevent reference) {
        super(reference);
    }

    /**
     * Only the pin width differs; drawable choice, hotspot and position are inherited from
     * OverlayPin unchanged.
     */
    @Override
    protected int getWidthDips(Context context) {
        return context.getResources().getInteger(R.integer.map_pin_size_highlighted_dips);
    }
}
