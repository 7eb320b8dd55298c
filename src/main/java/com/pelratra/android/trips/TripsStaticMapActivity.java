/*
 * Shows a static map image of a list of trip places, titled with the trip name or, failing that,
 * the first place's name or raw address. onCreate reads the places and the name from the extras
 * set by newIntent. onResume waits for the ImageView to be laid out, adds every place to a
 * PlaceStaticMap and loads the resulting link with Picasso into this activity. As the Target, the
 * activity puts the bitmap in the view and hides the progress indicator. The inherited map action
 * uses getIntentString to open the first locatable place externally.
 */
package com.pelratra.android.trips;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.placemap.PlaceStaticMap;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.TripsMapUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class TripsStaticMapActivity extends MapIntentActivity implements Target {

    public static final String KEY_EVENT_PLACES = "TripsStaticMapActivity.KEY_EVENT_PLACES";
    public static final String KEY_TRIP_NAME = "TripsStaticMapActivity.KEY_TRIP_NAME";

    private List<Place> places;
    private ImageView map;

    /**
     * Passes a null trip name, so onCreate titles the screen from the first place.
     */
    public static Intent newIntent(Context context, ArrayList<Place> places) {
        return newIntent(context, places, null);
    }

    public static Intent newIntent(Context context, ArrayList<Place> places, String tripName) {
        Intent intent = new Intent(context, TripsStaticMapActivity.class);
        intent.putExtra(KEY_TRIP_NAME, tripName);
        intent.putParcelableArrayListExtra(KEY_EVENT_PLACES, places);
        return intent;
    }

    /**
     * Uses the first place that has coordinates or a raw address, e.g. "48.85,2.35(Louvre)" or
     * "Main%20St%201(Hotel)", with the raw address URI-encoded. Returns an empty string when no
     * place qualifies.
     */
    @Override
    protected String getIntentString() {
        for (Place place : places) {
            if (TripsMapUtils.isMappable(place)) {
                return place.getLatitude() + "," + place.getLongitude() + "(" + place.getName() + ")";
            } else if (!TextUtils.isEmpty(place.getRawAddress())) {
                return Uri.encode(place.getRawAddress()) + "(" + place.getName() + ")";
            }
        }
        return "";
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        map.setImageBitmap(bitmap);
        View mapProgressView = findViewById(R.id.map_progress);
        // findViewById returns null if the layout has no map_progress view, so only an existing
        // indicator is hidden.
        if (mapProgressView != null) {
            mapProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBitmapFailed(Exception exception, Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.static_map_layout);

        places = getIntent().getParcelableArrayListExtra(KEY_EVENT_PLACES);
        String tripName = getIntent().getStringExtra(KEY_TRIP_NAME);

        // The fallback applies only when no trip name was given. For a first place with an empty
        // name and raw address "Main St 1", the title becomes "Main St 1"; with both empty, the
        // title stays empty.
        if (places != null && (!places.isEmpty() && TextUtils.isEmpty(tripName))) {
            if (!TextUtils.isEmpty(places.get(0).getName())) {
                tripName = places.get(0).getName();
            } else if (!TextUtils.isEmpty(places.get(0).getRawAddress())) {
                tripName = places.get(0).getRawAddress();
            }
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(tripName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is requested from onLayout, after the ImageView has been laid out, and
        // PlaceStaticMap receives that view when it is built.
        map = (ImageView) findViewById(R.id.map_image);
        map.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<ImageView>(map) {
            @Override
            protected void onLayout() {
                PlaceStaticMap placeStaticMap = new PlaceStaticMap(map);
                for (Place subPlace : places) {
                    placeStaticMap.addPlace(subPlace);
                }
                // useMapProxy supplies the image link to this callback, and its subscription is
                // registered through addSubscription. Picasso then delivers the loaded bitmap to
                // onBitmapLoaded.
                addSubscription(placeStaticMap.useMapProxy(link -> Picasso.get().load(link).into(TripsStaticMapActivity.this)));
            }
        });
    }
}
