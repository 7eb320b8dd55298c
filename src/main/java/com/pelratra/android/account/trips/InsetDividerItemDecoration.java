/*
 * Vertical RecyclerView divider that draws an inset divider drawable.
 */
package com.pelratra.android.account.trips;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.pelratra.android.checkfelix.R;

public class InsetDividerItemDecoration extends DividerItemDecoration {

    public InsetDividerItemDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable that the superclass constructor set.
        setDrawable(ContextCompat.getDrawable(context, R.drawable.redesign_list_divider_responsive_inset));
    }
}
