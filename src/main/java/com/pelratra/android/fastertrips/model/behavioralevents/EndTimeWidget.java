/*
 * A time widget bound to the end_time_widget view in a details layout.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.view.View;

import com.pelratra.android.R;

public class EndTimeWidget extends TimeWidget {

    public EndTimeWidget(View parent) {
        super(parent, R.id.end_time_widget);
    }

}
