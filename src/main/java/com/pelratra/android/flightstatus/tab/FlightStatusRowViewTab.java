/*
 * A flight-tracking row that combines departure and arrival detail panels, speed, altitude, status
 * text and a map of the flight. onFinishInflate caches views and layout params and halves the
 * delete icon's intrinsic size for later use as margins. setUI binds a TrackFlight, switches edit
 * mode on or off, and then clears and redraws the map through MapUtil. How the map is drawn
 * depends on the current FlightStatusHomeActivity: with gallery scrolling disabled it draws every
 * flight in the adapter's list around the selected index, and otherwise it draws only this flight.
 * updateMapUi runs last and always replaces the status text.
 */
package com.pelratra.android.flightstatus.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.FitTextView;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;
import com.pelratra.android.flightstatus.FlightTrackerStatusMessage;
import com.pelratra.android.flightstatus.FlightstatusAdapter;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.util.MapUtil;

import org.osmdroid.views.MapView;

public class FlightStatusRowViewTab extends LinearLayout {

    private FitTextView speed;

    private FitTextView altitude;

    private FitTextView status;

    private TextView positionText;

    private LinearLayout speedLayout;

    private LinearLayout altitudeLayout;

    private FlightStatusDetailLayout departureDetailLayout;

    private FlightStatusDetailLayout arrivalDetailLayout;

    private ImageView delete_flight;

    private CustomLinearLayout innerLayout;

    private ViewGroup.MarginLayoutParams mainLayoutParams;
    private ViewGroup.MarginLayoutParams innerLayoutParams;

    /**
     * Half of the delete icon's intrinsic height and width, used as the inner layout's top and
     * left margins in edit mode.
     */
    private int deleteButtonHeightHalfMargin;
    private int deleteButtonWidthHalfMargin;

    private MapView mMapView;
    FlightStatusHomeActivity activity;

    /**
     * In edit mode, onInterceptTouchEvent returns true, so this layout takes every touch away from
     * its children, such as the detail panels and map; otherwise children receive touches as
     * usual.
     */
    public static class CustomLinearLayout extends LinearLayout {
        private boolean isEditedMode;

        public CustomLinearLayout(Context context) {
            super(context);
        }

        public CustomLinearLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        private void setIsEditedMode(boolean isEditedMode) {
            this.isEditedMode = isEditedMode;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return isEditedMode;
        }
    }

    public FlightStatusRowViewTab(Context context) {
        this(context, null);
    }

