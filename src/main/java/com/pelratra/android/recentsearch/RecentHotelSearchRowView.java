/*
 * A LinearLayout row that keeps an editable flag set through setEditable; its only constructor
 * passes a null context up.
 */
package com.pelratra.android.recentsearch;

import android.widget.LinearLayout;

public class RecentHotelSearchRowView extends LinearLayout {

    @SuppressWarnings("unused")
    private boolean isEditable;

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    protected RecentHotelSearchRowView() {
        super(null);
    }

}
