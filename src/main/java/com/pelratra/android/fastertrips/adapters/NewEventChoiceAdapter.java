/*
 * Offers one row per value of the event type enum and, on click, hands the chosen type to a
 * listener bound to the activity and the dialog fragment. A row is inflated only when none is
 * recycled, and every getView call rebinds it, looking its views up anew each time.
 */
package com.pelratra.android.fastertrips.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.editing.AbstractChoiceListDialogFragment;
import com.pelratra.android.fastertrips.listeners.NewEventChoiceClickListener;
import com.pelratra.android.fastertrips.model.ApiV2EventTypeAttributes;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.r9.trips.jsonv2.common.ApiV2EventType;

/**
 * Every event type that can be added to a trip, each row with its icon and name. Choosing one
 * opens the edit dialog of that type for a new event.
 */
public class NewEventChoiceAdapter extends BaseAdapter {

    private AbstractFragmentActivity activity;
    private AbstractChoiceListDialogFragment fragment;
    /**
     * Fixed at construction; positions index this array directly, so position n is the n-th enum
     * constant.
     */
    private ApiV2EventType[] types;

    public NewEventChoiceAdapter(AbstractFragmentActivity activity, AbstractChoiceListDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // Enum order: travel first, then stays and ground transport, then the custom kinds.
        this.types = ApiV2EventType.values();
    }

    @Override
    public int getCount() {
        return types.length;
    }

    @Override
    public ApiV2EventType getItem(int position) {
        return types[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a new row is inflated; recycled rows are reused and fully rebound below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.trips_event_type_choice_row, parent, false);
        }
        ApiV2EventType type = getItem(position);

        ImageView icon = (ImageView) convertView.findViewById(R.id.event_type_icon);
        // Every row uses the dark icon variant of its type.
        icon.setImageResource(ApiV2EventTypeAttributes.getDarkIconDrawableId(type));

        TextView name = (TextView) convertView.findViewById(R.id.event_type_name);
        name.setText(ApiV2EventTypeAttributes.getPrettyName(type));
        MyTripsFonts.applyTypeface(name);

        // A fresh listener is set on each bind because a recycled row may have shown another type,
        // and a stale listener would open the wrong dialog.
        convertView.setOnClickListener(new NewEventChoiceClickListener(activity, fragment, type));
        return convertView;
    }
}
