/*
 * Feeds a dropdown of hotel suggestions from search results. setSmartyList keeps only the hotel
 * entries of a mixed result list. getView renders each hotel as a single line that joins the hotel
 * name with its localized city name. The attached Filter turns a picked entry into its hotel name
 * for the input field.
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
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultHotel;

import java.util.ArrayList;
import java.util.List;

public class HotelSuggestionAdapter extends BaseAdapter implements Filterable {

    @NonNull
    private final Context context;

    /**
     * Owned by the adapter and refilled in place by setSmartyList, so the caller's list is never
     * held.
     */
    private List<SmartyResultHotel> smartyList = new ArrayList<>();

    public HotelSuggestionAdapter(@NonNull Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return smartyList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object item) {
            // Items that are not hotel results fall back to the default Filter conversion.
            if (item instanceof SmartyResultHotel) {
                SmartyResultHotel smartyResult = (SmartyResultHotel) item;
                return smartyResult.getHotelName();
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
        HotelViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.trips_dropdown_list_item, null);
            holder = new HotelViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HotelViewHolder) view.getTag();
        }

        SmartyResultHotel smartyResultItem = getItem(position);
        String cityName = smartyResultItem.getLocalizedCityName();
        String hotelName = smartyResultItem.getHotelName();

        // The hotel name is the first format argument and the city the second.
        holder.textView.setText(context.getString(R.string.TRIPS_HOTEL_NAME_CITY_DISPLAY, hotelName, cityName));

        return view;
    }

    /**
     * Takes the base result type because results can mix kinds. For example, two hotels and one
     * other result leave a count of 2.
     */
    public void setSmartyList(List<SmartyResultBase> newList) {
        // Cleared first, so each call replaces the previous suggestions rather than adding to
        // them.
        smartyList.clear();

        // A null list simply leaves the adapter empty.
        if (newList != null) {
            for (SmartyResultBase item : newList) {
                if (item instanceof SmartyResultHotel) {
                    smartyList.add((SmartyResultHotel) item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public SmartyResultHotel getItem(int position) {
        return smartyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not survive a new list.
        return position;
    }


    /**
     * Caches the single text view of the one-line row layout; it is kept as the row's tag.
     */
    private static class HotelViewHolder {
        private final TextView textView;

        public HotelViewHolder(View view) {
            this.textView = (TextView) view.findViewById(R.id.textView);
        }
    }
}
