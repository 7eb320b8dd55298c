/*
 * Copyable row for phone numbers: once the base row is set up, it forces left-to-right text
 * direction with start alignment, so the digits and symbols keep their order even in right-to-left
 * locales.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TripPhoneCopyableRow extends TripCopyableRow {

    public TripPhoneCopyableRow(Context context) {
        super(context);
    }

    public TripPhoneCopyableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void initRow(String titleTextId, String textToCopy) {
        super.initRow(titleTextId, textToCopy);

        textView.setTextDirection(View.TEXT_DIRECTION_LTR);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    }

}
