/*
 * A time widget bound to the start_time_widget view in a details layout.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.view.View;

import com.pelratra.android.R;

public class StartTimeWidget extends TimeWidget {

    public StartTimeWidget(View parent) {
        super(parent, R.id.start_time_widget);
    }

}
