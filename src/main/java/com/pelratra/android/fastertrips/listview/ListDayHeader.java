/*
 * Renders a day's heading row (short weekday, short month, day of month and city) into the day
 * layout, recycling views through ListDay.ViewHolder. The date and city name are copied at
 * construction. The second constructor builds a header without a TripDay.
 */
package com.pelratra.android.fastertrips.listview;

import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.R;
import com.r9.trips.jsonv2.beans.DisplayDate;
import com.r9.trips.jsonv2.beans.TripDay;

public class ListDayHeader extends ViewConverter {

    private DisplayDate date;
    private String cityName;

    public ListDayHeader(final TripDay day) {
        this.date = day.getDate();
        this.cityName = day.getCityName();
    }

    public ListDayHeader(final DisplayDate date, final String cityName) {
        this.date = date;
        this.cityName = cityName;
    }

    @Override
    public int getViewType() {
        // Type 2 is the day layout, and it is shared with no other row type.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ListDay.ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_day, parent, false);

            holder = new ListDay.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ListDay.ViewHolder) convertView.getTag();
        }

        // Set on every bind, because a recycled view may carry either border state from its last
        // row.
        holder.leftBorder.setVisibility(showLeftBorder() ? View.VISIBLE : View.GONE);
        holder.dayOfWeek.setText(date.getShortDayOfWeek());
        holder.month.setText(date.getShortMonth());
        holder.dayOfMonth.setText(date.getLongDayOfMonth());
        holder.cityName.setText(cityName);

        return convertView;
    }

}
