/*
 * A plain LinearLayout page that holds a fare family set by whoever fills the pager; the class
 * itself only stores it and hands it back.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelratra.android.streamingsearch.model.flight.FareFamily;

/** One page of the branded fares pager; remembers the fare family it shows. */
public class BrandedFaresOverlayPage extends LinearLayout {

    /**
     * Null until setFareFamily is called.
     */
    private FareFamily fareFamily;

    public BrandedFaresOverlayPage(Context context) {
        super(context);
    }

    public BrandedFaresOverlayPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FareFamily getFareFamily() {
        return fareFamily;
    }

    public void setFareFamily(FareFamily fareFamily) {
        this.fareFamily = fareFamily;
    }
}
