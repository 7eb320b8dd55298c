/*
 * Lists terminal maps as tappable rows inside a card, and each row opens the terminal map screen
 * for its map. setDetails rebuilds the rows from the given list and hides the card when the list
 * is empty.
 */
package com.pelratra.android.directory.airportdetails;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.directory.model.DirectoryTerminalMap;
import com.pelratra.android.directory.terminalmaps.DirectoryTerminalMapActivity;

import java.util.List;

public class DirectoryAirportTerminalMapsCardView extends CardView {

    private final LinearLayout list;

    public DirectoryAirportTerminalMapsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.directory_airportdetails_mapscard, this);
        list = (LinearLayout) findViewById(R.id.list);
    }

    private View inflateTerminalMapRow(LayoutInflater inflater, final DirectoryTerminalMap directoryTerminalMap) {
        View view = inflater.inflate(R.layout.directory_airportdetails_mapitem, list, false);

        ((TextView) view.findViewById(R.id.terminal)).setText(directoryTerminalMap.getName());
        view.setOnClickListener(v -> {
            // The view is expected to sit in an Activity; the cast throws for any other context.
            Activity context = (Activity) getContext();
            if (context != null) {
                context.startActivity(DirectoryTerminalMapActivity.buildIntent(context, directoryTerminalMap));
            }
        });
        return view;
    }

    public void setDetails(List<DirectoryTerminalMap> directoryTerminalMaps) {
        // An empty list only hides the card; rows from an earlier call stay in the layout but are
        // not shown.
        if (!directoryTerminalMaps.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            list.removeAllViews();
            for (DirectoryTerminalMap directoryTerminalMap : directoryTerminalMaps) {
                // A divider goes before every row except the first, so three maps give row, line,
                // row, line, row, which is five children. Inflating with list as the root attaches
                // the line directly.
                if (list.getChildCount() > 0) {
                    inflater.inflate(R.layout.line_horizontal_with_margins, list);
                }
                View row = inflateTerminalMapRow(inflater, directoryTerminalMap);
                list.addView(row);
            }
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
