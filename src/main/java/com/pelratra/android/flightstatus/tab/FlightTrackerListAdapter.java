/*
 * A BaseAdapter that lists tracked flights as compact rows, each showing the arrival gate date
 * split into weekday, month and day, the airline name, and a departure-arrow-arrival airport line.
 * The constructor takes its items from the list adapter of the current FlightStatusHomeActivity,
 * so it shows that list instead of filling its own. getView reuses inflated rows through
 * ViewWrapper tags. The edit-mode flag only controls whether the delete icon is visible in rows
 * built after it is set.
 */
package com.pelratra.android.flightstatus.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightLeg;

import java.util.ArrayList;
import java.util.List;

public class FlightTrackerListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TrackFlight> mItems = null;
    private boolean isEditedMode = false;

    /*
     * for ViewHolder pattern
     */
    public class ViewWrapper {
        private LinearLayout rowView = null;

        private ImageView deleteIcon = null;

        private TextView tvMonth = null;

        private TextView tvDayOfWeek = null;

        private TextView tvDate = null;

        private TextView tvFlightName = null;

        private TextView tvToFrom = null;

        public ViewWrapper(View base) {
            rowView = (LinearLayout) base.findViewById(R.id.track_flight_row_layout);

            this.deleteIcon = (ImageView) base.findViewById(R.id.delete_flight);

            this.tvMonth = (TextView) base.findViewById(R.id.month_txt);
            this.tvDayOfWeek = (TextView) base.findViewById(R.id.day_of_the_week_txt);

            this.tvDate = (TextView) base.findViewById(R.id.date_);

            this.tvFlightName = (TextView) base.findViewById(R.id.bottom_txt);
            this.tvToFrom = (TextView) base.findViewById(R.id.top_txt);
            base.setTag(this);
        }
    }

    public FlightTrackerListAdapter(Context context) {
        this.mContext = context;
        if (mItems == null) {
            mItems = new ArrayList<TrackFlight>();
        }
        else {
            mItems.clear();
        }

        // A current FlightStatusHomeActivity is required here; the list from its adapter replaces
        // the empty list created just above.
        FlightStatusHomeActivity activity = FlightStatusHomeActivity.getCurrentInstance();
        mItems = activity.getListAdapter().getList();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    public boolean isEditedMode() {
        return isEditedMode;
    }

    public void setEditedMode(boolean isEditedMode) {
        this.isEditedMode = isEditedMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        int pos = 0;
        ViewWrapper wrapper = null;// for ViewHolder pattern

        // A position outside the list falls back to 0, so position 5 in a 3-item list shows item
        // 0; an empty list still fails at get(0).
        if ((mItems != null) && ((position >= 0) && (position < mItems.size()))) {
            pos = position;
        }
        TrackFlight flightTrackData = mItems.get(pos);

        // for list view
        if (row == null) {
            int layout_ = R.layout.track_flight_status_row;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the attach flag has no effect, so the row is returned unattached
            // and its root layout params are not applied.
            row = inflater.inflate(layout_, null, true);
            wrapper = new ViewWrapper(row);
        }
        else {
            wrapper = (ViewWrapper) row.getTag();
        }

        // Visibility is set on every call because a recycled row may come from the other mode.
        if (isEditedMode) {
            wrapper.deleteIcon.setVisibility(View.VISIBLE);
        }
        else {
            wrapper.deleteIcon.setVisibility(View.GONE);
        }

        TrackFlightLeg flightLeg = flightTrackData.getArrivalInfo();
        long milliSecondTime = flightLeg.getGateDate().getDateA();
        // The date array is read by position: index 0 goes to the weekday, 1 to the month and 2 to
        // the day, all upper-cased.
        String[] arr = Utilities.getDateStringShortMediumArr(milliSecondTime);

        wrapper.tvMonth.setText(arr[1].toUpperCase());
        wrapper.tvDayOfWeek.setText(arr[0].toUpperCase());
        wrapper.tvDate.setText(arr[2].toUpperCase());
        wrapper.tvFlightName.setText(flightTrackData.getAirlineMedium());
        // Builds the route as the departure name, a space, the arrow string, a space and the
        // arrival name.
        final StringBuilder sb = new StringBuilder();
        sb.append(flightTrackData.getDepartInfo().getAirportNameMedium()).append(" ").append(
                mContext.getString(R.string.flight_track_arrow_direction)).append(" ").append(
                flightTrackData.getArrivalInfo().getAirportNameMedium());
        wrapper.tvToFrom.setText(sb.toString());

        return (row);
    }
}