    public FlightStatusRowViewTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        mainLayoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.main_layout).getLayoutParams();
        innerLayout = (CustomLinearLayout) findViewById(R.id.inner_layout);
        innerLayoutParams = (ViewGroup.MarginLayoutParams) innerLayout.getLayoutParams();

        departureDetailLayout = (FlightStatusDetailLayout) findViewById(R.id.departure_detail_layout);
        arrivalDetailLayout = (FlightStatusDetailLayout) findViewById(R.id.arrival_detail_layout);

        delete_flight = (ImageView) findViewById(R.id.delete_flight);
        // Reads the drawable for the icon's current state. An intrinsic size of 48 px gives a
        // margin of 24; a drawable with no intrinsic size reports -1, which integer division turns
        // into 0.
        Drawable delete_flight_drawable = delete_flight.getDrawable().getCurrent();
        deleteButtonWidthHalfMargin = delete_flight_drawable.getIntrinsicWidth()/2;
        deleteButtonHeightHalfMargin = delete_flight_drawable.getIntrinsicHeight()/2;

        speed = (FitTextView) findViewById(R.id.speed_text);
        altitude = (FitTextView) findViewById(R.id.altitude_text);
        speedLayout = (LinearLayout) findViewById(R.id.speed_layout);
        altitudeLayout = (LinearLayout) findViewById(R.id.altitude_layout);
        status = (FitTextView) findViewById(R.id.status_text);
        positionText = (TextView) findViewById(R.id.position_text);
    }

    /**
     * index is the position handed to the list adapter's deleteRecord when the delete icon is
     * tapped.
     */
    public void setUI(final FlightStatusHomeActivity activity, final TrackFlight flightTrackData, final int index, final boolean isEditedMode) {
        this.activity = activity;
        innerLayout.setIsEditedMode(isEditedMode);
        departureDetailLayout.setValues(activity, flightTrackData, true);
        arrivalDetailLayout.setValues(activity, flightTrackData, false);

        Context context = getContext();

        if (isEditedMode) {
            int margin = Utilities.scaleDipsToPixels(context, 21);
            // The margins are changed on the layout param objects cached in onFinishInflate, so
            // the change applies to the views that own them.
            mainLayoutParams.setMargins(margin, margin, margin, margin);
            innerLayoutParams.setMargins(deleteButtonWidthHalfMargin, deleteButtonHeightHalfMargin, 0, 0);

            delete_flight.setVisibility(View.VISIBLE);
            delete_flight.setClickable(true);
            delete_flight.setEnabled(true);
            delete_flight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is disabled before the deletion request, so a second tap on the
                    // same row cannot ask to delete that index again.
                    delete_flight.setClickable(false);
                    delete_flight.setEnabled(false);
                    activity.getListAdapter().deleteRecord(index);
                }
            });
        }
        else {
            // Leaving edit mode zeroes both margins and removes the delete listener, so a reused
            // row keeps no delete behavior from an earlier bind.
            mainLayoutParams.setMargins(0, 0, 0, 0);
            innerLayoutParams.setMargins(0, 0, 0, 0);

            delete_flight.setVisibility(View.GONE);
            delete_flight.setClickable(false);
            delete_flight.setEnabled(false);
            delete_flight.setOnClickListener(null);
        }

        mMapView = (MapView) findViewById(R.id.mapview);
        activity.getListAdapter().initializeMapView(mMapView, flightTrackData);

        // Zero speed or altitude hides its block with INVISIBLE, which keeps the space it takes in
        // the layout.
        if (flightTrackData.getSpeed() == 0) {
            speedLayout.setVisibility(INVISIBLE);
        }
        else {
            speedLayout.setVisibility(VISIBLE);
            // The speed goes through Utilities.getSpeedinMPH, and the mph unit string is added
            // after a space.
            speed.setText(Utilities.getSpeedinMPH(flightTrackData.getSpeed()) + " " + context.getString(R.string.flight_track_speed_unit_mph));
        }

        if (flightTrackData.getAltitude() == 0) {
            altitudeLayout.setVisibility(INVISIBLE);
        }
        else {
            altitudeLayout.setVisibility(VISIBLE);
            altitude.setText(flightTrackData.getAltitude() + " " + context.getString(R.string.flight_track_altitude_unit_feet));
        }

        FlightTrackerStatusMessage statusMsg = new FlightTrackerStatusMessage(flightTrackData, context);
        String statusM = statusMsg.getPertinentMessage();
        // A null message leaves the status text unchanged.
        if (statusM != null) {
            status.setText(statusM);
        }

        TextView tvAccuracyMessage = (TextView) findViewById(R.id.accuracy_message);

        // The accuracy view is optional in the layout, so it is filled in only when it exists; its
        // string is parsed as HTML.
        if (tvAccuracyMessage != null) {
            tvAccuracyMessage.setVisibility(VISIBLE);
            tvAccuracyMessage.setText(Html.fromHtml(getResources().getString(R.string.view_flight_status_accuracy_message)));
        }

        // Clears every overlay before redrawing so that binding again does not stack markers from
        // earlier flights.
        mMapView.getOverlays().removeAll(mMapView.getOverlays());
        updateMapUi(flightTrackData);

    }

    private void updateMapUi(final TrackFlight flightTrackData) {
        int positionMesage;
        // Reads the static current activity rather than the one passed to setUI.
        FlightStatusHomeActivity activity = FlightStatusHomeActivity.getCurrentInstance();
        // With scrolling disabled, the whole flight list is drawn, using the adapter's shared
        // multiModeSelectedIndex.
        if (activity != null && activity.getGallery() != null && !activity.getGallery().isEnableScrolling()) {
            positionMesage = MapUtil.updateMapUi(mMapView, activity.getListAdapter().getList(), true,
                    FlightstatusAdapter.multiModeSelectedIndex, activity);
        }
        else {
            // The selected point is reset before drawing a single flight, so the status text below
            // reflects only this draw.
            MapUtil.geoPointSelected = null;
            positionMesage = MapUtil.updateMapUi(mMapView, flightTrackData);
        }

        // The return value is used as a string resource id: a positive value is shown, and zero or
        // below hides the position text.
        if (positionMesage > 0) {
            positionText.setVisibility(VISIBLE);
            positionText.setText(positionMesage);
        }
        else {
            positionText.setVisibility(GONE);
        }

        // A selected map point gives the touch hint; otherwise the row reports that no map data is
        // available.
        status.setText(MapUtil.geoPointSelected != null ? R.string.flight_track_unit_touch : R.string.flight_track_map_no_data_available);

    }

}
