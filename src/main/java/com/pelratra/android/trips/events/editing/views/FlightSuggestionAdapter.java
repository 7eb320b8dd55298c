/*
 * Feeds a dropdown of flight suggestions. A caller supplies the results through setFlightList, and
 * the list view then calls getCount, getItem and getView to draw each entry as a two-line row. The
 * first line holds the airline code and flight number. The second holds the departure and arrival
 * airport codes plus a localized departure hour. The attached Filter turns a picked entry into its
 * flight number for the input field.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.trips.models.flightTracker.OagResult;
import com.pelratra.android.trips.util.TripTimeFormatter;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class FlightSuggestionAdapter extends BaseAdapter implements Filterable {

    @NonNull
    private final Context context;

    /**
     * Swapped by reference in setFlightList rather than copied, so this adapter sees later changes
     * to the caller's list. It starts empty, so getCount returns 0 before any data arrives.
     */
    private List<OagResult> flightList = new ArrayList<>();

    public FlightSuggestionAdapter(@NonNull Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return flightList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object item) {
            // Items that are not flight results fall back to the default Filter conversion.
            if (item instanceof OagResult) {
                OagResult oagResult = (OagResult) item;
                return oagResult.getFlightNumber();
            } else {
                return super.convertResultToString(item);
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraints) {
            return null;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

        }
    };

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        FlightViewHolder holder;
        // A recycled row arrives with its holder already stored as the tag, which saves an inflate
        // and two view lookups per row.
        if (view == null) {
            view = View.inflate(context, R.layout.trips_dropdown_list_item_2line, null);
            holder = new FlightViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (FlightViewHolder) view.getTag();
        }

        OagResult oagResultItem = getItem(position);
        // The departure timestamp becomes a localized hour string, which is placed with both
        // airport codes into the display format resource.
        String localizedTime = TripTimeFormatter.getHourDisplay(context, oagResultItem.getDepartureTimestamp());
        String localizedDisplay = context.getString(R.string.TRIPS_OAG_RESULT_DISPLAY, oagResultItem.getDepartureAirportCode(), oagResultItem.getArrivalAirportCode(), localizedTime);
        // The first line is formatted through the LocalizedStrings instance resolved from Koin,
        // not through the Context.
        holder.textView1.setText(((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class))
                .getString(R.string.TRIPS_AIRLINE_CODE_FLIGHT_NUMBER, oagResultItem.getAirlineCode(), oagResultItem.getFlightNumber()));
        holder.textView2.setText(localizedDisplay);

        return view;
    }

    public void setFlightList(List<OagResult> newList) {
        flightList = newList;
        // Without this notification the dropdown keeps its old count and rows.
        notifyDataSetChanged();
    }

    @Override
    public OagResult getItem(int position) {
        return flightList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id points to a different flight once the list is
        // replaced.
        return position;
    }

    /**
     * Caches the two text views of the two-line row layout; it is kept as the row's tag.
     */
    private static class FlightViewHolder {
        private final TextView textView1;
        private final TextView textView2;

        public FlightViewHolder(View view) {
            this.textView1 = (TextView) view.findViewById(R.id.textView1);
            this.textView2 = (TextView) view.findViewById(R.id.textView2);
        }
    }

}
