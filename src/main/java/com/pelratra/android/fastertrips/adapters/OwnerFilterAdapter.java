package com.pelratra.android.fastertrips.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.listview.params.ListParameters;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One check box per trip owner (the viewer and everyone who shares trips with the viewer), checked
 * while that owner's trips are shown. A click enables or disables the owner in the edited
 * parameters and writes them to the trips list at once, as the time and grouping buttons do.
 */
public class OwnerFilterAdapter extends BaseAdapter {

    private ListParameters newParams;
    private List<Long> ownerUids;
    /** Shared name of each owner, null for the viewer, as in the owner clusters. */
    private Map<Long, String> ownerNames;

    /**
     * @param newParams the parameters being edited, shared with the other filter buttons
     * @param existingParams the parameters of the list when the filter opened, of which newParams
     *                       is a copy; the rows read and change newParams only
     */
    public OwnerFilterAdapter(ListParameters newParams, ListParameters existingParams) {
        this.newParams = newParams;
        ownerNames = new LinkedHashMap<Long, String>();
        TripSummariesManager manager = TripSummariesManager.getInstance();
        addOwners(manager.getUpcomingSummaries());
        addOwners(manager.getPastSummaries());
        ownerUids = new ArrayList<Long>();
        // The viewer's own trips come first.
        for (Map.Entry<Long, String> owner : ownerNames.entrySet()) {
            if (owner.getValue() == null) {
                ownerUids.add(owner.getKey());
            }
        }
        for (Map.Entry<Long, String> owner : ownerNames.entrySet()) {
            if (owner.getValue() != null) {
                ownerUids.add(owner.getKey());
            }
        }
    }

    private void addOwners(List<TripSummary> summaries) {
        if (summaries != null) {
            for (TripSummary summary : summaries) {
                if (!ownerNames.containsKey(summary.getOwnerUid())) {
                    ownerNames.put(summary.getOwnerUid(), summary.getSharedName());
                }
            }
        }
    }

    @Override
    public int getCount() {
        return ownerUids.size();
    }

    @Override
    public Long getItem(int position) {
        return ownerUids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ownerUids.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.trips_owner_filter_row, parent, false);
        }
        final long uid = getItem(position);
        String name = ownerNames.get(uid);

        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.owner_filter_checkbox);
        checkBox.setText(name != null ? name : context.getString(R.string.my_trips_clumping_owner_is_viewer));
        checkBox.setChecked(newParams.isUidEnabled(uid));
        MyTripsFonts.applyTypeface(checkBox);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newParams.setUidEnabled(uid, checkBox.isChecked());
                TripsListAdapter.setListParameters(newParams);
            }
        });
        return convertView;
    }
}
