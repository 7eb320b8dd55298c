/*
 * Custom panel that inflates its own layout on construction and shows an origin airport name with
 * an edit button. Each updateUi call replaces the earlier click listener, and every click records
 * a tracking event before running the caller's callback.
 */
package com.pelratra.android.explore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action0;

public class ExploreOriginDetailLayout extends FrameLayout {

    private final TextView originAirport;
    private final View edit;

    public ExploreOriginDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.explore_origin_detail_layout, this);
        originAirport = (TextView) findViewById(R.id.originAirport);
        edit = findViewById(R.id.edit);
    }

    public void updateUi(String airport, Action0 onEdit) {
        originAirport.setText(airport);
        edit.setOnClickListener(v -> {
            ExploreTracking.onEditOriginClicked();
            onEdit.call();
        });
    }
}
