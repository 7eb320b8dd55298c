package com.pelratra.android.fastertrips.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.editing.AbstractChoiceListDialogFragment;
import com.pelratra.android.fastertrips.listeners.TravelerChoiceClickListener;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.r9.trips.jsonv2.beans.Traveler;

import java.util.List;

/**
 * The travelers of the current event by name, followed by a row that adds a traveler. Choosing a
 * row opens the single-traveler editor with the traveler's index, or -1 for a new one.
 */
public class TravelerChoiceAdapter extends BaseAdapter {

    private AbstractFragmentActivity activity;
    private AbstractChoiceListDialogFragment fragment;
    private List<Traveler> travelers;

    public TravelerChoiceAdapter(AbstractFragmentActivity activity, AbstractChoiceListDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.travelers = TripsContext.getTravelers();
    }

    @Override
    public int getCount() {
        return travelers.size() + 1;
    }

    /** Null for the add row. */
    @Override
    public Traveler getItem(int position) {
        return position < travelers.size() ? travelers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.trips_traveler_choice_row, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.traveler_name);
        Traveler traveler = getItem(position);
        int index;
        if (traveler != null) {
            name.setText(traveler.getName());
            index = position;
        } else {
            // The same labels the options menu uses to add travelers (guests for a hotel).
            name.setText(TripsContext.getEvent().isHotel() ? R.string.options_menu_helper_edit_travelers_text_3
                    : R.string.options_menu_helper_edit_travelers_text);
            index = -1;
        }
        MyTripsFonts.applyTypeface(name);

        convertView.setOnClickListener(new TravelerChoiceClickListener(activity, fragment, index));
        return convertView;
    }
}
