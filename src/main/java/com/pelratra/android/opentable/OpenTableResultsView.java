package com.pelratra.android.opentable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.tracking.analytics.TrackingManager;

import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * A view that displays OpenTable restaurants and a link to view more restaurants on OpenTable.
 */
public class OpenTableResultsView extends LinearLayout {

    /**
     * Set as this view's tag in initView, so the view can be located by tag.
     */
    public static final String TAG = "com.pelratra.android.opentable.OpenTableResultsView.TAG";

    /**
     * Built once when the class loads, from the currency symbol at that moment. With "$" this is
     * "$$$$$", and a price range of 2 keeps "$$".
     */
    private static final String PRICE_RANGE = StringUtils.repeat(AppSettings.getCurrencySymbol(), 5);

    /**
     * Distances below this are shown as "less than 0.1" in the response's unit instead of the raw
     * value.
     */
    private static final double MIN_DISPLAY_DISTANCE = 0.1;

    String trackingLabel;
    TextView searchLinkView;
    LinearLayout restaurantsContainer;
    OpenTableResponse searchResponse;

    public OpenTableResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * @return A new divider {@link View}
     */
    private View createDivider(@NonNull ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.line_horizontal_with_margins, parent, false);
    }

    /**
     * Create a row containing the restaurant name and description and attach a click listener to it.
     *
     * @return A new restaurant {@link android.view.View}
     */
    @NonNull
    private View createRestaurantRow(final OpenTableRestaurant restaurant) {

        // create the row view and find its text views
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.opentable_restaurant_view, restaurantsContainer, false);
        final TextView heading = view.findViewById(R.id.ot_heading);
        final TextView subtitle = view.findViewById(R.id.ot_subtitle);

        // strip out the number of price ranges that we don't need
        String priceRange = PRICE_RANGE.substring(0, restaurant.getPriceRange() * (PRICE_RANGE.length() / 5));

        heading.setText(String.format("%s | %s", restaurant.getName(), restaurant.getCuisine()));
        subtitle.setText(String.format("%s \u00b7 %s", priceRange, niceDistance(restaurant.getDistance())));

        // Taps open the restaurant's own URL. If no app can handle it, the tap is still tracked
        // but nothing opens.
        view.setOnClickListener(v -> {
            ((TrackingManager) KoinJavaComponent.get(TrackingManager.class))
                    .trackGAEvent("opentable-integration", "tap-restaurant", trackingLabel);

            // start an intent to go to the restaurant on OpenTable
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(restaurant.getUrl()));
            if (i.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(i);
            }
        });

        return view;
    }

    private void findViews() {
        searchLinkView = findViewById(R.id.ot_search_link);
        restaurantsContainer = findViewById(R.id.ot_restaurants_container);
    }

    /**
     * initView must run first because it inflates the layout and binds searchLinkView, which gets
     * the listener below.
     */
    private void init(final Context context) {
        initView();
        // The search URL comes from the last setData call, so the link must not be tapped before
        // data is set. Unlike restaurant rows, the link hides itself when no app can open the URL.
        searchLinkView.setOnClickListener(v -> {
            ((TrackingManager) KoinJavaComponent.get(TrackingManager.class))
                    .trackGAEvent("opentable-integration", "tap-nearby-restaurant", trackingLabel);

            // start an intent to go to the OpenTable search url
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(searchResponse.getUrl()));
            if (i.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(i);
            } else {
                searchLinkView.setVisibility(GONE);
            }
        });
    }

    /**
     * Inflate the view and do initial setup.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.opentable_results_wrapper_trips, this);
        setTag(TAG);
        setOrientation(LinearLayout.VERTICAL);
        findViews();
    }

    private String niceDistance(double distance) {
        // Compared against the unit string OpenTableFetcher sends. Any value other than
        // "KILOMETERS" is shown as miles.
        boolean isKm = "KILOMETERS".equals(searchResponse.getDistanceUnits());

        // For example, 0.04 renders as the less-than string with 0.1, while 0.1 and above render
        // the actual distance.
        if (distance < MIN_DISPLAY_DISTANCE) {
            return getContext()
                    .getString(isKm ? R.string.OPENTABLE_DISTANCE_LESS_THAN_KM : R.string.OPENTABLE_DISTANCE_LESS_THAN_MI,
                            MIN_DISPLAY_DISTANCE);
        }
        return getContext()
                .getString(isKm ? R.string.OPENTABLE_DISTANCE_KILOMETERS : R.string.OPENTABLE_DISTANCE_MILES, distance);
    }

    public void setData(OpenTableResponse searchResponse) {
        // Stored before rows are built because niceDistance reads the distance units from it.
        this.searchResponse = searchResponse;
        // Cleared so that a repeated call replaces the rows instead of appending to them.
        restaurantsContainer.removeAllViews();

        final List<OpenTableRestaurant> results = searchResponse.getResults();

        boolean firstRestaurant = true;
        for (OpenTableRestaurant current : results) {
            final View restaurantRow = createRestaurantRow(current);
            // Dividers go only between rows, so n restaurants get n - 1 dividers. The first row
            // gets double top padding instead.
            if (firstRestaurant) {
                // first restaurant added in layout is bigger
                restaurantRow.setPadding(restaurantRow.getPaddingLeft(), restaurantRow.getPaddingTop() * 2,
                        restaurantRow.getPaddingRight(), restaurantRow.getPaddingBottom());
                firstRestaurant = false;
            } else {
                restaurantsContainer.addView(createDivider(restaurantsContainer));
            }

            restaurantsContainer.addView(restaurantRow);
        }

        // there are more restaurants that we didn't return - show the user a link to the full list in a browser
        if (searchResponse.getTotalRestaurants() > results.size()) {
            // For example, 3 returned of 25 total adds a closing divider and an OPENTABLE_SEE_ALL
            // link filled with 25. Otherwise the link is hidden.
            restaurantsContainer.addView(createDivider(restaurantsContainer));
            searchLinkView.setVisibility(VISIBLE);
            searchLinkView.setText(
                    getContext().getString(R.string.OPENTABLE_SEE_ALL, searchResponse.getTotalRestaurants()));
        } else {
            // we're displaying all the restaurants in the list so no more searching required
            searchLinkView.setVisibility(GONE);
        }
    }

    public void setTrackingLabel(String trackingLabel) {
        this.trackingLabel = trackingLabel;
    }
}
