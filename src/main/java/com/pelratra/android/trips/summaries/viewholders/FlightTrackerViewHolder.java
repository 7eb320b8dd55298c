/*
 * Binds a swipeable trip-summary card for a tracked flight. bindTo clears any swipe state left on
 * a recycled holder and fills the three labels from the FlightTrackerItem. It tints the info strip
 * with the item's status colour and installs a click handler that opens flight details in the
 * hosting TripsSummariesActivity. setBackgroundImage uses an injected FlavorChecker to choose
 * between a Picasso-loaded placeholder and the item's own drawable. The three overlay accessors
 * give the swipe base class the views it moves and reveals.
 */
package com.pelratra.android.trips.summaries.viewholders;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.appbase.views.scrim.AdaptiveScrimTransformation;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem;
import com.squareup.picasso.Picasso;

import androidx.core.view.ViewCompat;
import org.koin.java.KoinJavaComponent;

public class FlightTrackerViewHolder extends SwipeableTripViewHolder implements Bindable<FlightTrackerItem> {

    private final TextView flightDirection;
    private final TextView shareLabel;
    private final TextView flightInfo;
    /**
     * Tinted with the status colour, and also passed to the activity as the source view when
     * details open.
     */
    private final View flightInfoBackgroundView;
    private final View content;
    private final View removeOverlay;
    private final View shareOverlay;
    private final ImageView backgroundImage;

    public FlightTrackerViewHolder(View itemView) {
        super(itemView);
        flightDirection = (TextView) itemView.findViewById(R.id.flightDirection);
        shareLabel = (TextView) itemView.findViewById(R.id.shareLabel);
        flightInfo = (TextView) itemView.findViewById(R.id.flightInfo);
        flightInfoBackgroundView = itemView.findViewById(R.id.flightInfoBackgroundView);
        content = itemView.findViewById(R.id.flightTrackerContainer);
        removeOverlay = itemView.findViewById(R.id.removeOverlay);
        shareOverlay = itemView.findViewById(R.id.shareOverlay);
        backgroundImage = (ImageView) itemView.findViewById(R.id.backgroundImage);
    }

    @Override
    public View getContentView() {
        return content;
    }

    @Override
    public View getRemoveOverlayView() {
        return removeOverlay;
    }

    @Override
    public View getShareOverlayView() {
        return shareOverlay;
    }

    @Override
    public void bindTo(FlightTrackerItem item) {
        // A recycled holder can still carry a previous row's swipe offset and visible overlays, so
        // these three calls return the card to its resting state before new data is shown.
        getContentView().setTranslationX(0);
        getRemoveOverlayView().setVisibility(View.GONE);
        getShareOverlayView().setVisibility(View.GONE);
        FlightTrackerResponse flightStats = item.getFlightStats();

        TripsSummariesActivity activity = ContextUtils.castContextTo(itemView.getContext(), TripsSummariesActivity.class);

        flightDirection.setText(item.getDirectionLabel());
        shareLabel.setText(item.getShareLabel());
        flightInfo.setText(item.getFlightInfo());

        // A single-colour state list, so the tint is the same in every view state.
        ColorStateList statusBgColorStateList = ColorStateList.valueOf(item.getStatusColor());
        ViewCompat.setBackgroundTintList(flightInfoBackgroundView, statusBgColorStateList);

        // The listener captures this bind's flightStats and activity. The encoded string is built
        // only when the card is tapped, after the tracking call.
        itemView.setOnClickListener(button -> {
            FlightTrackerTracking.onViewFlightDetailsClicked();
            activity.openFlightTrackerDetailsActivity(flightInfoBackgroundView, flightStats.generateEncodedString());
        });

        setBackgroundImage(item.getBackground());
    }

    private void setBackgroundImage(int background) {
        // The FlavorChecker is fetched from Koin on each bind. When its flavor test passes, the
        // item's background resource is ignored and the placeholder is loaded through Picasso with
        // a scrim transformation, falling back to the same placeholder on error.
        FlavorChecker applicationSettings = (FlavorChecker) KoinJavaComponent.get(FlavorChecker.class);
        if (applicationSettings.isMomondo()) {
            Picasso.get()
                    .load(R.drawable.trip_destination_placeholder)
                    .transform(new AdaptiveScrimTransformation(0F))
                    .error(R.drawable.trip_destination_placeholder)
                    .into(backgroundImage);
        } else {
            backgroundImage.setImageResource(background);
        }
    }
}
